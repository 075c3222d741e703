/*
 * Packs thirty small two-argument function bodies behind the Function2 interface and picks which one
 * runs from the kind byte fixed at construction: kinds 0 to 28 each select a case, and any other
 * value falls to the last body. Each instance captures two values, first and second, and invoke
 * casts them and its own two arguments to the types that branch expects, so pairing a kind with
 * captures of the wrong types fails with ClassCastException only when invoke runs. Composable
 * branches receive a Composer composer and a boxed int of flags. Snackbar branches receive a
 * StatusMessage and a Boolean and write a SnackbarMessage into the state flow of a view model or
 * repository. Every branch except kind 9 returns Unit.INSTANCE.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import com.melneno.nostr.model.Note;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Executor;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.compose.runtime.State;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import kotlin.collections.CollectionsKt;
import unnamed.SizeModifier;
import androidx.compose.ui.graphics.GraphicsLayerModifierKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuData;
import androidx.compose.material3.FloatingActionButtonElevation;
import androidx.compose.ui.layout.SubcomposeMeasureScope;
import unnamed.TextViews;
import androidx.compose.material3.ButtonKt;
import androidx.compose.foundation.layout.SpacerKt;
import unnamed.ComposeHelpers;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.material3.SnackbarHostState;
import unnamed.ComposeLambda2Kinds.ListCache;
import unnamed.ComposeLambda2Kinds.Adapter;
import unnamed.ComposeLambda2Kinds.AdapterItem;
import unnamed.ComposeLambda2Kinds.z7;
import unnamed.ComposeLambda2Kinds.ListPanel;
import unnamed.ComposeLambda2Kinds.ScrollController;
import unnamed.ComposeLambda2Kinds.ChipItem;
import unnamed.ComposeLambda2Kinds.ChipRenderer;
import unnamed.ComposeLambda2Kinds.SendQueue;
import unnamed.ComposeLambda2Kinds.ServiceHeader;
import unnamed.ComposeLambda2Kinds.ServiceRef;
import unnamed.ComposeLambda2Kinds.q51;
import unnamed.ComposeLambda2Kinds.Message;
import unnamed.ComposeLambda2Kinds.ComposeAction;
import unnamed.ComposeLambda2Kinds.FabHandler;
import unnamed.ComposeLambda2Kinds.Section;
import unnamed.ComposeLambda2Kinds.Entry;
import unnamed.ComposeLambda2Kinds.FeedViewModel3;
import unnamed.ComposeLambda2Kinds.NoteUi;
import unnamed.ComposeLambda2Kinds.FeedAction;

/**
 * Holds no state beyond the three final fields, so one instance can be invoked any number of times
 * and each call runs the same branch on the same captures.
 */
public final class ComposeLambda2 implements Function2 {
    /**
     * Selects the switch branch in invoke; it is never reassigned after construction.
     */
    public final byte kind;
    /**
     * First captured value; its real type depends on kind, for example a view model, repository,
     * Executor or measure policy.
     */
    public final Object first;
    public final Object second;

