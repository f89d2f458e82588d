/**
 * An empty entry point whose main ignores its arguments and returns.
 */
public class Main
{
  public static void main(String[] args)
  {
  }
}
