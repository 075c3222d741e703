/*
 * Acts as a single one-argument callback whose behaviour is picked by the kind byte fixed at
 * construction. Target holds the captured object that the chosen branch works on, and arg is the
 * callback's input. Each case casts target and arg to the types that branch expects, so a
 * mismatched kind and target fail with ClassCastException only when invoke runs. Branches either
 * perform a side effect and return Unit, or compute a value such as a debug string, a lookup
 * result, a Disposable or a consumed scroll amount. Kinds 0 to 28 have their own case, and every
 * other kind takes the default branch, which formats a serial descriptor element.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.inputmethod.InputConnection;

import com.melneno.nostr.model.Note;
import com.melneno.nostr.model.Profile;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import kotlinx.serialization.descriptors.SerialDescriptor;

import rust.nostr.sdk.Event;

public final class MultiLambda implements Function1 {
    /**
     * Selects the branch of invoke. Values 0 to 28 have dedicated cases, and any other value,
     * including negative bytes, reaches the default branch.
     */
    public final byte kind;
    /**
     * Captured receiver for the selected branch. Its required type depends on kind, and case 11
     * returns it unchanged.
     */
    public final Object target;

    /**
     * Arguments are target first, then kind, the reverse of the field order.
     */
    public MultiLambda(Object d, byte k) {
        this.kind = k;
        this.target = d;
    }

    @Override
    public final Object invoke(Object arg) {
        byte k = this.kind;
        Object t = this.target;
        Unit unit = Unit.INSTANCE;
        switch (k) {
            // Builds one debug line for an edit command. The command that is the very same
            // instance as target (compared with ==, not equals) gets the " > " marker, and every
            // other command gets three spaces, so the entries line up in a listing.
            case 0: {
                ActionListener current = (ActionListener) t;
                ActionListener command = (ActionListener) arg;
                String prefix = current == command ? " > " : "   ";
                int length;
                int newCursorPosition;
                String label;
                String description;
                // Commit and composing commands report only the text length and cursor position,
                // never the text itself.
                if (command instanceof CommitTextCommand) {
                    CommitTextCommand commit = (CommitTextCommand) command;
                    length = commit.text.value.length();
                    newCursorPosition = commit.newCursorPosition;
                    label = "CommitTextCommand(text.length=";
                    description = Lists.concat(label, length, ", newCursorPosition=", newCursorPosition, ")");
                } else if (!(command instanceof SetComposingTextCommand)) {
                    if (command instanceof SetSelectionCommand) {
                        description = ((SetSelectionCommand) command).toString();
                    } else if (command instanceof DeleteSurroundingTextCommand) {
                        description = ((DeleteSurroundingTextCommand) command).toString();
                    } else if (command instanceof DeleteSurroundingTextInCodePointsCommand) {
                        description = ((DeleteSurroundingTextInCodePointsCommand) command).toString();
                    } else if (command instanceof SetComposingRegionCommand) {
                        description = ((SetComposingRegionCommand) command).toString();
                    } else if (command instanceof FinishComposingTextCommand) {
                        description = "FinishComposingTextCommand()";
                    } else if (command instanceof DeleteAllCommand) {
                        description = "DeleteAllCommand()";
                    } else {
                        // An unrecognised command type is named by its Kotlin simple name. A null
                        // name, as for an anonymous class, falls back to a fixed placeholder.
                        String str = Reflection.getOrCreateKotlinClass(command.getClass()).getSimpleName();
                        description = "Unknown EditCommand: ".concat(str == null ? "{anonymous EditCommand}" : str);
                    }
                } else {
                    SetComposingTextCommand composing = (SetComposingTextCommand) command;
                    length = composing.text.value.length();
                    newCursorPosition = composing.newCursorPosition;
                    label = "SetComposingTextCommand(text.length=";
                    description = Lists.concat(label, length, ", newCursorPosition=", newCursorPosition, ")");
                }
                return prefix.concat(description);
            }
            // Forwards each received note to the emitter's sink and returns Unit.
            case 1: {
                NoteEmitter noteEmitter = (NoteEmitter) t;
                Note note = (Note) arg;
                noteEmitter.sink.emit(note);
                return unit;
            }
            // Releases every MeasureResult in the list. The loop stops at list.size rather than
            // items.length, because the backing array can have spare slots beyond the live
            // entries.
            case 2: {
                ComponentList list = (ComponentList) t;
                Object[] items = list.items;
                int size = list.size;
                for (int i = 0; i < size; i++) {
                    ((MeasureResult) items[i]).release();
                }
                return unit;
            }
            // Rebuilds the key with null in the first constructor slot while keeping type, x, y
            // and tag. The factory therefore gets a key that ignores whatever the incoming key
            // held there, and the branch returns the value of what the factory creates.
            case 3: {
                ValueFactory valueFactory = (ValueFactory) t;
                LookupKey lookupKey = (LookupKey) arg;
                ValueType type = lookupKey.type;
                int x = lookupKey.x;
                int y = lookupKey.y;
                Object tag = lookupKey.tag;
                return valueFactory.create(new LookupKey(null, type, x, y, tag)).getValue();
            }
            // Sends Unit to the channel only for the caller whose compareAndSet flips secondFlag
            // from false to true. While the flag stays true, every later invocation is a no-op
            // that still returns Unit.
            case 4: {
                ChannelSink channelSink = (EventChannel) t;
                if (FeatureFlags.secondFlag.compareAndSet(false, true)) {
                    channelSink.trySend(unit);
                }
                return unit;
            }
            // Passes the draw scope's canvas and transform to the holder's handler. A null handler
            // means nothing is drawn.
            case 5: {
                ChartHolder chartHolder = (ChartHolder) t;
                DrawScope drawScope = (DrawScope) arg;
                Canvas canvas = drawScope.getDrawContext().getCanvas();
                Function2 function2 = chartHolder.handler;
                if (function2 != null) {
                    function2.invoke(canvas, (DrawTransform) drawScope.getDrawContext().transform);
                }
                return unit;
            }
            // The handler processes the event first, and only then is the optional callback
            // notified with the same event.
            case 6: {
                ScrollHandler scrollHandler = (ScrollHandler) t;
                ScrollEvent scrollEvent = (ScrollEvent) arg;
                scrollHandler.onEvent(scrollEvent);
                Function1 function1 = scrollHandler.callback;
                if (function1 != null) {
                    function1.invoke(scrollEvent);
                }
                return unit;
            }
            // Builds a combined path from the node's shape outline and a rectangular strip along
            // the bottom edge, then returns the result of drawWith on a lambda holding that path.
            // The radius is the node's Dp value times the density, so 8dp at density 2 gives 16px.
            case 7: {
                BalanceViewModel node = (BalanceViewModel) t;
                LayoutMeasure layoutMeasure = (LayoutMeasure) arg;
                float baseRadius = ((Dp) node.rawFlow.getValue()).value;
                float radius = layoutMeasure.density() * baseRadius;
                PathWrapper path = PathUtils.createPath();
                Alignment alignment = node.listener;
                // Uses the node's own listener as the shape when it is set. Otherwise it resolves
                // the local shapes and takes the default shape token from them.
                Outline outline = (alignment == null
                        ? ShapeDefaults.fromShapes(
                                (Shapes) StringUtilsKt.resolve(node, ShapeDefaults.localShapes), ShapeTokens.defaultShape)
                        : alignment)
                        .createOutline(layoutMeasure.scope.getSize(), layoutMeasure.scope.getLayoutDirection(), layoutMeasure);
                // Each outline kind adds its own geometry to the path. An outline of any other
                // kind reports an unexpected state and makes the branch return null.
                if (outline instanceof RoundedOutline) {
                    PathWrapper.addRoundedOutline(path, ((RoundedOutline) outline).path);
                } else if (outline instanceof GenericOutline) {
                    PathWrapper.addGenericOutline(path, ((GenericOutline) outline).path);
                } else {
                    if (!(outline instanceof RectangleOutline)) {
                        StateMachineUtils.unexpectedState();
                        return null;
                    }
                    PathWrapper.addRectangle(path, ((RectangleOutline) outline).path);
                }
                PathWrapper pathWrapper2 = PathUtils.createPath();
                // Low 32 bits of the packed size hold the height, high 32 bits the width.
                float f5 = Float.intBitsToFloat((int) (layoutMeasure.scope.getSize() & 0xFFFFFFFFL)) - radius;
                // The strip spans x from 0 to the width and y from height minus radius to the
                // height. For a 100×40 size with radius 16, the rectangle is (0, 24, 100, 40).
                float f7 = Float.intBitsToFloat((int) (layoutMeasure.scope.getSize() >> 32));
                float f8 = Float.intBitsToFloat((int) (layoutMeasure.scope.getSize() & 0xFFFFFFFFL));
                // Rejects a rectangle with any NaN edge before it reaches RectF and Path.
                if (Float.isNaN(0.0f) || Float.isNaN(f5) || Float.isNaN(f7) || Float.isNaN(f8)) {
                    PathUtils.throwIllegalState("Invalid rectangle, make sure no value is NaN");
                }
                RectF rectF = pathWrapper2.rect;
                // Allocates the RectF on first use and stores it back, so the wrapper reuses one
                // instance.
                if (rectF == null) {
                    rectF = new RectF();
                    pathWrapper2.rect = rectF;
                }
                rectF.set(0.0f, f5, f7, f8);
                Path path2 = pathWrapper2.path;
                RectF rectF2 = pathWrapper2.rect;
                // Throws NullPointerException if the rect field was cleared between the assignment
                // above and this read.
                rectF2.getClass();
                path2.addRect(rectF2, Path.Direction.CCW);
                PathWrapper pathWrapper = PathUtils.createPath();
                // Writes into a third, fresh path the combination of the strip and the outline,
                // using operation code 1, so neither input path is modified.
                pathWrapper.combine(pathWrapper2, path, 1);
                return layoutMeasure.drawWith(new LambdaDispatcher2(pathWrapper, node, (byte) 29));
            }
            // Closes the connection and clears the reference, so a second call does not close it
            // again. It then removes the matching session entry and stops input once the list is
            // empty. The stop also happens when nothing was removed but the list was already
            // empty.
            case 8: {
                InputSessionManager manager = (InputSessionManager) t;
                ConnectionRef connectionRef = (ConnectionRef) arg;
                InputConnection connection = connectionRef.connection;
                if (connection != null) {
                    connection.closeConnection();
                    connectionRef.connection = null;
                }
                ComponentList sessions = manager.sessions;
                Object[] items = sessions.items;
                int size = sessions.size;
                int i = 0;
                // Linear search for the entry equal to connectionRef. The index ends at -1 when no
                // entry matches, so removeAt is skipped.
                while (true) {
                    if (i >= size) {
                        i = -1;
                        break;
                    }
                    if (NullSafeStrings.equalsSafe((SessionEntry) items[i], connectionRef)) {
                        break;
                    }
                    i++;
                }
                if (i >= 0) {
                    sessions.removeAt(i);
                }
                if (sessions.size == 0) {
                    manager.inputService.stopInput();
                }
                return unit;
            }
            // Cases 9 and 10 wrap the target in a new Disposable with a fixed kind, and case 11 is
            // an identity function that ignores arg.
            case 9: {
                return new Disposable((Creator) t, (byte) 10);
            }
            case 10: {
                return new Disposable((Producer) t, (byte) 12);
            }
            case 11: {
                return t;
            }
            case 12: {
                // Applies a drag and returns how much of it was consumed, in the caller's sign.
                // The incoming value is negated into delta. If scrolling in that direction is
                // impossible, f stays 0 and nothing is consumed. For example, arg -3 gives delta
                // 3, and with canScrollForward false the branch returns -0.0.
                DragState dragState = (DragState) t;
                float f = 0.0f;
                float delta = -(Float) arg;
                if ((!(delta < 0.0f) || dragState.canScrollBackward()) && (!(delta > 0.0f) || dragState.canScrollForward())) {
                    // Warns when a drag starts while more than half a unit of an earlier pending
                    // scroll is still outstanding.
                    if (!(Math.abs(dragState.pendingScroll) <= 0.5f)) {
                        Logs.warn("entered drag with non-zero pending scroll");
                    }
                    dragState.dragging = true;
                    // Delta accumulates into pendingScroll, and item movement is attempted only
                    // once the total exceeds half a unit. Smaller drags are just stored.
                    if (Math.abs(dragState.pendingScroll += delta) > 0.5f) {
                        float f2 = dragState.pendingScroll;
                        int rounded = Math.round(f2);
                        PageItem item = null;
                        // Looks for the item rounded units away, searching against the reverse
                        // flag. If a pending item exists, it must also be shiftable by the same
                        // amount, otherwise item stays null.
                        PageItem pageItem = ((PageItem) dragState.layoutState.getValue()).find(rounded, !dragState.reverse);
                        if (pageItem != null) {
                            PageItem pendingItem = dragState.pendingItem;
                            if (pendingItem != null) {
                                PageItem shifted = pendingItem.find(rounded, true);
                                if (shifted != null) {
                                    dragState.pendingItem = shifted;
                                    item = pageItem;
                                }
                            } else {
                                item = pageItem;
                            }
                        }
                        // With a target item, the branch applies it, publishes Unit to scrolling
                        // and scrolls by the part of f2 that applyItem absorbed. Without one, it
                        // releases any pending job and scrolls relative to the current item
                        // instead.
                        if (item != null) {
                            dragState.applyItem(item, dragState.reverse, true);
                            dragState.scrolling.setValue(unit);
                            dragState.scrollBy(f2 - dragState.pendingScroll, item);
                        } else {
                            ScrollJob job = dragState.pendingJob;
                            if (job != null) {
                                job.release();
                            }
                            dragState.scrollBy(f2 - dragState.pendingScroll, dragState.currentItem());
                        }
                    }
                    // Pending scroll still above half a unit counts as unconsumed. It is
                    // subtracted from delta and cleared, so the return value reports only what was
                    // actually applied.
                    if (!(Math.abs(dragState.pendingScroll) <= 0.5f)) {
                        delta -= dragState.pendingScroll;
                        dragState.pendingScroll = 0.0f;
                    }
                    f = delta;
                }
                return -f;
            }
            case 13: {
                Lookup lookup = (Lookup) t;
                // A null lookup accepts every argument.
                return lookup != null ? lookup.check(arg) : true;
            }
            case 14: {
                FeedViewModel feedViewModel = (FeedViewModel) t;
                SnackbarMessage snackbarMessage = (SnackbarMessage) arg;
                UiStateFlow state = feedViewModel.uiState;
                Object value;
                // Retry until the state update is applied atomically.
                while (!state.compareAndSet(value = state.getValue(),
                        FeedUiState.copy((FeedUiState) value, null, false, false, null, null, null, null, snackbarMessage, null, null, null, 32255))) {}
                return unit;
            }
            case 15: {
                ProfileViewModel profileViewModel = (ProfileViewModel) t;
                Note note = (Note) arg;
                // Adds the received note to the profile view model's cache and returns Unit.
                profileViewModel.cache.add(note);
                return unit;
            }
            case 16:
                // Returns whether the integer argument lies in the range held by target.
                return ((MatchResultRange) t).contains((Integer) arg);
            case 17: {
                Set set = (Set) t;
                Profile profile = (Profile) arg;
                // Maps a profile to 0 when its pubkey is in the set and to 1 otherwise.
                return set.contains(profile.pubkey) ? Integer.valueOf(0) : Integer.valueOf(1);
            }
            case 18: {
                AnimatedValue animatedValue = (AnimatedValue) t;
                ScaleTarget scaleTarget = (ScaleTarget) arg;
                float f = ((Number) animatedValue.getValue()).floatValue();
                float f3 = Measurement.measuredSize(scaleTarget, f);
                float f4 = Measurement.fullSize(scaleTarget, f);
                // Scale is the measured size divided by the full size at the current animated
                // value, so 30 of 60 gives 0.5. A full size of 0 yields scale 1 instead of
                // dividing by zero.
                scaleTarget.setScale(f4 == 0.0f ? 1.0f : f3 / f4);
                scaleTarget.setOrigin(Measurement.defaultOrigin);
                return unit;
            }
            case 19: {
                // Shows the dialog right away and returns a Disposable of kind 13 that wraps it.
                Dialog confirmDialog = (ConfirmDialog) t;
                confirmDialog.show();
                return new Disposable(confirmDialog, (byte) 13);
            }
            // Returns null unless arg is a PersonalState that equals the target after being copied
            // with mask 23. A match is returned as another mask-23 copy with its second boolean
            // set to true.
            case 20: {
                PersonalState personalState = (PersonalState) t;
                PersonalStateBase personalStateBase = (PersonalStateBase) arg;
                PersonalState match;
                if (personalStateBase instanceof PersonalState) {
                    match = (PersonalState) personalStateBase;
                } else {
                    match = null;
                }
                Object result = null;
                if (match != null) {
                    if (!PersonalState.copy(match, null, null, false, false, false, 23).equals(personalState)) {
                        match = null;
                    }
                    if (match != null) {
                        result = PersonalState.copy(match, null, null, false, true, false, 23);
                    }
                }
                return result;
            }
            case 21: {
                TreeResolver treeResolver = (TreeResolver) t;
                // Returns null when the node has no parent reference or the resolver cannot
                // resolve it. If the resolver maps the reference to itself, the same node is
                // returned. Otherwise a new node is built for the resolved reference, with its
                // defaults applied to the node's arguments.
                TreeNode treeNode = (TreeNode) arg;
                NodeRef nodeRef = treeNode.parent;
                if (nodeRef == null) {
                    nodeRef = null;
                }
                Object result = null;
                if (nodeRef != null) {
                    treeNode.arguments();
                    NodeRef resolved = treeResolver.lookup(nodeRef);
                    if (resolved != null) {
                        if (resolved.equals(nodeRef)) {
                            result = treeNode;
                        } else {
                            result = treeResolver.state().createNode(resolved, resolved.withDefaults(treeNode.arguments()));
                        }
                    }
                }
                return result;
            }
            case 22:
                ((Collector) t).accept((Item) arg);
                return Boolean.TRUE;
            case 23: {
                RelayManager relayManager = (RelayManager) t;
                Function1 block = (Function1) arg;
                // Launches the block as a coroutine in the relay manager's scope and returns Unit
                // without waiting for the block to run.
                Coroutines.launch(relayManager.scope, null, null, new StateMachineContinuation2(block, null, (byte) 9), 3);
                return unit;
            }
            case 24: {
                ((ConcurrentHashMap.KeySetView) t).add((String) arg);
                return unit;
            }
            case 25: {
                ((EventRepository) t).pendingQueue.fail(unit);
                return unit;
            }
            // Cases 26 and 27 look up an event by key. A missing key yields null.
            case 26: {
                String key = (String) arg;
                return (Event) ((LinkedHashMap) t).get(key);
            }
            case 27: {
                String key = (String) arg;
                return (Event) ((HashMap) t).get(key);
            }
            case 28: {
                SliderState sliderState = (SliderState) t;
                float f = (Float) arg;
                BaseWeight baseWeight = sliderState.weight;
                // Converts a pixel offset into whole steps of the weight's size and adds them to
                // the current position, clamped by coerce. An offset of 25 with size 10 rounds 2.5
                // to 3 steps, so a current position of 4 becomes 7 before clamping. A size of 0
                // gives 0 steps.
                int steps = MathKt.roundToInt(baseWeight.size() != 0 ? f / baseWeight.size() : 0.0f);
                int n = baseWeight.coerce(baseWeight.current() + steps);
                baseWeight.position.set(n);
                return unit;
            }
            default: {
                SerialDescriptor descriptor = (SerialDescriptor) t;
                int index = (Integer) arg;
                // Formats the element at index as the result of g, a colon and space, and the
                // result of a on the value j returns.
                return descriptor.g(index) + ": " + descriptor.j(index).a();
            }
        }
    }

    /**
     * The middle argument is ignored, so this constructor behaves exactly like the two-argument
     * one.
     */
    public MultiLambda(Object d, Object ignored, byte k) {
        this.kind = k;
        this.target = d;
    }
}
