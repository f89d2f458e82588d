// Stand-in for the hosting IDE framework's ContinuousButtonModel: a button model that pulses while pressed.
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
    _timer.setInitialDelay(0);
  }

  protected abstract void processPulse();

  public void setPressed(boolean pressed)
  {
    super.setPressed(pressed);
    if (isPressed())
      _timer.start();
    else
      _timer.stop();
  }
}
