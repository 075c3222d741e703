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

public abstract class QuoteComponents {
    /**
     * Read in QuoteCard and cast to ProfileRepository. A null value makes the card show the
     * missing state.
     */
    public static final w71 LocalQuoteCache = new w71(new LocalDefaults((byte) 16), (byte) 1);

    /**
     * Draws a quoted note as a bordered card. Initial state comes from the cache and relay pool,
     * then an effect loads the rest.
     */
    public static final void QuoteCard(String noteId, List<String> relayHints, Map<String, String> names, vr1 onNoteClick, vr1 onProfileClick, Modifier modifier, vr1 onLinkClick, String relayHint, Composer composer, int changed, int defaults) {
        noteId.getClass();
        relayHints.getClass();
        names.getClass();
        onNoteClick.getClass();
        onProfileClick.getClass();
        composer.startRestartGroup(296800879);
        int dirty;
        // Each parameter has a 3-bit group in dirty: 4 means changed and 2 means the same for
        // noteId, and each later group repeats this three bits higher.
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
        // Bits 0x20, 0x40 and 0x80 of defaults mark the modifier, the link handler and the relay
        // hint as omitted. Their defaults are filled in once the body runs.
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
        vr1 linkHandler;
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
        // Mask 0x492493 against 0x492492 asks whether every group reads as unchanged. Only then is
        // the body skipped and the earlier output kept.
        if (composer.shouldExecute((dirty & 0x492493) != 4793490, dirty & 1)) {
            if (modifierDefault != 0) {
                cardModifier = Modifier.Companion;
            }
            if (linkDefault != 0) {
                // Remembered so the default link handler is the same instance on every
                // recomposition.
                Object remembered = composer.rememberedValue();
                if (remembered == Composer.Companion.getEmpty()) {
                    remembered = new DefaultHandler((byte) 7);
                    composer.updateRememberedValue(remembered);
                }
                linkHandler = (vr1) remembered;
            }
            Object firstImage = null;
            if (hintDefault != 0) {
                hint = null;
            } else {
                hint = relayHint;
            }
            ProfileRepository profileRepository = (ProfileRepository) composer.consume(LocalQuoteCache);
            int noteIdChanged = dirty & 0xe;
            // The state is rebuilt only when noteId or the repository instance changes. Otherwise
            // the loaded state survives recomposition.
            boolean stateInvalid = noteIdChanged == 4 | composer.changed(profileRepository);
            Object stateHolder = composer.rememberedValue();
            if (stateInvalid || stateHolder == Composer.Companion.getEmpty()) {
                // Initial state from what is already cached; the effect below loads the rest
                Object initial;
                resolved: {
                    if (profileRepository != null) {
                        FoundNoteResult cached = (FoundNoteResult) profileRepository.cache.get(noteId);
                        initial = cached;
                        if (initial != null) {
                            // A cached note whose author is in the relayListFlow set starts as
                            // blocked, not as found.
                            if (((Set) profileRepository.relayListFlow.getValue()).contains(cached.note.pubkey)) {
                                initial = BlockedProfile.INSTANCE;
                            }
                        } else {
                            RelayPool relayPool = profileRepository.relayPool;
                            relayPool.getClass();
                            LookupResult lookup;
                            // The lookup and the seenOn set are read under one lock, so they
                            // describe the same moment.
                            synchronized (relayPool.lock) {
                                lookup = relayPool.lookup(noteId);
                                hintCheck: {
                                    // A known miss only counts if the note was already asked for on the hinted relay
                                    if (lookup == LookupMiss.INSTANCE && hint != null) {
                                        Set seen = (Set) relayPool.seenOn.get(noteId);
                                        Iterable entries = (Iterable) (seen == null ? ia1.n : seen);
                                        noMatch: {
                                            // With an empty or unmatched seen set the miss is
                                            // dropped, and the note starts as loading so the
                                            // effect asks the hinted relay.
                                            if (!(entries instanceof Collection) || !((Collection) entries).isEmpty()) {
                                                Iterator iterator = entries.iterator();
                                                do {
                                                    if (!iterator.hasNext()) {
                                                        break noMatch;
                                                    }
                                                } while (!Intrinsics.areEqual(((RelayEntry) iterator.next()).url, hint));
                                                break hintCheck;
                                            }
                                        }
                                        lookup = null;
                                    }
                                }
                            }
                            if (lookup instanceof LookupMiss) {
                                initial = MissingProfile.INSTANCE;
                            } else if (lookup instanceof LookupHit) {
                                if (((Set) profileRepository.relayListFlow.getValue()).contains(((LookupHit) lookup).note.pubkey)) {
                                    initial = BlockedProfile.INSTANCE;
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
                    // Without a repository nothing can load the note, so it starts as missing
                    // rather than loading.
                    if (profileRepository == null) {
                        initial = MissingProfile.INSTANCE;
                    } else {
                        initial = LoadingQuote.INSTANCE;
                    }
                }
                stateHolder = j71.b0(initial);
                composer.updateRememberedValue(stateHolder);
            }
            a53 quoteState = (a53) stateHolder;
            // The loader restarts when the repository, the state holder, noteId, relayHints or the
            // relay hint changes.
            boolean effectInvalid = composer.changedInstance(profileRepository) | composer.changed(quoteState) | noteIdChanged == 4 | composer.changedInstance(relayHints) | (dirty & 0x1c00000) == 8388608;
            Object effect = composer.rememberedValue();
            if (effectInvalid || effect == Composer.Companion.getEmpty()) {
                QuoteComponents$QuoteCard$1$1 loader = new QuoteComponents$QuoteCard$1$1(profileRepository, noteId, relayHints, hint, quoteState, null);
                composer.updateRememberedValue(loader);
                effect = loader;
            }
            x36.i(noteId, profileRepository, (js1) effect, composer);
            au4 shape = bu4.a(12.0F);
            tj1 fillWidth = ka5.a;
            Modifier clipped = MediaViews.m(cardModifier.A(fillWidth), shape);
            w71 colorsLocal = x80.a;
            long borderColor = ((v80) composer.consume(colorsLocal)).B;
            fg5 state = quoteState;
            Modifier bordered = vh6.m(clipped, 1.0F, borderColor, shape);
            int noteClickChanged = dirty & 0x1c00;
            // Each click lambda is rebuilt only when onNoteClick or noteId changes.
            int cardClickInvalid = (noteClickChanged == 2048 ? 1 : 0) | (noteIdChanged == 4 ? 1 : 0);
            Object onCardClick = composer.rememberedValue();
            if (cardClickInvalid != 0 || onCardClick == Composer.Companion.getEmpty()) {
                onCardClick = new IdCallback(onNoteClick, noteId, (byte) 7);
                composer.updateRememberedValue(onCardClick);
            }
            Modifier cardBody = tw.T(TestTagKt.testTag(kg0.n(bordered, false, null, null, (tr1) onCardClick, 15), "quote-".concat(StringsKt.take(noteId, 8))), 10.0F);
            g90 column = e90.a(mj.c, v2.B, composer, 0);
            int hashCode = composer.getCompoundKeyHash();
            b44 locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, cardBody);
            ee0.c.getClass();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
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
            iq5.e(composer);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeHelpers.set(setModifier, composer, materialized);
            // Loading shows a 48dp spinner row, blocked shows the mute placeholder, missing shows
            // a notice with the id, and found shows the author row, the text and the first image.
            QuoteState quote = (QuoteState) state.getValue();
            if (Intrinsics.areEqual(quote, LoadingQuote.INSTANCE)) {
                composer.startReplaceGroup(-1567814068);
                Modifier modifierCompanion = Modifier.Companion;
                Modifier boxModifier = ka5.e(fillWidth, 48.0F);
                cs2 box = dx.c(v2.t, false);
                int boxHash = composer.getCompoundKeyHash();
                b44 boxLocals = composer.getCurrentCompositionLocalMap();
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
                xi4.a(ka5.j(modifierCompanion, 20.0F), 0L, 2.0F, 0L, 0, 0.0F, composer, 390, 58);
                composer.endNode();
                composer.endReplaceGroup();
            } else if (Intrinsics.areEqual(quote, BlockedProfile.INSTANCE)) {
                composer.startReplaceGroup(-1357384988);
                String placeholder = StringResources_androidKt.stringResource(R.string.mute_quote_placeholder, composer, 0);
                av5 textStyle = ((n46) composer.consume(p46.a)).k;
                long textColor = ((v80) composer.consume(colorsLocal)).s;
                cu5.b(placeholder, TestTagKt.testTag(Modifier.Companion, "quote-muted-".concat(StringsKt.take(noteId, 8))), textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 131064);
                composer.endReplaceGroup();
            } else if (!Intrinsics.areEqual(quote, MissingProfile.INSTANCE)) {
                if (!(quote instanceof FoundNoteResult)) {
                    composer.startReplaceGroup(-1567813661);
                    composer.endReplaceGroup();
                    o63.v();
                    return;
                }
                composer.startReplaceGroup(-1356729214);
                FoundNoteResult found = (FoundNoteResult) quote;
                // With a repository, the author follows the live profile store. Without one it
                // stays the author stored on the result.
                boolean authorInvalid = composer.changed(found) | composer.changed(profileRepository);
                Object authorFlow = composer.rememberedValue();
                if (authorInvalid || authorFlow == Composer.Companion.getEmpty()) {
                    if (profileRepository != null) {
                        ProfileSource profiles = profileRepository.profiles;
                        String pubkey = found.note.pubkey;
                        ProfileStore profileStore = (ProfileStore) profiles;
                        pubkey.getClass();
                        ig5 profilesFlow = profileStore.profilesFlow;
                        nl1 profileFlow = j03.l(new ProfileFlow(profilesFlow, pubkey, (byte) 0));
                        authorFlow = new AuthorFlow(profileFlow, found, (byte) 15);
                    } else {
                        Profile author = found.author;
                        authorFlow = new SingleValueFlow(author, (byte) 1);
                    }
                    composer.updateRememberedValue(authorFlow);
                }
                // Starts from found.author, so the row has a name before the flow emits.
                fg5 profileAuthorState = n61.l((nl1) authorFlow, found.author, composer, 0, 2);
                Modifier modifierCompanion = Modifier.Companion;
                boolean profileClickChanged = (dirty & 0xe000) == 16384;
                boolean authorClickInvalid = composer.changedInstance(quote) | profileClickChanged;
                Object onAuthorClick = composer.rememberedValue();
                if (authorClickInvalid || onAuthorClick == Composer.Companion.getEmpty()) {
                    onAuthorClick = new ItemCallback(onProfileClick, found, (byte) 24);
                    composer.updateRememberedValue(onAuthorClick);
                }
                Modifier rowModifier = kg0.n(modifierCompanion, false, null, null, (tr1) onAuthorClick, 15);
                vs centerVertically = v2.z;
                hu4 row = gu4.a(mj.a, centerVertically, composer, 48);
                int rowHash = composer.getCompoundKeyHash();
                b44 rowLocals = composer.getCurrentCompositionLocalMap();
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
                ModifierFactory.Avatar(((Profile) profileAuthorState.getValue()).picture, ka5.j(modifierCompanion, 24.0F), 0.0F, null, composer, 48, 12);
                y81.k(composer, ka5.n(modifierCompanion, 6.0F));
                String label = ((Profile) profileAuthorState.getValue()).getLabel();
                w71 typographyLocal = p46.a;
                av5 labelStyle = ((n46) composer.consume(typographyLocal)).i;
                cu5.b(label, new vd2(1.0F, false), 0L, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, null, labelStyle, composer, 0, 24960, 110588);
                y81.k(composer, ka5.n(modifierCompanion, 6.0F));
                String age = TextResolver.resolve(ModifierFactory.formatAge(found.note.createdAt), composer);
                av5 ageStyle = ((n46) composer.consume(typographyLocal)).o;
                cu5.b(age, null, ((v80) composer.consume(colorsLocal)).s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, ageStyle, composer, 0, 0, 131066);
                composer.endNode();
                if (!mh5.s0(found.note.content)) {
                    composer.startReplaceGroup(-1355940016);
                    y81.k(composer, ka5.e(modifierCompanion, 4.0F));
                    String content = found.note.content;
                    int contentClickInvalid = (noteClickChanged == 2048 ? 1 : 0) | (noteIdChanged == 4 ? 1 : 0);
                    Object onContentClick = composer.rememberedValue();
                    if (contentClickInvalid != 0 || onContentClick == Composer.Companion.getEmpty()) {
                        onContentClick = new IdCallback(onNoteClick, noteId, (byte) 8);
                        composer.updateRememberedValue(onContentClick);
                    }
                    // These flags carry the changed bits of the passed-through callbacks, shifted
                    // into their groups for RichNoteText.
                    BitFlags.RichNoteText(content, (tr1) onContentClick, linkHandler, onProfileClick, onNoteClick, null, fr2.T(names, found.names), 6, false, 0, 0, null, null, false, composer, dirty >> 12 & 0x380 | 0xc00000 | dirty >> 3 & 0x1c00 | dirty << 3 & 0xe000, 0, 16160);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-1355608471);
                    composer.endReplaceGroup();
                }
                // Only the first IMAGE entry is shown. With none, no media block is drawn.
                Iterator iterator = found.note.media.iterator();
                while (iterator.hasNext()) {
                    Object candidate = iterator.next();
                    if (((NoteMedia) candidate).type == MediaType.IMAGE) {
                        firstImage = candidate;
                        break;
                    }
                }
                NoteMedia noteMedia = (NoteMedia) firstImage;
                if (noteMedia == null) {
                    composer.startReplaceGroup(-1355528399);
                } else {
                    composer.startReplaceGroup(-1355528398);
                    Note quotedNote = found.note;
                    int mediaClickInvalid = (noteClickChanged == 2048 ? 1 : 0) | (noteIdChanged == 4 ? 1 : 0);
                    Object onMediaClick = composer.rememberedValue();
                    if (mediaClickInvalid != 0 || onMediaClick == Composer.Companion.getEmpty()) {
                        onMediaClick = new IdCallback(onNoteClick, noteId, (byte) 9);
                        composer.updateRememberedValue(onMediaClick);
                    }
                    QuoteMedia(quotedNote, noteMedia, (tr1) onMediaClick, composer, 0);
                }
                composer.endReplaceGroup();
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1357063270);
                cu5.b(StringResources_androidKt.stringResource(R.string.quote_missing, composer, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, ((n46) composer.consume(p46.a)).k, composer, 0, 0, 131070);
                ProfileRepository.Companion.getClass();
                Object encoded;
                // If noteId cannot be parsed, the raw noteId is shown instead; ns4 only marks the
                // failure.
                try {
                    encoded = EventId.Companion.parse(noteId).toBech32();
                } catch (Throwable e) {
                    encoded = new ns4(e);
                }
                String bech32 = (String) (encoded instanceof ns4 ? noteId : encoded);
                // The two pieces cut from the id are joined by an ellipsis.
                String shortId = hi1.i(StringsKt.take(bech32, 10), "\u2026", mh5.O0(4, bech32));
                av5 idStyle = ((n46) composer.consume(p46.a)).o;
                cu5.b(shortId, null, ((v80) composer.consume(x80.a)).s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, idStyle, composer, 0, 0, 131066);
                composer.endReplaceGroup();
            }
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
            hint = relayHint;
        }
        // The restart reruns QuoteCard with the same arguments and defaults flags, so omitted
        // parameters are filled in again.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new QuoteCardRestarter(noteId, relayHints, names, onNoteClick, onProfileClick, cardModifier, linkHandler, hint, changed, defaults));
        }
    }

    /**
     * Draws one image of a quoted note, covered when the note is sensitive or not yet allowed to
     * load.
     */
    public static final void QuoteMedia(Note note, NoteMedia noteMedia, tr1 onClick, Composer composer, int changed) {
        composer.startRestartGroup(513570262);
        int dirty = changed | (composer.changedInstance(note) ? 4 : 2) | (composer.changedInstance(noteMedia) ? 32 : 16) | (composer.changedInstance(onClick) ? 256 : 128);
        // The body is skipped only when all three groups read as unchanged (0x92 under mask 0x93).
        if (!composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            composer.skipToGroupEnd();
        } else {
            MediaGate gate = MediaViews.rememberMediaGate(note, true, composer);
            boolean sensitive = gate.sensitive;
            boolean deferred = gate.deferred;
            ac blurhash = MediaViews.rememberBlurhash(noteMedia.blurhash, composer);
            // 1.7777778 is 16/9, so the frame is 16:9 at full width with 8dp top padding.
            Modifier frame = j03.e(MediaViews.m(ModifierFactory.q(tw.X(Modifier.Companion, 0.0F, 8.0F, 0.0F, 0.0F, 13).A(ka5.a), 1.7777778F), bu4.a(8.0F)), ((v80) composer.consume(x80.a)).r, ModifierFactory.y);
            // QuoteMediaClick captures the gate flags, the note and onClick, so it is rebuilt when
            // any of them changes.
            boolean clickInvalid = (dirty & 0x380) == 256 | (composer.changed(sensitive) | composer.changed(deferred) | composer.changedInstance(note));
            Object click = composer.rememberedValue();
            if (clickInvalid || click == Composer.Companion.getEmpty()) {
                click = new QuoteMediaClick(sensitive, deferred, note, onClick);
                composer.updateRememberedValue(click);
            }
            Modifier clickable = TestTagKt.testTag(kg0.n(frame, false, null, null, (tr1) click, 15), "quote-media-".concat(StringsKt.take(note.id, 8)));
            cs2 box = dx.c(v2.t, false);
            int hashCode = composer.getCompoundKeyHash();
            b44 locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, clickable);
            ee0.c.getClass();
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
            iq5.e(composer);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
            // The covered form shows the blurhash when there is one, plus an overlay; the
            // sensitive text wins when both flags are set.
            if (sensitive || deferred) {
                composer.startReplaceGroup(-39349814);
                if (blurhash == null) {
                    composer.startReplaceGroup(-39234464);
                } else {
                    composer.startReplaceGroup(-39234463);
                    BitFlags.c(blurhash, null, ka5.c, composer, 25008, 232);
                }
                composer.endReplaceGroup();
                MediaViews.MediaOverlay(sensitive ? gs5.g() : c91.u(), StringResources_androidKt.stringResource(sensitive ? R.string.media_sensitive : R.string.media_tap_to_load, composer, 0), null, null, composer, 0, 12);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-38856976);
                c91.b(noteMedia.url, noteMedia.alt, ka5.c, ai0.a, composer, 1573248, 1976);
                composer.endReplaceGroup();
            }
            composer.endNode();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new RestartAction(note, noteMedia, onClick, changed, (byte) 24));
        }
    }
}
