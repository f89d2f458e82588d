// Stand-in for the hosting IDE framework's newer palette page.
package oracle.ide.palette2;

public interface PalettePage
{
  String getName();
}
