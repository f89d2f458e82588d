// Stand-in for the hosting IDE framework's PalettePages: the pages one provider offers for a context.
package oracle.ide.palette2;

import java.util.Collection;

public abstract class PalettePages
{
  public abstract Collection<PalettePage> getPages();
  public abstract PaletteItem getItem(String providerId, String itemId);
  public abstract void addPalettePagesListener(PalettePagesListener l);
  public abstract void removePalettePagesListener(PalettePagesListener l);

  // No page is preferred unless a subclass names one.
  public PalettePage getPreferredPage()
  {
    return null;
  }

  public float getPreferredPageRank()
  {
    return 0f;
  }
}
