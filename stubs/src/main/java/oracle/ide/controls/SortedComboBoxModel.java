// Stand-in for the hosting IDE framework's SortedComboBoxModel: a combo box model kept sorted by text.
package oracle.ide.controls;

import javax.swing.DefaultComboBoxModel;

public class SortedComboBoxModel extends DefaultComboBoxModel
{
  public void addElement(Object element)
  {
    int i = 0;
    while (i < getSize() && getElementAt(i).toString().compareTo(element.toString()) <= 0)
      i++;
    insertElementAt(element, i);
    if (getSelectedItem() == null)
      setSelectedItem(element);
  }
}
