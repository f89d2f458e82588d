package oracle.ideimpl.palette;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.MouseListener;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;

import oracle.ide.palette.PalettePage;
import oracle.ideimpl.palette.model.Item;

/**
 * Lays out a page's item buttons in rows for a palette docked short: the rows scroll inside a
 * {@link VerticalScroll}, moved by its up and down buttons.
 */
public class HorizontalPanel
  extends IconPanel implements MouseListener
{
  private BorderLayout borderLayout1;
  private VerticalScroll _verticalScroll;
  private CenterPanel _middlePanel;
  private JPanel _buttonPanel;
  private JButton _upBtn;
  private JButton _downBtn;

  private void initFields()
  {
    borderLayout1 = new BorderLayout();
    _middlePanel = new CenterPanel();
    _buttonPanel = new JPanel(new BorderLayout());
    _upBtn = new JButton(PaletteArb.getIcon(PaletteArb.UP_ARROW));
    _downBtn = new JButton(PaletteArb.getIcon(PaletteArb.DOWN_ARROW));
  }

  public HorizontalPanel(PalettePage palettePage)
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
    _verticalScroll = new VerticalScroll(_middlePanel, _upBtn, _downBtn);
    _verticalScroll.setBorder(null);

    _upBtn.setMargin(new Insets(0, 0, 0, 0));
    _downBtn.setMargin(new Insets(0, 0, 0, 0));
    _buttonPanel.add(_upBtn, BorderLayout.NORTH);
    _buttonPanel.add(_downBtn, BorderLayout.SOUTH);

    setLayout(borderLayout1);
    add(_verticalScroll, BorderLayout.CENTER);
    add(_buttonPanel, BorderLayout.EAST);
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
      paletteBut.showLabel(showLabel);
      _middlePanel.add(paletteBut);
    }
  }

  /**
   * Both views keep the rows; the list view adds each item's short label to its icon.
   */
  @Override
  public void useListView(boolean listView)
  {
    setListView(listView);
    getPalettePage().setView(listView ? "list" : "icon");

    Iterator iter = getIconList().iterator();
    while (iter.hasNext())
    {
      ((PaletteItemUI) iter.next()).showLabel(listView);
    }
  }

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
    useListView(getListView());
  }

  @Override
  public void removeItem(Item item)
  {
    Iterator iter = getIconList().iterator();
    while (iter.hasNext())
    {
      PaletteItemUI uiItem = (PaletteItemUI)iter.next();
      if (uiItem.getItem().getItem() == item)
      {
        _middlePanel.remove(uiItem);
      }
    }
  }

  @Override
  public void removeActiveItem()
  {
    _middlePanel.remove(_controller.getPaletteUI().getActivePaletteItemUI());
    _middlePanel.repaint();
    _middlePanel.validate();
  }

  /**
   * The scroll shows its up and down buttons only while rows lie above or below the view.
   */
  @Override
  public void validateScroll()
  {
    _verticalScroll.validateScroll();
  }

}   // end of HorizontalPanel class
