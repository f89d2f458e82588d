// Stand-in for the hosting IDE framework's Workspace: the group of projects the IDE has open.
package oracle.ide.model;

public class Workspace
{
}
