// Stand-in for the hosting IDE framework's DefaultURLFilter: accepts files with the given extensions.
package oracle.ide.net;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Matches extensions without regard to case, with or without a leading dot, and always accepts
 * directories.
 */
public class DefaultURLFilter extends FileFilter
{
  private final String _description;
  private final String[] _extensions;

  public DefaultURLFilter(String description, String[] extensions)
  {
    _description = description;
    _extensions = extensions;
  }

  public boolean accept(File f)
  {
    if (f.isDirectory())
      return true;
    String name = f.getName().toLowerCase();
    for (String ext : _extensions)
      if (name.endsWith(ext.startsWith(".") ? ext.toLowerCase() : "." + ext.toLowerCase()))
        return true;
    return false;
  }

  public String getDescription()
  {
    return _description;
  }
}
