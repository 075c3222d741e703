/*
 * Builds three screen bodies behind one Function3: a chat screen with a message list and input
 * row, a post composer with reply, mention, quote, attachment and send controls, and a thread view
 * that filters entries and keeps scroll position in step with the selection. Each constructor
 * stores its arguments in the same ten positional Object slots plus the state field and sets kind.
 * invoke then casts the slots back by kind, receives the padding, composer and change flags, and
 * emits nested layout nodes. Callbacks are kept with rememberedValue and rebuilt only when one of
 * the inputs they capture reports a change. The MutableState field is read again on every pass, so
 * each pass reflects its current value.
 */
package unnamed;

import com.melneno.app.R;
import com.melneno.nostr.model.Note;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function3;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.text.StringsKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.collections.EmptyList;
import unnamed.TextViews;
import kotlin.collections.MapsKt;
import androidx.compose.foundation.layout.LayoutWeightElement;
import unnamed.SizeModifier;
import unnamed.ComposeHelpers;
import androidx.compose.foundation.text.KeyboardActions;
import kotlin.reflect.KFunction;
import androidx.compose.material3.ButtonKt;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.focus.FocusRequesterModifierKt;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.foundation.text.input.TextFieldState;
import unnamed.ThemeReads;
import androidx.compose.runtime.State;
import androidx.compose.foundation.lazy.LazyListStateKt;
import androidx.compose.foundation.lazy.LazyListState;
import kotlin.collections.CollectionsKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.material3.TypographyKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.material3.SwitchKt;
import unnamed.ComposeBarKinds.AttachmentClickLambda;
import unnamed.ComposeBarKinds.ClearCallback;
import unnamed.ComposeBarKinds.ComposeBarSingletons;
import unnamed.ComposeBarKinds.ComposeUiState;
import unnamed.ComposeBarKinds.MentionLambda;
import unnamed.ComposeBarKinds.MethodReferenceLambda;
import unnamed.ComposeBarKinds.QuoteState;
import unnamed.ComposeBarKinds.SendLambda;
import unnamed.ComposeBarKinds.UploadItem;
import unnamed.ComposeBarKinds.VideoAttachLambda;
import unnamed.ComposeBarKinds.f82;
import unnamed.ComposeBarKinds.ka5;
import unnamed.ComposeBarKinds.kq2;
import unnamed.ComposeBarKinds.w44;
import unnamed.ComposeBarKinds.x36;
import unnamed.ComposeBarKinds.da1;
import unnamed.ThreadRows.NoteEntry;
import unnamed.ThreadRows.SearchStateHolder;
import unnamed.ThreadRows.ThreadEntry;

/**
 * The slots carry no type of their own, so a slot's meaning depends entirely on kind. Each branch
 * of invoke casts the slots it expects. A constructor and a branch that disagree about a slot
 * would throw ClassCastException at the cast, not when the object is built.
 */
public final class ComposeChatLambda implements Function3 {
    /**
     * Set to 0, 1 or 2 by the three constructors. invoke handles 0 and 1 explicitly and sends
     * every other value, including 2, to the thread-view branch.
     */
    public final byte kind;
    /**
     * The only field with a declared type. invoke treats its value as ChatUiState for kind 0,
     * ComposeUiState for kind 1 and ThreadUiState for kind 2. Because the value is read during
     * composition, a later write to it lets Compose schedule this body to run again.
     */
    public final MutableState state;
    /**
     * The positional slots hold different things per kind. For example, fourth holds onSend for
     * kind 0, keyboardActions for kind 1 and onNoteClick for kind 2. Slot names do not follow
     * argument order, so check the matching constructor before reading a slot.
     */
    public final Object fourth;
    public final Object third;
    public final Object first;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;
    public final Object second;
    public final Object eighth;
    public final Object ninth;
    public final Object tenth;

    /**
     * Chat-screen constructor. seventh receives onMenu and eighth receives reactionDetails, the
     * reverse of their parameter order, and invoke reads them back with that same pairing.
     * loadingState is stored as a MutableState but is only read as a State and passed on.
     */
    public ComposeChatLambda(LazyListState listState, List messages, MutableState loadingState, Function1 onSend, Function1 onAttach, Function1 onAttachVideo, Function2 reactionDetails, Function1 onMenu, ChatCallbacks callbacks, MutableState uiState, MutableState inputText) {
        this.kind = 0;
        this.first = listState;
        this.second = messages;
        this.third = loadingState;
        this.fourth = onSend;
        this.fifth = onAttach;
        this.sixth = onAttachVideo;
        this.eighth = reactionDetails;
        this.seventh = onMenu;
        this.ninth = callbacks;
        this.state = uiState;
        this.tenth = inputText;
    }

    /**
     * Thread-view constructor. first holds the ThreadListCallbacks and second holds onQuote. The
     * remaining callbacks fill fourth through ninth, and menuState takes tenth.
     */
    public ComposeChatLambda(MutableState uiState, Function1 onNoteClick, MutableState expandedState, ThreadListCallbacks handlers, Function1 onReply, Function1 onReact, Function1 onRepost, Function1 onQuote, Function2 onMenu, Function1 onProfileClick, MutableState menuState) {
        this.kind = 2;
        this.state = uiState;
        this.fourth = onNoteClick;
        this.third = expandedState;
        this.first = handlers;
        this.fifth = onReply;
        this.sixth = onReact;
        this.seventh = onRepost;
        this.second = onQuote;
        this.eighth = onMenu;
        this.ninth = onProfileClick;
        this.tenth = menuState;
    }

    /**
     * Composer constructor. The two w44 and two kq2 arguments land in seventh through tenth in
     * parameter order. The image pair, seventh and eighth, is later captured by the attach click,
     * and the video pair, ninth and tenth, by the video click.
     */
    public ComposeChatLambda(FocusRequester focusRequester, TextFieldState inputHolder, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, MutableState uiState, QuoteState quoteCtl, LinkedHashMap statusLabels, w44 imagePicker, kq2 uploader, kq2 videoUploader, w44 videoPicker) {
        this.kind = 1;
        this.first = focusRequester;
        this.second = inputHolder;
        this.third = keyboardOptions;
        this.fourth = keyboardActions;
        this.state = uiState;
        this.fifth = quoteCtl;
        this.sixth = statusLabels;
        this.seventh = imagePicker;
        this.eighth = uploader;
        this.ninth = videoUploader;
        this.tenth = videoPicker;
    }

