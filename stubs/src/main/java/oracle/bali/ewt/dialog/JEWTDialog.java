// Stand-in for the hosting IDE framework's JEWTDialog: a modal OK/Cancel dialog around a content panel.
package oracle.bali.ewt.dialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class JEWTDialog extends JDialog
{
  private static final String CLOSING = "dialogClosing";
  private final VetoableChangeSupport _vetoSupport = new VetoableChangeSupport(this);
  private Component _content;
  private boolean _ok;

  /**
   * The button mask is ignored in this stub, which always adds OK and Cancel; the framework's
   * dialog builds its buttons from the mask.
   */
  public JEWTDialog(Component parent, String title, int buttonMask)
  {
    super(parent instanceof Window ? (Window) parent : SwingUtilities.getWindowAncestor(parent), title,
          ModalityType.APPLICATION_MODAL);
    JButton ok = new JButton("OK");
    JButton cancel = new JButton("Cancel");
    ok.addActionListener(e -> {
      try
      {
        _vetoSupport.fireVetoableChange(new PropertyChangeEvent(this, CLOSING, null, Boolean.TRUE));
        _ok = true;
        setVisible(false);
      }
      catch (PropertyVetoException ex)
      {
      }
    });
    cancel.addActionListener(e -> setVisible(false));
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    buttons.add(ok);
    buttons.add(cancel);
    add(buttons, BorderLayout.SOUTH);
    getRootPane().setDefaultButton(ok);
  }

  public void setContent(Component content)
  {
    if (_content != null)
      remove(_content);
    _content = content;
    add(content, BorderLayout.CENTER);
  }

  public Component getContent()
  {
    return _content;
  }

  public void addVetoableChangeListener(VetoableChangeListener l)
  {
    _vetoSupport.addVetoableChangeListener(l);
  }

  public static boolean isDialogClosingEvent(PropertyChangeEvent e)
  {
    return CLOSING.equals(e.getPropertyName());
  }

  /** Shows the dialog modally; true when it was closed with OK. */
  public boolean runDialog()
  {
    _ok = false;
    pack();
    setLocationRelativeTo(getOwner());
    setVisible(true);
    return _ok;
  }
}
