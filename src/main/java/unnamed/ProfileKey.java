/*
 * The composition local of the app's text styles (LabelInfo: small, body, caption and title
 * styles), read by the poll, profile and compose views under three field names. The app theme
 * provides it; read outside the theme it fails with a message naming the missing theme.
 */
package unnamed;

public final class ProfileKey {
    public static final LocalKey LOCAL = new LocalKey(() -> {
        throw new IllegalStateException("LabelInfo read outside the app theme");
    }, (byte) 0);
    public static final LocalKey LocalStyle = LOCAL;
    public static final LocalKey local = LOCAL;

    private ProfileKey() {
    }
}
