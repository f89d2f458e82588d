// Stand-in for the hosting IDE framework's I18NStringVisitor: hands over an element's text.
package javax.ide.extension;

public abstract class I18NStringVisitor extends ElementVisitor
{
  public void end(ElementEndContext context)
  {
    string(context, context.getText());
  }

  protected abstract void string(ElementContext context, String string);
}
