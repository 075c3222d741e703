/*
 * Holds a single process-wide Lazy client built from a SpringConfig tagged 23.
 */
package unnamed;

public abstract class ClientHolder {
    public static final Lazy client = new Lazy(new SpringConfig((byte) 23));
}
