package oracle.ideimpl.palette.wizard;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.Ide;
import oracle.ide.dialogs.MessageDialog;
import oracle.ide.dialogs.WizardLauncher;
import oracle.ide.palette.PalettePage;
import oracle.ide.util.ResourceUtils;
import oracle.ideimpl.palette.PaletteArb;
import oracle.ideimpl.palette.PaletteImpl;

/**
 * Asks for a new name for a palette page; the name is only accepted when it passes the checks
 * on closing.
 */
public class RenamePalettePageWizard implements VetoableChangeListener
{
  private PaletteImpl  _palette;
  private JEWTDialog   _dlg;
  private JPanel       _panel;
  private JLabel       _nameLbl;
  private JTextField   _nameFld;
  private PalettePage  _palettePage;

  /**
   * Returns the new name, or null when the dialog was cancelled.
   */
  public String invoke(PalettePage page)
  {
    _palettePage = page;
    _nameFld.setText(page.getShortLabel());
    _nameFld.selectAll();

    _dlg = new JEWTDialog(Ide.getMainWindow(), PaletteArb.getString(PaletteArb.RENAME_PAGE_TITLE), 7);
    _dlg.setContent(_panel);
    _dlg.addVetoableChangeListener(this);
    _nameFld.requestFocus();

    return WizardLauncher.runDialog(_dlg) ? _nameFld.getText() : null;
  }

  public void vetoableChange(PropertyChangeEvent evt)
    throws PropertyVetoException
  {
    if (JEWTDialog.isDialogClosingEvent(evt))
    {
      // On failure the name is cleared and focused, and the veto keeps the dialog open.
      if (!checkIfValidName(_nameFld.getText()))
      {
        _nameFld.setText("");
        _nameFld.requestFocus();
        throw new PropertyVetoException("no", evt);
      }
    }
  }

  /**
   * The same checks as for a new page: no other page may have the name, and it may not be
   * blank. The page being renamed may keep its own name.
   */
  public boolean checkIfValidName(String name)
  {
    for (Iterator iter = _palette.getChildren(); iter.hasNext(); )
    {
      PalettePage pg = (PalettePage) iter.next();

      if (pg != _palettePage && pg.getShortLabel().equals(name))
      {
        MessageDialog.error(_dlg, PaletteArb.format(PaletteArb.PAGE_EXISTS, name), PaletteArb.getString(PaletteArb.PAGE_EXISTS_TITLE), null);
        return false;
      }
    }

    if (name.trim().length() == 0)
    {
      MessageDialog.error(_dlg, PaletteArb.getString(PaletteArb.BAD_PAGE_NAME), PaletteArb.getString(PaletteArb.BAD_PAGE_NAME_TITLE), null);
      return false;
    }
    return true;
  }

  public RenamePalettePageWizard()
  {
    _palette = PaletteImpl.getInstance();
    _panel   = new JPanel(new GridBagLayout());
    _nameLbl = new JLabel();
    _nameFld = new JTextField(20);
    ResourceUtils.resLabel(_nameLbl, _nameFld, PaletteArb.getString(PaletteArb.RENAME_PAGE));
    _panel.add(_nameLbl, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
      GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    _panel.add(_nameFld, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
      GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 8, 0, 0), 0, 0));
  }
}
