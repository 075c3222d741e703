/*
 * One abstract update of a float, a long and an n06 target.
 */
package unnamed;

public abstract class ValueConsumer {
    public abstract void update(float f, long j, n06 target);
}
