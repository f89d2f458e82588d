package oracle.ideimpl.palette;

import java.awt.Insets;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceAdapter;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.ButtonGroup;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import oracle.ide.Context;
import oracle.ide.model.Element;
import oracle.ide.model.Observer;
import oracle.ide.model.UpdateMessage;
import oracle.ide.palette.PaletteItem;
import oracle.ide.palette.PaletteManager;
import oracle.ide.palette.PaletteTransferable;

/**
 * The button for one {@link PaletteItemImpl} in an icon panel. All item buttons share the
 * palette UI's button group, so only one is shown selected. A click makes the item the active
 * one, a double click keeps it active (sticky mode), the pointer item resets the palette, and a
 * drag carries the item's transferable to an editor.
 */
public class PaletteItemUI
  extends JToggleButton
  implements Observer, MouseListener, ItemListener, DragGestureListener
{
  private void
  initFields()
  {
    this._controller = PaletteController.getInstance();
    this._group      = this._controller.getPaletteUI().getButtonGroup();
    this._dragged    = null;
  }

  /**
   * Constructor
   * @param item the palette item shown by this button
   */
  public
  PaletteItemUI(final PaletteItemImpl item)
  {
    this.initFields();
    this.setItem(item);
    this.setBorderPainted(false);
    this.setFocusPainted(false);
    // A click leaves the focus to the palette, which takes Escape (PaletteUI's key listener).
    this.setRequestFocusEnabled(false);
    this.setMargin(new Insets(2, 2, 2, 2));
    // In list view the label follows the icon at the left edge.
    this.setHorizontalAlignment(SwingConstants.LEFT);
    this._group.add(this);
    this.addMouseListener(this);
    this.addItemListener(this);
    DragSource.getDefaultDragSource().createDefaultDragGestureRecognizer(
      this, DnDConstants.ACTION_COPY, this);
  }

  /**
   * Shows the given item and observes it, so that setCanShow shows or hides this button.
   * @param item the palette item
   */
  public void
  setItem(final PaletteItemImpl item)
  {
    if (this._item != null)
    {
      this._item.detach(this);
    }
    this._item = item;
    this._item.attach(this);
    this.setIcon(item.getIcon());
    this.setToolTipText(item.getToolTipText());
    this.setVisible(item.canShow());
  }

  /**
   * Returns the palette item shown by this button.
   * @return PaletteItemImpl this._item
   */
  public PaletteItemImpl
  getItem()
  {
    return this._item;
  }

  /**
   * Returns the palette item shown by this button.
   * @return PaletteItem this._item
   */
  public PaletteItem
  getPaletteItem()
  {
    return this._item;
  }

  /**
   * Shows the item's short label next to the icon, or the icon alone.
   * @param show true for list view
   */
  public void
  showLabel(final boolean show)
  {
    this.setText(show ? this._item.getShortLabel() : "");
  }

  /**
   * Makes the item the palette's active item and this button the active item UI, and tells the
   * palette listeners: the pointer item unpresses, any other item is pressed.
   */
  public void
  handleItem()
  {
    this._controller.getPalette().setActiveItem(this._item);
    this._controller.getPaletteUI().setActivePaletteItemUI(this);
    if (this._item.isPointer())
    {
      this._controller.fireItemUnPressed();
    }
    else
    {
      this._controller.fireItemPressed();
    }
  }

  /**
   * Shows the button pressed.
   */
  public void
  showSelectedMode()
  {
    this.setSelected(true);
    this.setBorderPainted(false);
  }

  /**
   * Shows the button pressed and framed, for sticky mode.
   */
  public void
  showStickyMode()
  {
    this.setSelected(true);
    this.setBorderPainted(true);
  }

  /**
   * Shows the button released.
   */
  public void
  showAsUnselected()
  {
    // The group keeps its selected button selected, so it is cleared through the group.
    if (this.isSelected())
    {
      this._group.clearSelection();
    }
    this.setBorderPainted(false);
  }

  /**
   * Stops observing the item and leaves the button group; used when the button is discarded.
   */
  public void
  detach()
  {
    this._item.detach(this);
    this._group.remove(this);
  }

  /* --------- Observer ---------- */

  /**
   * The item changed whether it can show.
   */
  public void
  update(final Object observed, final UpdateMessage change)
  {
    this.setVisible(this._item.canShow());
  }

  /* --------- ItemListener ---------- */

  /**
   * A button that another one replaced as the selection loses its sticky frame.
   */
  public void
  itemStateChanged(final ItemEvent e)
  {
    if (e.getStateChange() == ItemEvent.DESELECTED)
    {
      this.setBorderPainted(false);
    }
  }

  /* --------- MouseListener ---------- */

  public void
  mouseClicked(final MouseEvent e)
  {
  }

  /**
   * A press selects the item, a double press turns sticky mode on, and a press on the pointer
   * resets the palette.
   * @param MouseEvent e
   */
  public void
  mousePressed(final MouseEvent e)
  {
    if (e.isPopupTrigger())
    {
      this.popup(e);
      return;
    }
    if (!SwingUtilities.isLeftMouseButton(e))
    {
      return;
    }
    this._controller.getPaletteUI().requestFocus();
    if (this._item.isPointer())
    {
      PaletteManager.getPaletteManager().resetPalette();
    }
    else if (e.getClickCount() == 2)
    {
      this._controller.setStickyMode(true);
      this.showStickyMode();
    }
    else
    {
      this._controller.setStickyMode(false);
      this.handleItem();
      this.showSelectedMode();
    }
  }

  /**
   * Mouse released listener: the popup trigger on platforms that fire it on release.
   * @param MouseEvent e
   */
  public void
  mouseReleased(final MouseEvent e)
  {
    if (e.isPopupTrigger())
    {
      this.popup(e);
    }
  }

  public void
  mouseEntered(final MouseEvent e)
  {
  }

  public void
  mouseExited(final MouseEvent e)
  {
  }

  /**
   * The context menu acts on the active item, so the item is selected first.
   */
  private void
  popup(final MouseEvent e)
  {
    this.handleItem();
    this.showSelectedMode();
    this._controller.tryPopup(e);
  }

  /* --------- DragGestureListener ---------- */

  /**
   * Drags the item's transferable, or the item itself when it has none. A drag with another
   * button than the left one asks for the optional transferable.
   */
  public void
  dragGestureRecognized(final DragGestureEvent dge)
  {
    if (this._item.isPointer())
    {
      return;
    }
    // The press that started the drag must not toggle or fire the button.
    this.getModel().setArmed(false);
    this.getModel().setPressed(false);

    InputEvent trigger = dge.getTriggerEvent();
    boolean rightClick = !SwingUtilities.isLeftMouseButton((MouseEvent) trigger);
    Transferable trans = this._item.getTrans(rightClick, trigger);
    this._dragged = (trans != null) ? trans : this._item;
    dge.startDrag(null, this._dragged, new DragSourceAdapter()
      {
        public void dragDropEnd(DragSourceDropEvent dsde)
        {
          if (dsde.getDropSuccess())
          {
            dropped();
          }
        }
      });
  }

  /**
   * After a drop the item and its transferable are configured with the editor's context, and
   * the palette goes back to the pointer unless sticky mode keeps the item.
   */
  private void
  dropped()
  {
    Context context = this._controller.getPaletteWindow().getContext();
    context.setSelection(new Element[] { this._item });
    this._item.paletteInvokeConfigure(context);
    if (this._dragged instanceof PaletteTransferable)
    {
      ((PaletteTransferable) this._dragged).postConfigure(context);
    }
    this._controller.reset();
  }

  /* --------- fields ---------- */

  /**
   * The palette item shown by this button.
   */
  private PaletteItemImpl _item;

  /**
   * The shared palette controller.
   */
  private PaletteController _controller;

  /**
   * The palette UI's button group, shared by all item buttons.
   */
  private ButtonGroup _group;

  /**
   * What the last drag carried.
   */
  private Transferable _dragged;
}
