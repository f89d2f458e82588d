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

/**
 * Keeps the chosen image path in a label; choosing the default icon puts back the name last passed
 * to setImageName.
 */
public class ChangeImagePanel extends JPanel implements ActionListener
{
  private JLabel jLabel1 = new JLabel();
  private JLabel _componentName = new JLabel();
  private Border _titledBorder = BorderFactory.createTitledBorder("Icon:");
  private JPanel jPanel1;
  private JRadioButton _defaultIconBtn;
  private JRadioButton _selectImageBtn;
  private JLabel jLabel2;
  private JLabel _locationLbl;
  private JButton _browseBtn;
  private URLChooser _urlChooser;
  GridBagLayout gridBagLayout1;
  GridBagLayout gridBagLayout2;

  private ButtonGroup   _buttonGroup;
  private String        _defaultName;

  public ChangeImagePanel()
  {
    jPanel1 = new JPanel();
    _defaultIconBtn = new JRadioButton();
    _selectImageBtn = new JRadioButton();
    jLabel2 = new JLabel();
    _locationLbl = new JLabel();
    _browseBtn = new JButton();
    _urlChooser  =   DialogUtil.newURLChooser();
    gridBagLayout1 = new GridBagLayout();
    gridBagLayout2 = new GridBagLayout();
    _buttonGroup = new ButtonGroup();
    // Starts empty so that picking the default icon before setImageName has been called clears the
    // location label.
    _defaultName = "";

    try{jbInit();}
    catch(Exception e) {e.printStackTrace();}
  }

  private void jbInit() throws Exception
  {
    // Grouping the two radio buttons means only one of them can be selected at a time.
    _buttonGroup.add(_defaultIconBtn);
    _buttonGroup.add(_selectImageBtn);

    setLayout(gridBagLayout1);
    jLabel1.setText("Component:");
    jPanel1.setBorder(_titledBorder);
    jPanel1.setLayout(gridBagLayout2);
    _defaultIconBtn.setText("Use Default Icon");
    _selectImageBtn.setText("Select Image");
    jLabel2.setText("Image Location:");
    _browseBtn.setText("Browse...");
    jPanel1.add(_browseBtn,
                new GridBagConstraints(1, 1, 2, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.NONE,
            new Insets(5, 5, 5, 5), 0, 0));
    jPanel1.add(_selectImageBtn,
                new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.NONE,
            new Insets(5, 5, 5, 5), 0, 0));
        // The location label and its caption sit on the outer panel, not inside the titled icon
        // box.
        add(_locationLbl,
            new GridBagConstraints(2, 1, 1, 1, 1.0, 0.0,
        GridBagConstraints.WEST, GridBagConstraints.NONE,
        new Insets(5, 5, 5, 5), 0, 0));
    jPanel1.add(_defaultIconBtn,
                new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.NONE,
            new Insets(5, 5, 5, 5), 0, 0));
        add(jLabel2,
            new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0,
        GridBagConstraints.WEST, GridBagConstraints.NONE,
        new Insets(5, 5, 5, 5), 0, 0));
        add(jPanel1,
            new GridBagConstraints(0, 2, 4, 1, 1.0, 0.0,
        GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
        new Insets(5, 5, 5, 5), 0, 0));
        add(_componentName,
            new GridBagConstraints(2, 0, 1, 1, 1.0, 0.0,
        GridBagConstraints.WEST, GridBagConstraints.NONE,
        new Insets(5, 5, 5, 5), 0, 0));
        add(jLabel1,
            new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
        GridBagConstraints.WEST, GridBagConstraints.NONE,
        new Insets(5, 5, 5, 5), 0, 0));
     _browseBtn.addActionListener(this);
     // The default icon starts out selected, so browsing stays off until the select image button
     // is chosen.
     _browseBtn.setEnabled(false);
     _defaultIconBtn.setSelected(true);
     _defaultIconBtn.addActionListener(this);
    _selectImageBtn.addActionListener(this);
  }

  public void actionPerformed(ActionEvent e)
  {
    // Every registered source is a button, so the cast holds for all events this panel receives.
    JComponent comp = (JComponent) e.getSource();

    if(comp == _browseBtn)
    {
      String[]    m_imageFiles   =   GraphicsUtils.getImageExtensions();
       _urlChooser.setURLFilter(new DefaultURLFilter("Image File",m_imageFiles));

      // 0: files only
      _urlChooser.setSelectionScope(0);
      _urlChooser.showOpenDialog
                          (Ide.getMainWindow());

      URL[] selectedURLs = _urlChooser.getSelectedURLs();
      // An empty array means nothing was picked and the current location is kept.
      if (selectedURLs.length > 0)   {
        URL selectedURL = _urlChooser.getSelectedURL();
        // Only the URL path goes into the label, so getImageName returns a path with no protocol
        // or host.
        _locationLbl.setText(selectedURL.getPath());
       }

    }
    if(comp == _defaultIconBtn)
    {
      _browseBtn.setEnabled(false);
      // Going back to the default drops any browsed path and restores the name from setImageName.
      _locationLbl.setText(getDefaultName());
    }
    else if(comp == _selectImageBtn)
    {
      _browseBtn.setEnabled(true);
    }
  }

  public void setComponentName(String name)
  {
    _componentName.setText(name);
  }

  public String getComponentName()
  {
    return _componentName.getText();
  }

  public void setImageName(String name)
  {
    _locationLbl.setText(name);
    // The name given here becomes the default, so this should be called with the item's current
    // icon before the dialog opens.
    _defaultName = name;
  }

  public String getDefaultName()
  {
    return _defaultName;
  }

  public String getImageName()
  {
    return _locationLbl.getText();
  }
}
