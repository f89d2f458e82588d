// Stand-in for the hosting IDE framework's GraphicsUtils: image file kinds and focus helpers.
package oracle.ide.util;

import java.awt.Component;
import java.awt.Container;

public final class GraphicsUtils
{
  public static String[] getImageExtensions()
  {
    return new String[] { "gif", "png", "jpg", "jpeg" };
  }

  // Focuses the component, or else its first focusable descendant.
  public static boolean focusComponentOrChild(Component comp, boolean inWindow)
  {
    if (comp.isFocusable() && comp.isShowing())
    {
      if (inWindow)
        comp.requestFocusInWindow();
      else
        comp.requestFocus();
      return true;
    }
    if (comp instanceof Container)
      for (Component child : ((Container) comp).getComponents())
        if (focusComponentOrChild(child, inWindow))
          return true;
    return false;
  }
}
