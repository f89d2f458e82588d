// Stand-in for the hosting IDE framework's PaletteDisplayableListener: told when the palette is shown for an editor.
package oracle.ide.palette;

import oracle.ide.Context;
import oracle.ide.editor.Editor;

public interface PaletteDisplayableListener
{
  void paletteDisplayed(Context context, Editor editor);
}
