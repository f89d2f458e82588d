// Stand-in for the hosting IDE framework's DefaultAttributes: a plain set of element flags.
package oracle.ide.model;

public class DefaultAttributes implements Attributes
{
  public static final Attributes EMPTY_ATTRIBUTES = new DefaultAttributes();
}
