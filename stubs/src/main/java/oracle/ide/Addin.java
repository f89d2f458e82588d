// Stand-in for the hosting IDE framework's Addin: an extension's start-up object.
package oracle.ide;

public interface Addin
{
  void initialize();
}
