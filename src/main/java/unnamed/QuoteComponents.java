/*
 * Renders a quoted note as a bordered, clickable card in a Compose UI. QuoteCard takes the note's
 * initial state from the ProfileRepository2 read through LocalQuoteCache and holds it in a
 * remembered MutableState. It starts a QuoteLoader, given that state, through LaunchedEffect. The
 * card then draws a spinner, a muted placeholder, a missing-note label with a shortened id, or the
 * author row, text and first image of the found note. QuoteMedia draws that image, or a blurhash
 * and overlay when the gate marks it sensitive or deferred. Both functions follow Compose's
 * restart-group protocol and replay themselves through restart objects.
 */
package unnamed;

import com.melneno.app.R;
import com.melneno.nostr.model.Note;
import com.melneno.nostr.model.NoteMedia;
import com.melneno.nostr.model.Profile;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rust.nostr.sdk.EventId;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;
import unnamed.TextViews;
import kotlin.collections.MapsKt;
import kotlinx.coroutines.flow.Flow;
import androidx.compose.foundation.layout.LayoutWeightElement;
import kotlin.Result;
import androidx.compose.ui.layout.MeasurePolicy;
import unnamed.SizeModifier;
import unnamed.ComposeHelpers;
import androidx.compose.foundation.layout.RowKt;
import kotlin.collections.EmptySet;
import androidx.compose.ui.text.TextStyle;
import unnamed.ThemeReads;
import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.compose.runtime.State;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.material3.TypographyKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.ui.graphics.ImageBitmap;
import unnamed.QuoteParts.MediaViews;
import unnamed.QuoteParts.BitFlags;
import unnamed.QuoteParts.c91;
import unnamed.QuoteParts.mh5;
import unnamed.QuoteParts.ModifierFactory;
import unnamed.QuoteParts.TextResolver;
import unnamed.QuoteParts.o63;

public abstract class QuoteComponents {
    /**
     * Read in QuoteCard and cast to ProfileRepository2. A null value makes the card show the
     * missing state.
     */
    public static final ProvidableCompositionLocal LocalQuoteCache = AndroidIcons2.LocalProfileRepository;

