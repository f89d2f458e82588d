// Stand-in for the hosting IDE framework's Element: an item of the IDE's model, with labels, icon and children.
package oracle.ide.model;

import java.util.Iterator;

import javax.swing.Icon;

public interface Element
{
  String getShortLabel();
  String getLongLabel();
  Icon getIcon();
  String getToolTipText();
  Iterator getChildren();
  Object getData();
}
