// Stand-in for the hosting IDE framework's BundleLoader: creates the bundle class for the default locale.
package oracle.javatools.util;

import java.util.Locale;
import java.util.ResourceBundle;

public final class BundleLoader
{
  // Takes baseName_<language> when that class exists, else baseName.
  public static ResourceBundle getBundle(String baseName, ClassLoader loader)
  {
    Class<?> c;
    try
    {
      c = Class.forName(baseName + "_" + Locale.getDefault().getLanguage(), true, loader);
    }
    catch (ClassNotFoundException e)
    {
      c = load(baseName, loader);
    }
    try
    {
      return (ResourceBundle) c.getDeclaredConstructor().newInstance();
    }
    catch (ReflectiveOperationException e)
    {
      throw new IllegalStateException(e);
    }
  }

  private static Class<?> load(String name, ClassLoader loader)
  {
    try
    {
      return Class.forName(name, true, loader);
    }
    catch (ClassNotFoundException e)
    {
      throw new IllegalStateException(e);
    }
  }
}
