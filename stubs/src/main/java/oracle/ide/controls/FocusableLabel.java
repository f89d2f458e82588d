// Stand-in for the hosting IDE framework's FocusableLabel: a label that can take the keyboard focus.
package oracle.ide.controls;

import javax.swing.JLabel;

public class FocusableLabel extends JLabel
{
  public FocusableLabel(String text)
  {
    super(text);
    setFocusable(true);
  }
}
