// Stand-in for the hosting IDE framework's IdeIcons: the IDE's icons by number (blank placeholders here).
package oracle.ide.resource;

import javax.swing.Icon;

import oracle.javatools.icons.OracleIcons;

public final class IdeIcons
{
  public static Icon getIcon(int id)
  {
    return OracleIcons.getIcon(String.valueOf(id));
  }
}
