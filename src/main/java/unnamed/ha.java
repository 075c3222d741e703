/*
 * The address card as the note rows reach it. a (the field) is the composition local saying
 * whether rows load and show media, true where no screen provides it; a (the function) draws the
 * card for a note's address reference (AddressCardKt.AddressCard); e copies a reference without
 * its relays, for cards that stay with what is cached (AddressCardKt.copyAddressRef).
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.Modifier;
import com.melneno.nostr.model.AddressRef;
import java.util.Map;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ha {
    public static final ProvidableCompositionLocal a = new Codec((Function0) () -> Boolean.TRUE, (byte) 1);

    private ha() {
    }

    public static void a(AddressRef ref, Map profiles, Function1 onOpenProfile, Modifier modifier, boolean sensitive, boolean cachedOnly, Composer composer, int changed, int changed1) {
        AddressCardKt.AddressCard(ref, profiles, onOpenProfile, modifier, sensitive, cachedOnly, composer, changed, changed1);
    }

    public static AddressRef e(AddressRef ref) {
        return AddressCardKt.copyAddressRef(ref);
    }
}
