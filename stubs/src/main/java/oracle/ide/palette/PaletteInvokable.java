// Stand-in for the hosting IDE framework's PaletteInvokable: gives an item's editor object and configures after a drop.
package oracle.ide.palette;

import oracle.ide.Context;

public interface PaletteInvokable
{
  Object getPaletteEditor(Context context);
  void configure(Context context);
}
