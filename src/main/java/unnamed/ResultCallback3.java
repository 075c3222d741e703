/*
 * A single-method callback that receives a ResultHolder to handle.
 */
package unnamed;

public interface ResultCallback3 {
    void handle(ResultHolder holder);
}
