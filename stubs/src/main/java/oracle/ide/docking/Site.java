// Stand-in for the hosting IDE framework's Site: the place a dockable currently occupies.
package oracle.ide.docking;

public class Site
{
}
