/*
 * The shell's locals for naddr references in note text (ProfileScreen provides them, RichNoteText
 * and the address cards read them): the address lookup (the one the address cards read,
 * AddressCardKt.AddressResolverLocal), the opener that navigates to the route of an address
 * (AddressRef, route), and the resolver that gives an address's route, or null when the app has no
 * screen for it.
 */
package unnamed;

public final class HeaderAssets {
    private HeaderAssets() {
    }

    public static final Codec LocalAddressLookup = (Codec) AddressCardKt.AddressResolverLocal;
    public static final ShellLocal LocalOpenAddress = new ShellLocal();
    public static final ShellLocal LocalResolveAddress = new ShellLocal();
}
