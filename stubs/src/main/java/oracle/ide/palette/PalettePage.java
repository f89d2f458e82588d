// Stand-in for the hosting IDE framework's PalettePage: a named page of palette items.
package oracle.ide.palette;

import java.util.Collection;

import oracle.ide.model.Element;

public interface PalettePage extends Element
{
  boolean add(Element element);
  boolean remove(Element element);
  Collection getPaletteItems();
  String getName();
  void setName(String name);
  String getType();
  String getShowForTypes();
  String getPaletteContext();
  String getView();
  void setView(String view);
  boolean canShow();
  boolean isPersistent();
  void setIsPersistent(boolean persistent);
  boolean getCanRemove();
  String getTechnologyScope();
  String getPageEditor();
  String getProjectConfigurator();
}
