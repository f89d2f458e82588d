// Stand-in for the hosting IDE framework's PaletteEvent: something that happened in the palette, named by an action.
package oracle.ide.palette;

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
