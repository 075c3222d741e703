/*
 * Base class holding one final value set by its constructor.
 */
package unnamed;

public abstract class Wrapper {
    public final Object value;

    public Wrapper(Object value2) {
        this.value = value2;
    }
}
