package oracle.ideimpl.palette;

/**
 * Run when the IDE exits: the palette controller saves palette.xml if anything changed.
 */
final class PaletteManagerShutdownHook implements Runnable
{
  public void run()
  {
    PaletteController.getInstance().shutdown();
  }
}
