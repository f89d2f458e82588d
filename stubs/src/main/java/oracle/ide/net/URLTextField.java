// Stand-in for the hosting IDE framework's URLTextField: a text field holding a URL or file path.
package oracle.ide.net;

import java.io.File;
import java.net.URL;

import javax.swing.JTextField;

public class URLTextField extends JTextField
{
  public void setURL(URL url)
  {
    setText("file".equals(url.getProtocol()) ? new File(url.getPath()).getPath() : url.toString());
  }
}
