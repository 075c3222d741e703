/* Where a saved account came from when it was added to the session list. */
package unnamed;

public interface Source {
}
