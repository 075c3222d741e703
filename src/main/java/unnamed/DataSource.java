/*
 * Exposes one accessor that returns the ServiceHub an implementer draws from.
 */
package unnamed;

public interface DataSource {
    ServiceHub getSource();
}
