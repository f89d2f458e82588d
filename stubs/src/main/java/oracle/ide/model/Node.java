// Stand-in for the hosting IDE framework's Node: a document of the IDE's model, known by its URL.
package oracle.ide.model;

import java.net.URL;

public class Node
{
  private final URL _url;

  public Node(URL url)
  {
    _url = url;
  }

  public URL getURL()
  {
    return _url;
  }
}
