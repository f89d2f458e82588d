// Stand-in for the hosting IDE framework's newer palette listener: told about the palette window's selection.
package oracle.ide.palette2;

public interface PaletteListener
{
  void paletteOpened(PaletteEvent event);
  void paletteClosed(PaletteEvent event);
  void selectionChanged(PaletteEvent event);
  void itemSelected(PaletteEvent event);
  void itemUnselected(PaletteEvent event);
  void stickyModeActivated(PaletteEvent event);
  void stickyModeDeactivated(PaletteEvent event);
}