    @Override
    public final Object invoke(Object receiver, Object composerObject, Object changedObject) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        // Passed to createNode whenever the composer is inserting new nodes rather than reusing
        // existing ones.
        Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
        // The sentinel that rememberedValue returns for a slot that has never been filled. Every
        // remember block below compares against it, so a callback is built on the first pass even
        // when no input has changed.
        Object empty = Composer.Companion.getEmpty();
        Object tenth = this.tenth;
        Object ninth = this.ninth;
        Object eighth = this.eighth;
        Object second = this.second;
        Object seventh = this.seventh;
        Object sixth = this.sixth;
        Object fifth = this.fifth;
        Object first = this.first;
        Object third = this.third;
        Object fourth = this.fourth;
        // The empty modifier that each chain below starts from.
        Modifier modifier = Modifier.Companion;
        switch (kind) {
            case 0:
                {
                    // Kind 0 reads its slots back in the pairing set by the first constructor:
                    // onMenu from seventh and reactionDetails from eighth.
                    LazyListState listState = (LazyListState) first;
                    List messages = (List) second;
                    State loadingState = (State) third;
                    Function1 onSend = (Function1) fourth;
                    Function1 onAttach = (Function1) fifth;
                    Function1 onAttachVideo = (Function1) sixth;
                    Function2 reactionDetails = (Function2) eighth;
                    Function1 onMenu = (Function1) seventh;
                    ChatCallbacks callbacks = (ChatCallbacks) ninth;
                    MutableState inputText = (MutableState) tenth;
                    PaddingValues padding = (PaddingValues) receiver;
                    Composer composer = (Composer) composerObject;
                    int changed = (Integer) changedObject;
                    // When the bits masked by 6 are unset, the padding's change status is filled
                    // in: 4 if composer.changed(padding) reports true, 2 otherwise. Example: changed 16
                    // with f false gives 18, and 18 & 0x13 is 18, so R gets false as its second
                    // argument. changed 0 gives 2 and true. When R returns false, only
                    // composer.skipToGroupEnd() runs and nothing is laid out.
                    int dirty = (changed & 6) == 0 ? changed | (composer.changed(padding) ? 4 : 2) : changed;
                    if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
                        // Padding is applied before fillMaxSize, so the column fills only the area
                        // left inside the padding. j03.v then wraps the combined chain.
                        Modifier paddedModifier = PaddingKt.padding(modifier, padding);
                        Modifier fillMaxSize = SizeModifier.fillMaxSize;
                        Modifier columnModifier = j03.v(paddedModifier.then(fillMaxSize));
                        // The column stacks the weighted list area above the input row, starting
                        // at the top and aligned to the start edge.
                        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                        int columnHash = composer.getCompoundKeyHash();
                        CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
                        Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
                        // Opens the outer column node. It stays open until the second endNode at
                        // the end of this branch, and every node opened inside it must close
                        // first.
                        composer.startReusableNode();
                        // Every layout node here follows the same sequence. Read the hash and
                        // locals and materialize the modifier, then call d0. Create the node
                        // through nodeFactory only when composer.getInserting() is set, and call n0 otherwise.
                        // Then set the measure policy, locals, hash and modifier. Each d0 is
                        // closed by a matching p(true).
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        // The four ComposeUiNode setters are fetched once here and reused for
                        // every nested node in this branch.
                        Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                        ComposeHelpers.set(setMeasurePolicy, composer, columnPolicy);
                        Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                        ComposeHelpers.set(setLocals, composer, columnLocals);
                        Integer columnHashKey = columnHash;
                        Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                        ComposeHelpers.set(setHash, composer, columnHashKey);
                        // Only the outermost node calls initNode after setting its hash. The
                        // nested nodes instead pass their hash, the composer and setHash to
                        // ComposeHelpers.setKeyHash.
                        ComposeHelpers.initNode(composer);
                        Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                        ComposeHelpers.set(setModifier, composer, columnMaterialized);
                        // A weight of 1 with fill set to true lets the box take whatever height
                        // remains after the unweighted input row is measured. This keeps the input
                        // row pinned below the list.
                        Modifier weight = new LayoutWeightElement(1.0F, true);
                        Modifier fillMaxWidth = SizeModifier.fillMaxWidth;
                        Modifier boxModifier = weight.then(fillMaxWidth);
                        // The box aligns its child to the top start and does not pass its minimum
                        // size on to that child.
                        MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                        int boxHash = composer.getCompoundKeyHash();
                        CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
                        Modifier boxMaterialized = ComposedModifierKt.materializeModifier(composer, boxModifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        ComposeHelpers.set(setMeasurePolicy, composer, boxPolicy);
                        ComposeHelpers.set(setLocals, composer, boxLocals);
                        ComposeHelpers.setKeyHash(boxHash, composer, setHash, composer);
                        ComposeHelpers.set(setModifier, composer, boxMaterialized);
                        // The loading flag picks between a centered spinner and the list. Both sit
                        // in the same weighted box.
                        State uiState = this.state;
                        if (((ChatUiState) uiState.getValue()).loading) {
                            // The two branches use different group keys. When loading flips, the
                            // composer therefore drops the slots of the branch that was shown
                            // instead of trying to reuse them for the other one.
                            composer.startReplaceGroup(-787173282);
                            // A center-aligned box filling the parent, so the spinner sits in the
                            // middle of the list area.
                            MeasurePolicy progressPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                            int progressHash = composer.getCompoundKeyHash();
                            CompositionLocalMap progressLocals = composer.getCurrentCompositionLocalMap();
                            Modifier progressMaterialized = ComposedModifierKt.materializeModifier(composer, fillMaxSize);
                            composer.startReusableNode();
                            if (composer.getInserting()) {
                                composer.createNode(nodeFactory);
                            } else {
                                composer.useNode();
                            }
                            ComposeHelpers.set(setMeasurePolicy, composer, progressPolicy);
                            ComposeHelpers.set(setLocals, composer, progressLocals);
                            ComposeHelpers.setKeyHash(progressHash, composer, setHash, composer);
                            ComposeHelpers.set(setModifier, composer, progressMaterialized);
                            // The spinner is called with all its optional arguments left at their
                            // defaults.
                            ThemeReads.spinner(null, 0L, 0.0F, 0L, 0, 0.0F, composer, 0, 63);
                            composer.endNode();
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(-786994598);
                            // The list carries the test tag "chat-list" so UI tests can find it.
                            Modifier listModifier = TestTagKt.testTag(fillMaxSize, "chat-list");
                            // Items are spaced 6 dp apart.
                            Arrangement.SpacedAligned arrangement = b41.spacedAligned(6.0F, false, new pp0((byte) 7), null);
                            // The checks are joined with a plain | rather than ||. Each
                            // composer.changed call reads and records its own slot, and
                            // short-circuiting would skip later calls and shift the slot
                            // positions. The result is true if any captured value or callback
                            // differs from the last pass.
                            boolean listChanged = composer.changedInstance(messages) | composer.changed(loadingState) | composer.changed(onSend)
                                    | composer.changed(onAttach) | composer.changed(onAttachVideo) | composer.changed(reactionDetails)
                                    | composer.changed(onMenu) | composer.changedInstance(callbacks);
                            Object listContent = composer.rememberedValue();
                            if (listChanged || listContent == empty) {
                                // The list content captures every message-related callback and
                                // loadingState. It is rebuilt only when one of them changes, so an
                                // unchanged lambda instance can let the list skip work.
                                listContent = new MessageListCallback(messages, onSend, onAttach, onAttachVideo, reactionDetails, onMenu, callbacks, loadingState);
                                composer.updateRememberedValue(listContent);
                            }
                            // b41.d receives the remembered content lambda, the listState, the
                            // tagged modifier and the spaced arrangement.
                            b41.d(27654, 484, null, null, arrangement, null, (Function1) listContent, composer, listState, listModifier, null, true, false);
                            composer.endReplaceGroup();
                        }
                        // Closes the weighted box. This must happen before the input row opens, so
                        // the row becomes a sibling of the box inside the column and not its
                        // child.
                        composer.endNode();
                        // The input row spans the full width with 8 dp padding and centers its
                        // children vertically.
                        Modifier inputRowModifier = ThemeReads.padding(fillMaxWidth, 8.0F);
                        Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
                        MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
                        int rowHash = composer.getCompoundKeyHash();
                        CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                        Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, inputRowModifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        ComposeHelpers.set(setMeasurePolicy, composer, rowPolicy);
                        ComposeHelpers.set(setLocals, composer, rowLocals);
                        ComposeHelpers.setKeyHash(rowHash, composer, setHash, composer);
                        ComposeHelpers.set(setModifier, composer, rowMaterialized);
                        // The field's text is read straight from inputText on each pass, so every
                        // write to inputText shows up in the field.
                        String content = (String) inputText.getValue();
                        // A weight of 1 makes the text field take all the row width left beside
                        // the send button.
                        Modifier inputModifier = TestTagKt.testTag(new LayoutWeightElement(1.0F, true), "chat-input");
                        boolean inputChanged = composer.changed(inputText);
                        Object onValueChange = composer.rememberedValue();
                        if (inputChanged || onValueChange == empty) {
                            // The change handler is built around inputText and is rebuilt only
                            // when that state instance itself changes.
                            onValueChange = new TextChangeLambda(inputText, (byte) 5);
                            composer.updateRememberedValue(onValueChange);
                        }
                        // j81.f receives the current text, the handler, the tagged modifier and
                        // the placeholder from ChatScreenSingletons.
                        j81.f(content, (Function1) onValueChange, inputModifier, false, null, null, ChatScreenSingletons.placeholder, null, null, null, false, null, null, null,
                                false, 5, 0, null, null, composer, 12582912, 100663296, 8126328);
                        // Send is enabled only for non-blank text while not already sending. For
                        // example, "  " gives false, and "hi" with sending false gives true. While
                        // sending is true the button stays disabled whatever the text.
                        boolean canSend = !StringsKt.isBlank((String) inputText.getValue()) && !((ChatUiState) uiState.getValue()).sending;
                        Modifier sendModifier = TestTagKt.testTag(modifier, "chat-send");
                        boolean sendChanged = composer.changedInstance(callbacks) | composer.changed(inputText);
                        Object onSendClick = composer.rememberedValue();
                        if (sendChanged || onSendClick == empty) {
                            // The click handler captures callbacks and inputText, so it can read
                            // the text at click time rather than at composition time.
                            onSendClick = new ButtonCallback(callbacks, inputText, (byte) 16);
                            composer.updateRememberedValue(onSendClick);
                        }
                        // sp.k receives the send handler, the "chat-send" tag, the canSend flag
                        // and the send icon.
                        sp.k((Function0) onSendClick, sendModifier, canSend, null, null, ChatScreenSingletons.sendIcon, composer, 1572912, 56);
                        // The first endNode closes the input row and the second closes the outer
                        // column. They mirror the order in which the two nodes were started.
                        composer.endNode();
                        composer.endNode();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 1:
                {
                    // Kind 1 reads its slots in the order set by the composer constructor.
                    FocusRequester focusRequester = (FocusRequester) first;
                    TextFieldState inputHolder = (TextFieldState) second;
                    KeyboardOptions keyboardOptions = (KeyboardOptions) third;
                    KeyboardActions keyboardActions = (KeyboardActions) fourth;
                    QuoteState quoteCtl = (QuoteState) fifth;
                    // The quote is read once per pass. Both the quote section and the send check
                    // below use this same value.
                    String quote = quoteCtl.quote;
                    LinkedHashMap statusLabels = (LinkedHashMap) sixth;
                    w44 imagePicker = (w44) seventh;
                    kq2 uploader = (kq2) eighth;
                    kq2 videoUploader = (kq2) ninth;
                    w44 videoPicker = (w44) tenth;
                    PaddingValues padding = (PaddingValues) receiver;
                    Composer composer = (Composer) composerObject;
                    int changed = (Integer) changedObject;
                    // Same padding check as the chat layout, written as an if; a false result from
                    // R leads to composer.skipToGroupEnd().
                    if ((changed & 6) == 0) {
                        changed |= composer.changed(padding) ? 4 : 2;
                    }
                    if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
                        // The column modifier applies the scaffold padding, wraps it with j03.v,
                        // adds 16 dp padding and fillMaxSize, then passes the chain to x36.K with
                        // a scroll state remembered from position 0.
                        Modifier barModifier = x36.K(ThemeReads.padding(j03.v(PaddingKt.padding(modifier, padding)), 16.0F).then(SizeModifier.fillMaxSize), ScrollKt.rememberScrollState(0, composer, 0, 1), true);
                        Alignment.Horizontal start = Alignment.Companion.getStart();
                        Arrangement.Vertical top = Arrangement.INSTANCE.getTop();
                        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(top, start, composer, 0);
                        int columnHash = composer.getCompoundKeyHash();
                        CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
                        Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, barModifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                        ComposeHelpers.set(setMeasurePolicy, composer, columnPolicy);
                        Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                        ComposeHelpers.set(setLocals, composer, columnLocals);
                        Integer columnHashKey = columnHash;
                        Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                        ComposeHelpers.set(setHash, composer, columnHashKey);
                        ComposeHelpers.initNode(composer);
                        Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                        ComposeHelpers.set(setModifier, composer, columnMaterialized);
                        // Every section below reads its own flag from this state, so the sections
                        // reflect the latest ComposeUiState on each pass.
                        MutableState uiState = this.state;
                        // When the draft replies to a note, that note's content is shown in
                        // bodySmall style above the editor, followed by a 12 dp gap.
                        Note replyTo = ((ComposeUiState) uiState.getValue()).replyTo;
                        if (replyTo == null) {
                            // The empty group keeps the null case's group structure separate from
                            // the non-null case, which uses the adjacent key.
                            composer.startReplaceGroup(-1303996184);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(-1303996183);
                            TextViews.text(replyTo.content, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 3, 0, null,
                                    ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodySmall(), composer, 0, 24576, 114686);
                            SpacerKt.Spacer(SizeModifier.height(modifier, 12.0F), composer, 0);
                            composer.endReplaceGroup();
                        }
                        // The readOnly flag is passed to the text field, and it is also read again
                        // in the attachment and switch checks below.
                        boolean readOnly = ((ComposeUiState) uiState.getValue()).readOnly;
                        Modifier fillMaxWidth = SizeModifier.fillMaxWidth;
                        // The editor is full width and a fixed 200 dp tall. Attaching
                        // focusRequester lets callers move focus into it, and the "compose-text"
                        // tag lets tests find it.
                        Modifier textModifier = TestTagKt.testTag(SizeModifier.height(fillMaxWidth, 200.0F).then(FocusRequesterModifierKt.focusRequester(Modifier.Companion, focusRequester)), "compose-text");
                        // The error flag is true for any non-null error value.
                        boolean hasError = ((ComposeUiState) uiState.getValue()).error != null;
                        // j81.e receives the editor state, the read-only and error flags, the
                        // keyboard options and actions, the placeholder and a composable lambda.
                        // That lambda is remembered under a fixed key and built from
                        // ComposeContentLambda over uiState.
                        j81.e(inputHolder, textModifier, false, readOnly, null, null, ComposeBarSingletons.placeholder, ComposableLambdaKt.rememberComposableLambda(463927388, true, new ComposeContentLambda(uiState, (byte) 2), composer, 54), hasError, keyboardOptions,
                                keyboardActions, null, null, null, null, null, null, composer, 12582912);
                        // The mention list appears only while there is at least one suggestion.
                        // Otherwise an empty group with its own key holds the position.
                        if (!((ComposeUiState) uiState.getValue()).mentionSuggestions.isEmpty()) {
                            composer.startReplaceGroup(-1303099942);
                            Modifier mentionModifier = TestTagKt.testTag(ka5.g(fillMaxWidth, 0.0F, 1), "mention-list");
                            // The content lambda captures uiState, quoteCtl and inputHolder, so it
                            // is rebuilt if any of those instances changes.
                            boolean mentionChanged = composer.changed(uiState) | composer.changedInstance(quoteCtl) | composer.changed(inputHolder);
                            Object mentionContent = composer.rememberedValue();
                            if (mentionChanged || mentionContent == empty) {
                                mentionContent = new MentionLambda(uiState, quoteCtl, inputHolder, (byte) 6);
                                composer.updateRememberedValue(mentionContent);
                            }
                            // b41.d receives the mention content and the tagged full-width
                            // modifier, with no list state passed in.
                            b41.d(6, 510, null, null, null, null, (Function1) mentionContent, composer, null, mentionModifier, null, false, false);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(-1301790099);
                            composer.endReplaceGroup();
                        }
                        // A non-null quote adds a 12 dp gap, a hint label in labelMedium with the
                        // onSurfaceVariant color, a 4 dp gap and a boxed embed of the quote.
                        if (quote == null) {
                            composer.startReplaceGroup(-1301749304);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(-1301749303);
                            SpacerKt.Spacer(SizeModifier.height(modifier, 12.0F), composer, 0);
                            String quoteHint = StringResources_androidKt.stringResource(R.string.compose_quote_hint, composer, 0);
                            TextStyle quoteHintStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getLabelMedium();
                            TextViews.text(quoteHint, null, ThemeReads.onSurfaceVariant(composer), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                                    quoteHintStyle, composer, 0, 0, 131066);
                            SpacerKt.Spacer(SizeModifier.height(modifier, 4.0F), composer, 0);
                            Modifier quoteModifier = TestTagKt.testTag(modifier, "compose-quote");
                            // The quote embed sits in a top-start box tagged "compose-quote".
                            MeasurePolicy quoteBoxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                            int quoteBoxHash = composer.getCompoundKeyHash();
                            CompositionLocalMap quoteBoxLocals = composer.getCurrentCompositionLocalMap();
                            Modifier quoteBoxMaterialized = ComposedModifierKt.materializeModifier(composer, quoteModifier);
                            composer.startReusableNode();
                            if (composer.getInserting()) {
                                composer.createNode(nodeFactory);
                            } else {
                                composer.useNode();
                            }
                            ComposeHelpers.set(setMeasurePolicy, composer, quoteBoxPolicy);
                            ComposeHelpers.set(setLocals, composer, quoteBoxLocals);
                            ComposeHelpers.setKeyHash(quoteBoxHash, composer, setHash, composer);
                            ComposeHelpers.set(setModifier, composer, quoteBoxMaterialized);
                            // Both ClearCallback values are remembered with no keys. Each is built
                            // on the first pass and then kept for as long as this group stays in
                            // the composition.
                            Object quoteCallbackValue = composer.rememberedValue();
                            if (quoteCallbackValue == empty) {
                                quoteCallbackValue = new ClearCallback((byte) 20);
                                composer.updateRememberedValue(quoteCallbackValue);
                            }
                            Function1 quoteCallback = (Function1) quoteCallbackValue;
                            Object quoteSecondaryValue = composer.rememberedValue();
                            if (quoteSecondaryValue == empty) {
                                quoteSecondaryValue = new ClearCallback((byte) 21);
                                composer.updateRememberedValue(quoteSecondaryValue);
                            }
                            Function1 quoteSecondaryCallback = (Function1) quoteSecondaryValue;
                            // NoteEmbed.render receives the quote string, an empty list, da1.n and
                            // the two remembered callbacks.
                            NoteEmbed.render(quote, EmptyList.INSTANCE, da1.n, quoteCallback, quoteSecondaryCallback, null, null, null, composer, 28080, 224);
                            composer.endNode();
                            composer.endReplaceGroup();
                        }
                        // The attachment block, which holds the list and the sensitive-content
                        // row, appears only when there is at least one attachment.
                        boolean noAttachments = ((ComposeUiState) uiState.getValue()).attachments.isEmpty();
                        Arrangement.Horizontal rowStart = Arrangement.INSTANCE.getStart();
                        if (!noAttachments) {
                            composer.startReplaceGroup(-1301170192);
                            SpacerKt.Spacer(SizeModifier.height(modifier, 12.0F), composer, 0);
                            List attachments = ((ComposeUiState) uiState.getValue()).attachments;
                            boolean attachmentsEditable = !((ComposeUiState) uiState.getValue()).publishing && !((ComposeUiState) uiState.getValue()).readOnly;
                            DraftController removeDraft = quoteCtl.draft;
                            boolean removeDraftChanged = composer.changedInstance(removeDraft);
                            Object removeReference = composer.rememberedValue();
                            if (removeDraftChanged || removeReference == empty) {
                                // Binds removeAttachment on quoteCtl.draft. Its descriptor "(J)V"
                                // takes one long and returns nothing. It is rebuilt only if
                                // quoteCtl.draft refers to a different object than on the last
                                // pass.
                                removeReference = new MethodReferenceLambda(1, removeDraft, DraftController.class, "removeAttachment", "removeAttachment(J)V", 0, (byte) 9);
                                composer.updateRememberedValue(removeReference);
                            }
                            Function1 onRemove = (Function1) removeReference;
                            DraftController retryDraft = quoteCtl.draft;
                            boolean retryDraftChanged = composer.changedInstance(retryDraft);
                            Object retryReference = composer.rememberedValue();
                            if (retryDraftChanged || retryReference == empty) {
                                // Binds retry on the same draft with the same long-to-void shape,
                                // and it is rebuilt on the same condition.
                                retryReference = new MethodReferenceLambda(1, retryDraft, DraftController.class, "retry", "retry(J)V", 0, (byte) 10);
                                composer.updateRememberedValue(retryReference);
                            }
                            // f82.a receives the attachment list, the editable flag, the remove
                            // callback and the retry callback.
                            f82.a(attachments, attachmentsEditable, onRemove, (Function1) retryReference, composer, 0);
                            Modifier sensitiveRowModifier = DpPadding.X(fillMaxWidth, 0.0F, 8.0F, 0.0F, 0.0F, 13);
                            // The sensitive row places a weighted label column beside the switch
                            // and centers both vertically.
                            MeasurePolicy sensitiveRowPolicy = RowKt.rowMeasurePolicy(rowStart, Alignment.Companion.getCenterVertically(), composer, 48);
                            int sensitiveRowHash = composer.getCompoundKeyHash();
                            CompositionLocalMap sensitiveRowLocals = composer.getCurrentCompositionLocalMap();
                            Modifier sensitiveRowMaterialized = ComposedModifierKt.materializeModifier(composer, sensitiveRowModifier);
                            composer.startReusableNode();
                            if (composer.getInserting()) {
                                composer.createNode(nodeFactory);
                            } else {
                                composer.useNode();
                            }
                            ComposeHelpers.set(setMeasurePolicy, composer, sensitiveRowPolicy);
                            ComposeHelpers.set(setLocals, composer, sensitiveRowLocals);
                            ComposeHelpers.setKeyHash(sensitiveRowHash, composer, setHash, composer);
                            ComposeHelpers.set(setModifier, composer, sensitiveRowMaterialized);
                            // A weight of 1 lets the label column take the row's spare width, so
                            // the switch keeps its natural size at the end of the row.
                            LayoutWeightElement labelWeight = new LayoutWeightElement(1.0F, true);
                            MeasurePolicy labelColumnPolicy = ColumnKt.columnMeasurePolicy(top, start, composer, 0);
                            int labelColumnHash = composer.getCompoundKeyHash();
                            CompositionLocalMap labelColumnLocals = composer.getCurrentCompositionLocalMap();
                            Modifier labelColumnMaterialized = ComposedModifierKt.materializeModifier(composer, labelWeight);
                            composer.startReusableNode();
                            if (composer.getInserting()) {
                                composer.createNode(nodeFactory);
                            } else {
                                composer.useNode();
                            }
                            ComposeHelpers.set(setMeasurePolicy, composer, labelColumnPolicy);
                            ComposeHelpers.set(setLocals, composer, labelColumnLocals);
                            ComposeHelpers.setKeyHash(labelColumnHash, composer, setHash, composer);
                            ComposeHelpers.set(setModifier, composer, labelColumnMaterialized);
                            // The label and hint come from string resources. The hint uses
                            // bodySmall with the onSurfaceVariant color, below the bodyMedium
                            // label.
                            String sensitiveLabel = StringResources_androidKt.stringResource(R.string.compose_sensitive, composer, 0);
                            ProvidableCompositionLocal typography = TypographyKt.getLocalTypography();
                            TextViews.text(sensitiveLabel, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, ((Typography) composer.consume(typography)).getBodyMedium(),
                                    composer, 0, 0, 131070);
                            String sensitiveHint = StringResources_androidKt.stringResource(R.string.compose_sensitive_hint, composer, 0);
                            TextStyle sensitiveHintStyle = ((Typography) composer.consume(typography)).getBodySmall();
                            TextViews.text(sensitiveHint, null, ThemeReads.onSurfaceVariant(composer), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                                    sensitiveHintStyle, composer, 0, 0, 131066);
                            // Closes the label column before the spacer and switch are added to
                            // the row.
                            composer.endNode();
                            SpacerKt.Spacer(SizeModifier.width(modifier, 16.0F), composer, 0);
                            boolean sensitive = ((ComposeUiState) uiState.getValue()).sensitive;
                            DraftController sensitiveDraft = quoteCtl.draft;
                            boolean sensitiveDraftChanged = composer.changedInstance(sensitiveDraft);
                            Object sensitiveReference = composer.rememberedValue();
                            if (sensitiveDraftChanged || sensitiveReference == empty) {
                                // Binds setSensitive on the draft. Its descriptor "(Z)V" takes a
                                // boolean and returns nothing, which matches the Switch's change
                                // callback.
                                sensitiveReference = new MethodReferenceLambda(1, sensitiveDraft, DraftController.class, "setSensitive", "setSensitive(Z)V", 0, (byte) 11);
                                composer.updateRememberedValue(sensitiveReference);
                            }
                            KFunction onSensitiveChange = (KFunction) sensitiveReference;
                            boolean sensitiveEnabled = !((ComposeUiState) uiState.getValue()).publishing && !((ComposeUiState) uiState.getValue()).readOnly;
                            Modifier sensitiveModifier = TestTagKt.testTag(modifier, "compose-sensitive");
                            // The switch shows the current sensitive flag, calls the bound setter
                            // when toggled and is enabled under the same rule as attachment
                            // editing.
                            SwitchKt.Switch(sensitive, (Function1) onSensitiveChange, sensitiveModifier, null, sensitiveEnabled, null, null, composer, 384, 104);
                            // Closes the sensitive row. The replace group ends right after it.
                            composer.endNode();
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(-1300096755);
                            composer.endReplaceGroup();
                        }
                        // The actions row is always shown. It holds the image and video attach
                        // buttons aligned to the top.
                        MeasurePolicy actionsPolicy = RowKt.rowMeasurePolicy(rowStart, Alignment.Companion.getTop(), composer, 0);
                        int actionsHash = composer.getCompoundKeyHash();
                        CompositionLocalMap actionsLocals = composer.getCurrentCompositionLocalMap();
                        Modifier actionsMaterialized = ComposedModifierKt.materializeModifier(composer, modifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        ComposeHelpers.set(setMeasurePolicy, composer, actionsPolicy);
                        ComposeHelpers.set(setLocals, composer, actionsLocals);
                        ComposeHelpers.setKeyHash(actionsHash, composer, setHash, composer);
                        ComposeHelpers.set(setModifier, composer, actionsMaterialized);
                        // The attach button's enabled state comes from
                        // ComposeUiState.canAddAttachment.
                        boolean canAttach = ((ComposeUiState) uiState.getValue()).canAddAttachment();
                        Modifier attachModifier = TestTagKt.testTag(modifier, "compose-attach");
                        // The click handler captures statusLabels, the image picker, the uploader
                        // and uiState, and is rebuilt if any of those instances changes.
                        boolean attachChanged = composer.changed(uiState) | composer.changedInstance(statusLabels) | composer.changedInstance(imagePicker) | composer.changedInstance(uploader);
                        Object onAttachClick = composer.rememberedValue();
                        if (attachChanged || onAttachClick == empty) {
                            onAttachClick = new AttachmentClickLambda(statusLabels, imagePicker, uploader, uiState, (byte) 1);
                            composer.updateRememberedValue(onAttachClick);
                        }
                        sp.k((Function0) onAttachClick, attachModifier, canAttach, null, null, ComposeBarSingletons.attachIcon, composer, 1572912, 56);
                        // The video button is enabled through canAddVideo, and its handler
                        // captures only the video uploader and picker.
                        boolean canAttachVideo = ((ComposeUiState) uiState.getValue()).canAddVideo();
                        Modifier videoModifier = TestTagKt.testTag(modifier, "compose-attach-video");
                        boolean videoChanged = composer.changedInstance(videoUploader) | composer.changedInstance(videoPicker);
                        Object onVideoClick = composer.rememberedValue();
                        if (videoChanged || onVideoClick == empty) {
                            onVideoClick = new VideoAttachLambda(videoUploader, videoPicker, (byte) 0);
                            composer.updateRememberedValue(onVideoClick);
                        }
                        sp.k((Function0) onVideoClick, videoModifier, canAttachVideo, null, null, ComposeBarSingletons.attachVideoIcon, composer, 1572912, 56);
                        // Closes the actions row. A 12 dp gap then separates it from the send
                        // button.
                        composer.endNode();
                        SpacerKt.Spacer(SizeModifier.height(modifier, 12.0F), composer, 0);
                        // Sending needs content, no running publish, every attachment uploaded and no blocking flag.
                        boolean canSend;
                        // The labeled blocks act as a decision: break blocked falls through to
                        // canSend = false, and break decided skips that assignment. For example,
                        // with text "hi" and attachments whose urls are set and null, the loop
                        // hits the null url and sending is blocked. With every url set, and
                        // pending and blocked both false, canSend becomes true.
                        decided: {
                            blocked: {
                                // A quote or at least one attachment counts as content even when
                                // the text is blank.
                                if (!((ComposeUiState) uiState.getValue()).publishing
                                        && (!StringsKt.isBlank(inputHolder.getText()) || quote != null || !((ComposeUiState) uiState.getValue()).attachments.isEmpty())) {
                                    List attachments = ((ComposeUiState) uiState.getValue()).attachments;
                                    // An empty attachment list skips the url loop entirely.
                                    if (attachments == null || !attachments.isEmpty()) {
                                        Iterator iterator = attachments.iterator();
                                        while (iterator.hasNext()) {
                                            if (((UploadItem) iterator.next()).url == null) {
                                                break blocked;
                                            }
                                        }
                                    }
                                    // Even with content and every upload finished, the pending or
                                    // blocked flag alone keeps sending disabled.
                                    if (!((ComposeUiState) uiState.getValue()).pending && !((ComposeUiState) uiState.getValue()).blocked) {
                                        canSend = true;
                                        break decided;
                                    }
                                }
                            }
                            canSend = false;
                        }
                        // The send button spans the full width and is tagged "compose-send".
                        Modifier sendModifier = TestTagKt.testTag(SizeModifier.fillMaxWidth, "compose-send");
                        boolean sendChanged = composer.changedInstance(quoteCtl) | composer.changed(inputHolder);
                        Object onSendClick = composer.rememberedValue();
                        if (sendChanged || onSendClick == empty) {
                            // The send handler captures quoteCtl and inputHolder, so it reads the
                            // editor text when clicked.
                            onSendClick = new ButtonCallback(quoteCtl, inputHolder, (byte) 19);
                            composer.updateRememberedValue(onSendClick);
                        }
                        // The button label is a remembered composable lambda built from SendLambda
                        // over uiState, so it can change with the state while the click handler
                        // stays the same.
                        ButtonKt.Button((Function0) onSendClick, sendModifier, canSend, null, null, null, null, null, null,
                                (Function3) ComposableLambdaKt.rememberComposableLambda(-1661494491, true, new SendLambda(uiState, (byte) 1), composer, 54), composer, 805306416, 504);
                        // Closes the outer scrolling column opened at the start of this branch.
                        composer.endNode();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            default:
                {
                    // The thread branch reads its slots in the order set by the thread
                    // constructor: handlers from first and onQuote from second.
                    Function1 onNoteClick = (Function1) fourth;
                    State expandedState = (State) third;
                    ThreadListCallbacks handlers = (ThreadListCallbacks) first;
                    Function1 onReply = (Function1) fifth;
                    Function1 onReact = (Function1) sixth;
                    Function1 onRepost = (Function1) seventh;
                    Function1 onQuote = (Function1) second;
                    Function2 onMenu = (Function2) eighth;
                    Function1 onProfileClick = (Function1) ninth;
                    MutableState menuState = (MutableState) tenth;
                    PaddingValues padding = (PaddingValues) receiver;
                    Composer composer = (Composer) composerObject;
                    int changed = (Integer) changedObject;
                    if ((changed & 6) == 0) {
                        changed |= composer.changed(padding) ? 4 : 2;
                    }
                    if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
                        MutableState uiState = this.state;
                        // While loading, only the loading composable is shown. Otherwise
                        // showEmptyState chooses between the list and the not-found text.
                        if (((ThreadUiState) uiState.getValue()).loading) {
                            composer.startReplaceGroup(1617128374);
                            ThreadComposables.loading(0, composer);
                            composer.endReplaceGroup();
                        } else {
                            // This branch runs only when there is no empty state. It closes its
                            // own node and group and then returns early.
                            if (!((ThreadUiState) uiState.getValue()).showEmptyState) {
                                composer.startReplaceGroup(1617138267);
                                // The list box fills the area inside the scaffold padding.
                                Modifier boxModifier = PaddingKt.padding(modifier, padding).then(SizeModifier.fillMaxSize);
                                MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                                int boxHash = composer.getCompoundKeyHash();
                                CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
                                Modifier boxMaterialized = ComposedModifierKt.materializeModifier(composer, boxModifier);
                                composer.startReusableNode();
                                if (composer.getInserting()) {
                                    composer.createNode(nodeFactory);
                                } else {
                                    composer.useNode();
                                }
                                ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, boxPolicy);
                                ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, boxLocals);
                                Integer boxHashKey = boxHash;
                                ComposeHelpers.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, boxHashKey);
                                ComposeHelpers.initNode(composer);
                                ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer, boxMaterialized);
                                // The list state starts at item 0 with offset 0, and it is
                                // remembered across passes.
                                LazyListState listState = LazyListStateKt.rememberLazyListState(0, 0, composer, 0, 3);
                                Object[] noInputs = new Object[0];
                                Object revealedInit = composer.rememberedValue();
                                if (revealedInit == empty) {
                                    revealedInit = new InitialValueLambda((byte) 14);
                                    composer.updateRememberedValue(revealedInit);
                                }
                                // rememberSaveable with no inputs keeps this value across
                                // recreation of saved state. Its initial value comes from
                                // InitialValueLambda. The value is later used as a Set of revealed
                                // ids.
                                MutableState revealedIds = (MutableState) RememberSaveableKt.rememberSaveable(noInputs, (Function0) revealedInit, composer, 48);
                                Iterable items = ((ThreadUiState) uiState.getValue()).items;
                                // collectionSizeOrDefault gives the item count for a collection
                                // and 10 for any other Iterable. mapCapacity then sizes the map
                                // for that count.
                                int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(items, 10));
                                // Initial capacity never drops below 16. A result of 5 from MapsKt.mapCapacity
                                // becomes 16; a result of 40 stays 40.
                                int initialCapacity = capacity < 16 ? 16 : capacity;
                                // Items are keyed by note id. If two items share an id, the later
                                // item replaces the value but the key keeps the position of its
                                // first insertion.
                                Map notesById = new LinkedHashMap<>(initialCapacity);
                                for (Object item : items) {
                                    notesById.put(((NoteUi) item).note.id, item);
                                }
                                // Only labels whose key is in the revealed set are kept, and they
                                // keep their original order.
                                Map labels = ((ThreadUiState) uiState.getValue()).labels;
                                AbstractMap revealedLabels = new LinkedHashMap<>();
                                for (Map.Entry entry : (Set<Map.Entry>) labels.entrySet()) {
                                    String key = (String) entry.getKey();
                                    if (((Set) revealedIds.getValue()).contains(key)) {
                                        revealedLabels.put(entry.getKey(), entry.getValue());
                                    }
                                }
                                // MapsKt.plus adds the revealed labels after the notes. On a
                                // duplicate key the label's value wins. Only the key set is used
                                // for the missing-id checks below.
                                LinkedHashMap combined = (LinkedHashMap) MapsKt.plus(notesById, revealedLabels);
                                List entries = ((ThreadUiState) uiState.getValue()).entries;
                                Set combinedKeys = combined.keySet();
                                // The visible list is recomputed only when the entries or the
                                // combined key set change. Otherwise the remembered list is
                                // reused.
                                boolean entriesChanged = composer.changed(entries) | composer.changed(combinedKeys);
                                Object visibleValue = composer.rememberedValue();
                                if (entriesChanged || visibleValue == empty) {
                                    List allEntries = ((ThreadUiState) uiState.getValue()).entries;
                                    Set knownIds = combined.keySet();
                                    // Collect ids of entries whose note is not available.
                                    HashSet missingIds = new HashSet<>();
                                    Iterator iterator = allEntries.iterator();
                                    int index = 0;
                                    while (iterator.hasNext()) {
                                        Object next = iterator.next();
                                        int nextIndex = index + 1;
                                        // index can only be negative after the counter has wrapped
                                        // past Integer.MAX_VALUE, and in that case the loop throws
                                        // instead of continuing.
                                        if (index < 0) {
                                            CollectionsKt.throwIndexOverflow();
                                            throw null;
                                        }
                                        ThreadEntry entry = (ThreadEntry) next;
                                        if (entry instanceof NoteEntry) {
                                            String noteId = ((NoteEntry) entry).noteId;
                                            if (!knownIds.contains(noteId)) {
                                                missingIds.add(noteId);
                                            }
                                        } else if (entry instanceof ParentEntry) {
                                            ParentEntry parent = (ParentEntry) entry;
                                            String noteId = parent.noteId;
                                            if (!knownIds.contains(noteId)) {
                                                // getOrNull returns null past the end of the list,
                                                // so a parent in last position is treated as having
                                                // no following note.
                                                Object following = CollectionsKt.getOrNull(allEntries, nextIndex);
                                                NoteEntry nextNote;
                                                if (following instanceof NoteEntry) {
                                                    nextNote = (NoteEntry) following;
                                                } else {
                                                    nextNote = null;
                                                }
                                                if (!parent.attachedToNext || nextNote == null || !knownIds.contains(nextNote.noteId)) {
                                                    missingIds.add(noteId);
                                                }
                                            }
                                        }
                                        index = nextIndex;
                                    }
                                    // An entry is dropped when its own id is missing, and a
                                    // ChildEntry is also dropped when its parentId is missing. For
                                    // example, if missing is {p1}, then Parent p1 and any
                                    // ChildEntry with parentId p1 are removed, while other entries
                                    // keep their order.
                                    ArrayList visible = new ArrayList<>();
                                    visibleValue = visible;
                                    Iterator visibleIterator = allEntries.iterator();
                                    while (visibleIterator.hasNext()) {
                                        Object next = visibleIterator.next();
                                        ThreadEntry entry = (ThreadEntry) next;
                                        if (!missingIds.contains(entry.getId())
                                                && (!(entry instanceof ChildEntry) || !missingIds.contains(((ChildEntry) entry).parentId))) {
                                            visible.add(next);
                                        }
                                    }
                                    composer.updateRememberedValue(visibleValue);
                                }
                                List visibleEntries = (List) visibleValue;
                                // Keying rememberSaveable on selectedId restarts this value from
                                // InitialValueLambda each time the selection changes.
                                Object[] selectionInputs = {((ThreadUiState) uiState.getValue()).selectedId};
                                Object scrolledInit = composer.rememberedValue();
                                if (scrolledInit == empty) {
                                    scrolledInit = new InitialValueLambda((byte) 15);
                                    composer.updateRememberedValue(scrolledInit);
                                }
                                MutableState scrollState = (MutableState) RememberSaveableKt.rememberSaveable(selectionInputs, (Function0) scrolledInit, composer, 48);
                                // Finds the index of the first DividerItem in the visible list, or
                                // -1 if there is none. For example, [Note, Note, Divider] gives 2
                                // and [Note] gives -1.
                                Iterator dividerIterator = visibleEntries.iterator();
                                int dividerIndex = 0;
                                while (true) {
                                    if (!dividerIterator.hasNext()) {
                                        dividerIndex = -1;
                                        break;
                                    }
                                    if ((ThreadEntry) dividerIterator.next() instanceof DividerItem) {
                                        break;
                                    }
                                    dividerIndex++;
                                }
                                String selectedId = ((ThreadUiState) uiState.getValue()).selectedId;
                                Integer dividerKey = dividerIndex;
                                // The scroll effect is rebuilt when the scroll state, the divider
                                // index or the list state changes, so it always captures the
                                // current values.
                                boolean scrollChanged = composer.changed(scrollState) | composer.changed(dividerIndex) | composer.changed(listState);
                                Object scrollEffect = composer.rememberedValue();
                                if (scrollChanged || scrollEffect == empty) {
                                    scrollEffect = new ScrollToDividerEffect(dividerIndex, listState, scrollState, null);
                                    composer.updateRememberedValue(scrollEffect);
                                }
                                // Keying on selectedId and the divider index restarts the effect
                                // whenever either changes, and cancels any run still in progress.
                                EffectsKt.LaunchedEffect(selectedId, dividerKey, (Function2) scrollEffect, composer, 0);
                                // Keying on isScrollInProgress restarts the second effect each
                                // time a scroll starts or stops.
                                Boolean listFlag = listState.isScrollInProgress();
                                boolean listStateChanged = composer.changed(listState) | composer.changed(scrollState);
                                Object listStateEffect = composer.rememberedValue();
                                if (listStateChanged || listStateEffect == empty) {
                                    // ListStateEffect captures the list state and the scroll
                                    // state, and it is rebuilt when either instance changes.
                                    listStateEffect = new ListStateEffect(listState, scrollState, null, (byte) 24);
                                    composer.updateRememberedValue(listStateEffect);
                                }
                                EffectsKt.LaunchedEffect(listFlag, (Function2) listStateEffect, composer, 0);
                                Modifier listModifier = TestTagKt.testTag(SizeModifier.fillMaxSize, "thread-list");
                                // The content lambda captures every callback, the visible entries,
                                // the combined map, the revealed ids and both states. A change in
                                // any one of them rebuilds it.
                                boolean contentChanged = composer.changedInstance(visibleEntries) | composer.changed(onNoteClick) | composer.changedInstance(combined) | composer.changed(uiState)
                                        | composer.changed(revealedIds) | composer.changed(expandedState) | composer.changedInstance(handlers) | composer.changed(onReply)
                                        | composer.changed(onReact) | composer.changed(onRepost) | composer.changed(onQuote) | composer.changed(onMenu)
                                        | composer.changed(onProfileClick);
                                Object listContent = composer.rememberedValue();
                                if (contentChanged || listContent == empty) {
                                    listContent = new ScreenLambdaFactory(visibleEntries, onNoteClick, combined, revealedIds, handlers, uiState, onReply, onReact, onRepost, onQuote, onMenu, onProfileClick, expandedState, menuState);
                                    composer.updateRememberedValue(listContent);
                                }
                                // b41.d receives the thread content lambda, the list state and the
                                // "thread-list" tag.
                                b41.d(6, 508, null, null, null, null, (Function1) listContent, composer, listState, listModifier, null, false, false);
                                // Binds visible(List) on handlers.visibility. Its descriptor
                                // "(Ljava/util/List;)V" takes a list and returns nothing. It is
                                // rebuilt only when that holder is a different instance.
                                SearchStateHolder visibility = handlers.visibility;
                                boolean visibilityChanged = composer.changedInstance(visibility);
                                Object onVisible = composer.rememberedValue();
                                if (visibilityChanged || onVisible == empty) {
                                    ActionDispatcher reference = new ActionDispatcher(1, visibility, SearchStateHolder.class, "visible", "visible(Ljava/util/List;)V", 0,
                                            (byte) 27);
                                    composer.updateRememberedValue(reference);
                                    onVisible = reference;
                                }
                                // trackVisibleItems receives the list state and the bound
                                // callback, so the holder is updated from what the list shows.
                                ThreadComposables.trackVisibleItems(listState, (Function1) onVisible, composer, 0);
                                composer.endNode();
                                composer.endReplaceGroup();
                                // The early return comes after the box node and the replace group
                                // are closed, so the not-found group below is never emitted on
                                // this path.
                                return unit;
                            }
                            // With showEmptyState set, a "thread not found" string is shown inside
                            // the scaffold padding plus 16 dp, in place of the list.
                            composer.startReplaceGroup(1617129920);
                            TextViews.text(StringResources_androidKt.stringResource(R.string.thread_not_found, composer, 0), ThemeReads.padding(PaddingKt.padding(modifier, padding), 16.0F), 0L, 0L, null, null,
                                    0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262140);
                            composer.endReplaceGroup();
                        }
                    } else {
                        // When the composer decides no work is needed, it skips the rest of the
                        // group and the previous output is kept.
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }
}
