// Stand-in for the hosting IDE framework's Invokable: something (a wizard, an item action) run with a context.
package oracle.ide.palette;

import oracle.ide.Context;

public interface Invokable
{
  boolean invoke(Context context, String[] params);
}
