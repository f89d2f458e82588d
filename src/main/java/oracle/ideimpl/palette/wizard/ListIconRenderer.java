package oracle.ideimpl.palette.wizard;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JList;

/**
 * Renders the icons of the component list: each icon with its description, which holds the
 * item's name, as the text.
 */
public class ListIconRenderer
  extends DefaultListCellRenderer
{
  public Component getListCellRendererComponent(JList list, Object value, int index,
                                                boolean isSelected, boolean cellHasFocus)
  {
    super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
    ImageIcon icon = (ImageIcon) value;
    setIcon(icon);
    setText(icon.getDescription());
    return this;
  }
}
