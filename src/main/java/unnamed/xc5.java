/* An edit screen's view model: save stores the edit. */
package unnamed;

public interface xc5 {
    void save();
}
