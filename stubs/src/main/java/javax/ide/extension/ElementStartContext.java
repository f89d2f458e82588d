// Stand-in for the hosting IDE framework's ElementStartContext: the context at an element's start tag.
package javax.ide.extension;

public interface ElementStartContext extends ElementContext
{
  void registerChildVisitor(ElementName name, ElementVisitor visitor);
}
