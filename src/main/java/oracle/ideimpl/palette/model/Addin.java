package oracle.ideimpl.palette.model;

/**
 * An addin entry of palette.xml; it holds no settings of its own.
 */
public class Addin
{
    public Addin() {
    }
}
