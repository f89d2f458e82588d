// Stand-in for the hosting IDE framework's PaletteModelListener: told when pages or items are added, removed or renamed.
package oracle.ide.palette;

public interface PaletteModelListener
{
  void palettePageAdded(PalettePage page);
  void palettePageRemoved(PalettePage page);
  void paletteItemAdded(PaletteItem item);
  void paletteItemRemoved(PaletteItem item);
  void paletteItemRenamed(String oldName, PaletteItem item);
  void palettePageRenamed(String oldName, PalettePage page);
}
