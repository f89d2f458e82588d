// Stand-in for the hosting IDE framework's Palette: the component palette's model of pages and items.
package oracle.ide.palette;

import java.util.Iterator;

import oracle.ide.Context;
import oracle.ide.model.Element;

/**
 * Declares the palette model only; this stub supplies no implementation.
 */
public interface Palette extends Element
{
  PalettePage addPage(String name, String showForTypes, String type, boolean canRemove, boolean listView, boolean isPersistent);
  boolean removePage(String name);
  PalettePage getPalettePage(String name);
  PaletteItem getPaletteItem(String itemName, String pageName);
  Iterator getPalettePages(Context context);
  PalettePage getActivePage();
  void setActivePage(PalettePage page);
  PaletteItem getActiveItem();
  void setActiveItem(PaletteItem item);
  void addPaletteModelListener(PaletteModelListener l);
  void removePaletteModelListener(PaletteModelListener l);
}
