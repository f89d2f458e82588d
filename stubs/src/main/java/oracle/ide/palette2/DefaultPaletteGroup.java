// Stand-in for the hosting IDE framework's DefaultPaletteGroup: a named group of sections on a page.
package oracle.ide.palette2;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;

public class DefaultPaletteGroup
{
  private final String _id;
  private final List<DefaultPaletteSection> _sections = new ArrayList<>();

  // Only the id is kept; the other arguments have no use here.
  public DefaultPaletteGroup(String name, String longLabel, Icon icon, String id, Object... unused)
  {
    _id = id;
  }

  public String getId() { return _id; }
  public List<DefaultPaletteSection> getSections() { return _sections; }
  public void addSection(DefaultPaletteSection section) { _sections.add(section); }
}
