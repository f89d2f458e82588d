// Stand-in for the hosting IDE framework's JWrappedLabel: a read-only label whose text wraps at words.
package oracle.ide.controls;

import javax.swing.JTextArea;
import javax.swing.UIManager;

public class JWrappedLabel extends JTextArea
{
  private boolean _verticalShrinking;

  public JWrappedLabel(String text)
  {
    super(text);
    setLineWrap(true);
    setWrapStyleWord(true);
    setEditable(false);
    setFocusable(false);
    setOpaque(false);
    setFont(UIManager.getFont("Label.font"));
  }

  public void setVerticalShrinking(boolean verticalShrinking)
  {
    _verticalShrinking = verticalShrinking;
  }
}
