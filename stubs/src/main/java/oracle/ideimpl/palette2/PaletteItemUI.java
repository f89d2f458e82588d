// Stand-in for the hosting IDE framework's newer palette item button.
package oracle.ideimpl.palette2;

import javax.swing.JToggleButton;

import oracle.ide.palette2.PaletteItem;

public class PaletteItemUI extends JToggleButton
{
  public PaletteItemUI(PaletteItem item)
  {
    super(item.getName(), true);
  }

  public void showAsUnselected()
  {
    setSelected(false);
  }
}
