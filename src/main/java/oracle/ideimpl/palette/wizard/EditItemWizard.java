/*
 * Runs a modal dialog that edits a palette item's name and icon, and its code snippet when the
 * page is a snippet page. invoke stores the item and its page and remembers the original icon
 * string. It then places the panel built once in the constructor into a new dialog, registers this
 * object as a vetoable listener, loads the fields and runs the dialog. When the dialog is closing,
 * vetoableChange calls itemIsValid: any failure vetoes the close and keeps the dialog open, and
 * success writes the fields back and marks the palette XML dirty. The Browse and Default buttons
 * change the image field and the preview while the dialog is open, but the item itself is updated
 * only at close.
 */
package oracle.ideimpl.palette.wizard;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.net.URL;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.Ide;
import oracle.ide.dialogs.DialogUtil;
import oracle.ide.dialogs.MessageDialog;
import oracle.ide.dialogs.WizardLauncher;
import oracle.ide.help.HelpSystem;
import oracle.ide.net.DefaultURLFilter;
import oracle.ide.net.URLChooser;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLTextField;
import oracle.ide.palette.PaletteItem;
import oracle.ide.palette.PalettePage;
import oracle.ide.util.GraphicsUtils;
import oracle.ide.util.ResourceUtils;
import oracle.ideimpl.palette.PaletteArb;
import oracle.ideimpl.palette.PaletteController;
import oracle.ideimpl.palette.PaletteItemImpl;
import oracle.ideimpl.palette.palettexml.PaletteXML;

final class EditItemWizard extends JFrame implements VetoableChangeListener, ActionListener
{

  /**
   * Used only to turn the image field's text into an ImageIcon when the item is validated.
   */
  private PaletteController _controller  = PaletteController.getInstance();
  private JEWTDialog        _dlg;
  private JPanel            _panel       = new JPanel();
  /**
   * Set by invoke; the other methods read it, so invoke must run before them.
   */
  private PaletteItemImpl          _paletteItem = null;
  private JLabel            _itemLbl     = new JLabel();
  private JLabel            _itemImageLbl = new JLabel();
  private JTextField        _itemNameFld  = new JTextField();
  private URLTextField      _imageFld     = new URLTextField();
  private JScrollPane       _scrollPane   = new JScrollPane();
  private JTextArea         _snippetPane  = new JTextArea();
  private JButton           _browseBtn  = new JButton();
  private GridBagLayout _panelLayout;
  private PalettePage           _palettePage;
  private JLabel               _previewLbl = new JLabel();
  private JLabel            _imageViewLbl = new JLabel();
  /**
   * The item's icon string as it was at invoke; the Default button puts it back into the image
   * field.
   */
  private String            _defaultIcon = null;
  private JButton           _defaultBtn  = new JButton();

  /**
   * The item must be a PaletteItemImpl, because the cast fails otherwise; the listener is
   * registered and the fields are loaded before the dialog runs.
   */
  public boolean  invoke(PalettePage page, PaletteItem item)
  {
    _paletteItem = (PaletteItemImpl) item;
    _palettePage = page;
    _defaultIcon = _paletteItem.getItem().getIcon();

    _dlg = new JEWTDialog(Ide.getMainWindow(),PaletteArb.getString(PaletteArb.EDIT_ITEM_WIZARD_TITLE),
                               7);
    _dlg.setContent(_panel);
    // Without this listener, closing the dialog would neither validate nor store the edits.
    _dlg.addVetoableChangeListener(this);
    _load();
    HelpSystem.getHelpSystem().registerTopic(_panel, "f1_idedpaletteedititem_html");
    return WizardLauncher.runDialog(_dlg);
  }

  public PaletteItem getItem()
  {
    return _paletteItem;
  }

  public void vetoableChange(PropertyChangeEvent evt)
          throws PropertyVetoException
  {
    if (JEWTDialog.isDialogClosingEvent(evt))
    {
      // Throwing the veto keeps the dialog open with the user's input intact, after itemIsValid
      // has already shown the reason.
      if (itemIsValid() == false)
        throw new PropertyVetoException("no",evt);

      // The name is only stored for html, java, css and snippet pages, where it can be edited; on
      // other page types just the icon changes.
      String type = _palettePage.getType( );
      if(type.equals(PagePanel.TYPE_HTML)||type.equals(PagePanel.TYPE_JAVA)||type.equals(PagePanel.TYPE_CSS)||type.equals(PagePanel.TYPE_SNIPPET))
       {
        // The wrapper and its underlying item both get the same label and icon, so reads through
        // either one agree.
        _paletteItem.setShortLabel(_itemNameFld.getText());
        _paletteItem.getItem().setShortLabel(_itemNameFld.getText());
        _paletteItem.setIcon(_imageFld.getText());
        _paletteItem.getItem().setIcon(_imageFld.getText());
      }
      else
      {
        _paletteItem.setIcon(_imageFld.getText());
        _paletteItem.getItem().setIcon(_imageFld.getText());
      }
      // Only snippet pages save the text area; on other page types the item's snippet is left as
      // it was.
      if(type.equals(PagePanel.TYPE_SNIPPET))
      {
        _paletteItem.getItem().setCodeSnippet(_snippetPane.getText());
      }
      // Runs only after every field has been written, so the palette XML is marked changed once
      // all edits are in place.
      PaletteXML.setDirty();
    }
  }

