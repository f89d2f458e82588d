package oracle.ideimpl.palette;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;

import oracle.ide.help.HelpSystem;
import oracle.ide.palette.PalettePage;
import oracle.ideimpl.palette.model.Item;

/**
 * This panel displays a group of {@link PaletteItemUI} components.
 */
public abstract class IconPanel extends JPanel implements MouseListener
{
  
  /* --------- constructors, fields ---------- */

  private void
  initFields()
  {
    // The controller is a shared singleton; every panel talks to the same instance.
    this._controller = PaletteController.getInstance();
    this._listView   = false;
    // Starts empty so populateIconList sees size 0 and builds the list on first use.
    this._iconList   = new ArrayList();
  }
  
  /**
   * Constructor
   * @param PalettePage the palettePage which will contain this IconPanel
   */
  public
  IconPanel(final PalettePage palettePage)
  {
    // Fields must exist before the page is set or any listener can fire.
    this.initFields();
    // The panel listens to its own mouse events so a press anywhere on it activates this page.
    this.addMouseListener(this);
    this.setPalettePage(palettePage);
    HelpSystem helpSystem = HelpSystem.getHelpSystem();
    // Help may be unavailable, in which case F1 help is simply not registered.
    if (helpSystem != null)
    {
      helpSystem.registerTopic(this, "f1_idecomponentpalette_html");
    }
  }
  
  
  /**
   * Remove all children from the panel
   */
  abstract void
  removeChildren();
  
  /**
   * Adds a label to each icon in the panel.
   * 
   * @param boolean show
   */
  public abstract void 
  addIconLabels(final boolean show);
  
  /**
   * Set the icon list to list view.
   *
   * @param boolean listView
   */
  public abstract void
  useListView(final boolean listView);
  
  /**
   * Sets the iconList to the new iconList
   * @param ArrayList iconList
   */
  protected void
  setIconList(final ArrayList iconList)
  {
    // Stores the caller's list itself, so later changes by the caller show up here.
    this._iconList = iconList;
  }
    
  /**
   * Returns the icon list
   * @return ArrayList this._iconList
   */
  public ArrayList
  getIconList()
  {
    return this._iconList;
  }
  
  /* --------- MouseListener ---------- */
  
  /**
   * Mouse clicked Listener
   */
  public void
  mouseClicked(final MouseEvent e)
  {
  }
    
  /**
   * Mouse pressed listener
   * @param MouseEvent e
   */
  public void
  mousePressed(final MouseEvent e)
  {
    // Activating the page before the popup check means a right click also switches the palette to
    // this page.
    this._controller.getPalette().setActivePage(this.getPalettePage());
    this._controller.tryPopup(e);
  }
  
  /**
   * Mouse released listner.
   * @param MouseEvent e
   */
  public void
  mouseReleased(final MouseEvent e)
  {
    // Repeats the press handling because the popup trigger fires on press on some platforms and on
    // release on others.
    this._controller.getPalette().setActivePage(this.getPalettePage());
    this._controller.tryPopup(e);
  }
  
  /**
   * Mouse entered listener
   * @param MouseEvent e
   */
  public void
  mouseEntered( final MouseEvent e )
  {
    // Only buttons get the rollover border; events from the panel itself are ignored.
    if( e.getSource() instanceof JButton )
    {
      ( ( JButton ) e.getSource() ).setBorderPainted( true );
    }
  }
  
  /**
   * Mouse exited listener
   * @param MouseEvent e
   */
  public void
  mouseExited( final MouseEvent e )
  {
    if( e.getSource() instanceof JButton )
    {
      ( ( JButton ) e.getSource() ).setBorderPainted( false );
    }
  }
    
  /**
   * Set the palettePage as the current page.
   * 
   * @param PalettePage the palettePage which will contain this IconPanel
   */
  private void
  setPalettePage(final PalettePage palettePage)
  {
    this._palettePage = palettePage;
  }
  
  /**
   * Returns the current PalettePage
   * 
   * @return PalettePage current palettePage
   */
  public PalettePage
  getPalettePage()
  {
    return this._palettePage;
  }
  
  /**
   * Set the listView state of the iconPanel.
   * 
   * @param boolean listView State of whether list view is enabled or not
   */
  public void
  setListView(final boolean listView)
  {
    this._listView = listView;
  }
  
