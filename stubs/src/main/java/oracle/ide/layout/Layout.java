// Stand-in for the hosting IDE framework's Layout: an arrangement of the IDE's windows.
package oracle.ide.layout;

public class Layout
{
}
