// Stand-in for the hosting IDE framework's DockingParam: where a dockable should be docked.
package oracle.ide.docking;

public class DockingParam
{
  // The stand-in has a single dock area, so the position asked for does not change the place.
  public void setPosition(Dockable relativeTo, int position)
  {
  }

  public void setPosition(int position)
  {
  }
}
