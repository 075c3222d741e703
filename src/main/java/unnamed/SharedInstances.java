package unnamed;

public abstract class SharedInstances {
    /**
     * Built once during class initialization and shared by every caller.
     */
    public static final w71 CONFIG;

    static {
        CONFIG = new w71(new LocalProvider((byte)4), (byte)1);
    }
}
