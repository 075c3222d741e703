/* The target a pointer interop filter hands its events to; detach ends that when its effect leaves the composition. */
package unnamed;

public interface ut3 {
    void detach();
}
