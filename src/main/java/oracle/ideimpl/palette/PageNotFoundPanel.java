package oracle.ideimpl.palette;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JComboBox;
import javax.swing.JLabel;

import oracle.ide.controls.FocusableLabel;
import oracle.ide.palette.PalettePage;
import oracle.ideimpl.palette.model.Item;

/**
 * Displays a text label letting the user know the palette page was not found.
 */
public class PageNotFoundPanel extends IconPanel
{
  /**
   * Separate from IconPanel.initFields; both run, in superclass-first order.
   */
  private void 
  initFields()
  {
    // The text comes from bundle index INACTIVE (35), "Palette Inactive".
    this._inactiveLbl = new FocusableLabel(PaletteArb.getString(PaletteArb.INACTIVE));
  }
  
  /**
   * Constructor
   *
   * @param palettePage
   */
  public 
  PageNotFoundPanel(final PalettePage palettePage)
  {
    // The superclass constructor registers the mouse listener and the help topic before the label
    // exists.
    super(palettePage);
    // Creates the label used below.
    this.initFields();
    
    this.setLayout(new BorderLayout());
    
    // A plain JLabel supplies the look-and-feel default colours, so the label matches ordinary
    // labels.
    JLabel prototypeLbl = new JLabel();      
    this._inactiveLbl.setFont(new Font("Dialog", Font.BOLD, 11));
    this._inactiveLbl.setForeground(prototypeLbl.getForeground());
    this._inactiveLbl.setBackground(prototypeLbl.getBackground());
    
    // The label is the only child, centred in the panel.
    this.add(this._inactiveLbl, BorderLayout.CENTER);
  }
  
  /**
   * Not supported implementation.
   *
   * @param jComboBox
   */
  public void 
  setup(JComboBox jComboBox)
  {
    // Unimplemented
  }
  
  /**
   * Removes all children from the panel.
   * 
   */
  void 
  removeChildren()
  {
    // Removes the label too; nothing in this class adds it back.
    this.removeAll();
  }
  
  /**
   * Empty implementation of IconPanel method.
   * @param show
   */
  public void 
  addIconLabels(boolean show)
  {
    // Do nothing 
  }
  
  /**
   * Empty implementation of IconPanel method..
   * @param listView
   */
  public void
  useListView(boolean listView)
  {
    // Do nothing.    
  }
  
  /**
   * Empty implementation of IconPanel method.
   * @param item
   */
  public void 
  addItem(Item item)
  {
    // Do nothing.
  }
  
  /**
   * Empty implementation of IconPanel method.
   * @param item
   */
  public void 
  removeItem(Item item)
  {
    // Do nothing.
  }
  
  /**
   * Empty implementation of IconPanel method.
   */
  public void
  removeActiveItem()
  {
    // Do nothing.
  }
  
  /**
   * Empty implementation of IconPanel method.
   */
  public void
  validateScroll()
  {
    // Do nothing.
  }
  
  /**
   * Returns the label
   * @return Label
   */
  public FocusableLabel getLabel()
  {
    // Returns the same label instance that is shown in the panel.
    return _inactiveLbl;
  }
  
  /*
   * fields 
   */
  private FocusableLabel _inactiveLbl;
}
