// Stand-in for the hosting IDE framework's DockableFactory: makes and installs an extension's dockables.
package oracle.ide.docking;

import oracle.ide.layout.ViewId;

public interface DockableFactory
{
  void install();

  Dockable getDockable(ViewId viewId);
}
