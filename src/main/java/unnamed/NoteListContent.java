/*
 * Draws one row of a lazy note feed for a given index. It reads the entry from items and looks at
 * the next entry in itemsWithNext. From these it picks a thread-link row, a placeholder row
 * (hidden, failed or loading) or a full note item, and then either a divider or nothing. Loaded
 * notes come from stateMap by entry id; failed notes and the current user key come from
 * selectionState; reaction colours come from colorsByNote and UI state from the view model. Every
 * callback handed to a row is remembered in the composer and rebuilt only when its listed inputs
 * change.
 */
package unnamed;

import com.melneno.nostr.model.Note;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import androidx.compose.runtime.Composer;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.foundation.lazy.LazyItemScope;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import unnamed.ThreadDividers.Objects2;
import unnamed.ThreadRows.FeedUiState;
import unnamed.ThreadRows.UiStateFlow;

public final class NoteListContent implements Function4 {
    public final List items;
    public final List itemsWithNext;
    public final Function1 onOpenThread;
    public final LinkedHashMap stateMap;
    public final MutableState onDismiss;
    public final NoteListViewModel viewModel;
    public final MutableState selectionState;
    public final Function1 onLike;
    public final Function1 onReply;
    public final Function1 onRepost;
    public final Function1 onReact;
    public final Function2 reactionRenderer;
    public final Function1 onMore;
    public final State colorsByNote;
    public final MutableState highlightState;

    public NoteListContent(List items, List itemsWithNext, Function1 onOpenThread, LinkedHashMap stateMap, MutableState onDismiss, NoteListViewModel viewModel, MutableState selectionState, Function1 onLike, Function1 onReply, Function1 onRepost, Function1 onReact, Function2 reactionRenderer, Function1 onMore, State colorsByNote, MutableState highlightState) {
        this.items = items;
        this.itemsWithNext = itemsWithNext;
        this.onOpenThread = onOpenThread;
        this.stateMap = stateMap;
        this.onDismiss = onDismiss;
        this.viewModel = viewModel;
        this.selectionState = selectionState;
        this.onLike = onLike;
        this.onReply = onReply;
        this.onRepost = onRepost;
        this.onReact = onReact;
        this.reactionRenderer = reactionRenderer;
        this.onMore = onMore;
        this.colorsByNote = colorsByNote;
        this.highlightState = highlightState;
    }

