// Stand-in for the hosting IDE framework's AccessibleUtils: sets accessible names.
package oracle.ide.util;

import javax.swing.JComponent;

public final class AccessibleUtils
{
  public static void updateAccessibleName(JComponent comp, String name, boolean override)
  {
    if (override || comp.getAccessibleContext().getAccessibleName() == null)
      comp.getAccessibleContext().setAccessibleName(name);
  }
}