    /**
     * The int parameter is ignored; this constructor stores the same three fields as the other one
     * and differs only in argument order.
     */
    public ComposeLambda2(byte b, int unused, Object obj, Object obj2) {
        this.kind = b;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Used by kind 9 to build a kind 8 instance that wraps content for measuring.
     */
    public ComposeLambda2(Object obj, Object obj2, byte b) {
        this.kind = b;
        this.first = obj;
        this.second = obj2;
    }

    // Runs the lambda body selected by kind with the two captured values.
    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // Every case ends in its own return, so control never falls through from one case into the
        // next.
        switch (this.kind) {
            case 0:
                DirectMessagesViewModel directMessagesViewModel = (DirectMessagesViewModel) this.first;
                MutableState composeState2 = (MutableState) this.second;
                Composer composer = (Composer) arg1;
                int intValue = ((Integer) arg2).intValue();
                // The flags value passes its bit 0, and whether its low two bits are anything
                // other than 2, to composer.N; a flags value of 2 therefore yields false for the
                // second argument. When N returns false the branch calls composer.Q and emits
                // nothing.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // The same "settings-amount-unit" tag goes to both HighlightKt.highlightIf and
                    // e11.K, and the body is a SettingsScreenLambda of kind 1 built over the
                    // captured view model and state, keyed -1735374292 through qp2.I.
                    mz1.f(TestTagKt.testTag(HighlightKt.highlightIf(SizeModifier.fillMaxWidth, "settings-amount-unit", composer), "settings-amount-unit"), 0.0f, ComposableLambdaKt.rememberComposableLambda(-1735374292, true, new SettingsScreenLambda(directMessagesViewModel, composeState2, (byte) 1), composer, 54), composer, 384);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                AddressStatus addressStatus = (AddressStatus) this.first;
                Long l = (Long) this.second;
                Composer composer2 = (Composer) arg1;
                ((Integer) arg2).intValue();
                AddressCardKt.AddressStatusLabel(addressStatus, l, composer2, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 2:
                ListCache listCache = (ListCache) this.first;
                Adapter adapter = (Adapter) this.second;
                int intValue2 = ((Integer) arg1).intValue();
                AdapterItem entry = (AdapterItem) arg2;
                // Only when listCache.b.c returns false for entry.f is the entry handed to the
                // adapter at the given index and adapter.u signalled; otherwise the call changes
                // nothing.
                if (!listCache.b.c(entry.f)) {
                    adapter.m(intValue2, entry);
                    adapter.u.d(Unit.INSTANCE);
                }
                return Unit.INSTANCE;
            case 3:
                ThreadViewModel3 threadViewModel3 = (ThreadViewModel3) this.first;
                Note note = (Note) this.second;
                NotificationText statusMessage = (NotificationText) arg1;
                boolean booleanValue = ((Boolean) arg2).booleanValue();
                // The getClass call throws NullPointerException on a null message before any state
                // is touched.
                statusMessage.getClass();
                MutableStateFlow mutableStateFlow = threadViewModel3.s;
                String str = note.b;
                // The note's text b goes into the snackbar only when the boolean is true; when it
                // is false the text slot is null.
                SnackbarMessage snackbarMessage = new SnackbarMessage(statusMessage, !booleanValue ? null : str, null, null, 12);
                mutableStateFlow.getClass();
                mutableStateFlow.setValue(snackbarMessage);
                return Unit.INSTANCE;
            case 4:
                ThreadViewModel3 threadViewModel32 = (ThreadViewModel3) this.first;
                String str2 = (String) this.second;
                NotificationText statusMessage2 = (NotificationText) arg1;
                boolean booleanValue2 = ((Boolean) arg2).booleanValue();
                statusMessage2.getClass();
                MutableStateFlow mutableStateFlow2 = threadViewModel32.s;
                // The SuspendAction is always built but then dropped when the boolean is false, so
                // the snackbar carries an action only in the true case.
                SuspendAction suspendAction = new SuspendAction(threadViewModel32, str2, (byte) 11);
                if (!booleanValue2) {
                    suspendAction = null;
                }
                SnackbarMessage snackbarMessage2 = new SnackbarMessage(statusMessage2, null, null, suspendAction, 6);
                mutableStateFlow2.getClass();
                mutableStateFlow2.setValue(snackbarMessage2);
                return Unit.INSTANCE;
            case 5:
                z7 defaultsHolder = (z7) this.first;
                ComposableLambda composableLambda = (ComposableLambda) this.second;
                Composer composer3 = (Composer) arg1;
                ((Integer) arg2).intValue();
                defaultsHolder.d(composableLambda, composer3, RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
            case 6:
                BookmarkRepository bookmarkRepository = (BookmarkRepository) this.first;
                Note note2 = (Note) this.second;
                NotificationText statusMessage3 = (NotificationText) arg1;
                boolean booleanValue3 = ((Boolean) arg2).booleanValue();
                statusMessage3.getClass();
                MutableStateFlow mutableStateFlow3 = bookmarkRepository.getMessageState();
                Object value;
                BookmarkState bookmarkState;
                String str3;
                // The loop reads the current BookmarkState, builds a copy through BookmarkState.a
                // with the new snackbar, and repeats, reading afresh each time, until k returns
                // true for the value read and its replacement.
                do {
                    value = mutableStateFlow3.getValue();
                    bookmarkState = (BookmarkState) value;
                    String noteText = note2.b;
                    str3 = booleanValue3 ? noteText : null;
                } while (!mutableStateFlow3.compareAndSet(value, bookmarkState.copy(bookmarkState.getBookmarkItems(), bookmarkState.isLoading(), new SnackbarMessage(statusMessage3, str3, null, null, 12), bookmarkState.getPendingIds())));
                // The background job is launched only on the false path, after the state loop has
                // finished, so it never runs on the path where the snackbar shows the note text.
                if (!booleanValue3) {
                    BuildersKt.launch(bookmarkRepository.getRepositoryScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BookmarkSuspendLambda(bookmarkRepository, null, (byte) 0));
                }
                return Unit.INSTANCE;
            case 7:
                BookmarkRepository bookmarkRepository2 = (BookmarkRepository) this.first;
                String str4 = (String) this.second;
                NotificationText statusMessage4 = (NotificationText) arg1;
                boolean booleanValue4 = ((Boolean) arg2).booleanValue();
                statusMessage4.getClass();
                MutableStateFlow mutableStateFlow4 = bookmarkRepository2.getMessageState();
                Object value2;
                BookmarkState bookmarkState2;
                SuspendAction suspendAction2;
                do {
                    value2 = mutableStateFlow4.getValue();
                    bookmarkState2 = (BookmarkState) value2;
                    // A fresh SuspendAction is made on every loop pass; when the boolean is false
                    // it is discarded and the snackbar gets no action.
                    SuspendAction createdAction = new SuspendAction(bookmarkRepository2, str4, (byte) 25);
                    suspendAction2 = booleanValue4 ? createdAction : null;
                } while (!mutableStateFlow4.compareAndSet(value2, bookmarkState2.copy(bookmarkState2.getBookmarkItems(), bookmarkState2.isLoading(), new SnackbarMessage(statusMessage4, null, null, suspendAction2, 6), bookmarkState2.getPendingIds())));
                if (!booleanValue4) {
                    // Mirrors kind 6 but launches BookmarkSuspendLambda of kind 1 instead of kind
                    // 0.
                    BuildersKt.launch(bookmarkRepository2.getRepositoryScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BookmarkSuspendLambda(bookmarkRepository2, null, (byte) 1));
                }
                return Unit.INSTANCE;
            case 8:
                ComposableLambda composableLambda2 = (ComposableLambda) this.first;
                BoxWithConstraintsScope constraintsScope = (BoxWithConstraintsScope) this.second;
                Composer composer11 = (Composer) arg1;
                int intValue9 = ((Integer) arg2).intValue();
                if (composer11.shouldExecute((intValue9 & 3) != 2, intValue9 & 1)) {
                    // Runs the captured lambda with the BoxWithConstraintsScope that kind 9 built, passing 0 as
                    // flags.
                    composableLambda2.invoke(constraintsScope, composer11, 0);
                } else {
                    composer11.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 9:
                MeasurePolicy measurePolicy = (MeasurePolicy) this.first;
                ComposableLambda composableLambda3 = (ComposableLambda) this.second;
                SubcomposeMeasureScope measureScope = (SubcomposeMeasureScope) arg1;
                throw new IllegalStateException("BoxWithConstraints measure (foundation-layout, private BoxWithConstraintsScopeImpl): the library measures its own content; no creator selects kind 9");
            case 10:
                lb3.a((Modifier) this.first, (Function1) this.second, (Composer) arg1, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 11:
                Function1 function1 = (Function1) this.first;
                MutableState composeState22 = (MutableState) this.second;
                Composer composer4 = (Composer) arg1;
                int intValue3 = ((Integer) arg2).intValue();
                if (composer4.shouldExecute((intValue3 & 3) != 2, intValue3 & 1)) {
                    // The single | makes both f calls run every time, so both captures are always
                    // checked. The ChatTitleAction is rebuilt only when either one changed or the
                    // remembered slot still holds Composer.Companion.getEmpty(); otherwise the stored instance is reused.
                    boolean changed = composer4.changed(function1) | composer4.changed(composeState22);
                    Object remembered = composer4.rememberedValue();
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        remembered = new ChatTitleAction(function1, composeState22, (byte) 1);
                        composer4.updateRememberedValue(remembered);
                    }
                    Modifier titleModifier = TestTagKt.testTag(u97.s(Modifier.Companion, false, null, null, (Function0) remembered, 15), "chat-title");
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getCenterVertically(), composer4, 48);
                    // The steps from here to the last U call build a row node: policy, local map,
                    // composer hash and materialized modifier. Z is called, then k or j0 depending
                    // on S, then the four values are stored through u32.U, with u32.O between the
                    // third and the fourth. Case 15 repeats the same sequence with a column
                    // policy.
                    int hashCode = composer4.getCompoundKeyHash();
                    CompositionLocalMap localMap = composer4.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer4, titleModifier);
                    ComposeUiNode.Companion.getClass();
                    composer4.startReusableNode();
                    if (composer4.getInserting()) {
                        composer4.createNode(ComposeUiNode.Companion.getConstructor());
                    } else {
                        composer4.useNode();
                    }
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer4, rowPolicy);
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer4, localMap);
                    Integer hashCodeValue = hashCode;
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer4, hashCodeValue);
                    ComposeHelpers.initNode(composer4);
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer4, materialized);
                    // The current ChatState is read twice, once for a.d and once for a.a(), with a
                    // spacer of width 12 between the two.
                    CollectionsBuilderKt.AvatarImage(((ChatState) composeState22.getValue()).profile.picture, null, 0.0f, null, composer4, 0, 14);
                    SpacerKt.Spacer(SizeModifier.width(Modifier.Companion, 12.0f), composer4, 0);
                    TextViews.text(((ChatState) composeState22.getValue()).profile.displayLabel(), null, 0L, null, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, null, null, composer4, 0, 24960, 241662);
                    composer4.endNode();
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 12:
                vi0.A((ListPanel) this.first, (Function1) this.second, (Composer) arg1, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            // Runs the captured Runnable on the captured Executor and ignores both invoke
            // arguments.
            case 13:
                ((Executor) this.first).execute((Runnable) this.second);
                return Unit.INSTANCE;
            case 14:
                ScrollController scrollController = (ScrollController) this.first;
                ComposableLambda composableLambda5 = (ComposableLambda) this.second;
                Composer composer5 = (Composer) arg1;
                ((Integer) arg2).intValue();
                scrollController.d(composableLambda5, composer5, RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
            case 15:
                String str5 = (String) this.first;
                Function2 function2 = (Function2) this.second;
                Composer composer6 = (Composer) arg1;
                int intValue5 = ((Integer) arg2).intValue();
                if (composer6.shouldExecute((intValue5 & 3) != 2, intValue5 & 1)) {
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer6, 0);
                    int hashCode2 = composer6.getCompoundKeyHash();
                    CompositionLocalMap localMap2 = composer6.getCurrentCompositionLocalMap();
                    Modifier materialized2 = ComposedModifierKt.materializeModifier(composer6, Modifier.Companion);
                    ComposeUiNode.Companion.getClass();
                    composer6.startReusableNode();
                    if (composer6.getInserting()) {
                        composer6.createNode(ComposeUiNode.Companion.getConstructor());
                    } else {
                        composer6.useNode();
                    }
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer6, columnPolicy);
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer6, localMap2);
                    Integer hashCodeValue2 = hashCode2;
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer6, hashCodeValue2);
                    ComposeHelpers.initNode(composer6);
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer6, materialized2);
                    // Each side of both null checks calls W with its own key and then p(false), so
                    // a missing title or a missing slot still makes the same number of calls as a
                    // present one.
                    if (str5 == null) {
                        composer6.startReplaceGroup(1217049549);
                        composer6.endReplaceGroup();
                    } else {
                        composer6.startReplaceGroup(1217049550);
                        TextViews.text(str5, null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer6, 0, 0, 262142);
                        composer6.endReplaceGroup();
                    }
                    if (function2 == null) {
                        composer6.startReplaceGroup(1217074101);
                        composer6.endReplaceGroup();
                    } else {
                        composer6.startReplaceGroup(1286186444);
                        // The optional slot content is invoked directly with this composer and
                        // flags 0.
                        function2.invoke(composer6, 0);
                        composer6.endReplaceGroup();
                    }
                    composer6.endNode();
                } else {
                    composer6.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 16:
                ((ChipRenderer) this.first).a((ChipItem) this.second, (Composer) arg1, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 17:
                CoroutineUtils.run((SendQueue) this.first, (Function1) this.second, (Composer) arg1, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 18:
                Message message = (Message) this.first;
                MutableState composeState23 = (MutableState) this.second;
                Composer composer7 = (Composer) arg1;
                int intValue4 = ((Integer) arg2).intValue();
                if (composer7.shouldExecute((intValue4 & 3) != 2, intValue4 & 1)) {
                    ProvidableCompositionLocal colorsKey = ColorSchemeKt.getLocalColorScheme();
                    // Both colours come from the theme's colour scheme, primary for the container and
                    // onPrimary for the content.
                    long containerColor = ThemeReads.primary(composer7);
                    long contentColor = ThemeReads.onPrimary(composer7);
                    FloatingActionButtonElevation elevation = ThemeReads.fabElevation(0.0f, 0.0f, 0.0f, 0.0f);
                    RoundedCornerShape shape = RoundedCornerShapeKt.getCircleShape();
                    // The click handler is cached per message and rebuilt only when h reports that
                    // the message changed or the slot is empty.
                    boolean h = composer7.changedInstance(message);
                    Object remembered2 = composer7.rememberedValue();
                    if (h || remembered2 == Composer.Companion.getEmpty()) {
                        remembered2 = new ComposeAction(message, (byte) 0);
                        composer7.updateRememberedValue(remembered2);
                    }
                    Modifier fabModifier = TestTagKt.testTag(GraphicsLayerModifierKt.graphicsLayer(Modifier.Companion, (Function1) remembered2), "fab-new-message");
                    boolean f = composer7.changed(composeState23);
                    Object remembered3 = composer7.rememberedValue();
                    if (f || remembered3 == Composer.Companion.getEmpty()) {
                        remembered3 = new FabHandler(composeState23, (byte) 16);
                        composer7.updateRememberedValue(remembered3);
                    }
                    yi5.m((Function0) remembered3, fabModifier, shape, containerColor, contentColor, elevation, y37.h, composer7, 12582912);
                } else {
                    composer7.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 19:
                xv.k((String) this.first, (ComposableLambda) this.second, (Composer) arg1, RecomposeScopeImplKt.updateChangedFlags(439));
                return Unit.INSTANCE;
            case 20:
                ((ServiceHeader) this.first).bind(this.second, (Composer) arg1, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 21:
                ((q51) this.first).a((ServiceRef) this.second, (Composer) arg1, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 22:
                TextContextMenuDataProvider menuState = (TextContextMenuDataProvider) this.first;
                TextContextMenuSession menuRequest = (TextContextMenuSession) this.second;
                Composer composer8 = (Composer) arg1;
                int intValue6 = ((Integer) arg2).intValue();
                if (composer8.shouldExecute((intValue6 & 3) != 2, intValue6 & 1)) {
                    boolean changed2 = composer8.changed(menuState);
                    Object remembered4 = composer8.rememberedValue();
                    if (changed2 || remembered4 == Composer.Companion.getEmpty()) {
                        // Remembers a SnapshotStateKt.derivedStateOf value built over a reference to menuState's data()
                        // method, and rebuilds it only when menuState changes. getValue is read
                        // again on every recomposition.
                        remembered4 = SnapshotStateKt.derivedStateOf(menuState::data);
                        composer8.updateRememberedValue(remembered4);
                    }
                    throw new IllegalStateException("DefaultTextContextMenuDropdown (foundation, private): the default text context menu dropdown is drawn only by the library; no creator selects kind 22");
                } else {
                    composer8.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 23:
                throw new IllegalStateException("DefaultTextContextMenuDropdown (foundation, private): its restart lambda is the library's own; no creator selects kind 23");
            case 24:
                d70.c((RelayList) this.first, (SnackbarHostState) this.second, (Composer) arg1, RecomposeScopeImplKt.updateChangedFlags(49));
                return Unit.INSTANCE;
            case 25:
                e92.e((List) this.first, (Collection) this.second, (Composer) arg1, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 26:
                Section section = (Section) this.first;
                Entry entry2 = (Entry) this.second;
                Composer composer9 = (Composer) arg1;
                int intValue7 = ((Integer) arg2).intValue();
                if (composer9.shouldExecute((intValue7 & 3) != 2, intValue7 & 1)) {
                    section.items.b(entry2, composer9, 0);
                } else {
                    composer9.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 27:
                RelayListState relayListState = (RelayListState) this.first;
                Function1 function12 = (Function1) this.second;
                Composer composer10 = (Composer) arg1;
                int intValue8 = ((Integer) arg2).intValue();
                if (composer10.shouldExecute((intValue8 & 3) != 2, intValue8 & 1)) {
                    List list2 = relayListState.a;
                    // The getClass call throws NullPointerException at once if the state holds a
                    // null list.
                    list2.getClass();
                    // Keeps only default relays that are not already in the list. For example,
                    // defaults [A, B, C] with B present give [A, C].
                    ArrayList arrayList = new ArrayList();
                    for (Object next : RelayRouter.DEFAULT_RELAYS) {
                        if (!list2.contains((String) next)) {
                            arrayList.add(next);
                        }
                    }
                    int i9 = 0;
                    for (Object item : arrayList) {
                        int i10 = i9 + 1;
                        // The counter can only turn negative after int overflow; in that case
                        // vi0.u0 runs and a NullPointerException is thrown.
                        if (i9 < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        String str7 = (String) item;
                        // Each suggestion caches its own handler, keyed on the callback and the
                        // relay string.
                        boolean changed3 = composer10.changed(function12) | composer10.changed(str7);
                        Object remembered5 = composer10.rememberedValue();
                        if (changed3 || remembered5 == Composer.Companion.getEmpty()) {
                            remembered5 = new SuggestHandler(function12, str7, (byte) 0);
                            composer10.updateRememberedValue(remembered5);
                        }
                        // The tag index counts the filtered list, so in the example above A and C
                        // are tagged dm-hint-suggest-0 and dm-hint-suggest-1.
                        ButtonKt.TextButton((Function0) remembered5, TestTagKt.testTag(Modifier.Companion, "dm-hint-suggest-" + i9), false, null, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-364242084, true, new SuggestContent(str7, (byte) 0), composer10, 54), composer10, 805306368, 508);
                        i9 = i10;
                    }
                } else {
                    composer10.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 28:
                FeedViewModel3 feedViewModel3 = (FeedViewModel3) this.first;
                Note note3 = (Note) this.second;
                NotificationText statusMessage5 = (NotificationText) arg1;
                boolean booleanValue5 = ((Boolean) arg2).booleanValue();
                statusMessage5.getClass();
                MutableStateFlow mutableStateFlow5 = feedViewModel3.s;
                Object value3;
                NoteUi noteUi;
                String str8;
                do {
                    value3 = mutableStateFlow5.getValue();
                    noteUi = (NoteUi) value3;
                    String noteText3 = note3.b;
                    str8 = booleanValue5 ? noteText3 : null;
                } while (!mutableStateFlow5.compareAndSet(value3, NoteUi.copy(noteUi, null, null, null, null, null, null, null, false, false, false, new SnackbarMessage(statusMessage5, str8, null, null, 12), false, 3071)));
                return Unit.INSTANCE;
            default:
                // Handles kind 29 and any kind value not matched above. It mirrors kind 28 but
                // attaches a FeedAction of kind 13 when the boolean is true.
                FeedViewModel3 feedViewModel32 = (FeedViewModel3) this.first;
                String str9 = (String) this.second;
                NotificationText statusMessage6 = (NotificationText) arg1;
                boolean booleanValue6 = ((Boolean) arg2).booleanValue();
                statusMessage6.getClass();
                MutableStateFlow mutableStateFlow6 = feedViewModel32.s;
                Object value4;
                NoteUi noteUi2;
                FeedAction selectedAction;
                do {
                    value4 = mutableStateFlow6.getValue();
                    noteUi2 = (NoteUi) value4;
                    FeedAction feedAction = new FeedAction(feedViewModel32, str9, (byte) 13);
                    selectedAction = booleanValue6 ? feedAction : null;
                } while (!mutableStateFlow6.compareAndSet(value4, NoteUi.copy(noteUi2, null, null, null, null, null, null, null, false, false, false, new SnackbarMessage(statusMessage6, null, null, selectedAction, 6), false, 3071)));
                return Unit.INSTANCE;
        }
    }
}
