package oracle.ideimpl.palette.wizard;

import javax.swing.JComponent;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.Ide;
import oracle.ide.help.HelpSystem;
import oracle.ideimpl.palette.PaletteItemImpl;
import oracle.ideimpl.palette.palettexml.PaletteXML;

/**
 * Each invoke builds a new dialog around the one panel created in the constructor.
 */
public class ChangeImageDialog
{
    private JEWTDialog   _dlg;
    private ChangeImagePanel _panel ;

    public void invoke(String componentName,PaletteItemImpl paletteItem)
    {
      _dlg = new JEWTDialog(Ide.getMainWindow(),"Item Properties",7);
      _panel.setComponentName(componentName);
      _panel.setImageName(paletteItem.getItem().getIcon());
      _dlg.setContent(_panel);
      HelpSystem.getHelpSystem().registerTopic((JComponent) _dlg.getContent(),"f1_idedpaletteproperties_html");
      // The icon is only written back when the dialog is closed with OK.
      if (_dlg.runDialog())
      {
        paletteItem.getItem().setIcon(_panel.getImageName());
        PaletteXML.setDirty();
      }
    }

    public ChangeImageDialog()
    {
      _panel = new ChangeImagePanel();
    }
}
