// Stand-in for the hosting IDE framework's JWrappedLabel: a label whose text wraps at words.
package oracle.ide.controls;

import javax.swing.JLabel;

public class JWrappedLabel extends JLabel
{
  public JWrappedLabel(String text)
  {
    super("<html>" + text + "</html>");
  }

  public void setVerticalShrinking(boolean verticalShrinking)
  {
    // Vertical shrinking has no use here.
  }
}
