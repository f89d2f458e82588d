// Stand-in for the hosting IDE framework's TitleChangeListener: told when a dockable's title changes.
package oracle.ide.docking;

public interface TitleChangeListener
{
}
