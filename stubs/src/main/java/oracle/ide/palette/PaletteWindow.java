// Stand-in for the hosting IDE framework's PaletteWindow: the docked view that shows the component palette.
package oracle.ide.palette;

import java.util.EventObject;
import java.util.List;

import javax.swing.JComponent;

import oracle.ide.Context;
import oracle.ide.docking.DockableEvent;
import oracle.ide.docking.TitleChangeListener;
import oracle.ide.editor.Editor;
import oracle.ide.model.Element;
import oracle.ide.util.PropertyAccess;
import oracle.ide.view.View;

/**
 * In this stub, layout, title listeners, show and state changes do nothing; the selection that
 * getContext() adds is only what the last updateSelection() call captured, so it is absent before
 * that call and may be out of date after the UI selection changes.
 */
public abstract class PaletteWindow extends View
{
  private Element[] _selection;

  public abstract Context getContext(EventObject event);

  protected abstract Element[] getSelectionFromUI();

  // The window's context, carrying the selection last taken by updateSelection().
  public Context getContext()
  {
    Context context = getContext(null);
    if (_selection != null)
      context.setSelection(_selection);
    return context;
  }

  public void updateSelection()
  {
    _selection = getSelectionFromUI();
  }

  // 1 = shown, 3 = hidden.
  public void stateChange(int newState)
  {
  }

  // The dockable showing this window is the subclass's; it activates it after this call.
  public void show()
  {
  }

  public boolean isVisible()
  {
    return getGUI().isShowing();
  }

  public void dockableShown(DockableEvent e)
  {
    stateChange(1);
  }

  public void dockableHidden(DockableEvent e)
  {
    stateChange(3);
  }

  public JComponent getHostedComponent()
  {
    return (JComponent) getGUI();
  }

  public void loadLayout(PropertyAccess p)
  {
  }

  public void saveLayout(PropertyAccess p)
  {
  }

  public void addTitleChangeListener(TitleChangeListener l)
  {
  }

  public void removeTitleChangeListener(TitleChangeListener l)
  {
  }

  public abstract PaletteItem getSelectedItem();
  public abstract Palette getPalette();
  public abstract Editor getEditor();
  public abstract void showType(String pageType);
  public abstract void reset();
  public abstract void checkIfPopulated();
  public abstract void addPaletteListener(PaletteListener l);
  public abstract void removePaletteListener(PaletteListener l);
  public abstract void addADAPaletteListener(ADAPaletteListener l);
  public abstract void removeADAPaletteListener(ADAPaletteListener l);
  public abstract void addToHistoryHash(String fileType, String pageName);
  public abstract boolean isPanelActive();
  public abstract PaletteItem getActivePanelItem();
  public abstract List getActivePanelItemList();
  public abstract void setActivePanelItemSelected(PaletteItem item, boolean selected);
  public abstract void setActivePanelItemEnabled(PaletteItem item, boolean enabled);
}
