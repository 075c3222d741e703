/*
 * Turns two arguments into a route string for each opcode and hands it to the navigator.
 * Opcodes 1 and 4 navigate only when the AddressRef encodes.
 */
package unnamed;

import android.net.Uri;

import androidx.navigation.NavController;

import com.melneno.nostr.model.AddressRef;

import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

public final class RouteNavigationLambda implements Function2 {
    public final byte opcode;
    public final NavController navigator;


    public RouteNavigationLambda(NavController navigator, byte opcode) {
        this.opcode = opcode;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        byte b = opcode;
        Unit a = Unit.INSTANCE;
        final NavController navigator = this.navigator;
        switch (b) {
            case 0: {
                List list = (List) obj;
                int i = (Integer) obj1;
                // The list is reduced to one string by joinToString with "\n" as separator. Uri.encode
                // escapes it, including any newlines, so it fits as a single query value.
                String s = "media-urls?u=" + Uri.encode(CollectionsKt.joinToString(list, "\n", "", "", -1, "...", null)) + "&i=" + i;
                navigator.navigate(s);
                return a;
            }
            case 1: {
                AddressRef descriptor = (AddressRef) obj;
                String parentArticle = (String) obj1;
                String s = descriptor.toBech32OrNull();
                // toBech32OrNull can return null, and then no navigation happens. The parent parameter is
                // appended only when parentArticle is non-null.
                if (s != null) {
                    s = "compose?article=" + s + (parentArticle != null ? "&parent=" + parentArticle : "");
                    navigator.navigate(s);
                }
                return a;
            }
            case 2: {
                String id = (String) obj;
                boolean showFollowers = (Boolean) obj1;
                // The id passes through KeyEncoder, and the boolean prints as true or false.
                // Example: showFollowers true gives "...?followers=true".
                String s = "follows/" + KeyEncoder.encode(id) + "?followers=" + showFollowers;
                navigator.navigate(s);
                return a;
            }
            case 3: {
                String id = (String) obj;
                int index = (Integer) obj1;
                // Unlike the follows route, the id is inserted raw with no encoding.
                String s = "media/" + id + "/" + index;
                navigator.navigate(s);
                return a;
            }
            case 4: {
                AddressRef descriptor = (AddressRef) obj;
                boolean foreign = (Boolean) obj1;
                String s = descriptor.toBech32OrNull();
                if (s != null) {
                    s = "article/" + s + "?foreign=" + foreign;
                    navigator.navigate(s);
                }
                return a;
            }
            // Repeats case 0, so any opcode other than 1 to 4 produces a media-urls route.
            default: {
                List list = (List) obj;
                int i = (Integer) obj1;

                String s = "media-urls?u=" + Uri.encode(CollectionsKt.joinToString(list, "\n", "", "", -1, "...", null)) + "&i=" + i;
                navigator.navigate(s);
                return a;
            }
        }
    }
}
