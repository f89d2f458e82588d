// Stand-in for the hosting IDE framework's ArrayResourceBundle: a ResourceBundle whose keys are array indexes.
package oracle.ide.util;

import java.awt.Image;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Serves a subclass's array by index, with keys as decimal index strings; string getters drop the
 * first "&", and getMnemonicImpl returns the character after it, or 0.
 */
public abstract class ArrayResourceBundle extends ResourceBundle
{
  protected abstract Object[] getContents();

  // The text without its "&" mnemonic marker.
  public String getStringImpl(int key)
  {
    return ((String) getContents()[key]).replaceFirst("&", "");
  }

  public char getCharImpl(int key)
  {
    return getStringImpl(key).charAt(0);
  }

  public Integer getIntegerImpl(int key)
  {
    return Integer.valueOf(getStringImpl(key));
  }

  public String formatImpl(int key, Object... args)
  {
    return MessageFormat.format(getStringImpl(key), args);
  }

  public char getMnemonicImpl(int key)
  {
    String s = (String) getContents()[key];
    int i = s.indexOf('&');
    return i < 0 ? 0 : s.charAt(i + 1);
  }

  public Icon getIconImpl(int key)
  {
    return new ImageIcon(getClass().getResource((String) getContents()[key]));
  }

  public Image getImageImpl(int key)
  {
    return ((ImageIcon) getIconImpl(key)).getImage();
  }

  protected Object handleGetObject(String key)
  {
    return getContents()[Integer.parseInt(key)];
  }

  public Enumeration<String> getKeys()
  {
    String[] keys = new String[getContents().length];
    for (int i = 0; i < keys.length; i++)
      keys[i] = String.valueOf(i);
    return Collections.enumeration(Arrays.asList(keys));
  }
}
