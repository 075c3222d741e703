/*
 * Renders a card for an AddressRef (kind, pubkey, identifier, relays). AddressCard first resolves
 * the reference to an AddressValue through an AddressLookup read from a composition local. It then
 * shows a spinner, a muted or missing/deleted placeholder, or passes the resolved event to
 * AddressCardContent. AddressCardContent parses the event once per id into an AddressCardState and
 * lays out media, a header, text and a host row, using MediaPreview for the image and
 * AddressStatusLabel for the status chip. Every composable keeps the composer protocol: a restart
 * group per call, and remembered slots read in a fixed order on every pass. copyAddressRef builds
 * a copy of a reference with no relays.
 */
package unnamed;

import kotlin.text.Regex;

import android.content.Context;
import android.os.SystemClock;
import android.text.format.DateUtils;

import com.melneno.app.R;
import com.melneno.nostr.model.AddressRef;
import com.melneno.nostr.model.Profile;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.io.CloseableKt;
import androidx.compose.foundation.layout.AspectRatioKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.Typography;
import androidx.compose.ui.text.font.FontWeight;
import kotlinx.coroutines.flow.StateFlow;
import androidx.compose.ui.Alignment;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.foundation.layout.BoxKt;
import unnamed.ThemeReads;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.shape.CornerBasedShape;
import androidx.compose.material3.ShapesKt;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.TypographyKt;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.UriHandler;
import kotlinx.coroutines.flow.Flow;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ScopeUpdateScope;
import unnamed.AddressCardTypes.MutedKeys;

public abstract class AddressCardKt {
    /**
     * Created in the static block below like the other three locals, but no function shown here
     * reads it.
     */
    public static final ProvidableCompositionLocal AddressCardCompositionLocal;
    /**
     * Read in AddressCard as an AddressLookup; a null value there means nothing can be fetched, so
     * the card starts as missing instead of loading.
     */
    public static final ProvidableCompositionLocal AddressResolverLocal;
    /**
     * Read in AddressCard as a Function2 and handed to the card's click handler.
     */
    public static final ProvidableCompositionLocal AddressClickLocal;
    /**
     * Read in AddressCard as a Function1 and handed to the card's click handler together with
     * AddressClickLocal's value.
     */
    public static final ProvidableCompositionLocal AddressRefLocal;

    static {
        // Each local pairs a LocalFactory built from its own byte tag with a Codec built with tag
        // 1; the byte values are passed through unchanged.
        LocalFactory factory = new LocalFactory((byte) 13);
        AddressCardCompositionLocal = new Codec(factory, (byte) 1);
        LocalFactory factory1 = new LocalFactory((byte) 14);
        AddressResolverLocal = new Codec(factory1, (byte) 1);
        LocalFactory factory2 = new LocalFactory((byte) 15);
        AddressClickLocal = new Codec(factory2, (byte) 1);
        LocalFactory factory3 = new LocalFactory((byte) 12);
        AddressRefLocal = new Codec(factory3, (byte) 1);
    }

