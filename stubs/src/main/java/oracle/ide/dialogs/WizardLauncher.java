// Stand-in for the hosting IDE framework's WizardLauncher: runs a dialog modally.
package oracle.ide.dialogs;

import oracle.bali.ewt.dialog.JEWTDialog;

public class WizardLauncher
{
  public static boolean runDialog(JEWTDialog dialog)
  {
    return dialog.runDialog();
  }
}
