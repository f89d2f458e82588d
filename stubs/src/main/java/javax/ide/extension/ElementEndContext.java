// Stand-in for the hosting IDE framework's ElementEndContext: the context at an element's end tag.
package javax.ide.extension;

public interface ElementEndContext extends ElementContext
{
  String getText();
}