  /**
   * Validates the item name, the snippet text and the image.
   *
   */
  public boolean itemIsValid()
  {
    // Checks run in order (name, snippet, duplicate, image), and the first failure shows one error
    // dialog and returns false.
    String type = _palettePage.getType( );

    // A name made only of whitespace, such as "   ", counts as empty and is rejected.
    if (_itemNameFld.getText().trim( ).length() == 0)
    {
      MessageDialog.error(_dlg,PaletteArb.getString(PaletteArb.ITEM_NAME_CANNOT_BE_EMPTY),PaletteArb.getString(PaletteArb.CONFIGURE_PALETTE_ERROR_TITLE),null);
      return false;
    }

    if (type.equals(PagePanel.TYPE_SNIPPET)&&
        (_snippetPane.getText().trim( ).length() == 0))
    {
      MessageDialog.error(_dlg,"No snippet text is defined. Please define snippet text.",PaletteArb.getString(PaletteArb.CONFIGURE_PALETTE_ERROR_TITLE),null);
      _snippetPane.requestFocus( );
      return false;
    }

    // check for duplicates ...
    for (Iterator iter = _palettePage.getChildren(); iter.hasNext(); )
    {
      PaletteItem item = (PaletteItem) iter.next();

      // The comparison is exact and case-sensitive on the untrimmed text: with items "Table" and
      // "Form", renaming "Form" to "Table" fails, while keeping "Form" passes through the identity
      // check below.
      if (item.getShortLabel().equals(_itemNameFld.getText()))
      {
        // it's a duplicate ... is it the same item yet?
        if (item == _paletteItem)
          continue;

        // dont allow
        MessageDialog.error(_dlg,"Cannot have duplicate names. Please assign a unique name for the component.",PaletteArb.getString(PaletteArb.CONFIGURE_PALETTE_ERROR_TITLE),null);
        return false;
      }
    }

    // A null icon, or one whose width is below 1 (an ImageIcon whose image failed to load reports
    // -1), is treated as an image that cannot be loaded.
    ImageIcon icon = _controller.getDefinedImage(_imageFld.getText());
    if (icon == null || (icon.getIconWidth() < 1))
    {
      MessageDialog.error(_dlg,PaletteArb.getString(PaletteArb.IMAGE_IS_NOT_VALID),PaletteArb.getString(PaletteArb.CONFIGURE_PALETTE_ERROR_TITLE),"");
      return false;
    }
    return true;
  }

