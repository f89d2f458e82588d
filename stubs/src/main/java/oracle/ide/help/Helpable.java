// Stand-in for the hosting IDE framework's Helpable: something that names its help topic.
package oracle.ide.help;

public interface Helpable
{
  HelpInfo getHelpInfo();
}
