// Stand-in for the hosting IDE framework's URLFactory: makes URLs from strings and relative names.
package oracle.ide.net;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public class URLFactory
{
  /** A URL string, or else a file path; null for null. */
  public static URL newURL(String spec)
  {
    if (spec == null)
      return null;
    try
    {
      return new URL(spec);
    }
    catch (MalformedURLException e)
    {
      try
      {
        return new File(spec).toURI().toURL();
      }
      catch (MalformedURLException e2)
      {
        return null;
      }
    }
  }

  public static URL newURL(URL directory, String name)
  {
    try
    {
      return new URL(directory, name);
    }
    catch (MalformedURLException e)
    {
      return null;
    }
  }
}
