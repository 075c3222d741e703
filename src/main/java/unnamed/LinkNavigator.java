/*
 * Maps one value to an app navigation route, choosing the route by a kind code fixed at
 * construction, so a single class serves many click handlers. Most kinds take a String: keys pass
 * through KeyEncoder into dm/, thread/ or profile/ paths, tags become an encoded search query, and
 * reply or quote targets go into compose query parameters. Other kinds take a ListAddress, an
 * AddressRef or a Boolean. Every branch hands its route to the NavigationHost and returns Unit.
 */
package unnamed;

import android.net.Uri;

import androidx.lifecycle.Lifecycle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import com.melneno.nostr.model.AddressRef;
import com.melneno.nostr.model.ListAddress;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;

public final class LinkNavigator implements Function1 {
    /**
     * Selects the branch in invoke; codes 0 to 28 have their own branches, and any other code,
     * including a negative one, falls to the default reply branch.
     */
    public final byte kind;
    public final NavController navigator;

    public LinkNavigator(NavController navigationHost, byte b) {
        this.kind = b;
        this.navigator = navigationHost;
    }

    /**
     * The argument's runtime type must match the kind: a mismatch throws ClassCastException, and a
     * null String or ListAddress throws NullPointerException from the getClass call.
     */
    @Override
    public final Object invoke(Object obj) {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        NavController navigationHost = this.navigator;
        switch (b) {
            case 0: {
                String str = (String) obj;
                str.getClass();
                // The id is appended as is, unlike the encoded path branches; for example "abc"
                // gives compose?replyTo=abc.
                navigationHost.navigate("compose?replyTo=".concat(str));
                return unit;
            }
            case 1: {
                String str = (String) obj;
                str.getClass();
                // RichTextParser.withHashPrefix transforms the tag, and Uri.encode then escapes
                // the result, so reserved characters such as # or spaces can't break the query.
                Lists.navigateWithPath("search?q=", Uri.encode(RichTextParser.withHashPrefix(str)), navigationHost);
                return unit;
            }
            case 2: {
                String str = (String) obj;
                str.getClass();
                navigationHost.navigate("compose?quote=".concat(str));
                return unit;
            }
            case 3: {
                String str = (String) obj;
                str.getClass();
                // KeyEncoder.encode converts the key before it becomes the path segment; the same
                // conversion feeds every thread/ and profile/ branch below.
                Lists.navigateWithPath("dm/", KeyEncoder.encode(str), navigationHost);
                return unit;
            }
            case 4: {
                String str = (String) obj;
                str.getClass();
                Lists.navigateWithPath("thread/", KeyEncoder.encode(str), navigationHost);
                return unit;
            }
            case 5: {
                String str = (String) obj;
                str.getClass();
                Lists.navigateWithPath("profile/", KeyEncoder.encode(str), navigationHost);
                return unit;
            }
            case 6: {
                String str = (String) obj;
                str.getClass();
                Lists.navigateWithPath("profile/", KeyEncoder.encode(str), navigationHost);
                return unit;
            }
            case 7: {
                String str = (String) obj;
                str.getClass();
                Lists.navigateWithPath("profile/", KeyEncoder.encode(str), navigationHost);
                return unit;
            }
            case 8: {
                ListAddress listAddress = (ListAddress) obj;
                listAddress.getClass();
                // Opens the list editor for an existing address; kind 19 passes a String in the
                // second slot instead, with 1 rather than 2.
                navigationHost.navigate(ListEditRoute.buildListEditUri(listAddress, null, 2));
                return unit;
            }
            case 9: {
                String str = (String) obj;
                str.getClass();
                Lists.navigateWithPath("thread/", KeyEncoder.encode(str), navigationHost);
                return unit;
            }
            case 10: {
                String str = (String) obj;
                str.getClass();
                navigationHost.navigate("compose?replyTo=".concat(str));
                return unit;
            }
            case 11: {
                String str = (String) obj;
                str.getClass();
                navigationHost.navigate("compose?quote=".concat(str));
                return unit;
            }
            case 12: {
                String str = (String) obj;
                str.getClass();
                Lists.navigateWithPath("search?q=", Uri.encode(RichTextParser.withHashPrefix(str)), navigationHost);
                return unit;
            }
            case 13: {
                String str = (String) obj;
                str.getClass();
                Lists.navigateWithPath("profile/", KeyEncoder.encode(str), navigationHost);
                return unit;
            }
            case 14: {
                String str = (String) obj;
                str.getClass();
                Lists.navigateWithPath("thread/", KeyEncoder.encode(str), navigationHost);
                return unit;
            }
            case 15: {
                String str = (String) obj;
                str.getClass();
                Lists.navigateWithPath("search?q=", Uri.encode(RichTextParser.withHashPrefix(str)), navigationHost);
                return unit;
            }
            case 16: {
                AddressRef addressRef = (AddressRef) obj;
                addressRef.getClass();
                // A reference with no bech32 form navigates nowhere; otherwise the composer opens
                // prefilled with two newlines and a nostr: link, so "naddr1x" becomes the text
                // "\n\nnostr:naddr1x" before URL encoding.
                String bech32OrNull = addressRef.toBech32OrNull();
                if (bech32OrNull != null) {
                    Lists.navigateWithPath("compose?text=", Uri.encode("\n\nnostr:".concat(bech32OrNull)), navigationHost);
                    break;
                }
                break;
            }
            case 17: {
                String str = (String) obj;
                str.getClass();
                navigationHost.navigate("compose?quote=".concat(str));
                return unit;
            }
            case 18:
                // True pops the back stack up to and including the list/{address} route; false
                // pops one entry, only while the current one is resumed. A null Boolean throws
                // NullPointerException.
                if (((Boolean) obj).booleanValue()) {
                    navigationHost.popBackStack("list/{address}", true, false);
                    break;
                } else {
                    NavBackStackEntry entry = navigationHost.getCurrentBackStackEntry();
                    if (entry != null && entry.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                        navigationHost.popBackStack();
                    }
                    return unit;
                }
            case 19: {
                String str = (String) obj;
                str.getClass();
                navigationHost.navigate(ListEditRoute.buildListEditUri(null, str, 1));
                return unit;
            }
            case 20: {
                String str = (String) obj;
                str.getClass();
                // The URL goes through a one-element list joined with newline separators, so u
                // holds exactly that URL after encoding, and i=0 points at it.
                navigationHost.navigate("media-urls?u=" + Uri.encode(CollectionsKt.joinToString(CollectionsKt.listOf(str), "\n", "", "", -1, "...", null)) + "&i=0");
                return unit;
            }
            case 21: {
                String str = (String) obj;
                str.getClass();
                Lists.navigateWithPath("thread/", KeyEncoder.encode(str), navigationHost);
                return unit;
            }
            case 22: {
                String str = (String) obj;
                str.getClass();
                navigationHost.navigate("compose?replyTo=".concat(str));
                return unit;
            }
            case 23: {
                String str = (String) obj;
                str.getClass();
                Lists.navigateWithPath("profile/", KeyEncoder.encode(str), navigationHost);
                return unit;
            }
            case 24: {
                String str = (String) obj;
                str.getClass();
                Lists.navigateWithPath("search?q=", Uri.encode(RichTextParser.withHashPrefix(str)), navigationHost);
                return unit;
            }
            case 25: {
                String str = (String) obj;
                str.getClass();
                Lists.navigateWithPath("dm/", KeyEncoder.encode(str), navigationHost);
                return unit;
            }
            case 26: {
                String str = (String) obj;
                str.getClass();
                navigationHost.navigate("compose?quote=".concat(str));
                return unit;
            }
            case 27: {
                ListAddress listAddress = (ListAddress) obj;
                listAddress.getClass();
                // The address's toString form, URL-encoded, becomes the single list/ path segment.
                Lists.navigateWithPath("list/", Uri.encode(listAddress.toString()), navigationHost);
                return unit;
            }
            case 28: {
                String str = (String) obj;
                str.getClass();
                Lists.navigateWithPath("profile/", KeyEncoder.encode(str), navigationHost);
                return unit;
            }
            // Shared by code 29 and above and by negative codes; behaves like kinds 0, 10 and 22.
            default: {
                String str = (String) obj;
                str.getClass();
                navigationHost.navigate("compose?replyTo=".concat(str));
                return unit;
            }
        }
        return unit;
    }
}
