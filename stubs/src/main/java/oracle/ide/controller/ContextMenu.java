// Stand-in for the hosting IDE framework's ContextMenu: a popup filled by its listeners for a context.
package oracle.ide.controller;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import oracle.ide.Context;

public class ContextMenu
{
  private final List<ContextMenuListener> _listeners = new ArrayList<>();
  private final List<JMenuItem> _items = new ArrayList<>();
  private final List<Float> _weights = new ArrayList<>();
  private final JPopupMenu _popup = new JPopupMenu();
  private Context _context;

  public ContextMenu()
  {
    _popup.addPopupMenuListener(new PopupMenuListener()
    {
      public void popupMenuWillBecomeVisible(PopupMenuEvent e) { }

      public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
      {
        for (ContextMenuListener l : new ArrayList<>(_listeners))
          l.menuWillHide(ContextMenu.this);
      }

      public void popupMenuCanceled(PopupMenuEvent e) { }
    });
  }

  public void addContextMenuListener(ContextMenuListener l) { _listeners.add(l); }
  public Context getContext() { return _context; }
  public JPopupMenu getPopupMenu() { return _popup; }

  public void add(JMenuItem item, float weight)
  {
    int i = _items.indexOf(item);
    if (i >= 0)
    {
      _items.remove(i);
      _weights.remove(i);
    }
    _items.add(item);
    _weights.add(weight);
  }

  public void show(Context context)
  {
    _context = context;
    _items.clear();
    _weights.clear();
    for (ContextMenuListener l : new ArrayList<>(_listeners))
      l.menuWillShow(this);
    List<Integer> order = new ArrayList<>();
    for (int i = 0; i < _items.size(); i++)
      order.add(i);
    order.sort(Comparator.comparing(_weights::get));
    _popup.removeAll();
    for (int i : order)
    {
      JMenuItem item = _items.get(i);
      if (item.getAction() instanceof IdeAction)
        ((IdeAction) item.getAction()).update(context);
      _popup.add(item);
    }
    MouseEvent e = (MouseEvent) context.getEvent();
    if (e.getComponent().isShowing())
      _popup.show(e.getComponent(), e.getX(), e.getY());
  }

  /** An item that carries out its action in this menu's context. */
  public JMenuItem createMenuItem(IdeAction action, float weight)
  {
    return new JMenuItem(action)
    {
      protected void fireActionPerformed(ActionEvent e)
      {
        action.performAction(_context);
      }
    };
  }

  public JMenu createSubMenu(String label, Integer mnemonic, float weight)
  {
    JMenu menu = new JMenu(label.replaceFirst("&", ""));
    if (mnemonic != null)
      menu.setMnemonic(mnemonic);
    return menu;
  }
}
