/*
 * A colour transfer function over one channel value, with a cancel hook for the work it belongs to.
 */
package unnamed;

public interface c31 {
    double convertChannel(double value);

    void cancel();
}
