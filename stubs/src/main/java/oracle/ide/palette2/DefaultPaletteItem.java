// Stand-in for the hosting IDE framework's DefaultPaletteItem: a palette item holding its values as data.
package oracle.ide.palette2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;

/**
 * Apart from name, id and provider id, the constructor's values are kept in a map under fixed keys
 * for getData and setData; the last argument is dropped.
 */
public class DefaultPaletteItem implements PaletteItem
{
  private final String _name;
  private final String _id;
  private final String _providerId;
  private final Map<String, Object> _data = new HashMap<>();

  public DefaultPaletteItem(String shortLabel, String longLabel, Icon icon, String id, String providerId,
                            String editor, List<String> scopes, String type, String info, String classPath,
                            String className, String library, String weight, String helpable, Object unused)
  {
    _name = shortLabel;
    _id = id;
    _providerId = providerId;
    _data.put("longLabel", longLabel);
    _data.put("icon", icon);
    _data.put("editor", editor);
    _data.put("scopes", scopes);
    _data.put("type", type);
    _data.put("info", info);
    _data.put("classPath", classPath);
    _data.put("className", className);
    _data.put("library", library);
    _data.put("weight", weight);
    _data.put("helpable", helpable);
  }

  public String getName() { return _name; }
  public String getId() { return _id; }
  public String getProviderId() { return _providerId; }
  public Object getData(String key) { return _data.get(key); }
  public void setData(String key, Object value) { _data.put(key, value); }
}