    public static final void QuoteCard(String noteId, List<String> relayHints, Map<String, String> names, Function1 onNoteClick, Function1 onProfileClick, Modifier modifier, Function1 onLinkClick, String relayHint, Composer composer, int changed, int defaults) {
        // getClass rejects a null noteId, relayHints, names, onNoteClick or onProfileClick with
        // NullPointerException before the restart group opens.
        noteId.getClass();
        relayHints.getClass();
        names.getClass();
        onNoteClick.getClass();
        onProfileClick.getClass();
        composer.startRestartGroup(296800879);
        int dirty;
        // Each parameter owns a 3-bit slot of dirty from bit 1 upward: noteId 0xe, relayHints
        // 0x70, names 0x380, onNoteClick 0x1c00, onProfileClick 0xe000, modifier 0x70000,
        // onLinkClick 0x380000, relayHint 0x1c00000. A slot the caller left empty in changed gets
        // its upper value when the composer sees a change (4 for noteId) and its lower value
        // otherwise (2).
        if ((changed & 6) == 0) {
            dirty = (composer.changed(noteId) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(relayHints) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(names) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(onNoteClick) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedInstance(onProfileClick) ? 16384 : 8192;
        }
        // Bits 0x20, 0x40 and 0x80 of defaults mark modifier, onLinkClick and relayHint as
        // omitted; their slots are then filled with both bits, and the real default is put in
        // place only inside the executing branch.
        int modifierDefault = defaults & 0x20;
        Modifier cardModifier;
        if (modifierDefault != 0) {
            dirty |= 0x30000;
            cardModifier = modifier;
        } else if ((0x30000 & changed) == 0) {
            cardModifier = modifier;
            dirty |= composer.changed(modifier) ? 131072 : 65536;
        } else {
            cardModifier = modifier;
        }
        int linkDefault = defaults & 0x40;
        Function1 linkHandler;
        if (linkDefault != 0) {
            dirty |= 0x180000;
            linkHandler = onLinkClick;
        } else {
            linkHandler = onLinkClick;
            if ((changed & 0x180000) == 0) {
                dirty |= composer.changedInstance(onLinkClick) ? 1048576 : 524288;
            }
        }
        int hintDefault = defaults & 0x80;
        if (hintDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0xc00000) == 0) {
            dirty |= composer.changed(relayHint) ? 8388608 : 4194304;
        }
        String hint;
        // Masking with 0x492493 keeps bit 0 and the lower bit of every slot. When all eight slots
        // read unchanged and bit 0 is clear, the result is 0x492492 (4793490) and the body may be
        // skipped; a changed noteId writes 4 into its slot, clears that lower bit and forces
        // execution.
        if (composer.shouldExecute((dirty & 0x492493) != 4793490, dirty & 1)) {
            if (modifierDefault != 0) {
                cardModifier = Modifier.Companion;
            }
            if (linkDefault != 0) {
                // The default link handler is remembered, so one DefaultHandler instance serves
                // every recomposition of this call site.
                Object remembered = composer.rememberedValue();
                if (remembered == Composer.Companion.getEmpty()) {
                    remembered = new DefaultHandler((byte) 7);
                    composer.updateRememberedValue(remembered);
                }
                linkHandler = (Function1) remembered;
            }
            Object firstImage = null;
            if (hintDefault != 0) {
                hint = null;
            } else {
                hint = relayHint;
            }
            ProfileRepository2 profileRepository = (ProfileRepository2) composer.consume(LocalQuoteCache);
            int noteIdChanged = dirty & 0xe;
            // The quote state is rebuilt only when noteId's slot reads changed or a different
            // repository is provided; otherwise the remembered MutableState, and any value written
            // into it, survives recomposition.
            boolean stateInvalid = noteIdChanged == 4 | composer.changed(profileRepository);
            Object stateHolder = composer.rememberedValue();
            if (stateInvalid || stateHolder == Composer.Companion.getEmpty()) {
                // Initial state from what is already cached; the effect below loads the rest
                Object initial;
                resolved: {
                    // Resolution order: no repository gives NotFoundResult; a cache hit gives the
                    // cached result or its filtered form; a miss consults the relay pool's record
                    // for noteId.
                    if (profileRepository != null) {
                        NoteLookupResult cached = profileRepository.getCache().get(noteId);
                        initial = cached;
                        if (initial != null) {
                            // A cached note whose author is in the filterFlow set starts as
                            // blocked, not as found.
                            if (profileRepository.applyFilter(cached) != cached) {
                                // applyFilter is called a second time here, and that second result
                                // is the one stored.
                                initial = profileRepository.applyFilter(cached);
                            }
                        } else {
                            NoteLookupClient relayPool = profileRepository.getClient();
                            relayPool.getClass();
                            NoteFetch lookup;
                            // getCached and the pendingRequests lookup both run while
                            // relayPool.lock is held.
                            synchronized (relayPool.lock) {
                                lookup = relayPool.getCached(noteId);
                                hintCheck: {
                                    // A known miss only counts if the note was already asked for on the hinted relay
                                    if (lookup == FetchMissing.INSTANCE && hint != null) {
                                        // Example: with hint r1 and relays r2 and r3 recorded for
                                        // noteId, the loop ends without a match, noMatch is left
                                        // and lookup becomes null, so the card starts at
                                        // LoadingQuote. A recorded r1 leaves hintCheck with
                                        // FetchMissing, giving NotFoundResult. No set for noteId
                                        // becomes EmptySet and also ends in null.
                                        Set seen = (Set) relayPool.pendingRequests.get(noteId);
                                        Iterable entries = (Iterable) (seen == null ? EmptySet.INSTANCE : seen);
                                        noMatch: {
                                            if (!(entries instanceof Collection) || !((Collection) entries).isEmpty()) {
                                                Iterator iterator = entries.iterator();
                                                do {
                                                    if (!iterator.hasNext()) {
                                                        break noMatch;
                                                    }
                                                } while (!Intrinsics.areEqual(((PendingRelay) iterator.next()).relay, hint));
                                                break hintCheck;
                                            }
                                        }
                                        lookup = null;
                                    }
                                }
                            }
                            if (lookup instanceof FetchMissing) {
                                initial = NotFoundResult.INSTANCE;
                            } else if (lookup instanceof FetchedNote) {
                                // A fetched note does not become the initial state itself: an
                                // author in filterFlow gives BlockedResult, and any other author
                                // leaves initial null, so it falls through to LoadingQuote.
                                if (profileRepository.getFilterFlow().getValue().contains(((FetchedNote) lookup).note.pubkey)) {
                                    initial = BlockedResult.INSTANCE;
                                } else {
                                    initial = null;
                                }
                            } else {
                                if (lookup != null) {
                                    o63.v();
                                    return;
                                }
                                initial = null;
                            }
                        }
                        if (initial != null) {
                            break resolved;
                        }
                    }
                    // Reached with no repository, or with a repository when no branch above
                    // produced a value.
                    if (profileRepository == null) {
                        initial = NotFoundResult.INSTANCE;
                    } else {
                        initial = LoadingQuote.INSTANCE;
                    }
                }
                // structuralEqualityPolicy makes a write of an equal value no change for readers
                // of this state.
                stateHolder = SnapshotStateKt.mutableStateOf(initial, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(stateHolder);
            }
            MutableState quoteState = (MutableState) stateHolder;
            // The loader is rebuilt when the repository instance, quoteState, noteId, the
            // relayHints instance or relayHint changes; (dirty & 0x1c00000) == 8388608 tests
            // relayHint's slot for its changed value 0x800000.
            boolean effectInvalid = composer.changedInstance(profileRepository) | composer.changed(quoteState) | noteIdChanged == 4 | composer.changedInstance(relayHints) | (dirty & 0x1c00000) == 8388608;
            Object effect = composer.rememberedValue();
            if (effectInvalid || effect == Composer.Companion.getEmpty()) {
                QuoteLoader loader = new QuoteLoader(profileRepository, noteId, relayHints, hint, quoteState, null);
                composer.updateRememberedValue(loader);
                effect = loader;
            }
            // LaunchedEffect is keyed on noteId and profileRepository; its coroutine is cancelled
            // and restarted when either key changes.
            EffectsKt.LaunchedEffect(noteId, profileRepository, (Function2) effect, composer, 0);
            RoundedCornerShape shape = bu4.a(12.0F);
            Modifier fillWidth = SizeModifier.fillMaxWidth;
            Modifier clipped = MediaViews.m(cardModifier.then(fillWidth), shape);
            ProvidableCompositionLocal colorsLocal = ColorSchemeKt.getLocalColorScheme();
            long borderColor = ThemeReads.outlineVariant(composer);
            State state = quoteState;
            // Modifier order here is the caller's modifier, full width, MediaViews.m with the
            // 12-radius shape, a 1-wide border in outlineVariant, then the click, the test tag and
            // 10 of padding; reordering changes which layers the click and padding cover.
            Modifier bordered = DpBorder.m(clipped, 1.0F, borderColor, shape);
            int noteClickChanged = dirty & 0x1c00;
            // The card's click callback is rebuilt only when onNoteClick's slot reads 2048 or
            // noteId's reads 4; otherwise the remembered IdCallback is reused.
            int cardClickInvalid = (noteClickChanged == 2048 ? 1 : 0) | (noteIdChanged == 4 ? 1 : 0);
            Object onCardClick = composer.rememberedValue();
            if (cardClickInvalid != 0 || onCardClick == Composer.Companion.getEmpty()) {
                onCardClick = new IdCallback(onNoteClick, noteId, (byte) 7);
                composer.updateRememberedValue(onCardClick);
            }
            // The test tag keeps at most 8 characters of noteId: an id starting abcdef0123 gives
            // quote-abcdef01, and a shorter id is used whole.
            Modifier cardBody = ThemeReads.padding(TestTagKt.testTag(kg0.n(bordered, false, null, null, (Function0) onCardClick, 15), "quote-".concat(StringsKt.take(noteId, 8))), 10.0F);
            MeasurePolicy column = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int hashCode = composer.getCompoundKeyHash();
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, cardBody);
            ComposeUiNode.Companion.getClass();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            // The column node is created on first insertion and reused afterwards; its measure
            // policy, locals, key hash and modifier are set before any child is emitted.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeHelpers.set(setMeasurePolicy, composer, column);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeHelpers.set(setLocals, composer, locals);
            Integer compositeKey = hashCode;
            Function2 setCompositeKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ComposeHelpers.set(setCompositeKey, composer, compositeKey);
            ComposeHelpers.initNode(composer);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeHelpers.set(setModifier, composer, materialized);
            // Each state has its own replace-group key, so values remembered under one state are
            // not reused after the state changes to another.
            Object quote = state.getValue();
            if (Intrinsics.areEqual(quote, LoadingQuote.INSTANCE)) {
                composer.startReplaceGroup(-1567814068);
                Modifier modifierCompanion = Modifier.Companion;
                // While loading, a full-width box 48 high holds a 20-size spinner at its center.
                Modifier boxModifier = SizeModifier.height(fillWidth, 48.0F);
                MeasurePolicy box = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                int boxHash = composer.getCompoundKeyHash();
                CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
                Modifier boxMaterialized = ComposedModifierKt.materializeModifier(composer, boxModifier);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                ComposeHelpers.set(setMeasurePolicy, composer, box);
                ComposeHelpers.set(setLocals, composer, boxLocals);
                ComposeHelpers.setKeyHash(boxHash, composer, setCompositeKey, composer);
                ComposeHelpers.set(setModifier, composer, boxMaterialized);
                ThemeReads.spinner(SizeModifier.size(modifierCompanion, 20.0F), 0L, 2.0F, 0L, 0, 0.0F, composer, 390, 58);
                composer.endNode();
                composer.endReplaceGroup();
            } else if (Intrinsics.areEqual(quote, BlockedResult.INSTANCE)) {
                composer.startReplaceGroup(-1357384988);
                String placeholder = StringResources_androidKt.stringResource(R.string.mute_quote_placeholder, composer, 0);
                TextStyle textStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyMedium();
                long textColor = ThemeReads.onSurfaceVariant(composer);
                // The muted placeholder carries the tag quote-muted- plus up to 8 characters of
                // noteId.
                TextViews.text(placeholder, TestTagKt.testTag(Modifier.Companion, "quote-muted-".concat(StringsKt.take(noteId, 8))), textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 131064);
                composer.endReplaceGroup();
            } else if (!Intrinsics.areEqual(quote, NotFoundResult.INSTANCE)) {
                if (!(quote instanceof NoteResult)) {
                    composer.startReplaceGroup(-1567813661);
                    composer.endReplaceGroup();
                    o63.v();
                    return;
                }
                composer.startReplaceGroup(-1356729214);
                NoteResult found = (NoteResult) quote;
                // The author flow is rebuilt when found or the repository changes. With a
                // repository it follows profilesFlow for the note's pubkey through ProfileFlow and
                // AuthorFlow; without one it is a single-value flow of found.sender.
                boolean authorInvalid = composer.changed(found) | composer.changed(profileRepository);
                Object authorFlow = composer.rememberedValue();
                if (authorInvalid || authorFlow == Composer.Companion.getEmpty()) {
                    if (profileRepository != null) {
                        ProfileStore profiles = profileRepository.getFetcher();
                        String pubkey = found.note.pubkey;
                        ProfileStore profileStore = (ProfileStore) profiles;
                        pubkey.getClass();
                        MutableStateFlow profilesFlow = profileStore.profilesFlow;
                        Flow profileFlow = j03.l(new ProfileFlow(profilesFlow, pubkey, (byte) 0));
                        authorFlow = new AuthorFlow(profileFlow, found, (byte) 15);
                    } else {
                        Profile author = found.sender;
                        authorFlow = new SingleValueFlow(author, (byte) 1);
                    }
                    composer.updateRememberedValue(authorFlow);
                }
                // Starts from found.sender, so the row has a name before the flow emits.
                State profileAuthorState = SnapshotStateKt.collectAsState((Flow) authorFlow, found.sender, null, composer, 0, 2);
                Modifier modifierCompanion = Modifier.Companion;
                boolean profileClickChanged = (dirty & 0xe000) == 16384;
                // The author click is rebuilt when quote changes instance or onProfileClick's slot
                // reads 16384, and it passes found to onProfileClick.
                boolean authorClickInvalid = composer.changedInstance(quote) | profileClickChanged;
                Object onAuthorClick = composer.rememberedValue();
                if (authorClickInvalid || onAuthorClick == Composer.Companion.getEmpty()) {
                    onAuthorClick = new ItemCallback(onProfileClick, found, (byte) 24);
                    composer.updateRememberedValue(onAuthorClick);
                }
                Modifier rowModifier = kg0.n(modifierCompanion, false, null, null, (Function0) onAuthorClick, 15);
                Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
                MeasurePolicy row = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
                int rowHash = composer.getCompoundKeyHash();
                CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                ComposeHelpers.set(setMeasurePolicy, composer, row);
                ComposeHelpers.set(setLocals, composer, rowLocals);
                ComposeHelpers.setKeyHash(rowHash, composer, setCompositeKey, composer);
                ComposeHelpers.set(setModifier, composer, rowMaterialized);
                // Avatar and label read profileAuthorState on each recomposition, so a later
                // emission of the author flow updates both.
                ModifierFactory.Avatar(((Profile) profileAuthorState.getValue()).picture, SizeModifier.size(modifierCompanion, 24.0F), 0.0F, null, composer, 48, 12);
                SpacerKt.Spacer(SizeModifier.width(modifierCompanion, 6.0F), composer, 0);
                String label = ((Profile) profileAuthorState.getValue()).getLabel();
                ProvidableCompositionLocal typographyLocal = TypographyKt.getLocalTypography();
                TextStyle labelStyle = ((Typography) composer.consume(typographyLocal)).getTitleSmall();
                // The label gets layout weight 1 in the row, so it is measured after the avatar,
                // spacers and age text and takes the width they leave.
                TextViews.text(label, new LayoutWeightElement(1.0F, false), 0L, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, null, labelStyle, composer, 0, 24960, 110588);
                SpacerKt.Spacer(SizeModifier.width(modifierCompanion, 6.0F), composer, 0);
                // The age text comes from found.note.createdAt through formatAge and is resolved
                // to a string with the composer.
                String age = TextResolver.resolve(ModifierFactory.formatAge(found.note.createdAt), composer);
                TextStyle ageStyle = ((Typography) composer.consume(typographyLocal)).getLabelSmall();
                TextViews.text(age, null, ThemeReads.onSurfaceVariant(composer), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, ageStyle, composer, 0, 0, 131066);
                composer.endNode();
                // The content block is emitted only when mh5.s0 is false for the note's content.
                if (!mh5.s0(found.note.content)) {
                    composer.startReplaceGroup(-1355940016);
                    SpacerKt.Spacer(SizeModifier.height(modifierCompanion, 4.0F), composer, 0);
                    String content = found.note.content;
                    int contentClickInvalid = (noteClickChanged == 2048 ? 1 : 0) | (noteIdChanged == 4 ? 1 : 0);
                    Object onContentClick = composer.rememberedValue();
                    if (contentClickInvalid != 0 || onContentClick == Composer.Companion.getEmpty()) {
                        onContentClick = new IdCallback(onNoteClick, noteId, (byte) 8);
                        composer.updateRememberedValue(onContentClick);
                    }
                    // The changed mask moves dirty slots to RichNoteText's parameter positions:
                    // onLinkClick bits 19–21 shift to 7–9 (>> 12), onProfileClick bits 13–15 to
                    // 10–12 (>> 3), and onNoteClick bits 10–12 to 13–15 (<< 3); 0xc00000 marks the
                    // literal 6 as static. In MapsKt.plus, found.senderNames wins when a key is
                    // also in names.
                    BitFlags.RichNoteText(content, (Function0) onContentClick, linkHandler, onProfileClick, onNoteClick, null, MapsKt.plus(names, found.senderNames), 6, false, 0, 0, null, null, false, composer, dirty >> 12 & 0x380 | 0xc00000 | dirty >> 3 & 0x1c00 | dirty << 3 & 0xe000, 0, 16160);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-1355608471);
                    composer.endReplaceGroup();
                }
                // Only the first IMAGE media entry is shown; the loop stops at it, and a note
                // without one leaves firstImage null and draws no media.
                Iterator iterator = found.note.media.iterator();
                while (iterator.hasNext()) {
                    Object candidate = iterator.next();
                    if (((NoteMedia) candidate).type == NoteMedia.Kind.IMAGE) {
                        firstImage = candidate;
                        break;
                    }
                }
                NoteMedia noteMedia = (NoteMedia) firstImage;
                if (noteMedia == null) {
                    // Both branches open a group with its own key, and the single endReplaceGroup
                    // after them closes whichever one was opened.
                    composer.startReplaceGroup(-1355528399);
                } else {
                    composer.startReplaceGroup(-1355528398);
                    Note quotedNote = found.note;
                    int mediaClickInvalid = (noteClickChanged == 2048 ? 1 : 0) | (noteIdChanged == 4 ? 1 : 0);
                    Object onMediaClick = composer.rememberedValue();
                    if (mediaClickInvalid != 0 || onMediaClick == Composer.Companion.getEmpty()) {
                        // The image click also calls onNoteClick with noteId and is rebuilt under
                        // the same conditions as the card click.
                        onMediaClick = new IdCallback(onNoteClick, noteId, (byte) 9);
                        composer.updateRememberedValue(onMediaClick);
                    }
                    QuoteMedia(quotedNote, noteMedia, (Function0) onMediaClick, composer, 0);
                }
                composer.endReplaceGroup();
                composer.endReplaceGroup();
            } else {
                // NotFoundResult shows the quote_missing text followed by a shortened id of the
                // note.
                composer.startReplaceGroup(-1357063270);
                TextViews.text(StringResources_androidKt.stringResource(R.string.quote_missing, composer, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyMedium(), composer, 0, 0, 131070);
                ProfileRepository2.Companion.getClass();
                Object encoded;
                // If noteId cannot be parsed, the raw noteId is shown instead; Result.Failure only marks the
                // failure.
                try {
                    // EventId parsing comes from the Nostr SDK; any Throwable from parse or
                    // toBech32 is caught.
                    encoded = EventId.Companion.parse(noteId).toBech32();
                } catch (Throwable e) {
                    encoded = new Result.Failure(e);
                }
                String bech32 = (String) (encoded instanceof Result.Failure ? noteId : encoded);
                // The short id keeps the first 10 characters of bech32 (the whole string if
                // shorter), then an ellipsis, then mh5.O0(4, bech32), joined by hi1.i.
                String shortId = hi1.i(StringsKt.take(bech32, 10), "\u2026", mh5.O0(4, bech32));
                TextStyle idStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getLabelSmall();
                TextViews.text(shortId, null, ThemeReads.onSurfaceVariant(composer), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, idStyle, composer, 0, 0, 131066);
                composer.endReplaceGroup();
            }
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
            // On skip, hint keeps the caller's relayHint so the restart replays the original
            // argument.
            hint = relayHint;
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart replays QuoteCard with the original changed and defaults, so arguments
            // that were defaulted are substituted again on the next run.
            scope.updateScope(new ComposeContentInvoker(noteId, relayHints, names, onNoteClick, onProfileClick, cardModifier, linkHandler, hint, changed, defaults));
        }
    }

