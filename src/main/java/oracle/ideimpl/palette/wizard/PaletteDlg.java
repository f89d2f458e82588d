package oracle.ideimpl.palette.wizard;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.dialogs.WizardLauncher;
import oracle.ideimpl.palette.PaletteArb;

/**
 * The Configure Component Palette dialog: shows a {@link PagePanel} and records in the context
 * whether it was closed with OK, which the panel reads when it cleans up.
 */
public class PaletteDlg
{
  private JEWTDialog _dlg;
  private PagePanel  _pagePanel;

  public boolean invoke(Context context)
  {
    _pagePanel.setup(context);

    _dlg = new JEWTDialog(Ide.getMainWindow(), PaletteArb.getString(PaletteArb.CONFIGURE_COMPONENT_PALETTE), 7);
    _dlg.setContent(_pagePanel);
    boolean ok = WizardLauncher.runDialog(_dlg);

    // cleanup refreshes the palette only when the context says OK.
    context.put(PagePanel.OK, Boolean.valueOf(ok));
    _pagePanel.cleanup();
    return ok;
  }

  public PaletteDlg()
  {
    _pagePanel = new PagePanel();
  }
}