  /**
   * The components are built once here, and any exception from jbInit is printed rather than
   * thrown.
   */
  public EditItemWizard()
  {
    try
    {
      jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Sets up the components and the layout of the panel.
   *
   * @exception Exception
   */
  private void jbInit() throws Exception
  {
    ResourceUtils.resLabel(_itemLbl,_itemNameFld,PaletteArb.getString(PaletteArb.ITEM_NAME));

    ResourceUtils.resLabel(_itemImageLbl,_imageFld,PaletteArb.getString(PaletteArb.IMAGE));
    ResourceUtils.resButton(_browseBtn, PaletteArb.getString(PaletteArb.BROWSE_2));
    ResourceUtils.resButton(_defaultBtn, PaletteArb.getString(PaletteArb.DEFAULT));

    _panelLayout = new GridBagLayout( );
    _panel.setLayout(_panelLayout);

    // Any key release in the image field enables Default, including keys that do not change the
    // text, such as arrow keys.
    _imageFld.addKeyListener(new KeyAdapter( )
    {
      public void keyReleased(KeyEvent e)
      {
        keyHasBeenTyped(e);
      }
    });

    _scrollPane.setBorder(BorderFactory.createTitledBorder(PaletteArb.getString(PaletteArb.CODE_SNIPPET)));

    _previewLbl.setText(PaletteArb.getString(PaletteArb.IMAGE_PREVIEW));
    _scrollPane.getViewport().add(_snippetPane, null);
    // Rows run: 0 name, 1 image, 2 Browse and Default, 3 preview, 4 snippet. The snippet spans
    // five columns with full weights, so it takes any extra space.
    _panel.add(_browseBtn,
               new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(5, 5, 5, 5), 0, 0));
    _panel.add(_scrollPane,
               new GridBagConstraints(0, 4, 5, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(5, 5, 5, 5), 0, 0));
    _panel.add(_imageFld,
               new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            new Insets(5, 5, 5, 5), 0, 0));
    _panel.add(_itemNameFld,
               new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            new Insets(5, 5, 5, 5), 0, 0));
    _panel.add(_itemImageLbl,
               new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(5, 5, 5, 5), 0, 0));
    _panel.add(_itemLbl,
               new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(5, 5, 5, 5), 0, 0));
    _panel.add(_previewLbl,
               new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE,
            new Insets(5, 5, 5, 5), 0, 0));
    _panel.add(_imageViewLbl,
               new GridBagConstraints(1, 3, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.BOTH,
            new Insets(5, 5, 5, 5), 0, 0));
    _panel.add(_defaultBtn,
               new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(5, 5, 5, 5), 0, 0));

    _scrollPane.setPreferredSize(new Dimension(300, 200));

    _browseBtn.addActionListener(this);
    _defaultBtn.addActionListener(this);

    _snippetPane.setWrapStyleWord(true);
    _snippetPane.setLineWrap(true);
    // Default starts disabled and is enabled only after Browse picks an image or a key is released
    // in the image field.
    _defaultBtn.setEnabled(false);
  }

  /**
   * Fills the fields according to the page type. JSP pages get a read-only name, and only snippet
   * pages keep the snippet area visible; types matching no branch only get the preview icon below.
   */
  private void _load()
  {
    String oldName    = _paletteItem.getShortLabel();
    String imageURL   = _paletteItem.getItem().getIcon();
    String type = _palettePage.getType( );
    String snippet    = _paletteItem.getItem().getCodeSnippet();

    if(PagePanel.TYPE_JSP.equals(type))
  {
    _itemNameFld.setText(oldName);
    _itemNameFld.setEnabled(false);
    _imageFld.setText(imageURL);
    _scrollPane.setVisible(false);
  }
    else if(PagePanel.TYPE_JAVA.equals(type)||PagePanel.TYPE_CSS.equals(type)||PagePanel.TYPE_HTML.equals(type))
    {
      _itemNameFld.setText(oldName);
      _imageFld.setText(imageURL);
      _scrollPane.setVisible(false);
    }
  else if(PagePanel.TYPE_SNIPPET.equals(type))
    {
  _itemNameFld.setText(oldName);
  _imageFld.setText(imageURL);
      _snippetPane.setText(snippet);
}

    // The preview shows the item's current icon, not the text in the image field.
    _imageViewLbl.setIcon(_paletteItem.getIcon());
}

  public void actionPerformed(ActionEvent e)
  {
    // Only the Browse and Default buttons register this listener, so any other source is treated
    // as Browse.
    if(e.getSource() == _defaultBtn)
    {
      _imageFld.setText(_defaultIcon);
      // The item is not changed until the dialog closes, so its icon here is still the original
      // and matches the restored text.
      _imageViewLbl.setIcon(_paletteItem.getIcon());
      _defaultBtn.setEnabled(false);
      invalidate();
      repaint();
    }
    else
    {
      // A null result means the chooser was not approved, and then nothing changes.
      URL url = showImageDialog();

      if(url != null)
      {
        _imageFld.setURL(url);
        _defaultBtn.setEnabled(true);

        Image image = Toolkit.getDefaultToolkit( ).getImage(url);

        if(image != null)
        {
          _imageViewLbl.setText("");
          _imageViewLbl.setIcon(new ImageIcon(image));
        }
        else
        {
          _imageViewLbl.setText(PaletteArb.getString(PaletteArb.IMAGE_IS_NOT_VALID));
        }
        invalidate();
        repaint();
      }
    }
  }

  private URL showImageDialog()
  {
    String[]    imageFiles   =   GraphicsUtils.getImageExtensions();
    URLChooser imageChooser   =  DialogUtil.newURLChooser(URLFactory.newURL(null));
    imageChooser.setURLFilter(new DefaultURLFilter("Image Files", imageFiles));
    // 0: files only
    imageChooser.setSelectionScope(0);
    int approve = imageChooser.showOpenDialog(Ide.getMainWindow(),"Select Image Source");
    // 0: approved
    if (approve == 0)
      return imageChooser.getSelectedURL( );
    else
      return null;
  }

  /**
   * Enables Default whatever key was released; the event itself is not examined.
   */
  private void keyHasBeenTyped(KeyEvent e)
  {
    _defaultBtn.setEnabled(true);
  }

}
