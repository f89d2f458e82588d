// Stand-in for the hosting IDE framework's DefaultPalettePage: a page built from a record, holding groups.
package oracle.ide.palette2;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;

public class DefaultPalettePage implements PalettePage
{
  private final PageRecord _record;
  private final List<DefaultPaletteGroup> _groups = new ArrayList<>();

  public DefaultPalettePage(PageRecord record)
  {
    _record = record;
  }

  public String getName() { return _record._name; }
  public String getId() { return _record._id; }
  public void addGroup(DefaultPaletteGroup group) { _groups.add(group); }
  public List<DefaultPaletteGroup> getGroups() { return _groups; }

  // The item of this page with the id, or null.
  public PaletteItem getItem(String itemId)
  {
    for (DefaultPaletteGroup g : _groups)
      for (DefaultPaletteSection s : g.getSections())
        for (PaletteItem i : s.getPaletteItems())
          if (i instanceof DefaultPaletteItem && itemId.equals(((DefaultPaletteItem) i).getId()))
            return i;
    return null;
  }

  public static class PageRecord
  {
    final String _name, _id;

    // Only the name and the id are kept; the rest has no use here.
    public PageRecord(String name, String longLabel, Icon icon, String id, String pageEditor,
                      String projectConfigurator, List<ShowForTypeRecord> showForTypes, List<String> scopes,
                      String type, String paletteContext)
    {
      _name = name;
      _id = id;
    }
  }

  // The type has no use here.
  public static class ShowForTypeRecord
  {
    public ShowForTypeRecord(String type)
    {
    }
  }
}
