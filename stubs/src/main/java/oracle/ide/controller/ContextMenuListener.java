// Stand-in for the hosting IDE framework's ContextMenuListener: fills a context menu before it shows.
package oracle.ide.controller;

public interface ContextMenuListener
{
  void menuWillShow(ContextMenu menu);

  void menuWillHide(ContextMenu menu);
}
