// Stand-in for the hosting IDE framework's PaletteContext: decides whether a palette page fits a context.
package oracle.ide.palette;

import oracle.ide.Context;
import oracle.ide.editor.Editor;

public abstract class PaletteContext
{
  public static final String EDITOR = "palette.editor";

  public static void setEditor(Context context, Editor editor)
  {
    context.put(EDITOR, editor);
  }

  public abstract boolean canShowPage(Context context);
}
