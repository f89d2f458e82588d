// Stand-in for the hosting IDE framework's PaletteListener: told about the palette's opening, selection and items.
package oracle.ide.palette;

public interface PaletteListener
{
  void paletteOpened(PaletteEvent event);
  void paletteClosed(PaletteEvent event);
  void selectionChanged(PaletteEvent event);
  void itemPressed(PaletteEvent event);
  void stickyModeActivated(PaletteEvent event);
  void stickyModeDeactivated(PaletteEvent event);
}
