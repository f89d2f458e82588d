package oracle.ideimpl.palette;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.MouseListener;
import java.util.Iterator;

import javax.swing.JComboBox;
import javax.swing.JScrollPane;

import oracle.ide.controls.VerticalFlowLayout;
import oracle.ide.palette.PalettePage;
import oracle.ideimpl.palette.model.Item;

/**
 * Lays out a page's item buttons inside a scroll pane, either as an icon grid or as a
 * single-column list.
 */
public class VerticalPanel
  extends IconPanel implements MouseListener
{
  private BorderLayout borderLayout1;
  private JScrollPane _verticalScroll;
  private CenterPanel _middlePanel;

  private void initFields()
  {
    borderLayout1 = new BorderLayout();
    _middlePanel = new CenterPanel();
  }

  public VerticalPanel(PalettePage palettePage)
  {
    super(palettePage);
    initFields();
    _middlePanel.addMouseListener(this);
  }

  /**
   * Provides any required set-up for the component.
   * @param box a combo box containing these components
   */
  @Override
  public void setup(JComboBox box)
  {
    // The scroll pane is created here rather than in the constructor, so nothing is shown until
    // setup has run.
    _verticalScroll = new JScrollPane(_middlePanel);
    _verticalScroll.getVerticalScrollBar().setBlockIncrement(50);
    _verticalScroll.getVerticalScrollBar().setUnitIncrement(20);
    _verticalScroll.setBorder(null);

    setLayout(borderLayout1);
    add(_verticalScroll, BorderLayout.CENTER);
  }

  @Override
  void removeChildren()
  {
    _middlePanel.removeAll();
  }
    
  @Override
  public void addIconLabels(boolean showLabel)
  {
    Iterator iter = getIconList().iterator();
    while (iter.hasNext())
    {
      PaletteItemUI paletteBut = (PaletteItemUI) iter.next();
  
      // Icon mode uses empty text so that only the icon shows; useListView later sets the text to
      // match the chosen view.
      if(showLabel){
        paletteBut.setText(paletteBut.getItem().getShortLabel());
      }else{
        paletteBut.setText("");
      }
      _middlePanel.add(paletteBut);
    }
  }

  @Override
  public void useListView(boolean listView)
  {
    setListView(listView);
    Iterator iter = getIconList().iterator();
    if (listView)
    {
      // List view puts one item per row, and the chosen view is saved on the page so it is kept
      // for later.
      _middlePanel.setLayout(new VerticalFlowLayout(
        0,0,0,true,false)
      );
      getPalettePage().setView("list");
    }
    else
    {
      _middlePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
      getPalettePage().setView("icon");
    }

    while (iter.hasNext())
    {
      PaletteItemUI iconBtn = (PaletteItemUI) iter.next();
      if (listView)
      {
        // if we are using a list view, we only use the item's short label
        iconBtn.setText(iconBtn.getItem().getShortLabel());
      }
      else
      {
        // if we are using an icon view, we use no item text
        iconBtn.setText("");
      }

      // The pointer entry has no model Item, so it is skipped here.
      if (iconBtn.getItem().getItem() != null)
      {
        if (iconBtn.getItem().getItem().getType().equals("jsptag"))
        {
          String tooltip = iconBtn.getItem().getLongLabel();
          // A long description is split with <br> at 50 and 100 chars. A 130-char text becomes
          // three lines of 50, 50 and 30.
          if (tooltip!=null && tooltip.length() > 100)
          {
            String firstStr = tooltip.substring(0, 50);
            String lastStr = tooltip.substring(50, 100);
            String endStr = tooltip.substring(100);
            tooltip = firstStr + "<br>" + lastStr + "<br>" + endStr;
          }
          
          // The text "No Info!" means there is no description, so only the bold info and label
          // header is shown.
          if (tooltip != null && !tooltip.equals("No Info!"))
          {
            iconBtn.setToolTipText("<html><b>" +
                                  iconBtn.getItem().getItem().getInfo() +
                                  ":" +
                                  iconBtn.getItem().getShortLabel() +
                                  "</b><br>" +
                                  tooltip +
                                  "</html>");
          }
          else
          {
            iconBtn.setToolTipText("<html><b>" +
              iconBtn.getItem().getItem().getInfo() + ":" +
              iconBtn.getItem().getShortLabel() + "</b></html>");
          }
        }
      }
    }
  }   // end of useListView(boolean listView)


  /**
   * This will add a PaletteItem to this palette page
   * @param item the PaletteItem to add
   */
  @Override
  public void addItem(Item item)
  {
    PaletteItemUI paletteItemUI = new PaletteItemUI(new PaletteItemImpl(item));
    getIconList().add(paletteItemUI);
    _middlePanel.add(paletteItemUI);
    
    // setup the icon based on what view the user wants
    useListView(getListView());
  }
  
  @Override
  public void removeItem(Item item)
  {
    Iterator iter = getIconList().iterator();
    while (iter.hasNext())
    {
      PaletteItemUI uiItem = (PaletteItemUI)iter.next();
      // Only the button is taken off the panel. Its entry stays in the icon list, so a later
      // useListView still goes through it.
      if (uiItem.getItem().getItem() == item)
      {
        _middlePanel.remove(uiItem);
      }
    }
  }
  
  // removes the active palette item from this page
  @Override
  public void removeActiveItem()
  {
    // Takes off the UI that the palette holds as active, which may not belong to this page.
    // repaint and validate then refresh the layout.
    _middlePanel.remove(_controller.getPaletteUI().getActivePaletteItemUI());
    _middlePanel.repaint();
    _middlePanel.validate();
  }
  
  @Override
  public void validateScroll()
  {
    
  }

}   // end of VerticalPanel class
