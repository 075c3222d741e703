/*
 * Groups many unrelated single-argument callbacks in one Function1, with the kind byte fixed at
 * construction choosing which body invoke runs. Kind 1 turns a regex match of a Nostr note or
 * event reference into its range paired with an EventReference, and kind 21 decodes one HTML
 * entity match. Kinds 23 and 24 build an overscroll effect and configure a JSON builder. Kind 20
 * and the layout kinds act on Compose nodes, and the rest only check or ignore their argument.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Locale;

import rust.nostr.sdk.Nip19;
import rust.nostr.sdk.Nip19Enum;
import rust.nostr.sdk.PublicKey;
import rust.nostr.sdk.RelayUrl;
import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;
import kotlin.collections.EmptyList;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.platform.CompositionLocalsKt;
import kotlin.Result;
import kotlin.text.Regex;
import kotlin.text.MatchResult;
import androidx.compose.foundation.OverscrollConfiguration_androidKt;
import androidx.compose.foundation.OverscrollConfiguration;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ProvidableCompositionLocal;
import kotlin.collections.CollectionsKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import kotlin.Pair;
import kotlin.ranges.IntRange;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.node.ObserverNodeOwnerScope;
import androidx.compose.foundation.AndroidEdgeEffectOverscrollEffect;
import androidx.compose.ui.node.LayoutNode;
import kotlinx.serialization.json.JsonBuilder;

public final class NostrCallbackDispatcher implements Function1 {
    /**
     * Chosen once per instance; any value without its own case, including 4 through 19, runs the
     * default body.
     */
    public final byte kind;

    public NostrCallbackDispatcher(byte b) {
        this.kind = b;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.kind;
        Object result = null;
        Unit unit = Unit.INSTANCE;
        switch (b) {
            case 0:
                {
                    ((String) obj).getClass();
                    return null;
                }
            case 1:
                {
                    MatchResult match = (MatchResult) obj;
                    match.getClass();
                    String value = match.getValue();
                    // Lowercasing with Locale.ROOT keeps the bech32 text independent of the device
                    // locale, whose casing rules could change letters such as i.
                    String lowered = mh5.H0(value, ':', value).toLowerCase(Locale.ROOT);
                    lowered.getClass();
                    Object decoded;
                    // A decode failure is caught and stored as Result.Failure, which the next step
                    // turns into null instead of letting the exception escape.
                    try {
                        decoded = Nip19.Companion.fromBech32(lowered).asEnum();
                    } catch (Throwable e) {
                        decoded = new Result.Failure(e);
                    }
                    Nip19Enum nip19 = (Nip19Enum) (decoded instanceof Result.Failure ? null : decoded);
                    EventReference reference;
                    // Only Note and Event decodings produce a reference; any other Nip19 kind, or
                    // a failed decode, leaves reference null and the method returns null.
                    if (nip19 instanceof Nip19Enum.Note) {
                        // A bare note carries only the event id, so the author is null and the
                        // relay list is empty.
                        reference = new EventReference(((Nip19Enum.Note) nip19).getEventId().toHex(), null, EmptyList.INSTANCE);
                    } else if (nip19 instanceof Nip19Enum.Event) {
                        Nip19Enum.Event event = (Nip19Enum.Event) nip19;
                        String eventId = event.getEvent().eventId().toHex();
                        Iterable relayUrls = event.getEvent().relays();
                        // Capacity is the relay collection's size, or 10 when it is not a
                        // Collection.
                        ArrayList relays = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(relayUrls, 10));
                        for (RelayUrl url : (Iterable<RelayUrl>) relayUrls) {
                            // Trimming the trailing '/' makes relay URLs with and without it end
                            // up as the same string.
                            relays.add(StringsKt.trimEnd(url.toString(), '/'));
                        }
                        PublicKey author = event.getEvent().author();
                        String authorHex = author != null ? author.toHex() : null;
                        reference = new EventReference(eventId, authorHex, relays);
                    } else {
                        reference = null;
                    }
                    if (reference != null) {
                        // The reference is paired with the range returned by match.b(), so callers
                        // get both the position and the decoded target.
                        IntRange range = match.b();
                        result = new Pair(range, reference);
                    }
                    return result;
                }
            case 2:
                {
                    ((Boolean) obj).getClass();
                    return unit;
                }
            case 3:
                {
                    EntryItem item = (EntryItem) obj;
                    item.getClass();
                    return item.entry.getKey();
                }
            case 20:
                {
                    ObserverNodeOwnerScope node = (ObserverNodeOwnerScope) obj;
                    // The observer node is notified only while its owner scope is still valid; an
                    // invalid scope is skipped and Unit is still returned.
                    if (node.isValidOwnerScope()) {
                        node.getObserverNode$ui().onObservedReadsChanged();
                    }
                    return unit;
                }
            case 21:
                {
                    MatchResult match = (MatchResult) obj;
                    Regex pattern = HtmlEntities.pattern;
                    match.getClass();
                    // Group 1 of the match is the entity text that the branches below inspect.
                    String entity = (String) ((RegexGroupList) match.a()).get(1);
                    String decodedText;
                    // "#x" and "#X" are tested before plain "#", since "#x41" also starts with "#"
                    // and would otherwise reach the branch that passes 10 with "x41".
                    if (!StringsKt.startsWith(entity, "#x", false) && !StringsKt.startsWith(entity, "#X", false)) {
                        if (StringsKt.startsWith(entity, "#", false)) {
                            // For "#65", the text after '#', "65", goes to th5.h0 with 10, and the
                            // result goes to HtmlEntities.fromCodePoint.
                            decodedText = HtmlEntities.fromCodePoint(th5.h0(10, entity.substring(1)));
                        } else {
                            // Names such as "amp" are looked up in HtmlEntities.named; a name
                            // missing from that map yields match.c() instead.
                            decodedText = (String) HtmlEntities.named.get(entity);
                            if (decodedText == null) {
                                decodedText = match.c();
                            }
                        }
                    } else {
                        // For "#x41", the text after the two-character prefix, "41", goes to
                        // th5.h0 with 16.
                        decodedText = HtmlEntities.fromCodePoint(th5.h0(16, entity.substring(2)));
                    }
                    return decodedText;
                }
            case 22:
                {
                    SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) obj;
                    return unit;
                }
            case 23:
                {
                    CompositionLocalMap locals = (CompositionLocalMap) obj;
                    int initFlag = pc.a;
                    ProvidableCompositionLocal contextLocal = AndroidCompositionLocals_androidKt.getLocalContext();
                    locals.getClass();
                    // Context, density and overscroll configuration all come from the locals map
                    // passed in, so the effect follows whatever map the caller supplies.
                    Context context = (Context) locals.get(contextLocal);
                    Density density = (Density) locals.get(CompositionLocalsKt.getLocalDensity());
                    OverscrollConfiguration config = (OverscrollConfiguration) locals.get(OverscrollConfiguration_androidKt.getLocalOverscrollConfiguration());
                    // Returns null when the locals hold no OverscrollConfiguration configuration.
                    return config != null ? new AndroidEdgeEffectOverscrollEffect(context, density, config.a, config.b) : result;
                }
            case 24:
                {
                    JsonBuilder properties = (JsonBuilder) obj;
                    properties.getClass();
                    // Lets decoding with this Json configuration accept input carrying keys that
                    // the target type does not declare.
                    properties.setIgnoreUnknownKeys(true);
                    return unit;
                }
            case 25:
                {
                    LayoutNode node = (LayoutNode) obj;
                    // Each layout kind acts only when node.I() is true and returns Unit either
                    // way; kinds 25 to 28 differ only in the LayoutNode call made.
                    if (node.I()) {
                        LayoutNode.U(node, false, 7);
                    }
                    return unit;
                }
            case 26:
                {
                    LayoutNode node = (LayoutNode) obj;
                    if (node.I()) {
                        LayoutNode.W(node, false, 7);
                    }
                    return unit;
                }
            case 27:
                {
                    LayoutNode node = (LayoutNode) obj;
                    if (node.I()) {
                        node.G();
                    }
                    return unit;
                }
            case 28:
                {
                    LayoutNode node = (LayoutNode) obj;
                    if (node.I()) {
                        node.V(false);
                    }
                    return unit;
                }
            default:
                {
                    // Same body as kind 28; it also catches every kind without its own case,
                    // casting the argument to LayoutNode.
                    LayoutNode node = (LayoutNode) obj;
                    if (node.I()) {
                        node.V(false);
                    }
                    return unit;
                }
        }
    }
}
