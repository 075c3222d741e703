package unnamed;

/**
 * count starts at 0 and may be changed directly.
 */
public final class CounterHolder {
    public int count;
    public final WindowSource window;

    public CounterHolder(WindowSource window) {
        this.window = window;
    }
}
