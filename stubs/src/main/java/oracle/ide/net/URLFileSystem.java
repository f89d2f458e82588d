// Stand-in for the hosting IDE framework's URLFileSystem: file-name facts about URLs.
package oracle.ide.net;

import java.net.URL;

public class URLFileSystem
{
  /** The file name's suffix with its dot (".jsp"), or "" when it has none. */
  public static String getSuffix(URL url)
  {
    String path = url.getPath();
    String name = path.substring(path.lastIndexOf('/') + 1);
    int dot = name.lastIndexOf('.');
    return dot < 0 ? "" : name.substring(dot);
  }
}
