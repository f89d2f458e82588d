// Stand-in for the hosting IDE framework's PropertyAccess: stored layout properties of a dockable.
package oracle.ide.util;

public interface PropertyAccess
{
}
