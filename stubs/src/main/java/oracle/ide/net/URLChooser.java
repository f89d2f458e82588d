// Stand-in for the hosting IDE framework's URLChooser: a file chooser that answers URLs.
package oracle.ide.net;

import java.awt.Component;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JFileChooser;

/**
 * Wraps one JFileChooser and keeps the URL of the last approved choice until the next dialog; at
 * most one URL is ever selected.
 */
public class URLChooser
{
  private final JFileChooser _chooser = new JFileChooser();
  private URL _selected;

  public URLChooser(URL directory)
  {
    if (directory != null)
      _chooser.setCurrentDirectory(new File(directory.getPath()));
  }

  public void setURLFilter(DefaultURLFilter filter)
  {
    _chooser.setFileFilter(filter);
  }

  /** 0 files only, 1 directories only, 2 both. */
  public void setSelectionScope(int scope)
  {
    _chooser.setFileSelectionMode(scope);
  }

  public int showOpenDialog(Component parent)
  {
    return showOpenDialog(parent, null);
  }

  public int showOpenDialog(Component parent, String title)
  {
    if (title != null)
      _chooser.setDialogTitle(title);
    int result = _chooser.showOpenDialog(parent);
    _selected = null;
    if (result == JFileChooser.APPROVE_OPTION)
    {
      try
      {
        _selected = _chooser.getSelectedFile().toURI().toURL();
      }
      catch (MalformedURLException e)
      {
        throw new IllegalArgumentException(e);
      }
    }
    return result;
  }

  public URL getSelectedURL()
  {
    return _selected;
  }

  public URL[] getSelectedURLs()
  {
    return _selected == null ? new URL[0] : new URL[] { _selected };
  }
}
