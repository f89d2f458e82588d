// Stand-in for the hosting IDE framework's DockableEvent: a dockable was shown or hidden.
package oracle.ide.docking;

import java.util.EventObject;

public class DockableEvent extends EventObject
{
  public DockableEvent(Dockable dockable)
  {
    super(dockable);
  }
}
