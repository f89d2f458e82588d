// Stand-in for the hosting IDE framework's ElementContext: where a manifest element is being visited.
package javax.ide.extension;

import java.util.Map;

public interface ElementContext
{
  Map getScopeData();
}
