/*
 * Builds the panel for a palette page wizard, with a wrapped header, a page name text field and a
 * combo box of page types. The main constructor lays out the components, fills the combo box from
 * the editors vector and then preselects the given type. Callers read the entered values back
 * through getPageName and getPageType.
 */
package oracle.ideimpl.palette;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import oracle.ide.Context;
import oracle.ide.controls.JWrappedLabel;
import oracle.ide.help.HelpSystem;
import oracle.ide.util.ResourceUtils;

/**
 * Palette page panel for displaying page description in the palette page wizard
 */
public class PalettePagePanel
        extends JPanel {
  private JLabel _pageNameLbl;
  private JLabel _containsLbl;
  private JTextField _pageNameFld;
  private JWrappedLabel _headerLbl;
  private GridBagLayout _mainLayout;
  private JComboBox _containsFld;

  private void initFields() {
    _pageNameLbl = new JLabel();
    _containsLbl = new JLabel();
    _pageNameFld = new JTextField();
    // The header text comes from the palette resource bundle.
    _headerLbl = new JWrappedLabel(PaletteArb.getString(PaletteArb.PALETTE_PAGE_PANEL_HEADER));
    _mainLayout = new GridBagLayout();
    _containsFld = new JComboBox();
  }

  public PalettePagePanel(String type, Context cntxt, Vector editors) {
    initFields();
    try {
      jbInit();
    }
    catch (Exception exception) {
      exception.printStackTrace();
    }
    // This order matters: setCurrentType searches the combo box entries, so the model has to be
    // filled first, or nothing is selected.
    populateModel(editors);
    setCurrentType(type);
  }

  // created for design time only
  public PalettePagePanel() {
    initFields();
    try {
      jbInit();
    }
    catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    _headerLbl.setVerticalShrinking(false);
    ResourceUtils.resLabel(_pageNameLbl, _pageNameFld,
                           PaletteArb.getString(PaletteArb.DIALOG_PAGE_NAME));
    ResourceUtils.resLabel(_containsLbl, _containsFld,
                           PaletteArb.getString(PaletteArb.DIALOG_PAGE_TYPE));

    setLayout(_mainLayout);
    setLayout(_mainLayout);

    // add the components

    Insets leftInsets = new Insets(0, 0, 8, 0);
    Insets rightInsets = new Insets(0, 8, 8, 0);

    // The header spans four grid columns across row 0. Components sit in rows 0, 1 and 3, and the
    // field column starts at 2, so row 2 and column 1 stay empty.
    add(_headerLbl,
        new GridBagConstraints(0, 0, 4, 1, 1.0, 0.0, GridBagConstraints.WEST,
                               GridBagConstraints.HORIZONTAL, leftInsets, 0, 0));

    // Page name field and label
    add(_pageNameLbl,
        new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                               GridBagConstraints.NONE, leftInsets, 0, 0));
    add(_pageNameFld,
        new GridBagConstraints(2, 1, 2, 1, 1.0, 0.0, GridBagConstraints.WEST,
                               GridBagConstraints.HORIZONTAL, rightInsets, 0, 0));

    // Page type field and label
    leftInsets.bottom = 0;
    // The shared Insets objects can be changed here because GridBagLayout stores a copy of each
    // component's constraints. The earlier rows keep their 8-pixel bottom gap, while the last row
    // gets none.
    rightInsets.bottom = 0;

    add(_containsLbl,
        new GridBagConstraints(0, 3, 2, 1, 0.0, 0.0, GridBagConstraints.WEST,
                               GridBagConstraints.NONE, leftInsets, 0, 0));
    add(_containsFld,
        new GridBagConstraints(2, 3, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                               GridBagConstraints.HORIZONTAL, rightInsets, 0, 0));

    HelpSystem hs = HelpSystem.getHelpSystem();
    // The help topic is registered only when a help system is available.
    if (hs != null)
      hs.registerTopic(this, "f1_idednewpalettepage_html");
    
    _containsLbl.setVisible(true);
    _containsFld.setVisible(true);
  }

  public String getPageName() {
    return _pageNameFld.getText();
  }

  public final JTextField getPageNameFld() {
    return _pageNameFld;
  }

  public final void populateModel(Vector editors) {
    // The first editor entry is skipped and the rest are lowercased, so the array is one shorter
    // than the vector. For example, [x, "JSP", "HTML"] becomes ["jsp", "html"].
    String[] types = new String[editors.size() - 1];
    for (int i = 0; i < editors.size(); i++) {
      if (i > 0)
        types[i - 1] = ((String)editors.get(i)).toLowerCase();
    }
    _containsFld.setModel(new DefaultComboBoxModel(types));
  }

  public String getPageType() {
    Object obj = _containsFld.getSelectedItem();
    String type = obj != null ? obj.toString() : null;
    if (type == null)
      type = "";
    return type;
  }

  public final void setCurrentType(String type) {
    int count = _containsFld.getItemCount();
    for (int i = 0; i < count; i++) {
      // The match is exact and case-sensitive against the lowercased entries. If nothing matches,
      // the current selection is left unchanged.
      if (_containsFld.getItemAt(i).toString().equals(type)) {
        _containsFld.setSelectedIndex(i);
        break;
      }
    }
  }
}
