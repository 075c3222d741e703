/*
 * Lays out a feed screen inside a composer and picks one of four views from the source's list
 * status and the controller. An unavailable list or a locked list shows a message with a
 * FeedAccessAction. A list with no members shows an empty message. A missing controller shows a
 * progress indicator. Otherwise the note list is shown, along with its actions, an empty text that
 * depends on Tor, an item handler and an optional discover link. Objects are cached in composer
 * slots and rebuilt only when one of their inputs changes.
 */
package unnamed;

import com.melneno.app.R;

public final class FeedContent implements p72 {
    public final FeedSource source;
    public final FeedViewModel viewModel;
    public final NoteController controller;
    public final xj4 listOptions;
    public final lc6 listBehavior;
    public final de2 listStyle;
    public final xq3 discoverHintVisible;
    public final xq3 secondaryToggle;
    public final b72 onItemAction;
    public final b72 onItemSecondaryAction;
    public final yg6 itemState;
    public final z62 onItemDismissed;
    public final xq3 scrollRequest;
    public final yg6 followCount;

    public FeedContent(FeedSource source, FeedViewModel viewModel, NoteController controller, xj4 listOptions,
            lc6 listBehavior, de2 listStyle, xq3 discoverHintVisible, xq3 secondaryToggle, b72 onItemAction,
            b72 onItemSecondaryAction, yg6 itemState, z62 onItemDismissed, xq3 scrollRequest, yg6 followCount) {
        this.source = source;
        this.viewModel = viewModel;
        this.controller = controller;
        this.listOptions = listOptions;
        this.listBehavior = listBehavior;
        this.listStyle = listStyle;
        this.discoverHintVisible = discoverHintVisible;
        this.secondaryToggle = secondaryToggle;
        this.onItemAction = onItemAction;
        this.onItemSecondaryAction = onItemSecondaryAction;
        this.itemState = itemState;
        this.onItemDismissed = onItemDismissed;
        this.scrollRequest = scrollRequest;
        this.followCount = followCount;
    }

