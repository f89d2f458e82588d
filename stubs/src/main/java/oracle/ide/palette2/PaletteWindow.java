// Stand-in for the hosting IDE framework's newer palette window.
package oracle.ide.palette2;

public interface PaletteWindow
{
  void unSelectSelectedItem();
}
