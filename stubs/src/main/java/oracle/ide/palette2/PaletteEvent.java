// Stand-in for the hosting IDE framework's newer palette event: something that happened in the palette window.
package oracle.ide.palette2;

import java.util.EventObject;

public class PaletteEvent extends EventObject
{
  private final String _action;

  public PaletteEvent(Object source, String action)
  {
    super(source);
    _action = action;
  }

  public String getAction()
  {
    return _action;
  }
}
