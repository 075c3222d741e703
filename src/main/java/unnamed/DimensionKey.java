/*
 * The composition local of the app's extra theme colours and gaps (DimensionState: accent, border,
 * highlight, secondary and muted colours, small and medium gaps), read by the poll, profile and
 * compose views under three field names. The app theme provides it; read outside the theme it
 * fails with a message naming the missing theme.
 */
package unnamed;

public final class DimensionKey {
    public static final LocalKey LOCAL = new LocalKey(() -> {
        throw new IllegalStateException("DimensionState read outside the app theme");
    }, (byte) 0);
    public static final LocalKey LocalDimension = LOCAL;
    public static final LocalKey local = LOCAL;

    private DimensionKey() {
    }
}
