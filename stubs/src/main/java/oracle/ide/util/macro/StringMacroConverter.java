// Stand-in for the hosting IDE framework's StringMacroConverter: expands @name@ macros in a string.
package oracle.ide.util.macro;

import java.util.Map;

public class StringMacroConverter
{
  public static StringMacroConverter getConverter(int kind)
  {
    return new StringMacroConverter();
  }

  public String expandString(String s, Map macros)
  {
    for (Object o : macros.entrySet())
    {
      Map.Entry e = (Map.Entry) o;
      if (e.getValue() != null)
        s = s.replace("@" + e.getKey() + "@", e.getValue().toString());
    }
    return s;
  }
}
