// Stand-in for the hosting IDE framework's PaletteItem: one component of a palette page.
package oracle.ide.palette;

import java.awt.datatransfer.DataFlavor;

import oracle.ide.model.Element;

public interface PaletteItem extends Element
{
  DataFlavor PALETTE_ITEM_FLAVOR = new DataFlavor(PaletteItem.class, "Palette Item");

  String getClassPath();
  boolean canShow();
  String getItemInfo();
  String getTechnologyScope();
  float getItemWeight();
  String getEditor();
  String getItemType();
  String getLibrary();
  String getItemHelpable();
}
