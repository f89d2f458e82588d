// Stand-in for the hosting IDE framework's newer palette controller: which item button is shown selected.
package oracle.ideimpl.palette2;

public class PaletteControllerUI
{
  private static final PaletteControllerUI _instance = new PaletteControllerUI();
  private PaletteItemUI _selected;

  public static PaletteControllerUI getInstance()
  {
    return _instance;
  }

  public PaletteItemUI getSelectedItemUI()
  {
    return _selected;
  }

  public void setSelectedWindowUI(PaletteItemUI ui)
  {
    _selected = ui;
  }
}
