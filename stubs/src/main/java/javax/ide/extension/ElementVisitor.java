// Stand-in for the hosting IDE framework's ElementVisitor: is told the start and end of a manifest element.
package javax.ide.extension;

public class ElementVisitor
{
  public void start(ElementStartContext context)
  {
  }

  public void end(ElementEndContext context)
  {
  }
}
