// Stand-in for the hosting IDE framework's ContinuousButtonModel: a button model that pulses once when pressed, then while held.
package oracle.bali.ewt.button;

import javax.swing.AbstractButton;
import javax.swing.DefaultButtonModel;
import javax.swing.Timer;

public abstract class ContinuousButtonModel extends DefaultButtonModel
{
  private final Timer _timer;

  public ContinuousButtonModel(AbstractButton button, int periodMs, Object unused)
  {
    _timer = new Timer(periodMs, e -> processPulse());
  }

  protected abstract void processPulse();

  public void setPressed(boolean pressed)
  {
    boolean wasPressed = isPressed();
    super.setPressed(pressed);
    if (isPressed() && !wasPressed)
    {
      processPulse();
      _timer.start();
    }
    else if (!isPressed())
      _timer.stop();
  }
}
