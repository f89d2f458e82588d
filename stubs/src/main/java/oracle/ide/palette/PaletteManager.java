// Stand-in for the hosting IDE framework's PaletteManager: the public entry to the component palette.
package oracle.ide.palette;

public abstract class PaletteManager
{
  private static PaletteManager _manager;

  public static PaletteManager getPaletteManager()
  {
    return _manager;
  }

  public static void setPaletteManager(PaletteManager manager)
  {
    _manager = manager;
  }

  public abstract Palette getPalette();
  public abstract PaletteWindow getPaletteWindow();
  public abstract void addPaletteListener(PaletteListener l);
  public abstract void removePaletteListener(PaletteListener l);
  public abstract void resetPalette();
  public abstract void updatePaletteUI();
  public abstract boolean showPalettePage(String name);
}
