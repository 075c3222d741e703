package unnamed;

public interface Playable {
    void attach(o05 target);

    long getDurationMillis();

    o05 getTarget();

    /**
     * Not ready unless an implementation overrides this.
     */
    default boolean isReady() {
        return false;
    }
}
