// Stand-in for the hosting IDE framework's BooleanVisitor: hands over an element's text as a boolean.
package javax.ide.extension;

public abstract class BooleanVisitor extends ElementVisitor
{
  public void end(ElementEndContext context)
  {
    booleanValue(context, Boolean.parseBoolean(context.getText()));
  }

  protected abstract void booleanValue(ElementContext context, boolean value);
}
