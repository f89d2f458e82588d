// Stand-in for the hosting IDE framework's ADAPaletteListener: told when a palette item asks for its default creation.
package oracle.ide.palette;

public interface ADAPaletteListener
{
  void defaultCreate(PaletteEvent event);
}
