// Stand-in for the hosting IDE framework's DefaultPaletteSection: a list of palette items with data.
package oracle.ide.palette2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DefaultPaletteSection
{
  private final List<PaletteItem> _items = new ArrayList<>();
  private final Map<Object, Object> _data = new HashMap<>();

  // The name has no use here.
  public void setName(String name) { }
  public Object getData(Object key) { return _data.get(key); }
  protected void setData(Object key, Object data) { _data.put(key, data); }
  public void addItem(PaletteItem item) { _items.add(item); }
  public List<PaletteItem> getPaletteItems() { return _items; }

  public Collection<PaletteItem> getItems()
  {
    return Collections.unmodifiableList(_items);
  }
}
