/*
 * One-argument navigation callbacks over ProfileScreen's controller (R8 merged them; the kind byte
 * tells them apart). Kind 5 hands an intent that reaches the activity while the shell is shown to
 * the controller's deep-link handling. Kind 6 resolves an naddr to the route of the screen that
 * shows it: people lists and follow packs open the list screen, long-form articles (kind 30023)
 * the article screen; any other address has no screen here and gives null. Kind 7 opens a
 * profile by its pubkey.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import androidx.navigation.NavController;
import com.melneno.nostr.model.AddressRef;
import com.melneno.nostr.model.ListAddress;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class mm3 implements Function1 {
    public final NavController navController;
    public final byte kind;

    public mm3(NavController navController, byte kind) {
        this.navController = navController;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (kind) {
            case 5:
                navController.handleDeepLink((Intent) argument);
                return Unit.INSTANCE;
            case 6:
                return routeOf((AddressRef) argument);
            default:
                new LinkNavigator(navController, (byte) 23).invoke((String) argument);
                return Unit.INSTANCE;
        }
    }

    /** The route of the screen showing [ref], or null when the app has none for its kind. */
    public static String routeOf(AddressRef ref) {
        if (ListAddress.kinds.contains(ref.kind)) {
            return "list/" + Uri.encode(new ListAddress(ref.kind, ref.pubkey, ref.identifier).toString());
        }
        if (ref.kind == 30023) {
            String naddr = ref.toBech32OrNull();
            return naddr != null ? "article/" + naddr + "?foreign=false" : null;
        }
        return null;
    }
}
