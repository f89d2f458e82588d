// Stand-in for the hosting IDE framework's HelpSystem: there is no help content; it shows the topic id.
package oracle.ide.help;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import oracle.ide.Ide;

public class HelpSystem
{
  private static final HelpSystem _helpSystem = new HelpSystem();

  public static HelpSystem getHelpSystem()
  {
    return _helpSystem;
  }

  public void registerTopic(JComponent component, String topicId)
  {
    component.putClientProperty(HelpInfo.class, new HelpInfo(topicId));
  }

  public void showHelp(HelpInfo info)
  {
    JOptionPane.showMessageDialog(Ide.getMainWindow(), "Help topic: " + info.getTopicId(), "Help",
                                  JOptionPane.INFORMATION_MESSAGE);
  }
}