  /**
   * Returns the list view state.
   * 
   * @return boolean this._listView
   */
  public boolean
  getListView()
  {
    return this._listView;
  }

  /**
   * Rebuilds the list of Palette items for display.
   */
  protected void
  refreshList()
  {
    // A fresh list is made even when there is no page, so a null page leaves the panel with no
    // items.
    this._iconList = new ArrayList();
    if (this._palettePage == null)
      return;
    Iterator iconIter = this._palettePage.getPaletteItems().iterator();
    // The first entry always wraps a new PaletteItemImpl(true), so a page with no items still
    // yields one entry and the list never stays empty.
    this._iconList.add(new PaletteItemUI(new PaletteItemImpl(true)));
    while(iconIter.hasNext())
    {
      // Assumes the page holds only PaletteItemImpl items; anything else throws
      // ClassCastException. Null entries are skipped.
      PaletteItemImpl pi = (PaletteItemImpl)iconIter.next();
      if(pi != null)
      {
        this._iconList.add(new PaletteItemUI(pi));      
      }
    }
    this.setIconList(this._iconList);
    // Old child components are cleared before labels are added again, so nothing is shown twice.
    this.removeChildren();  
    this.addIconLabels(this.getListView());
  }
  
  /**
   * Rebuild the list of Palette items for display, if there are currently none.
   */
  protected void 
  populateIconList()
  {
    // Runs only when the list is empty; otherwise existing entries are kept even if the page
    // changed. Unlike refreshList, it does not check for a null page.
    if (this._iconList.size() == 0)
    {
      Iterator iconIter = this._palettePage.getPaletteItems().iterator();
      // Same leading entry as refreshList, so both paths produce lists of the same shape.
      this._iconList.add(new PaletteItemUI(new PaletteItemImpl(true)));
      while(iconIter.hasNext())
      {
        PaletteItemImpl pi = (PaletteItemImpl)iconIter.next();
        if(pi != null)
        {
          this._iconList.add(new PaletteItemUI(pi));
        }
      }
      this.setIconList(this._iconList); 
    }
  }
  
  /**
   * Used for implmentation in subclasses.
   *
   * @param item 
   */
  public abstract void
  addItem(Item item);
  
  
  /**
   * Used for implmentation in subclasses.
   *
   */
  public abstract void
  removeActiveItem();
  
  
  /**
   * Used for implmentation in subclasses.
   *
   * @param item
   */
  public abstract void
  removeItem(Item item);
  
  /**
   * Rename this iconpanels paletteItem. 
   * @param oldName
   * @param item
   */
  public void
  renameItem(final String oldName, final PaletteItemImpl item)
  {
    Iterator iter = this._iconList.iterator();
    while(iter.hasNext())
    {
      PaletteItemUI ui = (PaletteItemUI) iter.next();
      // Matches on the short label, so every entry with the old name gets the new item, not only
      // the first.
      if(ui.getItem().getShortLabel().equals(oldName))
      {
        ui.setItem(item);
        ui.showLabel(this.getListView());
      }
      // Every entry is validated, whether or not it matched.
      ui.validate();
    }
  }

  /**
   * Abstract method for custom jComboBox setup.
   *
   * @param jComboBox
   */
  public abstract void
  setup(JComboBox jComboBox);
  
  /**
   * Refresh the view of the list.
   *
   */
  public void
  refreshListView()
  {
    // Reapplies the current list view setting without changing it.
    this.useListView(this.getListView());
  }
  
  /**
   * Validate the scroll pane.
   *
   */
  public abstract void
  validateScroll();
    
  /* --------- fields ---------- */
  
  /**
   * The current controller
   */
  protected PaletteController _controller;
  
  
  /**
   * A boolean indicating whether list view is enabled,
   * True if list view is enabled. False if not.
   */
  protected boolean _listView;
  
  /**
   * An array list which contains the PaletteItemUI buttons for the palette items received from
   * oracle.ide.palette.PalettePage.getPaletteItems()
   */
  protected ArrayList _iconList;
  
  /**
   * The palette page shown by this panel.
   */
  protected PalettePage _palettePage;
}
