// Stand-in for the hosting IDE framework's newer palette window (non-visual): pages from providers, the selected item.
package oracle.ideimpl.palette2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BiConsumer;

import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorListener;
import oracle.ide.editor.EditorManager;
import oracle.ide.palette2.PaletteEvent;
import oracle.ide.palette2.PaletteItem;
import oracle.ide.palette2.PaletteListener;
import oracle.ide.palette2.PalettePageProvider;
import oracle.ide.palette2.PalettePages;
import oracle.ide.palette2.PaletteWindow;

/**
 * A single shared instance follows the editor manager: when an editor is activated or closed, it
 * rebuilds its page list from every registered provider for the current editor's context, leaving
 * it empty without an editor. Selecting or unselecting an item records it, updates the
 * controller's button and notifies a copy of the listener list, while Escape goes only to pages
 * that implement Palette1Provider.
 */
public class PaletteWindowImpl implements PaletteWindow
{
  private static final PaletteWindowImpl _instance = new PaletteWindowImpl();

  private final List<PaletteListener> _listeners = new ArrayList<>();
  private final List<PalettePageProvider> _providers = new ArrayList<>();
  private final List<PalettePages> _pages = new ArrayList<>();
  private Editor _editor;
  private PaletteItem _selected;

  // Like the host's window, it shows the pages for the active editor.
  private PaletteWindowImpl()
  {
    EditorManager.getEditorManager().addEditorListener(new EditorListener()
    {
      public void editorOpened(Editor editor) { }
      public void editorActivated(Editor editor) { showType(false, editor); }
      public void editorDeactivated(Editor editor) { }
      public void editorClosed(Editor editor)
      {
        showType(false, EditorManager.getEditorManager().getCurrentEditor());
      }
    });
  }

  public static PaletteWindow getInstance()
  {
    return _instance;
  }

  public void addPaletteListener(PaletteListener l)
  {
    _listeners.add(l);
  }

  public void addPageProvider(PalettePageProvider provider)
  {
    _providers.add(provider);
  }

  // Asks every provider for its pages for the editor's context; no editor, no pages.
  public void showType(boolean newProject, Editor editor)
  {
    _editor = editor;
    _pages.clear();
    if (editor != null)
      for (PalettePageProvider p : _providers)
        _pages.add(p.createPalettePages(editor.getContext()));
  }

  public List<PalettePages> getPages()
  {
    return _pages;
  }

  public Editor getEditor()
  {
    return _editor;
  }

  public PaletteItem getSelectedItem()
  {
    return _selected;
  }

  public void selectItem(PaletteItem item)
  {
    _selected = item;
    PaletteControllerUI.getInstance().setSelectedWindowUI(new PaletteItemUI(item));
    fire("PALETTE2_ITEM_SELECTED", PaletteListener::itemSelected);
  }

  public void unSelectSelectedItem()
  {
    PaletteControllerUI ui = PaletteControllerUI.getInstance();
    if (ui.getSelectedItemUI() != null)
      ui.getSelectedItemUI().showAsUnselected();
    ui.setSelectedWindowUI(null);
    _selected = null;
    fire("PALETTE2_ITEM_UNSELECTED", PaletteListener::itemUnselected);
  }

  public void setStickyMode(boolean sticky)
  {
    if (sticky)
      fire("STICKY_MODE_ACTIVATED", PaletteListener::stickyModeActivated);
    else
      fire("STICKY_MODE_DEACTIVATED", PaletteListener::stickyModeDeactivated);
  }

  public void escapeKeyPressed()
  {
    for (PalettePages p : new ArrayList<>(_pages))
      if (p instanceof Palette1Provider)
        ((Palette1Provider) p).escapeKeyPressed(_selected);
  }

  public List<String> getPalette1PageExclusions()
  {
    return Collections.emptyList();
  }

  public List<String> getPageList()
  {
    return Collections.emptyList();
  }

  private void fire(String action, BiConsumer<PaletteListener, PaletteEvent> call)
  {
    PaletteEvent event = new PaletteEvent(this, action);
    for (PaletteListener l : new ArrayList<>(_listeners))
      call.accept(l, event);
  }
}
