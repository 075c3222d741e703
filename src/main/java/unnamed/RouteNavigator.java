/*
 * Turns one argument into a navigation on the held NavController, with the byte given at construction
 * selecting the route. Thread and profile keys go through KeyEncoder.encode, search text through
 * hj4.e and then Uri.encode, and list addresses through toString and Uri.encode. Each of these is
 * passed with its prefix to wv1.y, while compose routes are built as whole strings and passed to
 * NavController.navigate. Two branches differ: one opens a raw URI through navigate with options and ignores
 * IllegalArgumentException, and one registers two settings destinations on a NavGraphBuilder builder.
 */
package unnamed;

import android.net.Uri;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.navigation.NavController;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.collections.CollectionsKt;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NamedNavArgument;
import androidx.navigation.NamedNavArgumentKt;

public final class RouteNavigator implements Function1 {

    /**
     * Selects the invoke branch; any value with no case, including those above 24, falls to the
     * profile route in default.
     */
    public final byte type;
    public final NavController navigator;
    public RouteNavigator(NavController navigator, byte type) {
        this.type = type;
        this.navigator = navigator;
    }
    @Override
    public final Object invoke(Object p1) {
        Unit unit = Unit.INSTANCE;
        switch (type) {
            case 0: {
                String threadUri = (String) p1;
                wv1.y("thread/", KeyEncoder.encode(threadUri), navigator);
                return unit;
            }
            case 1: {
                String query = (String) p1;
                // Uri.encode percent-escapes reserved characters, so a query of "a b" becomes
                // a%20b and cannot split the route's query string.
                wv1.y("search?q=", Uri.encode(hj4.e(query)), navigator);
                return unit;
            }
            case 2: {
                String qu = (String) p1;
                // The quoted value is appended as given, with no encoding step here, and
                // String.concat throws a NullPointerException on a null value.
                navigator.navigate("compose?quote=".concat(qu));
                return unit;
            }
            case 3: {
                String profileUri = (String) p1;
                wv1.y("profile/", KeyEncoder.encode(profileUri), navigator);
                return unit;
            }
            case 4: {
                SettingsPage currentParam = (SettingsPage) p1;
                navigator.navigate("settings/" + currentParam.o);
                return unit;
            }
            case 5: {
                String currentUri = (String) p1;
                // A currentUri that the navigator rejects with IllegalArgumentException is
                // dropped, so the call does nothing instead of failing; other exceptions still
                // propagate.
                try {
                    navigator.navigate(currentUri, new sm3((byte) 0));
                } catch (IllegalArgumentException e) {
                    // ignored
                }
                return unit;
            }
            case 6: {
                Address myAddress = (Address) p1;
                wv1.y("list/", Uri.encode(myAddress.toString()), navigator);
                return unit;
            }
            case 7: {
                String videoUrl = (String) p1;
                wv1.y("video?url=", Uri.encode(videoUrl), navigator);
                return unit;
            }
            case 8: {
                NavGraphBuilder qtBuilder = (NavGraphBuilder) p1;
                // Declares the single section argument through i12.D with an sm3 built from byte
                // 18, matching the {section} placeholder in the pattern passed to q22.k below.
                List<NamedNavArgument> settingsSectionArgs = CollectionsKt.listOf(
                        NamedNavArgumentKt.navArgument("section", new sm3((byte) 18))
                );
                // The content holds a qm3 carrying this same navigator, so each destination's
                // content is given it; qm3 bytes 13 and 14 tell the two destinations apart.
                ComposableLambdaImpl settingsSectionContent = new ComposableLambdaImpl(
                        -1086566252,
                        true,
                        new RouteContentRenderer(navigator, (byte) 13)
                );
                q22.k(
                        qtBuilder,
                        "settings?section={section}",
                        settingsSectionArgs,
                        settingsSectionContent,
                        252
                );

                // The second pattern takes both a path argument and a query argument, each
                // declared with its own sm3 byte, 19 and 20.
                List<NamedNavArgument> pageFocusArgs = CollectionsKt.listOf(new NamedNavArgument[] {
                        NamedNavArgumentKt.navArgument("page", new sm3((byte) 19)),
                        NamedNavArgumentKt.navArgument("focus", new sm3((byte) 20))
                });
                ComposableLambdaImpl pageFocusContent = new ComposableLambdaImpl(
                        318546557,
                        true,
                        new RouteContentRenderer(navigator, (byte) 14)
                );
                q22.k(
                        qtBuilder,
                        "settings/{page}?focus={focus}",
                        pageFocusArgs,
                        pageFocusContent,
                        252
                );
                return unit;
            }
            case 9: {
                String handleOrDid = (String) p1;
                wv1.y("profile/", KeyEncoder.encode(handleOrDid), navigator);
                return unit;
            }

            case 10: {
                String h = (String) p1;
                wv1.y("profile/", KeyEncoder.encode(h), navigator);
                return unit;
            }

            case 11: {
                String u = (String) p1;
                wv1.y("thread/", KeyEncoder.encode(u), navigator);
                return unit;
            }

            case 12: {
                String raw = (String) p1;
                String encoded = Uri.encode(
                        hj4.e(raw)
                );
                wv1.y("search?q=", encoded, navigator);
                return unit;
            }

            case 13: {
                String gh = (String) p1;
                wv1.y("thread/", KeyEncoder.encode(gh), navigator);
                return unit;
            }

            case 14: {
                Address addr = (Address) p1;
                String encoded = Uri.encode(addr.toString());
                wv1.y("list/", encoded, navigator);
                return unit;
            }

            case 15: {
                String dsc = (String) p1;
                wv1.y("profile/", KeyEncoder.encode(dsc), navigator);
                return unit;
            }

            case 16: {
                String replyTo = (String) p1;
                navigator.navigate("compose?replyTo=".concat(replyTo));
                return unit;
            }

            case 17: {
                String raw = (String) p1;
                String encoded = Uri.encode(hj4.e(raw));
                wv1.y("search?q=", encoded, navigator);
                return unit;
            }

            case 18: {
                String type18 = (String) p1;
                navigator.navigate("compose?quote=".concat(type18));
                return unit;
            }

            case 19: {
                String ff = (String) p1;
                wv1.y("thread/", KeyEncoder.encode(ff), navigator);
                return unit;
            }

            case 20: {
                String faddr = (String) p1;
                wv1.y("profile/", KeyEncoder.encode(faddr), navigator);
                return unit;
            }

            case 21: {
                String reply = (String) p1;
                navigator.navigate("compose?replyTo=".concat(reply));
                return unit;
            }

            case 22: {
                String quo = (String) p1;
                navigator.navigate("compose?quote=".concat(quo));
                return unit;
            }

            case 23: {
                Address add = (Address) p1;
                wv1.y("list/", Uri.encode(add.toString()), navigator);
                return unit;
            }

            case 24: {
                String t24 = (String) p1;
                wv1.y("thread/", KeyEncoder.encode(t24), navigator);
                return unit;
            }

            default: {
                String profile = (String) p1;
                wv1.y("profile/", KeyEncoder.encode(profile), navigator);
                return unit;
            }
        }
    }
}
