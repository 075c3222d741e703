/* The receiver scope a host runs a payload in. */
package unnamed;

public interface ts5 {
}
