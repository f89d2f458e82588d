// Stand-in for the hosting IDE framework's newer palette item: one entry of a palette section.
package oracle.ide.palette2;

public interface PaletteItem
{
  String getProviderId();
  String getName();
  Object getData(String key);
}
