// Stand-in for the hosting IDE framework's MessageDialog: modal error, information and yes/no messages.
package oracle.ide.dialogs;

import java.awt.Component;

import javax.swing.JOptionPane;

public class MessageDialog
{
  public static void error(Component parent, String message, String title, String helpTopic)
  {
    JOptionPane.showMessageDialog(parent, message, title, JOptionPane.ERROR_MESSAGE);
  }

  public static void information(Component parent, String message, String title, String helpTopic)
  {
    JOptionPane.showMessageDialog(parent, message, title, JOptionPane.INFORMATION_MESSAGE);
  }

  public static boolean confirm(Component parent, String message, String title, String helpTopic)
  {
    return JOptionPane.showConfirmDialog(parent, message, title, JOptionPane.YES_NO_OPTION)
      == JOptionPane.YES_OPTION;
  }

  /**
   * This stub ignores defaultYes; the framework uses it to pick the default answer.
   */
  public static boolean confirm(Component parent, String message, String title, String helpTopic,
                                boolean defaultYes)
  {
    return confirm(parent, message, title, helpTopic);
  }
}
