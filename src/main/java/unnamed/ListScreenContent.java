/*
 * Holds the two composable bodies of a list-details screen, chosen by $r8$classId. Body 0 fills
 * the padded content area with one Box whose child depends on the ListUiState in state. That child
 * is a spinner while loading, a message when the list is unavailable or locked, the member list on
 * the members tab, a no-members text when there is no feed, or the note feed. Body 1 emits a
 * note's menu items: copy link, copy text, mute and delete, each under its own condition. The
 * eight shared Object fields hold different types per constructor, and each body casts them back.
 */
package unnamed;

import android.content.Context;

import com.melneno.app.R;
import com.melneno.nostr.model.Note;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.runtime.State;
import kotlin.Unit;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.res.StringResources_androidKt;
import unnamed.FeedScreenTypes.NoteActions;
import unnamed.ListScreenContentNames.ActionLambda;
import unnamed.ListScreenContentNames.ComposableLambdas;
import unnamed.ListScreenContentNames.ContentLambda;
import unnamed.ListScreenContentNames.CopyLinkAction;
import unnamed.ListScreenContentNames.Defaults;
import unnamed.ListScreenContentNames.FeedCallbacks;
import unnamed.ListScreenContentNames.FeedConfig;
import unnamed.ListScreenContentNames.FeedController;
import unnamed.ListScreenContentNames.FeedExtras;
import unnamed.ListScreenContentNames.IconContent;
import unnamed.ListScreenContentNames.Label;
import unnamed.ListScreenContentNames.LayoutExt;
import unnamed.ListScreenContentNames.ListDetailModel;
import unnamed.ListScreenContentNames.ListScreenParams;
import unnamed.ListScreenContentNames.ListUiState;
import unnamed.ListScreenContentNames.LoadingIndicator;
import unnamed.ListScreenContentNames.MemberList;
import unnamed.ListScreenContentNames.MethodRef0;
import unnamed.ListScreenContentNames.MethodRef1;
import unnamed.ListScreenContentNames.NodeUpdater;
import unnamed.ListScreenContentNames.NoteActionBuilder;
import unnamed.ListScreenContentNames.NoteLambda;
import unnamed.ListScreenContentNames.NoteMenuState;
import unnamed.ListScreenContentNames.ScrollListState;
import unnamed.ListScreenContentNames.SizeModifiers;
import unnamed.ListScreenContentNames.StateLambda;
import unnamed.ListScreenContentNames.TextAlign;
import unnamed.ListScreenContentNames.TextLambda;
import unnamed.ListScreenContentNames.UiConstants;

public final class ListScreenContent implements Function3 {
    /**
     * A value of 0 selects the list body, and any other value selects the note-menu body. It is
     * set only by the constructors.
     */
    public final byte $r8$classId;
    public final Object listOrScope;
    public final Object paramsOrActions;
    public final Object membersStateOrNote;
    public final Object callbackOrText;
    public final Object feedStateOrContext;
    public final Object feedConfigOrMenuState;
    public final Object extrasOrAuthor;
    public final Object callbacksOrConfirm;
    /**
     * For body 0 this holds the ListUiState read on each recomposition. Body 1 passes it to its
     * menu actions as expanded.
     */
    public final MutableState state;

