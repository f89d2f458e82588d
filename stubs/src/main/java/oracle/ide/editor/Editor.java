// Stand-in for the hosting IDE framework's Editor: a view that edits one document.
package oracle.ide.editor;

import oracle.ide.view.View;

public abstract class Editor extends View
{
}