    @Override
    public final Object invoke(Object lazyItemScope, Object index, Object composer, Object changed) {
        LazyItemScope item = (LazyItemScope) lazyItemScope;
        int itemIndex = ((Number) index).intValue();
        Composer composer2 = (Composer) composer;
        int changed2 = ((Number) changed).intValue();
        int changed3 = changed2;
        // When the caller gave no information for the item scope (bits 6 clear), the composer is
        // asked: 4 marks it changed and 2 marks it the same.
        if ((changed2 & 6) == 0) {
            changed3 = (composer2.changed(item) ? 4 : 2) | changed2;
        }
        int changed4 = changed3;
        // The same applies to the index in bits 48: 32 means changed and 16 means the same.
        if ((changed2 & 48) == 0) {
            changed4 = changed3 | (composer2.changed(itemIndex) ? 32 : 16);
        }
        // The row runs unless the masked bits equal 146; bit 0 is passed on separately. Example:
        // changed 0 with both arguments unchanged gives 2 | 16 = 18, and 18 & 147 = 18, which is
        // not 146, so the body runs.
        if (composer2.shouldExecute((changed4 & 147) != 146, changed4 & 1)) {
            // itemIndex must be within items, or List.get throws.
            FeedEntry entry = (FeedEntry) this.items.get(itemIndex);
            composer2.startReplaceGroup(-1967356064);
            // The look-ahead uses itemsWithNext, not items; getOrNull yields null past the end, so
            // the last row sees no next entry.
            Object nextEntry = CollectionsKt.getOrNull(this.itemsWithNext, itemIndex + 1);

            // A thread-link entry gets only the open-thread row; no note state is looked up for
            // it.
            if (entry instanceof ThreadLinkEntry) {
                composer2.startReplaceGroup(2014747547);
                // The callback is rebuilt when onOpenThread or the entry instance changes, or when
                // the slot is still empty.
                boolean changedOnOpenThread = composer2.changed(this.onOpenThread) | composer2.changedInstance(entry);
                Object onOpenThreadCallback = composer2.rememberedValue();
                if (changedOnOpenThread || onOpenThreadCallback == Composer.Companion.getEmpty()) {
                    onOpenThreadCallback = new ListItemAction(this.onOpenThread, (ThreadLinkEntry) entry, (byte) 5);
                    composer2.updateRememberedValue(onOpenThreadCallback);
                }
                EmptySerializers.threadLinkRow((ValueProvider2) onOpenThreadCallback, null, composer2, 0);
                composer2.endReplaceGroup();
            } else {
                composer2.startReplaceGroup(-1967164578);
                // Root and reply entries use their own connected flag, a child entry is always
                // first in its group, and any other entry is not.
                boolean isFirstInGroup = entry instanceof RootEntry ? ((RootEntry) entry).connected :
                        (entry instanceof ReplyEntry ? ((ReplyEntry) entry).connected :
                                (entry instanceof ChildEntry));

                boolean isLastInGroup = false;
                // Every root is last in its group; a parent is last only when it has children and
                // the next entry is a child. Example: a parent with children followed by a root
                // gives false.
                if (entry instanceof RootEntry || ((entry instanceof ParentEntry) && ((ParentEntry) entry).hasChildren && (nextEntry instanceof ChildEntry))) {
                    isLastInGroup = true;
                }

                // A missing stateMap entry means the note is not loaded, so one of three
                // placeholder rows is shown instead of the note.
                NoteUi noteUi = (NoteUi) this.stateMap.get(entry.getId());
                if (noteUi == null) {
                    composer2.startReplaceGroup(-1966545787);
                    // Only root entries can be hidden, and the hidden check comes before the
                    // failure check.
                    if (entry instanceof RootEntry && ((RootEntry) entry).hidden) {
                        composer2.startReplaceGroup(2014775367);
                        EmptySerializers.hiddenNoteRow(isFirstInGroup, isLastInGroup, null, composer2, 0);
                        composer2.endReplaceGroup();
                    } else if (((FeedUiState) this.selectionState.getValue()).failedNotes.containsKey(entry.getId())) {
                        composer2.startReplaceGroup(2014778644);
                        boolean changedDialog = composer2.changed(this.onDismiss) | composer2.changedInstance(entry);
                        Object dismissCallback = composer2.rememberedValue();
                        if (changedDialog || dismissCallback == Composer.Companion.getEmpty()) {
                            // The dismiss action captures the entry together with onDismiss, which
                            // is why both appear in the change check above.
                            dismissCallback = new ListItemAction(entry, this.onDismiss, (byte) 6);
                            composer2.updateRememberedValue(dismissCallback);
                        }
                        EmptySerializers.failedNoteRow(isFirstInGroup, isLastInGroup, (ValueProvider2) dismissCallback, null, composer2, 0);
                        composer2.endReplaceGroup();
                    } else {
                        composer2.startReplaceGroup(2014782411);
                        EmptySerializers.loadingNoteRow(isFirstInGroup, isLastInGroup, null, composer2, 0);
                        composer2.endReplaceGroup();
                    }
                    composer2.endReplaceGroup();
                } else {
                    Note originalNote = noteUi.note;
                    composer2.startReplaceGroup(-1966130511);
                    // Only parent entries can ask for the thread to be shown; every other entry
                    // passes false.
                    boolean showThread = entry instanceof ParentEntry && ((ParentEntry) entry).showThread;
                    Map reactionsMap = (Map) this.colorsByNote.getValue();
                    UiStateFlow state2 = this.viewModel.uiState;
                    // isThreadRoot is true when the author differs from the current user key, and
                    // isSelected is true exactly when they match, so exactly one of the two is
                    // true.
                    boolean isThreadRoot = !Intrinsics.areEqual(originalNote.authorKey, ((FeedUiState) this.selectionState.getValue()).currentUserKey);
                    boolean isSelected = Intrinsics.areEqual(originalNote.authorKey, ((FeedUiState) this.selectionState.getValue()).currentUserKey);

                    // Each remembered callback below follows one pattern: rebuild it when a listed
                    // input changed or the slot is empty, otherwise reuse it. Composer slots are
                    // positional, so these rememberedValue calls must keep their order and count.
                    boolean changedReply = composer2.changedInstance(noteUi) | composer2.changed(this.selectionState) | composer2.changed(this.onOpenThread);
                    Object replyCallback = composer2.rememberedValue();
                    if (changedReply || replyCallback == Composer.Companion.getEmpty()) {
                        replyCallback = new NoteOpenAction(noteUi, this.onOpenThread, this.selectionState, (byte) 1);
                        composer2.updateRememberedValue(replyCallback);
                    }
                    ValueProvider2 replyProvider = (ValueProvider2) replyCallback;

                    boolean changedLike = composer2.changed(this.onReply) | composer2.changedInstance(noteUi);
                    Object likeInit = composer2.rememberedValue();
                    if (changedLike || likeInit == Composer.Companion.getEmpty()) {
                        // This provider wraps onReply with kind 10 and is rebuilt when onReply or
                        // noteUi changes.
                        likeInit = new NoteCallbackAction(this.onReply, noteUi, (byte) 10);
                        composer2.updateRememberedValue(likeInit);
                    }
                    ValueProvider2 likeProvider = (ValueProvider2) likeInit;

                    boolean changedRepost = composer2.changedInstance(this.viewModel) | composer2.changedInstance(noteUi);
                    Object repostInit = composer2.rememberedValue();
                    if (changedRepost || repostInit == Composer.Companion.getEmpty()) {
                        // Four view-model actions are made for this note, with kinds 1, 2, 3 and 0
                        // in slot order; each is rebuilt when the view model or noteUi instance
                        // changes.
                        repostInit = new NoteViewModelAction(this.viewModel, noteUi, (byte) 1);
                        composer2.updateRememberedValue(repostInit);
                    }
                    ValueProvider2 repostProvider = (ValueProvider2) repostInit;

                    boolean changedQuote = composer2.changedInstance(this.viewModel) | composer2.changedInstance(noteUi);
                    Object quoteInit = composer2.rememberedValue();
                    if (changedQuote || quoteInit == Composer.Companion.getEmpty()) {
                        quoteInit = new NoteViewModelAction(this.viewModel, noteUi, (byte) 2);
                        composer2.updateRememberedValue(quoteInit);
                    }
                    ValueProvider2 quoteProvider = (ValueProvider2) quoteInit;

                    boolean changedOnRepost = composer2.changed(this.onRepost) | composer2.changedInstance(noteUi);
                    Object onRepostInit = composer2.rememberedValue();
                    if (changedOnRepost || onRepostInit == Composer.Companion.getEmpty()) {
                        // This provider wraps onRepost with kind 11.
                        onRepostInit = new NoteCallbackAction(this.onRepost, noteUi, (byte) 11);
                        composer2.updateRememberedValue(onRepostInit);
                    }
                    ValueProvider2 onRepostProvider = (ValueProvider2) onRepostInit;

                    boolean changedComposeQuote = composer2.changedInstance(this.viewModel) | composer2.changedInstance(noteUi);
                    Object composeQuoteInit = composer2.rememberedValue();
                    if (changedComposeQuote || composeQuoteInit == Composer.Companion.getEmpty()) {
                        composeQuoteInit = new NoteViewModelAction(this.viewModel, noteUi, (byte) 3);
                        composer2.updateRememberedValue(composeQuoteInit);
                    }
                    ValueProvider2 composeQuoteProvider = (ValueProvider2) composeQuoteInit;

                    boolean changedReactionTap = composer2.changedInstance(noteUi);
                    Object reactionTapInit = composer2.rememberedValue();
                    // Only the noteUi instance is checked here; the action also captures
                    // highlightState.
                    if (changedReactionTap || reactionTapInit == Composer.Companion.getEmpty()) {
                        reactionTapInit = new NoteStateAction(noteUi, this.highlightState, (byte) 2);
                        composer2.updateRememberedValue(reactionTapInit);
                    }
                    ValueProvider2 reactionTapProvider = (ValueProvider2) reactionTapInit;

                    boolean changedReactionLongPress = composer2.changedInstance(this.viewModel) | composer2.changedInstance(noteUi);
                    Object reactionLongPressInit = composer2.rememberedValue();
                    if (changedReactionLongPress || reactionLongPressInit == Composer.Companion.getEmpty()) {
                        reactionLongPressInit = new NoteViewModelAction(this.viewModel, noteUi, (byte) 0);
                        composer2.updateRememberedValue(reactionLongPressInit);
                    }
                    ValueProvider2 reactionLongPressProvider = (ValueProvider2) reactionLongPressInit;

                    boolean changedZap = composer2.changedInstance(this.viewModel) | composer2.changedInstance(noteUi);
                    Object zapInit = composer2.rememberedValue();
                    if (changedZap || zapInit == Composer.Companion.getEmpty()) {
                        // Unlike the other callbacks, this one is a Function1 and is passed as the
                        // last callback argument.
                        zapInit = new NoteViewModelCallback(this.viewModel, noteUi, (byte) 1);
                        composer2.updateRememberedValue(zapInit);
                    }
                    Function1 zapProvider = (Function1) zapInit;

                    // The remembered callbacks, the raw handlers, the reaction colour map, the UI
                    // state and the computed flags all go into the single note item.
                    ModifierFactory.noteItem(noteUi, replyProvider, this.onLike, likeProvider, repostProvider, quoteProvider, onRepostProvider, composeQuoteProvider, reactionTapProvider, reactionLongPressProvider, this.onReact, this.onOpenThread, this.reactionRenderer, this.onMore, reactionsMap, state2, false, isThreadRoot, isSelected, showThread, isFirstInGroup, isLastInGroup, zapProvider, composer2, 0, 0, 0, 65536);
                    composer2.endReplaceGroup();
                }
                composer2.endReplaceGroup();
            }
            // A divider follows unless the next entry continues the same reply chain.
            if (!(entry instanceof ReplyEntry) && !(nextEntry instanceof ParentEntry) && nextEntry != null) {
                // An empty group keeps the group structure the same in both branches when no
                // divider is drawn.
                composer2.startReplaceGroup(-1964284709);
                composer2.endReplaceGroup();
            } else {
                // A divider is drawn after a reply entry, before a parent entry, and after the
                // last row, where the next entry is null.
                composer2.startReplaceGroup(2014845370);
                Objects2.divider(null, 0.0f, 0L, composer2, 0, 7);
                composer2.endReplaceGroup();
            }
            composer2.endReplaceGroup();
        } else {
            // Nothing relevant changed, so the composer reuses the earlier output for this row.
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
