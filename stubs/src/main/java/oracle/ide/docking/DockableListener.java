// Stand-in for the hosting IDE framework's DockableListener: told when a dockable is shown or hidden.
package oracle.ide.docking;

public interface DockableListener
{
  void dockableShown(DockableEvent e);

  void dockableHidden(DockableEvent e);
}
