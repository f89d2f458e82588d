// Stand-in for the hosting IDE framework's IdeHook: the handler of one element kind in extension manifests.
package oracle.ide;

import javax.ide.extension.ElementName;
import javax.ide.extension.ElementVisitor;

public abstract class IdeHook extends ElementVisitor
{
  /** A child in the namespace of the hook's element (no namespace given means that one). */
  protected static ElementName element(String localName)
  {
    return new ElementName(null, localName);
  }
}
