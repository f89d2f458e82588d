// Stand-in for the hosting IDE framework's ModelUtil: small model helpers.
package oracle.ide.util;

import java.util.Objects;

public final class ModelUtil
{
  public static boolean areEqual(Object a, Object b)
  {
    return Objects.equals(a, b);
  }
}
