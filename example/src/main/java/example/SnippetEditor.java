/*
 * Serves as both the drop data and the configure hook for a palette item. setContext has to run
 * first, because postConfigure and getTransferData both read the selected PaletteItem from the
 * stored context.
 */
package example;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

import oracle.ide.Context;
import oracle.ide.palette.PaletteItem;
import oracle.ide.palette.PaletteTransferable;

/**
 * The editor class of the example's items: drops the info text of the item that the context
 * selects.
 */
public class SnippetEditor implements PaletteTransferable
{
  /**
   * Set only by setContext; its element is cast to PaletteItem, so it has to select one.
   */
  private Context _context;

  public void setContext(Context context)
  {
    _context = context;
  }

  public Transferable getOptionalTransferable()
  {
    // The object is its own transferable, so the drag carries it directly.
    return this;
  }

  public void postConfigure(Context context)
  {
    System.out.println("Configured " + ((PaletteItem) _context.getElement()).getShortLabel());
  }

  public DataFlavor[] getTransferDataFlavors()
  {
    // Only the string flavor is offered.
    return new DataFlavor[] { DataFlavor.stringFlavor };
  }

  public boolean isDataFlavorSupported(DataFlavor flavor)
  {
    return DataFlavor.stringFlavor.equals(flavor);
  }

  public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException
  {
    // Any other flavor is refused before the context is read.
    if (!isDataFlavorSupported(flavor))
      throw new UnsupportedFlavorException(flavor);
    return ((PaletteItem) _context.getElement()).getItemInfo();
  }
}
