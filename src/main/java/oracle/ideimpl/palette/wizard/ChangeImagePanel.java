/*
 * Shows a component name and lets the user either keep the icon name passed to setImageName or
 * browse for an image file. The chosen location is kept only as the text of a label, and
 * getImageName reads it back from there. setImageName also stores that value as the default, which
 * is restored whenever "Use Default Icon" is clicked. The Browse button is enabled only while
 * "Select Image" is the chosen option. The panel listens to its own three buttons, and
 * actionPerformed updates the label and the Browse button's state.
 */
package oracle.ideimpl.palette.wizard;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.Border;

import oracle.ide.Ide;
import oracle.ide.dialogs.DialogUtil;
import oracle.ide.net.DefaultURLFilter;
import oracle.ide.net.URLChooser;
import oracle.ide.util.GraphicsUtils;

public class ChangeImagePanel extends JPanel implements ActionListener
{
  private JLabel _componentLbl = new JLabel();
  private JLabel _componentNameLbl = new JLabel();
  private Border _titledBorder = BorderFactory.createTitledBorder("Icon:");
  private JPanel _iconPanel;
  private JRadioButton _defaultIconBtn;
  private JRadioButton _selectImageBtn;
  private JLabel _locationCaptionLbl;
  private JLabel _locationLbl;
  private JButton _browseBtn;
  private URLChooser _urlChooser;
  GridBagLayout _mainLayout;
  GridBagLayout _iconPanelLayout;

  private ButtonGroup   _buttonGroup;
  /**
   * Holds the value last passed to setImageName and is restored into the location label by the
   * default radio button; it stays empty until setImageName is called.
   */
  private String        _defaultName;

  public ChangeImagePanel()
  {
    _iconPanel = new JPanel();
    _defaultIconBtn = new JRadioButton();
    _selectImageBtn = new JRadioButton();
    _locationCaptionLbl = new JLabel();
    _locationLbl = new JLabel();
    _browseBtn = new JButton();
    _urlChooser  =   DialogUtil.newURLChooser();
    _mainLayout = new GridBagLayout();
    _iconPanelLayout = new GridBagLayout();
    _buttonGroup = new ButtonGroup();
    _defaultName = "";

    // Exceptions from jbInit are printed and swallowed, so the constructor always returns a panel,
    // even if it is only partly laid out.
    try{jbInit();}
    catch(Exception e) {e.printStackTrace();}
  }

  private void jbInit() throws Exception
  {
    // Grouping the two radio buttons makes them mutually exclusive, so selecting one deselects the
    // other.
    _buttonGroup.add(_defaultIconBtn);
    _buttonGroup.add(_selectImageBtn);

    setLayout(_mainLayout);
    _componentLbl.setText("Component:");
    _iconPanel.setBorder(_titledBorder);
    _iconPanel.setLayout(_iconPanelLayout);
    _defaultIconBtn.setText("Use Default Icon");
    _selectImageBtn.setText("Select Image");
    _locationCaptionLbl.setText("Image Location:");
    _browseBtn.setText("Browse...");
    // The icon panel has two rows: the default button fills row 0, and row 1 holds the select
    // button in column 0 with Browse beside it.
    _iconPanel.add(_browseBtn,
                new GridBagConstraints(1, 1, 2, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.NONE,
            new Insets(5, 5, 5, 5), 0, 0));
    _iconPanel.add(_selectImageBtn,
                new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.NONE,
            new Insets(5, 5, 5, 5), 0, 0));
        add(_locationLbl,
            new GridBagConstraints(2, 1, 1, 1, 1.0, 0.0,
        GridBagConstraints.WEST, GridBagConstraints.NONE,
        new Insets(5, 5, 5, 5), 0, 0));
    _iconPanel.add(_defaultIconBtn,
                new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.NONE,
            new Insets(5, 5, 5, 5), 0, 0));
        add(_locationCaptionLbl,
            new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0,
        GridBagConstraints.WEST, GridBagConstraints.NONE,
        new Insets(5, 5, 5, 5), 0, 0));
        // The bordered icon panel spans four columns on row 2 and stretches horizontally, so it
        // widens with the dialog.
        add(_iconPanel,
            new GridBagConstraints(0, 2, 4, 1, 1.0, 0.0,
        GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
        new Insets(5, 5, 5, 5), 0, 0));
        add(_componentNameLbl,
            new GridBagConstraints(2, 0, 1, 1, 1.0, 0.0,
        GridBagConstraints.WEST, GridBagConstraints.NONE,
        new Insets(5, 5, 5, 5), 0, 0));
        add(_componentLbl,
            new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
        GridBagConstraints.WEST, GridBagConstraints.NONE,
        new Insets(5, 5, 5, 5), 0, 0));
     // The starting state matches "Use Default Icon": that button is selected and Browse is
     // disabled until "Select Image" is clicked.
     _browseBtn.addActionListener(this);
     _browseBtn.setEnabled(false);
     _defaultIconBtn.setSelected(true);
     _defaultIconBtn.addActionListener(this);
    _selectImageBtn.addActionListener(this);
  }

  /**
   * Dispatches on the event source: Browse picks a file, the default button restores the default
   * name, and "Select Image" only enables Browse, leaving the label's current text until a file is
   * chosen.
   */
  public void actionPerformed(ActionEvent e)
  {
    JComponent comp = (JComponent) e.getSource();

    if(comp == _browseBtn)
    {
       _urlChooser.setURLFilter(new DefaultURLFilter("Image File",GraphicsUtils.getImageExtensions()));

      // 0: files only
      _urlChooser.setSelectionScope(0);
      _urlChooser.showOpenDialog
                          (Ide.getMainWindow());

      // Whether a file was chosen is judged from the selected URLs, not from showOpenDialog's
      // return value; an empty array leaves the label unchanged.
      URL[] selectedURLs = _urlChooser.getSelectedURLs();
      if (selectedURLs.length > 0)   {
        URL selectedURL = _urlChooser.getSelectedURL();
        // Only the path part of the URL is kept, so file:/images/a.gif becomes /images/a.gif.
        _locationLbl.setText(selectedURL.getPath());
       }

    }
    if(comp == _defaultIconBtn)
    {
      _browseBtn.setEnabled(false);
      _locationLbl.setText(getDefaultName());
    }
    else if(comp == _selectImageBtn)
    {
      _browseBtn.setEnabled(true);
    }
  }

  public void setComponentName(String name)
  {
    _componentNameLbl.setText(name);
  }

  public String getComponentName()
  {
    return _componentNameLbl.getText();
  }

  /**
   * Sets the displayed location and the default together, so each call also resets what "Use
   * Default Icon" will restore.
   */
  public void setImageName(String name)
  {
    _locationLbl.setText(name);
    _defaultName = name;
  }

  public String getDefaultName()
  {
    return _defaultName;
  }

  /**
   * Returns whatever the label shows: the default name, a browsed path, or the value given to
   * setImageName.
   */
  public String getImageName()
  {
    return _locationLbl.getText();
  }
}
