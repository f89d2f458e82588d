package oracle.ideimpl.palette;

import java.awt.event.AdjustmentListener;
import java.awt.event.MouseListener;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
*  This class creates an paletteScroll for a Palette page Window.
*  It handles all the Adjustment Events
*/

public abstract class PaletteScroll
        extends JScrollPane
        implements AdjustmentListener, MouseListener {
  public JPanel _iconPanel;

  /**
   *  Construct an Palette page scoller.
   * @param panel Icon Panel
   */
  public PaletteScroll(JPanel panel) {
    // Both scrollbars are turned off, so scrolling is driven by the adjustment and mouse listeners
    // that subclasses provide.
    super(panel,JScrollPane.VERTICAL_SCROLLBAR_NEVER,JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    setPanel(panel);
  }

  /**
   * Set Icon Panel
   * @param iconPanel The JPanel holding component.
   */
  public void setPanel(JPanel iconPanel) {
    _iconPanel = iconPanel;
  }

  /**
   * Get the Panel
   * @return JPanel
   */
  public JPanel getPanel() {
    return _iconPanel;
  }

}
