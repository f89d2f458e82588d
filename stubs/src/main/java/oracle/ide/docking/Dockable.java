// Stand-in for the hosting IDE framework's Dockable: a window part the dock station can show.
package oracle.ide.docking;

import javax.swing.JComponent;

public interface Dockable
{
  String getTitleName();
  String getUniqueName();
  JComponent getHostedComponent();
}