    @Override // unnamed.p72
    public final Object invoke(Object obj, Object changed) {
        t82 composer = (t82) obj;
        int flags = (Integer) changed;
        // The body runs only when composer.N returns true; it is given the low flag bit and
        // whether the low two bits differ from 2. Otherwise Q is called at the end and nothing is
        // emitted.
        if (composer.N(flags & 1, (flags & 3) != 2)) {
            jy2 listState = ly2.a(composer);
            boolean listStateChanged = composer.f(listState);
            // K returns the cached value of the current slot, and op0.a marks an empty slot. A new
            // ScrollEffect is stored with g0 only when listState changed or the slot is empty, so
            // one object survives across recompositions. The same pattern repeats for every cached
            // object below.
            Object scrollEffect = composer.K();
            px empty = op0.a;
            if (listStateChanged || scrollEffect == empty) {
                scrollEffect = new ScrollEffect(listState, scrollRequest, (byte) 14);
                composer.g0(scrollEffect);
            }
            d87.s((z62) scrollEffect, composer);
            FeedSource currentSource = this.source;
            ListFeedSource listSource;
            // Only a ListFeedSource has a status. For any other source listSource is null, so all
            // three status checks fail and control reaches the feed branch.
            if (currentSource instanceof ListFeedSource) {
                listSource = (ListFeedSource) currentSource;
            } else {
                listSource = null;
            }
            ListAvailability availability = listSource != null ? listSource.status : null;
            ListAvailability unavailable = ListAvailability.UNAVAILABLE;
            FeedViewModel model = this.viewModel;
            if (availability == unavailable) {
                // Each branch opens a group with its own key through W and closes it with
                // p(false). These W and p calls must stay balanced.
                composer.W(-1003316672);
                // The non-short-circuit | makes both h checks run every time, keeping the
                // composer's checks in the same order.
                boolean argsChanged = composer.h(model) | composer.h(listSource);
                Object action = composer.K();
                if (argsChanged || action == empty) {
                    // Byte 0 picks the action used for an unavailable list; the locked branch
                    // passes byte 1.
                    action = new FeedAccessAction(model, listSource, (byte) 0);
                    composer.g0(action);
                }
                FeedMessages.showUnavailable((z62) action, composer, 0);
                composer.p(false);
            } else if ((listSource != null ? listSource.status : null) == ListAvailability.LOCKED) {
                composer.W(-1003312995);
                boolean argsChanged = composer.h(model) | composer.h(listSource);
                Object action = composer.K();
                if (argsChanged || action == empty) {
                    action = new FeedAccessAction(model, listSource, (byte) 1);
                    composer.g0(action);
                }
                FeedMessages.showLocked((z62) action, composer, 0);
                composer.p(false);
            } else if ((listSource != null ? listSource.status : null) == ListAvailability.EMPTY) {
                composer.W(-1003309409);
                // The modifier comes from e11.K applied to sj3.o and "feed-tab-empty"; 48 is
                // passed through as the flags argument.
                FeedMessages.showEmpty(mz1.G(R.string.list_no_members, composer), e11.K(sj3.o, "feed-tab-empty"),
                        composer, 48);
                composer.p(false);
            } else {
                NoteController currentController = this.controller;
                // A null controller gets a single layout node. It is started with Z, created or
                // reused, given its measure policy, locals, key hash and modifier through u32.U,
                // filled by hf5.a, and ended with p(true) before the group's p(false).
                if (currentController == null) {
                    // Centered progress indicator while the feed is loading.
                    composer.W(-1003305467);
                    gx1 fillModifier = ra6.c;
                    sc3 measurePolicy = o70.c(z7.u, false);
                    int keyHash = Long.hashCode(composer.T);
                    nx4 locals = composer.l();
                    vj3 modifier = vi0.g0(composer, fillModifier);
                    composer.Z();
                    // When composer.S is set the node is created from the ov2.g0 factory;
                    // otherwise j0 reuses the existing one.
                    if (composer.S) {
                        composer.k(ov2.g0);
                    } else {
                        composer.j0();
                    }
                    u32.U(z7.S, composer, measurePolicy);
                    u32.U(z7.R, composer, locals);
                    Integer keyHashValue = keyHash;
                    u32.U(z7.T, composer, keyHashValue);
                    u32.O(composer);
                    u32.U(z7.Q, composer, modifier);
                    // The mask 63 sets one bit for each of the six leading arguments, all of which
                    // are passed as null or zero.
                    hf5.a(null, 0L, 0.0F, 0L, 0, 0.0F, composer, 0, 63);
                    composer.p(true);
                    composer.p(false);
                } else {
                    composer.W(-1037528244);
                    boolean controllerChanged = composer.f(currentController);
                    Object actions = composer.K();
                    if (controllerChanged || actions == empty) {
                        // The view model's own controller reuses model.mainActions. Any other
                        // controller gets a NoteActions built from model.actionEvents and four
                        // references that bind delete, mute, muteThread and unmuteThread to that
                        // controller. The result stays cached until the controller changes.
                        if (currentController == model.mainController) {
                            actions = model.mainActions;
                        } else {
                            oj5 events = model.actionEvents;
                            NoteControllerReference delete = new NoteControllerReference(1, currentController,
                                    NoteController.class, "delete", "delete(Lcom/melneno/nostr/model/Note;)V", 0,
                                    (byte) 22);
                            NoteControllerReference mute = new NoteControllerReference(1, currentController,
                                    NoteController.class, "mute", "mute(Lcom/melneno/nostr/model/Note;)V", 0,
                                    (byte) 23);
                            NoteControllerReference muteThread = new NoteControllerReference(1, currentController,
                                    NoteController.class, "muteThread",
                                    "muteThread(Lcom/melneno/nostr/model/Note;)V", 0, (byte) 24);
                            NoteControllerReference unmuteThread = new NoteControllerReference(1, currentController,
                                    NoteController.class, "unmuteThread",
                                    "unmuteThread(Lcom/melneno/nostr/model/Note;)V", 0, (byte) 25);
                            actions = NoteActionFactory.create(events, delete, mute, muteThread, unmuteThread);
                        }
                        composer.g0(actions);
                    }
                    NoteActions noteActions = (NoteActions) actions;
                    int emptyTextRes;
                    // A plain feed uses feed_empty; a list feed, whatever its status, uses
                    // list_feed_empty.
                    if (listSource == null) {
                        emptyTextRes = R.string.feed_empty;
                    } else {
                        emptyTextRes = R.string.list_feed_empty;
                    }
                    mk1 torLocal = TorLocals.service;
                    composer.W(-898318471);
                    String emptyMessage;
                    // With Tor disabled, the chosen text is looked up directly. With Tor enabled,
                    // the TorService status flow is read through j02.m, and any status other than
                    // TorReady.INSTANCE swaps in feed_empty_tor. For example, Tor on but not ready
                    // gives feed_empty_tor, and Tor ready gives emptyTextRes.
                    if (!(Boolean) composer.j(TorLocals.enabled)) {
                        emptyMessage = ResourceGroups.stringInGroup(composer, 135727023, emptyTextRes, composer, false);
                    } else {
                        // This group is opened and closed at once; the outer group opened with key
                        // -898318471 is closed after the if.
                        composer.W(135752009);
                        composer.p(false);
                        emptyMessage = mz1.G(!qp2.p((TorStatus) j02.m(((TorService) composer.j(TorLocals.service)).statusFlow(), composer).getValue(), TorReady.INSTANCE)
                                ? R.string.feed_empty_tor : emptyTextRes, composer);
                    }
                    composer.p(false);
                    boolean sourceChanged = composer.h(listSource);
                    xq3 hintVisible = this.discoverHintVisible;
                    // The item handler depends on listSource, the hint state, the toggle, the
                    // model, both item callbacks, the item state and the dismiss callback. A
                    // change in any of them rebuilds it, and joining the checks with | keeps every
                    // check running.
                    boolean changed1 = sourceChanged | composer.f(hintVisible);
                    xq3 toggle = this.secondaryToggle;
                    boolean changed2 = changed1 | composer.f(toggle) | composer.h(model);
                    b72 itemAction = this.onItemAction;
                    boolean changed3 = changed2 | composer.f(itemAction);
                    b72 itemSecondaryAction = this.onItemSecondaryAction;
                    boolean changed4 = changed3 | composer.f(itemSecondaryAction);
                    yg6 state = this.itemState;
                    boolean changed5 = changed4 | composer.f(state);
                    z62 dismissed = this.onItemDismissed;
                    boolean changed6 = changed5 | composer.f(dismissed);
                    Object itemHandler = composer.K();
                    if (changed6 || itemHandler == empty) {
                        itemHandler = new FeedItemHandler(listSource, model, itemAction, itemSecondaryAction, hintVisible,
                                toggle, state, dismissed);
                        composer.g0(itemHandler);
                    }
                    b72 onItem = (b72) itemHandler;
                    // The hint is shown only on the main feed, not a list, and only while
                    // discoverHintVisible is true; hintTag is then "discover-hint" and otherwise
                    // null.
                    boolean showHint = listSource == null && (Boolean) hintVisible.getValue();
                    String hintTag = listSource == null && ((Boolean) hintVisible.getValue()).booleanValue()
                            ? "discover-hint" : null;
                    a82 openDiscover;
                    // openDiscover is offered only on the main feed with the hint hidden and a
                    // known followCount below 20. A null count is treated as Integer.MAX_VALUE, so
                    // it yields null. For example, a count of 5 gives a reference to openDiscover,
                    // and a count of 20 gives null.
                    if (listSource == null && !(Boolean) hintVisible.getValue()) {
                        Integer count = (Integer) followCount.getValue();
                        if ((count != null ? count.intValue() : Integer.MAX_VALUE) < 20) {
                            composer.W(-1035948019);
                            boolean modelChanged = composer.h(model);
                            Object reference = composer.K();
                            if (modelChanged || reference == empty) {
                                ViewModelReference discover = new ViewModelReference(0, model, FeedViewModel.class,
                                        "openDiscover", "openDiscover()V", 0, (byte) 3);
                                composer.g0(discover);
                                reference = discover;
                            }
                            openDiscover = (a82) reference;
                            composer.p(false);
                        } else {
                            // Both null paths use the same group key, -1035926568, which differs
                            // from the key of the non-null path.
                            composer.W(-1035926568);
                            composer.p(false);
                            openDiscover = null;
                        }
                    } else {
                        composer.W(-1035926568);
                        composer.p(false);
                        openDiscover = null;
                    }
                    FeedList.show(currentController, listState, noteActions, listOptions, emptyMessage, this.listBehavior,
                            this.listStyle, onItem, showHint, hintTag, (z62) openDiscover, composer, 199680, 0);
                    composer.p(false);
                }
            }
        } else {
            // When N returns false, Q skips this group and leaves its earlier output in place.
            composer.Q();
        }
        return ec7.a;
    }
}