    public static final void QuoteMedia(Note note, NoteMedia noteMedia, Function0 onClick, Composer composer, int changed) {
        composer.startRestartGroup(513570262);
        // Unlike QuoteCard, every slot is compared on each call: note and noteMedia by instance in
        // slots 0xe and 0x70, and onClick in 0x380, all ORed with changed.
        int dirty = changed | (composer.changedInstance(note) ? 4 : 2) | (composer.changedInstance(noteMedia) ? 32 : 16) | (composer.changedInstance(onClick) ? 256 : 128);
        // 0x93 keeps bit 0 and the lower bit of each slot; only 0x92 (146), meaning every argument
        // is unchanged and the forcing bit is clear, lets the body skip.
        if (!composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            composer.skipToGroupEnd();
        } else {
            // gate.a and gate.b are read as sensitive and deferred; either one replaces the image
            // with a placeholder.
            wd3 gate = MediaViews.rememberMediaGate(note, true, composer);
            boolean sensitive = gate.a;
            boolean deferred = gate.b;
            ImageBitmap blurhash = MediaViews.rememberBlurhash(noteMedia.blurhash, composer);
            Modifier frame = j03.e(MediaViews.m(ModifierFactory.q(DpPadding.X(Modifier.Companion, 0.0F, 8.0F, 0.0F, 0.0F, 13).then(SizeModifier.fillMaxWidth), 1.7777778F), bu4.a(8.0F)), ThemeReads.surfaceVariant(composer), ModifierFactory.y);
            // The click object is rebuilt when onClick's slot reads 256, when sensitive or
            // deferred change, or when note is a new instance; QuoteMediaClick receives all four
            // values.
            boolean clickInvalid = (dirty & 0x380) == 256 | (composer.changed(sensitive) | composer.changed(deferred) | composer.changedInstance(note));
            Object click = composer.rememberedValue();
            if (clickInvalid || click == Composer.Companion.getEmpty()) {
                click = new QuoteMediaClick(sensitive, deferred, note, onClick);
                composer.updateRememberedValue(click);
            }
            // The test tag is quote-media- plus up to 8 characters of note.id.
            Modifier clickable = TestTagKt.testTag(kg0.n(frame, false, null, null, (Function0) click, 15), "quote-media-".concat(StringsKt.take(note.id, 8)));
            MeasurePolicy box = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int hashCode = composer.getCompoundKeyHash();
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, clickable);
            ComposeUiNode.Companion.getClass();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, box);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, locals);
            Integer compositeKey = hashCode;
            ComposeHelpers.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, compositeKey);
            ComposeHelpers.initNode(composer);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
            // In this branch c91.b is not called, so the media URL is not passed on; the blurhash
            // bitmap, when rememberBlurhash gave one, fills the box under the overlay.
            if (sensitive || deferred) {
                composer.startReplaceGroup(-39349814);
                if (blurhash == null) {
                    composer.startReplaceGroup(-39234464);
                } else {
                    composer.startReplaceGroup(-39234463);
                    BitFlags.c(blurhash, null, SizeModifier.fillMaxSize, composer, 25008, 232);
                }
                composer.endReplaceGroup();
                // sensitive takes precedence: it picks SensitiveMediaIcon and media_sensitive,
                // while a deferred-only item gets c91.u() and media_tap_to_load.
                MediaViews.MediaOverlay(sensitive ? SensitiveMediaIcon.g() : c91.u(), StringResources_androidKt.stringResource(sensitive ? R.string.media_sensitive : R.string.media_tap_to_load, composer, 0), null, null, composer, 0, 12);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-38856976);
                c91.b(noteMedia.url, noteMedia.alt, SizeModifier.fillMaxSize, ai0.a, composer, 1573248, 1976);
                composer.endReplaceGroup();
            }
            composer.endNode();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart replays QuoteMedia with the original changed value.
            scope.updateScope(new RestartAction(note, noteMedia, onClick, changed, (byte) 24));
        }
    }
}
