// Stand-in for the hosting IDE framework's PaletteTransferable: what an item's editor class gives to be dropped.
package oracle.ide.palette;

import java.awt.datatransfer.Transferable;

import oracle.ide.Context;

public interface PaletteTransferable extends Transferable
{
  void setContext(Context context);
  Transferable getOptionalTransferable();
  void postConfigure(Context context);
}