    /**
     * Note-menu constructor. It sets id 1 and stores the coroutine scope, actions, note, context,
     * text, menu state, author and delete-confirmation state in the shared fields, which the
     * default branch casts back.
     */
    public ListScreenContent(CoroutineScope scope, NoteActions actions, Note note, Context context, String text, NoteMenuState menuState, MutableState state, String author, MutableState confirmDelete) {
        $r8$classId = 1;
        this.listOrScope = scope;
        this.paramsOrActions = actions;
        this.membersStateOrNote = note;
        this.feedStateOrContext = context;
        this.callbackOrText = text;
        this.feedConfigOrMenuState = menuState;
        this.state = state;
        this.extrasOrAuthor = author;
        this.callbacksOrConfirm = confirmDelete;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        byte classId = this.$r8$classId;
        Unit unit = Unit.INSTANCE;
        // Value OR-ed into changed when the padding argument differs from the last composition; 2
        // marks it as unchanged.
        int changedBit = 4;
        Modifier modifier = Modifier.Companion;
        // Sentinel the composer returns for a remember slot that was never written, so each
        // remembered lambda is built on first composition.
        Object empty = Composer.Companion.getEmpty();
        switch (classId) {
            case 0: {
                ListInfo list = (ListInfo) listOrScope;
                ListScreenParams params = (ListScreenParams) paramsOrActions;
                ScrollListState membersState = (ScrollListState) membersStateOrNote;
                Function1 onMemberClick = (Function1) callbackOrText;
                ScrollListState feedState = (ScrollListState) feedStateOrContext;
                FeedConfig feedConfig = (FeedConfig) feedConfigOrMenuState;
                FeedExtras feedExtras = (FeedExtras) extrasOrAuthor;
                FeedCallbacks feedCallbacks = (FeedCallbacks) callbacksOrConfirm;
                PaddingValues padding = (PaddingValues) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                Alignment center = UiConstants.center;
                // The code asks the composer itself whether padding changed only when the caller
                // left the padding bits (mask 6) empty.
                if ((changed & 6) == 0) {
                    changed |= !composer.changed(padding) ? 2 : changedBit;
                }
                // The body is skipped only when changed masked with 19 equals 18. Example: the
                // caller passes 0 and padding is unchanged, giving 2. Since 2&19 is 2, not 18, the
                // body still runs.
                if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
                    Modifier contentModifier = PaddingKt.padding(modifier, padding).then(SizeModifiers.fillMax);
                    MeasurePolicy policy = BoxKt.maybeCachedBoxMeasurePolicy(UiConstants.topStart, false);
                    int keyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer, contentModifier);
                    // Inline Box layout. A node is created on first insertion and reused
                    // afterwards. The setters below push the measure policy, locals, key hash and
                    // modifier, and endNode must close the node on every path.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(ComposeUiNode.Companion.getConstructor());
                    } else {
                        composer.useNode();
                    }
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, policy);
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, locals);
                    Integer keyHashValue = keyHash;
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, keyHashValue);
                    NodeUpdater.applyPending(composer);
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
                    // Reading the state's value during composition records the read, so a change
                    // to it recomposes this body.
                    State uiState = this.state;
                    FeedController feed = ((ListUiState) uiState.getValue()).feed;
                    boolean loading = ((ListUiState) uiState.getValue()).loading;
                    BoxScope boxScope = BoxScopeInstance.INSTANCE;
                    // Loading takes precedence over every other branch. Each branch opens a
                    // replace group with its own key, so switching branches replaces the previous
                    // content rather than reusing it.
                    if (loading) {
                        composer.startReplaceGroup(239679276);
                        LoadingIndicator.circular(boxScope.align(modifier, center), 0L, 0.0F, 0L, 0, 0.0F, composer, 0, 62);
                        composer.endReplaceGroup();
                    } else if (!((ListUiState) uiState.getValue()).unavailable && list != null) {
                        // A locked list shows a padded, centered message, and tapping anywhere on
                        // it calls unlock on the view model.
                        if (list.locked) {
                            composer.startReplaceGroup(239688878);
                            String lockedText = StringResources_androidKt.stringResource(R.string.list_locked, composer, 0);
                            Modifier aligned = boxScope.align(modifier, center);
                            ListDetailModel model = params.viewModel;
                            boolean modelChanged = composer.changedInstance(model);
                            // Remember slots are read in call order, so each rememberedValue call
                            // pairs with the next slot. The bound method reference is rebuilt only
                            // when the view model instance changes.
                            Object onUnlock = composer.rememberedValue();
                            if (modelChanged || onUnlock == empty) {
                                onUnlock = new MethodRef0(0, model, ListDetailModel.class, "unlock", "unlock()V", 0, (byte) 2);
                                composer.updateRememberedValue(onUnlock);
                            }
                            Label.text(lockedText,
                                    TestTagKt.testTag(LayoutExt.paddingAll(Defaults.clickable(aligned, false, null, null, (Function0) onUnlock, 15), 32.0F), "list-locked"), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                                    composer, 0, 0, 262140);
                            composer.endReplaceGroup();
                        } else if (((ListUiState) uiState.getValue()).tab == ListTab.MEMBERS) {
                            composer.startReplaceGroup(239695639);
                            List memberRows = ((ListUiState) uiState.getValue()).memberRows;
                            boolean membersBusy = ((ListUiState) uiState.getValue()).membersBusy;
                            ListDetailModel removeModel = params.viewModel;
                            boolean removeChanged = composer.changedInstance(removeModel);
                            Object onRemove = composer.rememberedValue();
                            if (removeChanged || onRemove == empty) {
                                onRemove = new MethodRef1(1, removeModel, ListDetailModel.class, "removeMember", "removeMember(Ljava/lang/String;)V",
                                        0, (byte) 8);
                                composer.updateRememberedValue(onRemove);
                            }
                            Function1 removeCallback = (Function1) onRemove;
                            Set following = ((ListUiState) uiState.getValue()).following;
                            // The member list receives null instead of the following set until
                            // followingLoaded is true.
                            Set shownFollowing = !((ListUiState) uiState.getValue()).followingLoaded ? null : following;
                            Set excluded = ((ListUiState) uiState.getValue()).excluded;
                            ListUiState value = (ListUiState) uiState.getValue();
                            // Uses the list stored in the state, not the list captured at
                            // construction.
                            ListInfo info = value.list;
                            // True when every member outside the excluded set is already followed.
                            boolean allFollowed;
                            // Example: members a, b and c with c excluded leave a and b. Following
                            // a and b gives true, while following only a gives false. If every
                            // member is excluded, or members is null, the result is false.
                            if (info != null && info.members != null) {
                                ArrayList remaining = new ArrayList<>();
                                for (Object member : info.members) {
                                    if (!value.excluded.contains((String) member)) {
                                        remaining.add(member);
                                    }
                                }
                                if (!remaining.isEmpty()) {
                                    allFollowed = true;
                                    int size = remaining.size();
                                    for (int index = 0; index < size; index++) {
                                        if (!value.following.contains((String) remaining.get(index))) {
                                            allFollowed = false;
                                            break;
                                        }
                                    }
                                } else {
                                    allFollowed = false;
                                }
                            } else {
                                allFollowed = false;
                            }
                            ListDetailModel followModel = params.viewModel;
                            boolean followChanged = composer.changedInstance(followModel);
                            Object onFollow = composer.rememberedValue();
                            if (followChanged || onFollow == empty) {
                                onFollow = new MethodRef1(1, followModel, ListDetailModel.class, "follow", "follow(Ljava/lang/String;)V", 0, (byte) 9);
                                composer.updateRememberedValue(onFollow);
                            }
                            Function1 followCallback = (Function1) onFollow;
                            ListDetailModel followAllModel = params.viewModel;
                            boolean followAllChanged = composer.changedInstance(followAllModel);
                            Object onFollowAll = composer.rememberedValue();
                            if (followAllChanged || onFollowAll == empty) {
                                onFollowAll = new MethodRef0(0, followAllModel, ListDetailModel.class, "followAll", "followAll()V", 0, (byte) 3);
                                composer.updateRememberedValue(onFollowAll);
                            }
                            // The member rows come with their own scroll state, the busy flag and
                            // the remove, follow and follow-all callbacks remembered above.
                            MemberList.render(memberRows, membersState, membersBusy, onMemberClick, removeCallback, shownFollowing, excluded, allFollowed,
                                    followCallback, (Function0) onFollowAll, composer, 0);
                            composer.endReplaceGroup();
                        } else if (feed == null) {
                            composer.startReplaceGroup(239706896);
                            // Off the members tab, a missing feed shows the no-members text
                            // instead of a feed.
                            Label.text(StringResources_androidKt.stringResource(R.string.list_no_members, composer, 0), LayoutExt.paddingAll(boxScope.align(modifier, center), 32.0F), 0L, 0L, null,
                                    null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262140);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(-1158898488);
                            // Keyed by equality of feed (changed) rather than by instance. The
                            // base actions are wrapped so that delete and mute go to this feed.
                            boolean feedChanged = composer.changed(feed);
                            Object noteActions = composer.rememberedValue();
                            if (feedChanged || noteActions == empty) {
                                noteActions = NoteActionBuilder.withHandlers(params.baseActions,
                                        new MethodRef1(1, feed, FeedController.class, "delete",
                                        "delete(Lcom/melneno/nostr/model/Note;)V", 0, (byte) 10),
                                        new MethodRef1(1, feed, FeedController.class, "mute", "mute(Lcom/melneno/nostr/model/Note;)V",
                                        0, (byte) 11));
                                composer.updateRememberedValue(noteActions);
                            }
                            LayoutExt.noteFeed(feed, feedState, (NoteActions) noteActions, feedConfig, StringResources_androidKt.stringResource(R.string.list_feed_empty, composer, 0), feedExtras,
                                    feedCallbacks, null, false, null, composer, 199680, 896);
                            composer.endReplaceGroup();
                        }
                    } else {
                        composer.startReplaceGroup(239682955);
                        // Shown when the state marks the list unavailable or when no list was
                        // passed in.
                        Label.text(StringResources_androidKt.stringResource(R.string.list_unavailable, composer, 0),
                                TestTagKt.testTag(LayoutExt.paddingAll(boxScope.align(modifier, center), 32.0F), "list-unavailable"), 0L, 0L, null, null, 0L,
                                new TextAlign(3), 0L, 0, false, 0, 0, null, null, composer, 0, 0, 261116);
                        composer.endReplaceGroup();
                    }
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                CoroutineScope scope = (CoroutineScope) listOrScope;
                NoteActions actions = (NoteActions) paramsOrActions;
                Note note = (Note) membersStateOrNote;
                Context context = (Context) feedStateOrContext;
                String text = (String) callbackOrText;
                NoteMenuState menuState = (NoteMenuState) feedConfigOrMenuState;
                String author = (String) extrasOrAuthor;
                MutableState confirmDelete = (MutableState) callbacksOrConfirm;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                // The body is skipped only when changed masked with 17 equals 16; bit 0 is passed
                // on.
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    IconContent linkIcon = Defaults.linkIcon;
                    // The non-short-circuit | makes every changedInstance call run on each pass,
                    // so the composer sees the same sequence of checks. Only scope, actions and
                    // note are keys, so a new context or text alone keeps the old lambda.
                    boolean linkInvalid = composer.changedInstance(scope) | composer.changedInstance(actions) | composer.changedInstance(note);
                    Object onCopyLink = composer.rememberedValue();
                    // this.state becomes expanded and is captured by each menu action.
                    MutableState expanded = this.state;
                    if (linkInvalid || onCopyLink == empty) {
                        onCopyLink = new CopyLinkAction(scope, expanded, actions, note, context, text);
                        composer.updateRememberedValue(onCopyLink);
                    }
                    MenuItems.item(linkIcon, (Function0) onCopyLink, TestTagKt.testTag(modifier, "note-menu-copy-link"), false, null, null, composer, 390, 504);
                    // Copy text appears only for a note with non-empty content. The empty group in
                    // the else branch keeps a group at this position either way.
                    if (note.content.length() > 0) {
                        composer.startReplaceGroup(-782111429);
                        IconContent textIcon = Defaults.textIcon;
                        boolean textInvalid = composer.changedInstance(context) | composer.changed(text) | composer.changedInstance(note);
                        Object onCopyText = composer.rememberedValue();
                        if (textInvalid || onCopyText == empty) {
                            onCopyText = new ActionLambda(note, expanded, context, text, (byte) 6);
                            composer.updateRememberedValue(onCopyText);
                        }
                        MenuItems.item(textIcon, (Function0) onCopyText, TestTagKt.testTag(modifier, "note-menu-copy-text"), false, null, null, composer, 390, 504);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-781831778);
                        composer.endReplaceGroup();
                    }
                    // Mute is offered only when menuState.isOwn is false and actions.canMute
                    // returns true for the note. canMute is invoked on every execution of this
                    // body.
                    if (!menuState.isOwn && (Boolean) actions.canMute.invoke(note)) {
                        composer.startReplaceGroup(-781770274);
                        // The label is a remembered composable lambda built from author.
                        IconContent muteLabel = ComposableLambdas.remember(-226856090, new TextLambda(author, (byte) 4), composer);
                        boolean muteInvalid = composer.changedInstance(actions) | composer.changedInstance(note);
                        Object onMute = composer.rememberedValue();
                        if (muteInvalid || onMute == empty) {
                            onMute = new NoteLambda(actions, note, expanded, (byte) 0);
                            composer.updateRememberedValue(onMute);
                        }
                        MenuItems.item(muteLabel, (Function0) onMute, TestTagKt.testTag(modifier, "note-menu-mute"), false, null, null, composer, 390, 504);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-781493506);
                        composer.endReplaceGroup();
                    }
                    // Delete is offered only when menuState.isOwn is true, and is disabled while
                    // menuState.deleting is true.
                    if (menuState.isOwn) {
                        composer.startReplaceGroup(-781434699);
                        boolean deleteEnabled = !menuState.deleting;
                        Modifier deleteModifier = TestTagKt.testTag(modifier, "note-menu-delete");
                        IconContent deleteLabel = ComposableLambdas.remember(-587315801, new ContentLambda(menuState, (byte) 27), composer);
                        // This lambda has no keys, so it is created once and keeps the first
                        // expanded and confirmDelete states it received.
                        Object onDelete = composer.rememberedValue();
                        if (onDelete == empty) {
                            onDelete = new StateLambda(expanded, confirmDelete, (byte) 0);
                            composer.updateRememberedValue(onDelete);
                        }
                        MenuItems.item(deleteLabel, (Function0) onDelete, deleteModifier, deleteEnabled, null, null, composer, 438, 472);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-781043138);
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }

    /**
     * List-body constructor. It sets id 0 and stores the list, screen params, both scroll states,
     * the member click callback, feed config, extras and callbacks in the shared fields.
     */
    public ListScreenContent(ListInfo list, ListScreenParams params, ScrollListState membersState, Function1 onMemberClick, ScrollListState feedState, FeedConfig feedConfig, FeedExtras feedExtras, FeedCallbacks feedCallbacks, MutableState state) {
        $r8$classId = 0;
        this.listOrScope = list;
        this.paramsOrActions = params;
        this.membersStateOrNote = membersState;
        this.callbackOrText = onMemberClick;
        this.feedStateOrContext = feedState;
        this.feedConfigOrMenuState = feedConfig;
        this.extrasOrAuthor = feedExtras;
        this.callbacksOrConfirm = feedCallbacks;
        this.state = state;
    }
}
