/* An edit screen's state: c tells whether the edit can be saved. */
package unnamed;

public interface bd5 {
    boolean c();
}
