// Stand-in for the hosting IDE framework's ResourceUtils: puts a text with an "&" mnemonic marker on a label or button.
package oracle.ide.util;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.JLabel;

public final class ResourceUtils
{
  public static void resLabel(JLabel label, Component target, String text)
  {
    int i = text.indexOf('&');
    label.setText(text.replaceFirst("&", ""));
    if (i >= 0)
      label.setDisplayedMnemonic(text.charAt(i + 1));
    label.setLabelFor(target);
  }

  public static void resButton(AbstractButton button, String text)
  {
    int i = text.indexOf('&');
    button.setText(text.replaceFirst("&", ""));
    if (i >= 0)
      button.setMnemonic(text.charAt(i + 1));
  }
}
