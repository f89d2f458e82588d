// Stand-in for the hosting IDE framework's PalettePagesListener: told when a provider's pages change.
package oracle.ide.palette2;

public interface PalettePagesListener
{
}
