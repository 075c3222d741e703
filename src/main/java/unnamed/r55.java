/* A host that runs payloads in a receiver scope through its runner (b). */
package unnamed;

public final class r55 {
    public final Runner b;

    public r55(Runner b) {
        this.b = b;
    }

    /** Runs a payload in a receiver scope. */
    public interface Runner {
        void M(ts5 scope, q55 payload);
    }
}
