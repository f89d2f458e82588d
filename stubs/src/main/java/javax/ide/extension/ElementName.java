// Stand-in for the hosting IDE framework's ElementName: a manifest element's namespace and local name.
package javax.ide.extension;

import java.util.Objects;

public final class ElementName
{
  private final String _namespaceURI;
  private final String _localName;

  public ElementName(String namespaceURI, String localName)
  {
    _namespaceURI = namespaceURI;
    _localName = localName;
  }

  public boolean equals(Object o)
  {
    return o instanceof ElementName && Objects.equals(_namespaceURI, ((ElementName) o)._namespaceURI)
      && _localName.equals(((ElementName) o)._localName);
  }

  public int hashCode()
  {
    return _localName.hashCode();
  }

  public String toString()
  {
    return "{" + _namespaceURI + "}" + _localName;
  }
}