    public static final void AddressCard(AddressRef ref, Map map, Function1 onClick, Modifier modifier, boolean showMedia, boolean cachedOnly, Composer composer, int changed, int changed1) {
        // The getClass calls fail fast with a NullPointerException when ref, map or onClick is
        // null, before any composer group is opened.
        ref.getClass();
        List tags = ref.relays;
        map.getClass();
        onClick.getClass();
        // Opens the restart group that endRestartGroup at the end of the method closes; the
        // integer key has to stay fixed for the composer to match this call across passes.
        composer.startRestartGroup(-1636238288);
        int flags;
        // Each parameter has a three-bit slot in flags: ref at 0xe, map at 0x70, onClick at 0x380,
        // modifier at 0x1c00, showMedia at 0xe000, cachedOnly at 0x70000. The composer is only
        // asked when the caller left the slot empty; changed writes the upper value (4, 32,
        // 256...) and unchanged writes the lower one (2, 16, 128...).
        if ((changed & 6) == 0) {
            flags = (composer.changedInstance(ref) ? 4 : 2) | changed;
        } else {
            flags = changed;
        }
        if ((changed & 0x30) == 0) {
            flags |= composer.changedInstance(map) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            flags |= composer.changedInstance(onClick) ? 256 : 128;
        }
        // Bits 8, 0x10 and 0x20 of changed1 mark modifier, showMedia and cachedOnly as not
        // supplied. Their slots are filled with the 0b011 pattern so they are never compared, and
        // the defaults are applied inside the execute branch.
        int modifierDefault = changed1 & 8;
        Modifier modifier1;
        if (modifierDefault != 0) {
            flags |= 0xc00;
            modifier1 = modifier;
        } else if ((changed & 0xc00) == 0) {
            modifier1 = modifier;
            flags |= composer.changed(modifier) ? 2048 : 1024;
        } else {
            modifier1 = modifier;
        }
        int showMediaDefault = changed1 & 0x10;
        if (showMediaDefault != 0) {
            flags |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            flags |= composer.changed(showMedia) ? 16384 : 8192;
        }
        int cachedOnlyDefault = changed1 & 0x20;
        if (cachedOnlyDefault != 0) {
            flags |= 0x30000;
        } else if ((0x30000 & changed) == 0) {
            flags |= composer.changed(cachedOnly) ? 131072 : 65536;
        }
        boolean resolvedCachedOnly;
        // The mask 0x12493 keeps bit 0 and the low bit of each upper slot pair; the body is
        // skipped only when the result equals 0x12492, meaning every slot reported unchanged. For
        // example, passing changed = 0 with all inputs equal produces exactly that pattern, so
        // skipToGroupEnd reuses the previous output.
        if (composer.shouldExecute((0x12493 & flags) != 74898, flags & 1)) {
            // The defaults are no modifier, media not shown and cache-only lookups. They are
            // applied only on the executing path, which is why modifier1 and cachedOnly are also
            // carried into the restart block.
            Modifier modifierDefaultValue = Modifier.Companion;
            if (modifierDefault != 0) {
                modifier1 = modifierDefaultValue;
            }
            if (showMediaDefault != 0) {
                showMedia = false;
            }
            if (cachedOnlyDefault != 0) {
                cachedOnly = true;
            }
            AddressLookup lookup = (AddressLookup) composer.consume(AddressCardKt.AddressResolverLocal);
            // The initial value is recomputed when the coordinate string, the relay list or the
            // lookup instance changes. The coordinate string is used as the key, so a different
            // AddressRef object for the same address keeps the remembered state.
            boolean changedRef = composer.changed(ref.toCoordinateString()) | composer.changed(tags) | composer.changed(lookup);
            Object valueHolder = composer.rememberedValue();
            AddressLoading loading = AddressLoading.INSTANCE;
            AddressMissing missing = AddressMissing.INSTANCE;
            Object unset = Composer.Companion.getEmpty();
            // Sentinels.EMPTY marks a slot that has never been written; every remembered value in
            // this file is rebuilt either on a key change or on that first pass.
            if (changedRef || valueHolder == unset) {
                AddressValue initial;
                l1: {
                    // A synchronous cache hit gives the card its final value on the first frame.
                    // Without a hit, the value is loading when a lookup exists and missing when
                    // none is provided, because nothing could ever load it.
                    if (lookup != null) {
                        AddressResult result = ((RelayEventCache) lookup.repository).getCached(ref, cachedOnly);
                        if (result != null) {
                            initial = lookup.mapResult(result);
                        } else {
                            initial = null;
                        }
                        if (initial != null) {
                            break l1;
                        }
                    }
                    if (lookup == null) {
                        initial = missing;
                    } else {
                        initial = loading;
                    }
                }
                // The value lives in a state object so the fetch effect can replace it later and
                // trigger recomposition of this card.
                valueHolder = SnapshotStateKt.mutableStateOf(initial, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(valueHolder);
            }
            MutableState valueState = (MutableState) valueHolder;
            String coordinate = ref.toCoordinateString();
            // The loader block is rebuilt when the lookup, the state holder or the ref changes, or
            // when the cachedOnly slot reads 0x20000, which is the changed value written at the
            // cachedOnly check above.
            boolean changedLookup = composer.changedInstance(lookup) | composer.changed(valueState) | composer.changedInstance(ref);
            int flagsMasked = flags & 0x70000;
            boolean changedCached = changedLookup | flagsMasked == 131072;
            Object fetchBlock = composer.rememberedValue();
            MutableState valueStateCopy;
            Object fetchEffect;
            if (!changedCached && fetchBlock != unset) {
                resolvedCachedOnly = cachedOnly;
                valueStateCopy = valueState;
                fetchEffect = fetchBlock;
            } else {
                // The loader captures lookup, ref, cachedOnly and the state holder, so results it
                // produces are written into the same state read below.
                fetchEffect = new ArticleValueLoader(lookup, ref, resolvedCachedOnly = cachedOnly, valueStateCopy = valueState, null);
                composer.updateRememberedValue(fetchEffect);
            }
            // The effect is keyed on coordinate, relays and lookup, while the block itself is
            // remembered separately; a new block alone does not restart a running fetch unless
            // fetchEffect compares it.
            FilterRow.fetchEffect(coordinate, tags, lookup, (Function2) fetchEffect, composer);
            AddressValue value = (AddressValue) valueStateCopy.getValue();
            // The monotonic elapsedRealtime clock is sampled once per coordinate and kept across
            // recompositions, so the timer effect sees a stable start time for this address.
            boolean nowChanged = composer.changed(ref.toCoordinateString());
            Object nowHolder = composer.rememberedValue();
            if (nowChanged || nowHolder == unset) {
                nowHolder = SystemClock.elapsedRealtime();
                composer.updateRememberedValue(nowHolder);
            }
            long nowValue = ((Number) nowHolder).longValue();
            boolean isPresent = value instanceof AddressPresent;
            Boolean presentFlag = isPresent;
            // Rebuilt whenever the current value, the ref or the sampled start time changes, so
            // the timer effect always holds the latest value.
            boolean timerChanged = composer.changedInstance(value) | composer.changedInstance(ref) | composer.changed(nowValue);
            Object timerHolder = composer.rememberedValue();
            if (timerChanged || timerHolder == unset) {
                AddressValue resolved;
                timerHolder = new LiveTimerEffect(resolved = value, ref, nowValue, null, (byte) 0);
                value = resolved;
                composer.updateRememberedValue(timerHolder);
            }
            // presentFlag is true only when the value is AddressPresent; the effect receives it
            // next to the remembered block.
            FilterRow.timerEffect((Function2) timerHolder, composer, presentFlag);
            UriHandler uriLocals = (UriHandler) composer.consume(CompositionLocalsKt.getLocalUriHandler());
            Function2 articleHandler = (Function2) composer.consume(AddressCardKt.AddressClickLocal);
            Function1 onEventClick = (Function1) composer.consume(AddressCardKt.AddressRefLocal);
            CornerBasedShape shapeLarge = ((Shapes) composer.consume(ShapesKt.getLocalShapes())).getLarge();
            Modifier sizeBase = SizeModifier.fillMaxWidth;
            // The card fills the width, is clipped to the standard shape and gets a 1dp
            // outlineVariant border using the theme's large shape.
            Modifier sizedModifier = ClipKt.clip(modifier1.then(sizeBase), ShapeDefaults.standard);
            ProvidableCompositionLocal colorsKey = ColorSchemeKt.getLocalColorScheme();
            Modifier bordered = ComposeUiHelpers.border(sizedModifier, 1.0F, ThemeReads.outlineVariant(composer), shapeLarge);
            // Every input the click handler captures takes part in this key: the ref, both local
            // callbacks, the value, the cachedOnly slot (0x20000 again) and the URI handler. A
            // stale handler would act on an outdated value.
            boolean clickChanged = composer.changedInstance(ref) | composer.changed(articleHandler) | composer.changedInstance(value) | flagsMasked == 131072 | composer.changed(onEventClick) | composer.changedInstance(uriLocals);
            Object clickHandler = composer.rememberedValue();
            if (clickChanged || clickHandler == unset) {
                AddressClickHandler clickBlock = new AddressClickHandler(ref, articleHandler, value, resolvedCachedOnly, onEventClick, uriLocals);
                composer.updateRememberedValue(clickBlock);
                clickHandler = clickBlock;
            }
            Modifier clickable = Coroutines.clickable(bordered, false, null, null, (Function0) clickHandler, 15);
            // The test tag is "address-card-" followed by StringsKt.take(ref.identifier, 8).
            Modifier testTagged = TestTagKt.testTag(clickable, "address-card-".concat(StringsKt.take(ref.identifier, 8)));
            // The steps from here to completeNode emit the outer column node: create it on first
            // insertion, otherwise reuse it, then set its measure policy, local map, composite key
            // hash and modifier.
            MeasurePolicy measurePolicy = PaddingDefaults.rememberKeyedValue(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int hashCode = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier modifier2 = ComposedModifierKt.materializeModifier(composer, testTagged);
            ComposeUiNode.Companion.getClass();
            composer.startReusableNode();
            boolean inserting = composer.getInserting();
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            if (inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeHelpers.set(setMeasurePolicy, composer, measurePolicy);
            Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeHelpers.set(setLocalMap, composer, localMap);
            Integer hashCodeBoxed = hashCode;
            Function2 setCompositeKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ComposeHelpers.set(setCompositeKey, composer, hashCodeBoxed);
            ComposeHelpers.initNode(composer);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeHelpers.set(setModifier, composer, modifier2);
            // Exactly one of four replace groups is emitted according to the value. The distinct
            // group keys keep slot contents from leaking between branches when the value moves,
            // for example from loading to present.
            if (Intrinsics.areEqual(value, loading)) {
                composer.startReplaceGroup(460764928);
                // The loading placeholder is a 48dp high, full-width box with 12dp padding holding
                // a 20dp progress indicator.
                Modifier loadingModifier = TestTagKt.testTag(ThemeReads.padding(SizeModifier.height(sizeBase, 48.0F), 12.0F), "address-card-loading");
                MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                int loadingHash = composer.getCompoundKeyHash();
                CompositionLocalMap loadingLocalMap = composer.getCurrentCompositionLocalMap();
                Modifier loadingWrapped = ComposedModifierKt.materializeModifier(composer, loadingModifier);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                ComposeHelpers.set(setMeasurePolicy, composer, boxPolicy);
                ComposeHelpers.set(setLocalMap, composer, loadingLocalMap);
                // Same node setup as the outer column, with the composite key hash written through
                // this helper.
                ComposeHelpers.setKeyHash(loadingHash, composer, setCompositeKey, composer);
                ComposeHelpers.set(setModifier, composer, loadingWrapped);
                CircularProgress.show(SizeModifier.size(modifierDefaultValue, 20.0F), 0L, 2.0F, 0L, 0, 0.0F, composer, 390, 58);
                // endGroup(true) closes the box node and endGroup(false) closes the loading
                // replace group; the two calls have to stay paired with the opening calls.
                composer.endNode();
                composer.endReplaceGroup();
            } else if (Intrinsics.areEqual(value, AddressMuted.INSTANCE)) {
                composer.startReplaceGroup(1399072925);
                // A muted reference shows only the placeholder string, in bodyMedium and
                // onSurfaceVariant, and never reaches AddressCardContent.
                String mutedText = StringResources_androidKt.stringResource(R.string.mute_quote_placeholder, composer, 0);
                TextStyle mutedStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyMedium();
                long mutedColor = ThemeReads.onSurfaceVariant(composer);
                TextViews.text(mutedText, TestTagKt.testTag(ThemeReads.padding(modifierDefaultValue, 12.0F), "address-card-muted"), mutedColor, null, 0L, null, null, 0L, null, 0L, 0,
                        false, 0, 0, null, mutedStyle, composer, 48, 0, 131064);
                composer.endReplaceGroup();
            } else {
                boolean isMissing = Intrinsics.areEqual(value, missing);
                AddressDeleted deleted = AddressDeleted.INSTANCE;
                // AddressMissing and AddressDeleted share one text branch. Anything else has to be
                // AddressPresent, and any other AddressValue throws through
                // HashCombiner.unreachable.
                if (!isMissing && !Intrinsics.areEqual(value, deleted)) {
                    if (!isPresent) {
                        throw HashCombiner.unreachable(460763871, composer, false);
                    }
                    composer.startReplaceGroup(460794613);
                    // The child's flags are built from this call's own. flags << 3 moves the map
                    // slot from 0x70 to 0x380 and the onClick slot from 0x380 to 0x1c00, and
                    // 0x1f80 keeps just those two. showMedia sits at 0xe000 in both functions and
                    // is copied as it is. The eventRef and lookup slots stay zero, so the child
                    // checks them itself.
                    AddressCardContent(((AddressPresent) value).event, lookup, map, onClick, showMedia, composer, flags << 3 & 0x1f80 | flags & 0xe000);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(1399421644);
                    // The deleted string is chosen only for AddressDeleted; every other value
                    // reaching this branch is AddressMissing.
                    String missingText = StringResources_androidKt.stringResource(Intrinsics.areEqual(value, deleted) ? R.string.address_deleted : R.string.address_missing, composer, 0);
                    TextStyle missingStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyMedium();
                    TextViews.text(missingText, TestTagKt.testTag(ThemeReads.padding(modifierDefaultValue, 12.0F), "address-card-missing"), 0L, null, 0L, null, null, 0L, null, 0L, 0,
                            false, 0, 0, null, missingStyle, composer, 48, 0, 131068);
                    composer.endReplaceGroup();
                }
            }
            // Closes the outer column node opened before the branch.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
            resolvedCachedOnly = cachedOnly;
        }
        ScopeUpdateScope update = composer.endRestartGroup();
        if (update != null) {
            // The restart block stores the resolved modifier and cachedOnly and the original flag
            // words, so the composer can rerun just this card with the same inputs.
            update.updateScope(new AddressCardRestart(ref, map, onClick, modifier1, showMedia, resolvedCachedOnly, changed, changed1));
        }
    }

    /**
     * Lays out an AddressPresent event; it is called only from AddressCard, which supplies the
     * shifted map, onClick and showMedia flag slots.
     */
    public static final void AddressCardContent(AddressEventRef eventRef, AddressLookup lookup, Map map, Function1 onClick, boolean showMedia, Composer composer, int changed) {
        composer.startRestartGroup(836142283);
        int flags;
        // Slots follow the parameter order: eventRef 0xe, lookup 0x70, map 0x380, onClick 0x1c00,
        // showMedia 0xe000; 0x2493 with 9362 is the all-unchanged test for five slots.
        if ((changed & 6) == 0) {
            flags = (composer.changedInstance(eventRef) ? 4 : 2) | changed;
        } else {
            flags = changed;
        }
        if ((changed & 0x30) == 0) {
            flags |= composer.changedInstance(lookup) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            flags |= composer.changedInstance(map) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            flags |= composer.changedInstance(onClick) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            flags |= composer.changed(showMedia) ? 16384 : 8192;
        }
        if (composer.shouldExecute((flags & 0x2493) != 9362, flags & 1)) {
            String id = eventRef.id;
            boolean idChanged = composer.changed(id);
            Object nowSeconds = composer.rememberedValue();
            Object unset = Composer.Companion.getEmpty();
            // Wall-clock seconds are sampled once per event id, so the one-hour staleness check
            // below uses the time the event was first shown, not the time of each recomposition.
            if (idChanged || nowSeconds == unset) {
                nowSeconds = System.currentTimeMillis() / 1000L;
                composer.updateRememberedValue(nowSeconds);
            }
            long now = ((Number) nowSeconds).longValue();
            boolean parsedChanged = composer.changed(id);
            Object parsedHolder = composer.rememberedValue();
            // The parsed state is keyed on the event id alone; a different eventRef object with
            // the same id reuses the earlier AddressCardState and reference check.
            if (parsedChanged || parsedHolder == unset) {
                AddressCardState.Companion.getClass();
                ArrayList tags = eventRef.tags;
                LiveStream live = LiveStream.Companion.parse(eventRef);
                String title = eventRef.tagValue("title");
                // The title comes from the "title" tag, then the "name" tag, then the content.
                // Content longer than 12 characters is passed through take(12, ...) and gets an
                // ellipsis, so a 20-character body becomes the take result plus "…".
                if (title == null) {
                    title = eventRef.tagValue("name");
                    if (title == null) {
                        title = eventRef.content;
                        if (title.length() > 12) {
                            title = StringsKt.take(title, 12).concat("\u2026");
                        }
                    }
                }
                // Sensitive when tagged content-warning, tagged "t"=nsfw, or the title matches the pattern
                boolean contentWarning;
                l1: {
                    l2: {
                        // First pass: any tag whose first element is "content-warning" flags the
                        // event. An empty tag list skips straight to the next check.
                        if (!tags.isEmpty()) {
                            int size = tags.size();
                            int index = 0;
                            Object tagObj;
                            do {
                                if (index >= size) {
                                    break l2;
                                }
                                tagObj = tags.get(index);
                                index++;
                            } while (!Intrinsics.areEqual(CollectionsKt.first((List) tagObj), "content-warning"));
                            contentWarning = true;
                            break l1;
                        }
                    }
                    l3: {
                        // Second pass: a tag needs at least two elements, the first "t" and the
                        // second matching "nsfw" through equalsIgnoreCase; the size check keeps a
                        // one-element "t" tag from being indexed.
                        if (!tags.isEmpty()) {
                            int size = tags.size();
                            int index = 0;
                            List tagList;
                            int tagSize;
                            do {
                                if (index >= size) {
                                    break l3;
                                }
                                Object tagObj = tags.get(index);
                                index++;
                                tagList = (List) tagObj;
                                tagSize = tagList.size();
                            } while (tagSize < 2 || !Intrinsics.areEqual(tagList.get(0), "t")
                                    || !StringsKt.equals((String) tagList.get(1), "nsfw", true));
                            contentWarning = true;
                            break l1;
                        }
                    }
                    // The pattern checks only the "title" tag, with an empty string when the tag
                    // is absent; a title that fell back to "name" or content is not checked.
                    Regex pattern = AddressCardState.sensitiveTitlePattern;
                    String titleText = eventRef.tagValue("title");
                    if (!pattern.matches(titleText == null ? "" : titleText)) {
                        contentWarning = false;
                    } else {
                        contentWarning = true;
                    }
                }
                int kind = eventRef.kind;
                int labelRes;
                // Kinds 30000, 30001, 30003, 30030 and 39089 get the list label; 30023 article,
                // 30311 live, 30402 listing, 31922 and 31923 calendar; any other kind gets the
                // generic event label.
                if (kind != 30000 && kind != 30001 && kind != 30003) {
                    if (kind == 30023) {
                        labelRes = R.string.address_type_article;
                    } else if (kind != 30030) {
                        if (kind == 30311) {
                            labelRes = R.string.address_type_live;
                        } else if (kind == 30402) {
                            labelRes = R.string.address_type_listing;
                        } else if (kind != 39089) {
                            labelRes = kind != 31922 && kind != 31923 ? R.string.address_type_event
                                    : R.string.address_type_calendar;
                        } else {
                            labelRes = R.string.address_type_list;
                        }
                    } else {
                        labelRes = R.string.address_type_list;
                    }
                } else {
                    labelRes = R.string.address_type_list;
                }
                EventParser parser = LiveStream.Companion;
                // The "image" tag wins when it survives sanitizeHttpsUrl; only otherwise is the
                // "thumb" tag tried, and the result is null when neither passes, which removes the
                // media block.
                String image = EventParser.sanitizeHttpsUrl(parser, eventRef.tagValue("image"));
                String thumb = image == null ? EventParser.sanitizeHttpsUrl(parser, eventRef.tagValue("thumb")) : image;
                AddressStatus liveStatus = AddressStatus.LIVE;
                AddressStatus status;
                if (live != null) {
                    SessionState4 sessionStatus = live.status;
                    // A live stream not updated for an hour counts as ended
                    int ordinal = (sessionStatus == SessionState4.LIVE && live.createdAt < now - 3600L ? SessionState4.ENDED : sessionStatus).ordinal();
                    // LiveStatus ordinals map 0 to PLANNED, 1 to LIVE and 2 to ENDED. Example: now
                    // = 10000 and createdAt = 6000 with status LIVE gives 6000 < 6400, so the
                    // event is treated as ended.
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                Logger2.reportUnknown();
                                return;
                            }
                            status = AddressStatus.ENDED;
                        } else {
                            status = liveStatus;
                        }
                    } else {
                        status = AddressStatus.PLANNED;
                    }
                } else {
                    status = null;
                }
                String summary = eventRef.tagValue("summary");
                // starts is kept whenever the event parses as a live stream, but participants only
                // when the derived status is LIVE, so ended or planned streams show no count.
                Long starts = live != null ? live.starts : null;
                Integer participants = status == liveStatus && live != null ? live.currentParticipants : null;
                String host;
                // A live stream's host wins; otherwise the event's own pubkey names the author
                // shown in the host row.
                if (live == null || (host = live.host) == null) {
                    host = eventRef.pubkey;
                }
                parsedHolder = new AddressCardState(labelRes, title, summary, thumb, status, starts, participants, host, contentWarning, live != null);
                composer.updateRememberedValue(parsedHolder);
            }
            AddressCardState state = (AddressCardState) parsedHolder;
            boolean isLive = state.isLive;
            String hostKey = state.host;
            // The test tag separates cards that parsed as live streams from all others, whatever
            // their status.
            String contentKey = isLive ? "address-card-live" : "address-card-generic";
            Modifier base = Modifier.Companion;
            Modifier keyed = TestTagKt.testTag(base, contentKey);
            Arrangement.Vertical topArrangement = Arrangement.INSTANCE.getTop();
            Alignment.Horizontal startAlign = Alignment.Companion.getStart();
            // Node setup for the card column, in the same order as in AddressCard.
            MeasurePolicy cardPolicy = PaddingDefaults.rememberKeyedValue(topArrangement, startAlign, composer, 0);
            int cardHash = composer.getCompoundKeyHash();
            CompositionLocalMap cardLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier cardModifier = ComposedModifierKt.materializeModifier(composer, keyed);
            ComposeUiNode.Companion.getClass();
            composer.startReusableNode();
            boolean cardInserting = composer.getInserting();
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            if (cardInserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeHelpers.set(setMeasurePolicy, composer, cardPolicy);
            Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeHelpers.set(setLocalMap, composer, cardLocalMap);
            Integer cardHashBoxed = cardHash;
            Function2 setCompositeKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ComposeHelpers.set(setCompositeKey, composer, cardHashBoxed);
            ComposeHelpers.initNode(composer);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeHelpers.set(setModifier, composer, cardModifier);
            String imageUrl = state.image;
            // The empty replace group for the no-image case keeps group keys aligned when an image
            // appears or disappears.
            if (imageUrl == null) {
                composer.startReplaceGroup(1191802500);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1191802501);
                // The third argument is true when the event is flagged sensitive or when the
                // caller's showMedia is true; MediaPreview treats it as the condition for its
                // sensitive overlay.
                MediaPreview(imageUrl, id, state.contentWarning || showMedia, composer, 0);
                composer.endReplaceGroup();
            }
            Modifier paddedColumn = ThemeReads.padding(base, 12.0F);
            // Inner column with 12dp padding holding the header, title, summary and host row.
            MeasurePolicy innerPolicy = PaddingDefaults.rememberKeyedValue(topArrangement, startAlign, composer, 0);
            int innerHash = composer.getCompoundKeyHash();
            CompositionLocalMap innerLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier innerModifier = ComposedModifierKt.materializeModifier(composer, paddedColumn);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposeHelpers.set(setMeasurePolicy, composer, innerPolicy);
            ComposeHelpers.set(setLocalMap, composer, innerLocalMap);
            ComposeHelpers.setKeyHash(innerHash, composer, setCompositeKey, composer);
            ComposeHelpers.set(setModifier, composer, innerModifier);
            Alignment.Vertical centerVertical = Alignment.Companion.getCenterVertically();
            Arrangement.Horizontal startArrangement = Arrangement.INSTANCE.getStart();
            // Header row, vertically centred: the type label, then the optional status chip after
            // an 8dp spacer.
            MeasurePolicy headerPolicy = RowKt.rowMeasurePolicy(startArrangement, centerVertical, composer, 48);
            int headerHash = composer.getCompoundKeyHash();
            CompositionLocalMap headerLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier headerModifier = ComposedModifierKt.materializeModifier(composer, base);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposeHelpers.set(setMeasurePolicy, composer, headerPolicy);
            ComposeHelpers.set(setLocalMap, composer, headerLocalMap);
            ComposeHelpers.setKeyHash(headerHash, composer, setCompositeKey, composer);
            ComposeHelpers.set(setModifier, composer, headerModifier);
            String typeLabel = StringResources_androidKt.stringResource(state.labelRes, composer, 0);
            TextStyle typeStyle = MaterialTheme.INSTANCE.getTypography(composer, 6).getLabelMedium();
            TextViews.text(typeLabel, null, ThemeReads.onSurfaceVariant(composer), null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, typeStyle, composer, 0, 0, 131066);
            AddressStatus cardStatus = state.status;
            if (cardStatus == null) {
                composer.startReplaceGroup(343973689);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(343973690);
                SpacerKt.Spacer(SizeModifier.width(base, 8.0F), composer, 0);
                AddressStatusLabel(cardStatus, state.starts, composer, 0);
                composer.endReplaceGroup();
            }
            // Closes the header row; the inner column stays open for the text and host row.
            composer.endNode();
            String cardTitle = state.title;
            TextStyle titleStyle = MaterialTheme.INSTANCE.getTypography(composer, 6).getTitleSmall();
            // The title is drawn with a 2dp top padding in titleSmall.
            TextViews.text(cardTitle, ComposeUiHelpers.padding(base, 0.0F, 2.0F, 0.0F, 0.0F, 13), 0L, null, 0L, null, null, 0L, null, 0L, 2, false, 2, 0,
                    null, titleStyle, composer, 48, 24960, 110588);
            String cardSummary = state.summary;
            if (cardSummary == null) {
                composer.startReplaceGroup(-2101398242);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-2101398241);
                TextStyle summaryStyle = MaterialTheme.INSTANCE.getTypography(composer, 6).getBodySmall();
                long summaryColor = ThemeReads.onSurfaceVariant(composer);
                TextViews.text(cardSummary, ComposeUiHelpers.padding(base, 0.0F, 2.0F, 0.0F, 0.0F, 13), summaryColor, null, 0L, null, null, 0L, null, 0L, 2, false, 2, 0,
                        null, summaryStyle, composer, 48, 24960, 110584);
                composer.endReplaceGroup();
            }
            // The placeholder profile is built from the host key alone and recreated only when the
            // host changes; it is both the fallback flow's value and the collector's initial
            // value.
            boolean hostChanged = composer.changed(hostKey);
            Object profileHolder = composer.rememberedValue();
            if (hostChanged || profileHolder == unset) {
                Profile.Companion_2.getClass();
                profileHolder = Profile.Companion.fromPubkey(hostKey);
                composer.updateRememberedValue(profileHolder);
            }
            Profile placeholder = (Profile) profileHolder;
            // With a lookup, the host's profile is observed from the lookup's profile repository.
            // Without one, a constant flow of the placeholder keeps the row drawable with the same
            // collector.
            boolean flowChanged = composer.changed(hostKey) | composer.changed(lookup);
            Object flowHolder = composer.rememberedValue();
            if (flowChanged || flowHolder == unset) {
                if (lookup != null) {
                    hostKey.getClass();
                    flowHolder = ((ProfileStore) lookup.profiles).observeProfile(hostKey);
                } else {
                    flowHolder = new ConstantFlow(placeholder, (byte) 3);
                }
                composer.updateRememberedValue(flowHolder);
            }
            State profileState = SnapshotStateKt.collectAsState((Flow) flowHolder, placeholder, null, composer, 0, 2);
            // HostProfileLoader captures lookup and state; the launched effect is keyed on the
            // host key and lookup, so it restarts only when one of those changes.
            boolean refreshChanged = composer.changedInstance(lookup) | composer.changed(state);
            Object refreshBlock = composer.rememberedValue();
            if (refreshChanged || refreshBlock == unset) {
                refreshBlock = new HostProfileLoader(lookup, state, null, (byte) 4);
                composer.updateRememberedValue(refreshBlock);
            }
            FilterRow.launchedEffect(hostKey, lookup, (Function2) refreshBlock, composer);
            Modifier hostPadding = ComposeUiHelpers.padding(base, 0.0F, 8.0F, 0.0F, 0.0F, 13);
            // (flags & 0x1c00) == 2048 is true when the onClick slot reported changed, so the host
            // click handler is rebuilt with the new callback or a new state.
            boolean hostClickChanged = (flags & 0x1c00) == 2048 | composer.changed(state);
            Object hostClick = composer.rememberedValue();
            if (hostClickChanged || hostClick == unset) {
                hostClick = new HostClick(onClick, state, (byte) 2);
                composer.updateRememberedValue(hostClick);
            }
            Modifier hostRow = Coroutines.clickable(hostPadding, false, null, null, (Function0) hostClick, 15);
            // Host row: a 20dp avatar, an 8dp spacer, the name taking the remaining width, then an
            // optional watching count.
            MeasurePolicy hostPolicy = RowKt.rowMeasurePolicy(startArrangement, centerVertical, composer, 48);
            int hostHash = composer.getCompoundKeyHash();
            CompositionLocalMap hostLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier hostModifier = ComposedModifierKt.materializeModifier(composer, hostRow);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposeHelpers.set(setMeasurePolicy, composer, hostPolicy);
            ComposeHelpers.set(setLocalMap, composer, hostLocalMap);
            ComposeHelpers.setKeyHash(hostHash, composer, setCompositeKey, composer);
            ComposeHelpers.set(setModifier, composer, hostModifier);
            UiNodes.avatar(((Profile) profileState.getValue()).picture, SizeModifier.size(base, 20.0F), 0.0F, null, composer, 48, 12);
            SpacerKt.Spacer(SizeModifier.width(base, 8.0F), composer, 0);
            // A name supplied in the caller's map wins over the profile's displayName, so known
            // names show before the profile loads.
            String knownName = (String) map.get(hostKey);
            String hostName = knownName == null ? ((Profile) profileState.getValue()).displayName() : knownName;
            TextStyle nameStyle = MaterialTheme.INSTANCE.getTypography(composer, 6).getLabelLarge();
            TextViews.text(hostName, new LayoutWeightElement(1.0F, false), 0L, null, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, null, nameStyle, composer, 0,
                    24960, 110588);
            Number participants = state.participants;
            // participants is non-null only for LIVE streams; the count selects the plural form
            // and is also the format argument.
            if (participants == null) {
                composer.startReplaceGroup(-1833209810);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1833209809);
                Object[] formatArgs = new Object[1];
                int count = participants.intValue();
                SpacerKt.Spacer(SizeModifier.width(base, 8.0F), composer, 0);
                formatArgs[0] = count;
                String watching = StringResources_androidKt.pluralStringResource(R.plurals.address_watching, count, formatArgs, composer, 0);
                TextStyle watchingStyle = MaterialTheme.INSTANCE.getTypography(composer, 6).getLabelSmall();
                TextViews.text(watching, null, ThemeReads.onSurfaceVariant(composer), null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, watchingStyle, composer, 0, 0,
                        131066);
                composer.endReplaceGroup();
            }
            // These three closes end the host row, the inner padded column and the card column, in
            // reverse order of opening.
            composer.endNode();
            composer.endNode();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope update = composer.endRestartGroup();
        if (update != null) {
            update.updateScope(new AddressCardContentRestart(eventRef, lookup, map, onClick, showMedia, changed));
        }
    }

    /**
     * Shows an image frame for url, optionally covered by an overlay; key identifies the card in
     * the revealed-key set and in the click handler.
     */
    public static final void MediaPreview(String url, String key, boolean showMedia, Composer composer, int changed) {
        composer.startRestartGroup(1749964482);
        // All three slots are always queried here, so bits the caller passes in changed are only
        // OR-ed in and never skip a query. The 0x93 mask with 146 is the all-unchanged test for
        // three slots.
        int flags = changed | (composer.changed(url) ? 4 : 2) | (composer.changed(key) ? 32 : 16) | (composer.changed(showMedia) ? 256 : 128);
        if (composer.shouldExecute((flags & 0x93) != 146, flags & 1)) {
            DefaultSettings settings = (DefaultSettings) composer.consume(SpringDefaults.defaultSpring);
            State revealedKeys = SnapshotStateKt.collectAsState((StateFlow) MutedKeys.revealed, null, composer, 0, 1);
            int hideSensitive;
            // The sensitive overlay needs the autoHideSensitive setting, a true showMedia argument
            // and a key not yet revealed. The blur overlay is used only when the sensitive one is
            // not, needs autoBlur and also an unrevealed key, so the two never apply together.
            if (settings.autoHideSensitive && showMedia && !((Set) revealedKeys.getValue()).contains(key)) {
                hideSensitive = 1;
            } else {
                hideSensitive = 0;
            }
            int blurMedia;
            if (hideSensitive == 0 && settings.autoBlur && !((Set) revealedKeys.getValue()).contains(key)) {
                blurMedia = 1;
            } else {
                blurMedia = 0;
            }
            // The frame fills the width at a 1.7777778 width-to-height ratio on a surfaceVariant
            // background, so space is reserved before the image loads.
            Modifier frame = ListFactory.background(AspectRatioKt.aspectRatio(SizeModifier.fillMaxWidth, 1.7777778F, false), ThemeReads.surfaceVariant(composer), RectangleShapeKt.getRectangleShape());
            Modifier mediaModifier = Modifier.Companion;
            // Both branches open a replace group closed by the shared endGroup below. Only the
            // overlay branch adds a click that runs MediaClick for the key.
            if (hideSensitive == 0 && blurMedia == 0) {
                composer.startReplaceGroup(-1911294550);
            } else {
                composer.startReplaceGroup(-1911295897);
                // (flags & 0x70) == 32 means the key slot changed, which forces a new MediaClick
                // for the new key.
                int clickFlag = (flags & 0x70) == 32 ? 1 : 0;
                Object clickBlock = composer.rememberedValue();
                if (clickFlag != 0 || clickBlock == Composer.Companion.getEmpty()) {
                    clickBlock = new MediaClick(key, (byte) 0);
                    composer.updateRememberedValue(clickBlock);
                }
                mediaModifier = Coroutines.clickable(mediaModifier, false, null, null, (Function0) clickBlock, 15);
            }
            composer.endReplaceGroup();
            Modifier mediaWrapped = TestTagKt.testTag(frame.then(mediaModifier), "address-card-media");
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int mediaHash = composer.getCompoundKeyHash();
            CompositionLocalMap mediaLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier mediaKeyed = ComposedModifierKt.materializeModifier(composer, mediaWrapped);
            ComposeUiNode.Companion.getClass();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, boxPolicy);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, mediaLocalMap);
            Integer mediaHashBoxed = mediaHash;
            ComposeHelpers.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, mediaHashBoxed);
            ComposeHelpers.initNode(composer);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer, mediaKeyed);
            // An uncovered frame draws the image at full size and passes on the url slot bits
            // (flags & 0xe). A covered frame shows a warning icon with the sensitive string, or a
            // placeholder icon with the tap-to-load string.
            if (hideSensitive == 0 && blurMedia == 0) {
                composer.startReplaceGroup(-2067041949);
                AppUtils.DrawAvatarImage(url, null, SizeModifier.fillMaxSize, composer, flags & 0xe | 0x1801b0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-2067303806);
                NoteMediaComposables.renderMediaCaption(hideSensitive != 0 ? AppIcons.warningIcon() : CoroutineBuilders.placeholderIcon(),
                        StringResources_androidKt.stringResource(hideSensitive != 0 ? R.string.media_sensitive : R.string.media_tap_to_load, composer, 0), null, null, composer, 0, 12);
                composer.endReplaceGroup();
            }
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope update = composer.endRestartGroup();
        if (update != null) {
            update.updateScope(new MediaPreviewRestart((byte) 0, changed, url, key, showMedia));
        }
    }

    /**
     * Draws the status chip; the status is compared by ordinal, so the chip skips when only the
     * enum instance identity would differ.
     */
    public static final void AddressStatusLabel(AddressStatus status, Long starts, Composer composer, int changed) {
        composer.startRestartGroup(-1574055949);
        int flags = changed | (composer.changed(status.ordinal()) ? 4 : 2) | (composer.changed(starts) ? 32 : 16);
        if (composer.shouldExecute((flags & 0x13) != 18, flags & 1)) {
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            int ordinal = status.ordinal();
            DimensionsHolder holder;
            // AddressStatus ordinals: 0 LIVE, 1 PLANNED, 2 ENDED, and any other value throws. Each
            // branch fills a DimensionsHolder with the text, a background colour and a text
            // colour.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        throw HashCombiner.unreachable(-839273746, composer, false);
                    }
                    composer.startReplaceGroup(-839268841);
                    String endedText = StringResources_androidKt.stringResource(R.string.address_ended, composer, 0);
                    ProvidableCompositionLocal endedKey = ColorSchemeKt.getLocalColorScheme();
                    long endedColor = ThemeReads.surfaceVariant(composer);
                    ColorValue endedColorValue = new ColorValue(endedColor);
                    long endedSecondary = ThemeReads.onSurfaceVariant(composer);
                    ColorValue endedSecondaryValue = new ColorValue(endedSecondary);
                    holder = new DimensionsHolder(endedText, endedColorValue, endedSecondaryValue);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-247344262);
                    String startsText;
                    if (starts != null) {
                        // starts is in seconds and is multiplied by 1000 for formatDateTime with
                        // the given flag set. A null starts selects the planned_unknown string
                        // instead of the formatted planned string.
                        startsText = DateUtils.formatDateTime(context, starts.longValue() * 1000L, 65553);
                    } else {
                        startsText = null;
                    }
                    String plannedText;
                    if (startsText != null) {
                        composer.startReplaceGroup(-839252893);
                        plannedText = StringResources_androidKt.stringResource(R.string.address_planned, new Object[]{startsText}, composer, 0);
                        composer.endReplaceGroup();
                    } else {
                        plannedText = HashCombiner.resourceOrDefault(composer, -839251165, R.string.address_planned_unknown, composer, false);
                    }
                    ProvidableCompositionLocal plannedKey = ColorSchemeKt.getLocalColorScheme();
                    // Planned chips use secondaryContainer behind onSecondaryContainer text; ended
                    // chips use surfaceVariant behind onSurfaceVariant.
                    long plannedColor = ThemeReads.secondaryContainer(composer);
                    ColorValue plannedColorValue = new ColorValue(plannedColor);
                    long plannedSecondary = ThemeReads.onSecondaryContainer(composer);
                    ColorValue plannedSecondaryValue = new ColorValue(plannedSecondary);
                    holder = new DimensionsHolder(plannedText, plannedColorValue, plannedSecondaryValue);
                    composer.endReplaceGroup();
                }
            } else {
                composer.startReplaceGroup(-839272827);
                String liveText = StringResources_androidKt.stringResource(R.string.address_live, composer, 0);
                // The live chip uses a fixed background colour with ColorValue.Unspecified as its
                // text colour, so Text falls back to its default colour.
                long liveColor = ColorUtils.colorFromLong(4292030255L);
                ColorValue liveColorValue = new ColorValue(liveColor);
                long liveBackground = ColorValue.Unspecified;
                ColorValue liveBackgroundValue = new ColorValue(liveBackground);
                holder = new DimensionsHolder(liveText, liveColorValue, liveBackgroundValue);
                composer.endReplaceGroup();
            }
            String text = (String) holder.text;
            // holder.color becomes the chip background and holder.secondaryColor the text colour.
            long backgroundColor = ((ColorValue) holder.color).value;
            long textColor = ((ColorValue) holder.secondaryColor).value;
            TextStyle statusStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getLabelSmall();
            FontWeight weight = TextOverflowValues.EMPHASIZED;
            CornerBasedShape shapeExtraSmall = ((Shapes) composer.consume(ShapesKt.getLocalShapes())).getExtraSmall();
            // The chip is clipped to the theme's extraSmall shape, filled with the background
            // colour, padded 8dp by 2dp and drawn in labelSmall with the EMPHASIZED value.
            TextViews.text(text, TestTagKt.testTag(ComposeUiHelpers.paddingSymmetric(ListFactory.background(ClipKt.clip(Modifier.Companion, shapeExtraSmall), backgroundColor, RectangleShapeKt.getRectangleShape()), 8.0F, 2.0F), "address-card-status"), textColor, null, 0L,
                    weight, null, 0L, null, 0L, 0, false, 0, 0, null, statusStyle, composer, 1572864, 0, 131000);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope update = composer.endRestartGroup();
        if (update != null) {
            update.updateScope(new AddressStatusLabelRestart((byte) 1, changed, status, starts));
        }
    }

    /**
     * Returns a new AddressRef with the same kind, pubkey and identifier and an empty relay list.
     * A null ref, pubkey or identifier throws NullPointerException through the getClass checks.
     */
    public static final AddressRef copyAddressRef(AddressRef ref) {
        ref.getClass();
        int kind = ref.kind;
        String pubkey = ref.pubkey;
        String identifier = ref.identifier;
        pubkey.getClass();
        identifier.getClass();
        return new AddressRef(kind, pubkey, identifier, EmptyList.INSTANCE);
    }
}
