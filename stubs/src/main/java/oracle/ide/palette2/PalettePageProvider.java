// Stand-in for the hosting IDE framework's PalettePageProvider: a declared source of palette pages.
package oracle.ide.palette2;

import oracle.ide.Context;

public abstract class PalettePageProvider
{
  public abstract PalettePages createPalettePages(Context context);
}
