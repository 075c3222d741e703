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
    public static final void QuoteCard(String noteId, List<String> relayHints, Map<String, String> names, vr1 onNoteClick, vr1 onProfileClick, dz2 modifier, vr1 onLinkClick, String relayHint, ft1 composer, int changed, int defaults) {
        noteId.getClass();
        relayHints.getClass();
        names.getClass();
        onNoteClick.getClass();
        onProfileClick.getClass();
        composer.b0(296800879);
        int dirty;
        // Each parameter has a 3-bit group in dirty: 4 means changed and 2 means the same for
        // noteId, and each later group repeats this three bits higher.
        if ((changed & 6) == 0) {
            dirty = (composer.f(noteId) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.h(relayHints) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.h(names) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.h(onNoteClick) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.h(onProfileClick) ? 16384 : 8192;
        }
        // Bits 0x20, 0x40 and 0x80 of defaults mark the modifier, the link handler and the relay
        // hint as omitted. Their defaults are filled in once the body runs.
        int modifierDefault = defaults & 0x20;
        dz2 cardModifier;
        if (modifierDefault != 0) {
            dirty |= 0x30000;
            cardModifier = modifier;
        } else if ((0x30000 & changed) == 0) {
            cardModifier = modifier;
            dirty |= composer.f(modifier) ? 131072 : 65536;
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
                dirty |= composer.h(onLinkClick) ? 1048576 : 524288;
            }
        }
        int hintDefault = defaults & 0x80;
        if (hintDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0xc00000) == 0) {
            dirty |= composer.f(relayHint) ? 8388608 : 4194304;
        }
        String hint;
        // Mask 0x492493 against 0x492492 asks whether every group reads as unchanged. Only then is
        // the body skipped and the earlier output kept.
        if (com.melneno.app.R(dirty & 1, (dirty & 0x492493) != 4793490)) {
            if (modifierDefault != 0) {
                cardModifier = az2.n;
            }
            if (linkDefault != 0) {
                // Remembered so the default link handler is the same instance on every
                // recomposition.
                Object remembered = composer.O();
                if (remembered == me0.a) {
                    remembered = new DefaultHandler((byte) 7);
                    composer.k0(remembered);
                }
                linkHandler = (vr1) remembered;
            }
            Object firstImage = null;
            if (hintDefault != 0) {
                hint = null;
            } else {
                hint = relayHint;
            }
            ProfileRepository profileRepository = (ProfileRepository) composer.j(LocalQuoteCache);
            int noteIdChanged = dirty & 0xe;
            // The state is rebuilt only when noteId or the repository instance changes. Otherwise
            // the loaded state survives recomposition.
            boolean stateInvalid = noteIdChanged == 4 | composer.f(profileRepository);
            Object stateHolder = composer.O();
            if (stateInvalid || stateHolder == me0.a) {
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
                                                } while (!f82.m(((RelayEntry) iterator.next()).url, hint));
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
                composer.k0(stateHolder);
            }
            a53 quoteState = (a53) stateHolder;
            // The loader restarts when the repository, the state holder, noteId, relayHints or the
            // relay hint changes.
            boolean effectInvalid = composer.h(profileRepository) | composer.f(quoteState) | noteIdChanged == 4 | composer.h(relayHints) | (dirty & 0x1c00000) == 8388608;
            Object effect = composer.O();
            if (effectInvalid || effect == me0.a) {
                QuoteComponents$QuoteCard$1$1 loader = new QuoteComponents$QuoteCard$1$1(profileRepository, noteId, relayHints, hint, quoteState, null);
                composer.k0(loader);
                effect = loader;
            }
            x36.i(noteId, profileRepository, (js1) effect, composer);
            au4 shape = bu4.a(12.0F);
            tj1 fillWidth = ka5.a;
            dz2 clipped = MediaViews.m(cardModifier.A(fillWidth), shape);
            w71 colorsLocal = x80.a;
            long borderColor = ((v80) composer.j(colorsLocal)).B;
            fg5 state = quoteState;
            dz2 bordered = vh6.m(clipped, 1.0F, borderColor, shape);
            int noteClickChanged = dirty & 0x1c00;
            // Each click lambda is rebuilt only when onNoteClick or noteId changes.
            int cardClickInvalid = (noteClickChanged == 2048 ? 1 : 0) | (noteIdChanged == 4 ? 1 : 0);
            Object onCardClick = composer.O();
            if (cardClickInvalid != 0 || onCardClick == me0.a) {
                onCardClick = new IdCallback(onNoteClick, noteId, (byte) 7);
                composer.k0(onCardClick);
            }
            dz2 cardBody = tw.T(f82.R(kg0.n(bordered, false, null, null, (tr1) onCardClick, 15), "quote-".concat(mh5.N0(8, noteId))), 10.0F);
            g90 column = e90.a(mj.c, v2.B, composer, 0);
            int hashCode = Long.hashCode(composer.T);
            b44 locals = composer.l();
            dz2 materialized = kg0.A(composer, cardBody);
            ee0.c.getClass();
            y11 nodeFactory = ed2.f0;
            composer.d0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.n0();
            }
            pc0 setMeasurePolicy = v2.Q;
            iq5.f(setMeasurePolicy, composer, column);
            pc0 setLocals = v2.P;
            iq5.f(setLocals, composer, locals);
            Integer compositeKey = hashCode;
            pc0 setCompositeKey = v2.R;
            iq5.f(setCompositeKey, composer, compositeKey);
            iq5.e(composer);
            pc0 setModifier = v2.O;
            iq5.f(setModifier, composer, materialized);
            // Loading shows a 48dp spinner row, blocked shows the mute placeholder, missing shows
            // a notice with the id, and found shows the author row, the text and the first image.
            QuoteState quote = (QuoteState) state.getValue();
            if (f82.m(quote, LoadingQuote.INSTANCE)) {
                composer.a0(-1567814068);
                az2 modifierCompanion = az2.n;
                dz2 boxModifier = ka5.e(fillWidth, 48.0F);
                cs2 box = dx.c(v2.t, false);
                int boxHash = Long.hashCode(composer.T);
                b44 boxLocals = composer.l();
                dz2 boxMaterialized = kg0.A(composer, boxModifier);
                composer.d0();
                if (composer.S) {
                    composer.k(nodeFactory);
                } else {
                    composer.n0();
                }
                iq5.f(setMeasurePolicy, composer, box);
                iq5.f(setLocals, composer, boxLocals);
                ay3.r(boxHash, composer, setCompositeKey, composer);
                iq5.f(setModifier, composer, boxMaterialized);
                xi4.a(ka5.j(modifierCompanion, 20.0F), 0L, 2.0F, 0L, 0, 0.0F, composer, 390, 58);
                composer.p(true);
                composer.p(false);
            } else if (f82.m(quote, BlockedProfile.INSTANCE)) {
                composer.a0(-1357384988);
                String placeholder = n61.Z(R.string.mute_quote_placeholder, composer);
                av5 textStyle = ((n46) composer.j(p46.a)).k;
                long textColor = ((v80) composer.j(colorsLocal)).s;
                cu5.b(placeholder, f82.R(az2.n, "quote-muted-".concat(mh5.N0(8, noteId))), textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 131064);
                composer.p(false);
            } else if (!f82.m(quote, MissingProfile.INSTANCE)) {
                if (!(quote instanceof FoundNoteResult)) {
                    composer.a0(-1567813661);
                    composer.p(false);
                    o63.v();
                    return;
                }
                composer.a0(-1356729214);
                FoundNoteResult found = (FoundNoteResult) quote;
                // With a repository, the author follows the live profile store. Without one it
                // stays the author stored on the result.
                boolean authorInvalid = composer.f(found) | composer.f(profileRepository);
                Object authorFlow = composer.O();
                if (authorInvalid || authorFlow == me0.a) {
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
                    composer.k0(authorFlow);
                }
                // Starts from found.author, so the row has a name before the flow emits.
                fg5 profileAuthorState = n61.l((nl1) authorFlow, found.author, composer, 0, 2);
                az2 modifierCompanion = az2.n;
                boolean profileClickChanged = (dirty & 0xe000) == 16384;
                boolean authorClickInvalid = composer.h(quote) | profileClickChanged;
                Object onAuthorClick = composer.O();
                if (authorClickInvalid || onAuthorClick == me0.a) {
                    onAuthorClick = new ItemCallback(onProfileClick, found, (byte) 24);
                    composer.k0(onAuthorClick);
                }
                dz2 rowModifier = kg0.n(modifierCompanion, false, null, null, (tr1) onAuthorClick, 15);
                vs centerVertically = v2.z;
                hu4 row = gu4.a(mj.a, centerVertically, composer, 48);
                int rowHash = Long.hashCode(composer.T);
                b44 rowLocals = composer.l();
                dz2 rowMaterialized = kg0.A(composer, rowModifier);
                composer.d0();
                if (composer.S) {
                    composer.k(nodeFactory);
                } else {
                    composer.n0();
                }
                iq5.f(setMeasurePolicy, composer, row);
                iq5.f(setLocals, composer, rowLocals);
                ay3.r(rowHash, composer, setCompositeKey, composer);
                iq5.f(setModifier, composer, rowMaterialized);
                ModifierFactory.Avatar(((Profile) profileAuthorState.getValue()).picture, ka5.j(modifierCompanion, 24.0F), 0.0F, null, composer, 48, 12);
                y81.k(composer, ka5.n(modifierCompanion, 6.0F));
                String label = ((Profile) profileAuthorState.getValue()).getLabel();
                w71 typographyLocal = p46.a;
                av5 labelStyle = ((n46) composer.j(typographyLocal)).i;
                cu5.b(label, new vd2(1.0F, false), 0L, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, null, labelStyle, composer, 0, 24960, 110588);
                y81.k(composer, ka5.n(modifierCompanion, 6.0F));
                String age = TextResolver.resolve(ModifierFactory.formatAge(found.note.createdAt), composer);
                av5 ageStyle = ((n46) composer.j(typographyLocal)).o;
                cu5.b(age, null, ((v80) composer.j(colorsLocal)).s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, ageStyle, composer, 0, 0, 131066);
                composer.p(true);
                if (!mh5.s0(found.note.content)) {
                    composer.a0(-1355940016);
                    y81.k(composer, ka5.e(modifierCompanion, 4.0F));
                    String content = found.note.content;
                    int contentClickInvalid = (noteClickChanged == 2048 ? 1 : 0) | (noteIdChanged == 4 ? 1 : 0);
                    Object onContentClick = composer.O();
                    if (contentClickInvalid != 0 || onContentClick == me0.a) {
                        onContentClick = new IdCallback(onNoteClick, noteId, (byte) 8);
                        composer.k0(onContentClick);
                    }
                    // These flags carry the changed bits of the passed-through callbacks, shifted
                    // into their groups for RichNoteText.
                    BitFlags.RichNoteText(content, (tr1) onContentClick, linkHandler, onProfileClick, onNoteClick, null, fr2.T(names, found.names), 6, false, 0, 0, null, null, false, composer, dirty >> 12 & 0x380 | 0xc00000 | dirty >> 3 & 0x1c00 | dirty << 3 & 0xe000, 0, 16160);
                    composer.p(false);
                } else {
                    composer.a0(-1355608471);
                    composer.p(false);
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
                    composer.a0(-1355528399);
                } else {
                    composer.a0(-1355528398);
                    Note quotedNote = found.note;
                    int mediaClickInvalid = (noteClickChanged == 2048 ? 1 : 0) | (noteIdChanged == 4 ? 1 : 0);
                    Object onMediaClick = composer.O();
                    if (mediaClickInvalid != 0 || onMediaClick == me0.a) {
                        onMediaClick = new IdCallback(onNoteClick, noteId, (byte) 9);
                        composer.k0(onMediaClick);
                    }
                    QuoteMedia(quotedNote, noteMedia, (tr1) onMediaClick, composer, 0);
                }
                composer.p(false);
                composer.p(false);
            } else {
                composer.a0(-1357063270);
                cu5.b(n61.Z(R.string.quote_missing, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, ((n46) composer.j(p46.a)).k, composer, 0, 0, 131070);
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
                String shortId = hi1.i(mh5.N0(10, bech32), "\u2026", mh5.O0(4, bech32));
                av5 idStyle = ((n46) composer.j(p46.a)).o;
                cu5.b(shortId, null, ((v80) composer.j(x80.a)).s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, idStyle, composer, 0, 0, 131066);
                composer.p(false);
            }
            composer.p(true);
        } else {
            composer.U();
            hint = relayHint;
        }
        // The restart reruns QuoteCard with the same arguments and defaults flags, so omitted
        // parameters are filled in again.
        ln4 scope = composer.t();
        if (scope != null) {
            scope.d = new QuoteCardRestarter(noteId, relayHints, names, onNoteClick, onProfileClick, cardModifier, linkHandler, hint, changed, defaults);
        }
    }

    /**
     * Draws one image of a quoted note, covered when the note is sensitive or not yet allowed to
     * load.
     */
    public static final void QuoteMedia(Note note, NoteMedia noteMedia, tr1 onClick, ft1 composer, int changed) {
        composer.b0(513570262);
        int dirty = changed | (composer.h(note) ? 4 : 2) | (composer.h(noteMedia) ? 32 : 16) | (composer.h(onClick) ? 256 : 128);
        // The body is skipped only when all three groups read as unchanged (0x92 under mask 0x93).
        if (!com.melneno.app.R(dirty & 1, (dirty & 0x93) != 146)) {
            composer.U();
        } else {
            MediaGate gate = MediaViews.rememberMediaGate(note, true, composer);
            boolean sensitive = gate.sensitive;
            boolean deferred = gate.deferred;
            ac blurhash = MediaViews.rememberBlurhash(noteMedia.blurhash, composer);
            // 1.7777778 is 16/9, so the frame is 16:9 at full width with 8dp top padding.
            dz2 frame = j03.e(MediaViews.m(ModifierFactory.q(tw.X(az2.n, 0.0F, 8.0F, 0.0F, 0.0F, 13).A(ka5.a), 1.7777778F), bu4.a(8.0F)), ((v80) composer.j(x80.a)).r, ModifierFactory.y);
            // QuoteMediaClick captures the gate flags, the note and onClick, so it is rebuilt when
            // any of them changes.
            boolean clickInvalid = (dirty & 0x380) == 256 | (composer.g(sensitive) | composer.g(deferred) | composer.h(note));
            Object click = composer.O();
            if (clickInvalid || click == me0.a) {
                click = new QuoteMediaClick(sensitive, deferred, note, onClick);
                composer.k0(click);
            }
            dz2 clickable = f82.R(kg0.n(frame, false, null, null, (tr1) click, 15), "quote-media-".concat(mh5.N0(8, note.id)));
            cs2 box = dx.c(v2.t, false);
            int hashCode = Long.hashCode(composer.T);
            b44 locals = composer.l();
            dz2 materialized = kg0.A(composer, clickable);
            ee0.c.getClass();
            composer.d0();
            if (composer.S) {
                composer.k(ed2.f0);
            } else {
                composer.n0();
            }
            iq5.f(v2.Q, composer, box);
            iq5.f(v2.P, composer, locals);
            Integer compositeKey = hashCode;
            iq5.f(v2.R, composer, compositeKey);
            iq5.e(composer);
            iq5.f(v2.O, composer, materialized);
            // The covered form shows the blurhash when there is one, plus an overlay; the
            // sensitive text wins when both flags are set.
            if (sensitive || deferred) {
                composer.a0(-39349814);
                if (blurhash == null) {
                    composer.a0(-39234464);
                } else {
                    composer.a0(-39234463);
                    BitFlags.c(blurhash, null, ka5.c, composer, 25008, 232);
                }
                composer.p(false);
                MediaViews.MediaOverlay(sensitive ? gs5.g() : c91.u(), n61.Z(sensitive ? R.string.media_sensitive : R.string.media_tap_to_load, composer), null, null, composer, 0, 12);
                composer.p(false);
            } else {
                composer.a0(-38856976);
                c91.b(noteMedia.url, noteMedia.alt, ka5.c, ai0.a, composer, 1573248, 1976);
                composer.p(false);
            }
            composer.p(true);
        }
        ln4 scope = composer.t();
        if (scope != null) {
            scope.d = new RestartAction(note, noteMedia, onClick, changed, (byte) 24);
        }
    }
}
