/*
 * JComboBox subclass whose selection is read back as a String.
 */
package oracle.ideimpl.palette;

import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

public class PaletteComboBox
  extends JComboBox
{

  public PaletteComboBox(Vector listData)
  {
    super(listData);

    // Only this constructor sets this property; the other two leave it unset.
    putClientProperty("JComboBox.isTableCellEditor", Boolean.TRUE);
  }

  public PaletteComboBox(Vector listData,
                         int stringSize)
  {
    super(listData);
  }

  public PaletteComboBox(ComboBoxModel cbModel)
  {
    super(cbModel);
  }

  /**
   * Throws ClassCastException if the selected item is not a String.
   */
  public String getSelectedString()
  {
    return (String)getSelectedItem();
  }
}
