// Stand-in for the hosting IDE framework's Attributes: the flags of a model element.
package oracle.ide.model;

public interface Attributes
{
}
