// Stand-in for the hosting IDE framework's DialogUtil: makes the IDE's standard dialogs.
package oracle.ide.dialogs;

import java.net.URL;

import oracle.ide.net.URLChooser;

public class DialogUtil
{
  public static URLChooser newURLChooser()
  {
    return new URLChooser(null);
  }

  public static URLChooser newURLChooser(URL directory)
  {
    return new URLChooser(directory);
  }
}
