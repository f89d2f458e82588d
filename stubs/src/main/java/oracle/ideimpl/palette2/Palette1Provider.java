// Stand-in for the hosting IDE framework's Palette1Provider: pages that bring the older palette's drag and Escape.
package oracle.ideimpl.palette2;

import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragSource;

import oracle.ide.palette2.PaletteItem;

public interface Palette1Provider
{
  void dragGestureRecognized(DragSource dragSource, DragGestureEvent event);
  void escapeKeyPressed(PaletteItem item);
}
