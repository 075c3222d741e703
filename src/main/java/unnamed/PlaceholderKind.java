/*
 * ComposeHelpers subclass fixed by a byte kind; FIRST and SECOND are both built with kind 19.
 */
package unnamed;

public final class PlaceholderKind extends ComposeHelpers {

	public PlaceholderKind(byte kind) {
		super(kind);
	}

	public static final PlaceholderKind FIRST = new PlaceholderKind((byte)19);
	public static final PlaceholderKind SECOND = new PlaceholderKind((byte)19);

}
