/*
 * Routes each invoke call to one of thirty behaviours keyed by kind, each combining the stored
 * target with the argument. The behaviours include moving a track index, describing serializer
 * elements, merging a tip into a list, updating state flows, configuring graphics layers, shutting
 * down an effect job, recording snapshot reads and drawing a drawable. Side-effect branches return
 * Unit; the others return a Boolean, String, list, Velocity, Float or a new callback object. Both
 * fields are final, so an instance performs the same branch on every call.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.Window;

import com.melneno.app.data.PendingTip;
import com.melneno.nostr.model.Note;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Job;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.ranges.RangesKt;
import androidx.compose.ui.graphics.Canvas;
import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.ui.graphics.AndroidCanvas_androidKt;
import kotlin.math.MathKt;
import androidx.compose.runtime.Recomposer;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.unit.Velocity;
import androidx.collection.MutableObjectIntMap;
import androidx.collection.MutableScatterSet;

/**
 * One Function1 whose behaviour is chosen by kind; the expected type of target and of the
 * argument depend on kind, and a mismatched pairing fails with a ClassCastException at the cast.
 */
public final class DispatchLambda implements Function1 {
    /**
     * Values 0 through 28 pick a specific branch; any other value falls to the default branch,
     * which expects another DispatchLambda as target.
     */
    public final byte kind;
    public final Object target;

    public DispatchLambda(Object target, byte b) {
        this.kind = b;
        this.target = target;
    }

    @Override // unnamed.SuspendFunction1
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0:
                SliderController sliderController = (SliderController) this.target;
                float floatValue = (Float) arg;
                final TrackState trackState = sliderController.track;
                // Converts a delta to whole pages: with page size 100 and a delta of 250, the
                // quotient 2.5 rounds to 3. A zero page size yields a delta of 0 pages instead of
                // dividing by zero.
                int delta = MathKt.roundToInt(trackState.getPageSize() != 0 ? floatValue / trackState.getPageSize() : 0.0f);
                // The new index is passed through coerceIndex before it is written to the
                // current-index state.
                int index = trackState.coerceIndex(trackState.getCurrentIndex() + delta);
                trackState.currentIndexState.setIntValue(index);
                return Unit.INSTANCE;
            case 1:
                SerialDescriptor serialDescriptor = (SerialDescriptor) this.target;
                int intValue = (Integer) arg;
                // Builds an "elementName: serialName" label for the element at that index, for
                // example "id: kotlin.String" for an element named id whose descriptor is named
                // kotlin.String.
                return serialDescriptor.getElementName(intValue) + ": " + serialDescriptor.getElementDescriptor(intValue).getSerialName();
            case 2:
                ((TouchCallback) ((Touch) this.target).getCallback()).invoke((MotionEvent) arg);
                return Unit.INSTANCE;
            case 3:
                PendingTip pendingTip = (PendingTip) this.target;
                List list = (List) arg;
                // The tip is appended only when no element has the same id; on a match the
                // incoming list instance is returned as is. In both empty and non-empty cases plus
                // produces a new list rather than changing the argument.
                if (!list.isEmpty()) {
                    Iterator it = list.iterator();
                    do {
                        if (it.hasNext()) {
                            if (Intrinsics.areEqual(((PendingTip) it.next()).id, pendingTip.id)) {
                                return list;
                            }
                        } else {
                            break;
                        }
                    } while (true);
                    return CollectionsKt.plus(list, pendingTip);
                } else {
                    return CollectionsKt.plus(list, pendingTip);
                }
            case 4:
                StateHolder stateHolder = (StateHolder) this.target;
                FxState fxState = (FxState) arg;
                // The getClass call throws NullPointerException on a null argument before any
                // state is touched.
                fxState.getClass();
                MutableStateFlow mutableState2 = stateHolder.state;
                // Compare-and-set retry loop: it reads the current Reducer, builds a copy carrying
                // fxState, and repeats if another writer replaced the value in between, so no
                // concurrent update is overwritten.
                while (true) {
                    Object value = mutableState2.getValue();
                    if (mutableState2.compareAndSet(value, Reducer.copy$default((Reducer) value, null, null, fxState, 3))) {
                        return Unit.INSTANCE;
                    }
                }
            case 5:
                final ProfileViewModel profileViewModel = (ProfileViewModel) this.target;
                ((PhaseX) arg).getClass();
                // Both controllers are flagged loading before the DeferredReset for this phase and
                // view model is returned.
                profileViewModel.profileController.loadingState.set(null, Boolean.TRUE);
                profileViewModel.relationsController.loading.set(null, Boolean.TRUE);
                return new DeferredReset((PhaseX) arg, profileViewModel, (byte) 3);
            case 6:
                ZoomState zoomState = (ZoomState) this.target;
                Controller controller = (Controller) arg;
                // A scale of zero or below reports nothing; otherwise the scale is published as
                // progress within the range 0 to 1.
                if (zoomState.getScale() > 0.0f) {
                    Dispatcher.apply(controller, new ProgressBarRangeInfo(zoomState.getScale(), new ClosedFloatRange(0.0f, 1.0f)));
                }
                return Unit.INSTANCE;
            case 7:
                AnimationHelper.animate((AnimationState) this.target, (AnimationSpec) arg);
                return Unit.INSTANCE;
            case 8:
                ((Frame) this.target).draw(arg);
                return Unit.INSTANCE;
            case 9:
                Shutdown shutdown = (Shutdown) this.target;
                final Throwable cause = (Throwable) arg;
                final CancellationException cancellationException = new CancellationException("Recomposer effect job completed");
                // The throwable handed to this callback becomes the cause of the cancellation, so
                // it travels with the cancelled job.
                cancellationException.initCause(cause);
                // Under the lock, a live job moves the state to ShuttingDown, is cancelled, and
                // gets a completion handler carrying this shutdown and cause. With no job, the
                // exception is kept as the failure and the state goes straight to ShutDown.
                synchronized (shutdown.lock) {
                    Job job = shutdown.job;
                    if (job != null) {
                        MutableStateFlow mutableState22 = shutdown.state;
                        final Recomposer.State shutDownState = Recomposer.State.ShuttingDown;
                        mutableState22.getClass();
                        mutableState22.set(null, shutDownState);
                        job.cancel(cancellationException);
                        // pendingJob is cleared before the completion handler is registered.
                        shutdown.pendingJob = null;
                        job.invokeOnCompletion(new UiActionHandler(shutdown, cause, (byte) 18));
                    } else {
                        shutdown.failure = cancellationException;
                        MutableStateFlow mutableState23 = shutdown.state;
                        final Recomposer.State shutDownState2 = Recomposer.State.ShutDown;
                        mutableState23.getClass();
                        mutableState23.set(null, shutDownState2);
                    }
                }
                return Unit.INSTANCE;
            case 10:
                ((Publisher) this.target).subscribe((Subscriber) arg);
                return Unit.INSTANCE;
            case 11:
                Holder holder = (Holder) this.target;
                ((LazyMethods) arg).getClass();
                holder.value = (LazyMethods) arg;
                return Unit.INSTANCE;
            case 12:
                Matcher matcher = ((Owner) this.target).matcher;
                Object result;
                // Without a matcher every argument is accepted.
                if (matcher != null) {
                    result = Boolean.valueOf(matcher.matches(arg));
                } else {
                    result = Boolean.TRUE;
                }
                return result;
            case 13:
                DragHandler dragHandler = (DragHandler) this.target;
                float floatValue2 = (Float) arg;
                ParcelableIntState parcelableIntState = dragHandler.state;
                // Example: state 100, delta 10.7, residual 0.4, max 200 gives offset 111.1, which
                // is in range. The applied 11.1 rounds to 11, so the state becomes 111, residual
                // 0.1, and the full 10.7 is returned. With state 195, delta 10, max 200, the
                // offset 205 clamps to 200 and only 5 is returned.
                float firstItemScrollOffset = parcelableIntState.getIntValue() + floatValue2 + dragHandler.residual;
                float range2 = RangesKt.coerceIn(firstItemScrollOffset, 0.0f, dragHandler.range.getMax());
                boolean withinRange = firstItemScrollOffset == range2;
                float firstItemScrollOffset2 = range2 - parcelableIntState.getIntValue();
                int roundToInt = Math.round(firstItemScrollOffset2);
                parcelableIntState.setIntValue(parcelableIntState.getIntValue() + roundToInt);
                // The rounding remainder is kept for the next call, so repeated sub-pixel drags
                // still add up.
                dragHandler.residual = firstItemScrollOffset2 - roundToInt;
                // When the offset had to be clamped, only the applied part is reported as consumed
                if (!withinRange) {
                    floatValue2 = firstItemScrollOffset2;
                }
                return floatValue2;
            case 14:
                DragState dragState = (DragState) this.target;
                // The Velocity passed in is unpacked for computeFling together with the stored
                // minimum and maximum fling values, and the packed result is wrapped again.
                return new Velocity(dragState.computeFling(dragState.minFling, ((Velocity) arg).packedValue, dragState.maxFling));
            case 15:
                Activity activity = (Activity) this.target;
                ((ScopeReceiver) arg).getClass();
                // A null activity or window only skips adding the flag; an Action over the
                // activity is returned either way.
                if (activity != null) {
                    Window window = activity.getWindow();
                    if (window != null) {
                        window.addFlags(8192);
                    }
                }
                return new Action(activity, (byte) 13);
            case 16:
                ConditionCheck conditionCheck = (ConditionCheck) this.target;
                Session session = (Session) arg;
                // The session is consumed only when the check accepts its payload; otherwise it is
                // left untouched.
                if (conditionCheck.accepts(session.payload)) {
                    session.consume();
                }
                return Unit.INSTANCE;
            case 17:
                Binding binding = (Binding) this.target;
                Dispatcher.bind((Controller) arg, binding.target);
                return Unit.INSTANCE;
            case 18:
                Getter getter = (Getter) this.target;
                ((List) arg).add((Float) getter.get());
                return true;
            case 19:
                Getter2 getter2 = (Getter2) this.target;
                return getter2.get();
            case 20:
                final SettingsRepository2 settingsRepository2 = (SettingsRepository2) this.target;
                ((String) arg).getClass();
                settingsRepository2.store.save((String) arg);
                return Unit.INSTANCE;
            case 21:
                LayerProps layerProps = (LayerProps) this.target;
                LayerBuilder layerBuilder = (LayerBuilder) arg;
                // Elevation scales with density: at density 2.0 the shadow elevation is 6.0.
                layerBuilder.setShadowElevation(layerBuilder.density.getDensity() * 3.0f);
                layerBuilder.setShape(layerProps.shape);
                layerBuilder.setClip(layerProps.clip);
                layerBuilder.setAmbientShadowColor(layerProps.ambientShadowColor);
                layerBuilder.setSpotShadowColor(layerProps.spotShadowColor);
                return Unit.INSTANCE;
            case 22:
                Config config = (Config) this.target;
                LayerBuilder layerBuilder2 = (LayerBuilder) arg;
                layerBuilder2.setScaleX(config.scaleX);
                layerBuilder2.setScaleY(config.scaleY);
                layerBuilder2.setAlpha(config.alpha);
                layerBuilder2.setTranslationX(config.translationX);
                layerBuilder2.setTranslationY(config.translationY);
                layerBuilder2.setShadowElevation(config.shadowElevation);
                // Fields below are written directly and mark their change bit only when the value differs
                float rotationX = config.rotationX;
                if (layerBuilder2.rotationX != rotationX) {
                    layerBuilder2.changedFlags |= 0x100;
                    layerBuilder2.rotationX = rotationX;
                }
                float rotationY = config.rotationY;
                if (layerBuilder2.rotationY != rotationY) {
                    layerBuilder2.changedFlags |= 0x200;
                    layerBuilder2.rotationY = rotationY;
                }
                float rotationZ = config.rotationZ;
                if (layerBuilder2.rotationZ != rotationZ) {
                    layerBuilder2.changedFlags |= 0x400;
                    layerBuilder2.rotationZ = rotationZ;
                }
                float cameraDistance = config.cameraDistance;
                if (layerBuilder2.cameraDistance != cameraDistance) {
                    layerBuilder2.changedFlags |= 0x800;
                    layerBuilder2.cameraDistance = cameraDistance;
                }
                layerBuilder2.setTransformOrigin(config.transformOrigin);
                layerBuilder2.setShape(config.shape);
                layerBuilder2.setClip(config.clip);
                layerBuilder2.setRenderEffect(config.renderEffect);
                layerBuilder2.setAmbientShadowColor(config.ambientShadowColor);
                layerBuilder2.setSpotShadowColor(config.spotShadowColor);
                int blendMode = config.blendMode;
                if (layerBuilder2.blendMode != blendMode) {
                    layerBuilder2.changedFlags |= 0x8000;
                    layerBuilder2.blendMode = blendMode;
                }
                int compositingStrategy = config.compositingStrategy;
                if (layerBuilder2.compositingStrategy != compositingStrategy) {
                    layerBuilder2.changedFlags |= 0x80000;
                    layerBuilder2.compositingStrategy = compositingStrategy;
                }
                // Filter and brush are compared with equals, so a distinct but equal instance
                // leaves their change bits clear.
                TintFilter colorFilter = config.colorFilter;
                if (!Intrinsics.areEqual(layerBuilder2.colorFilter, colorFilter)) {
                    layerBuilder2.changedFlags |= 0x40000;
                    layerBuilder2.colorFilter = colorFilter;
                }
                Brush brush = config.brush;
                if (!Intrinsics.areEqual(layerBuilder2.brush, brush)) {
                    layerBuilder2.changedFlags |= 0x100000;
                    layerBuilder2.brush = brush;
                }
                return Unit.INSTANCE;
            case 23:
                SnapshotSet snapshotSet = (SnapshotSet) this.target;
                Listener2 listener2 = snapshotSet.listener;
                listener2.getClass();
                if (!Intrinsics.areEqual(snapshotSet.listener, listener2)) {
                    Preconditions.fail("Requested a SingleSubscriptionSnapshotFlowManager to manage multiple subscriptions");
                }
                // The watched objects are held in one of two forms, never both: a single object in
                // workingSoleWatchedObject, or a set. The second call moves the sole object and
                // the new argument into a new set and clears the sole slot. Later calls add to
                // that set, where repeats collapse.
                Object soleObject = snapshotSet.workingSoleWatchedObject;
                MutableScatterSet completion = snapshotSet.workingWatchSet;
                if (completion == null) {
                    if (soleObject == null) {
                        snapshotSet.workingSoleWatchedObject = arg;
                    } else {
                        MutableScatterSet emptySet = EmptyMaps.EMPTY_SET;
                        MutableScatterSet completion2 = new MutableScatterSet();
                        completion2.add(soleObject);
                        completion2.add(arg);
                        snapshotSet.workingWatchSet = completion2;
                        snapshotSet.workingSoleWatchedObject = null;
                    }
                } else {
                    if (soleObject != null) {
                        Preconditions.fail("workingSoleWatchedObject must be null when workingWatchSet is non-null");
                    }
                    completion.add(arg);
                }
                return Unit.INSTANCE;
            case 24:
                Filter filter = (Filter) this.target;
                // True only when the entry's key equals the filter object itself.
                return Boolean.valueOf(Intrinsics.areEqual(((Entry) arg).key, filter));
            case 25:
                RecordHolder recordHolder = (RecordHolder) this.target;
                synchronized (recordHolder.lock) {
                    // The lock makes the lazy map creation and the recorded read one step with
                    // respect to other users of the same lock.
                    ScopeMap scopeMap = recordHolder.scope;
                    Object currentScope = scopeMap.currentScope;
                    int token = scopeMap.currentToken;
                    MutableObjectIntMap reads = scopeMap.currentReads;
                    // Lazily create the read set for the current scope
                    if (reads == null) {
                        reads = new MutableObjectIntMap();
                        scopeMap.currentReads = reads;
                        // The new map is also registered in readsByScope under the current scope,
                        // so later lookups by that scope find it.
                        scopeMap.readsByScope.put(currentScope, reads);
                    }
                    scopeMap.recordRead(arg, token, currentScope, reads);
                }
                return Unit.INSTANCE;
            case 26:
                Note note = (Note) this.target;
                Note other = (Note) arg;
                other.getClass();
                // True for any note whose id differs from the target note's id, false for a note
                // with the same id.
                return Boolean.valueOf(!Intrinsics.areEqual(other.id, note.id));
            case 27:
                Drawable drawable = (Drawable) this.target;
                Data data = (Data) arg;
                Canvas canvas = data.getDrawContext().getCanvas();
                // The packed size holds width in the high 32 bits and height in the low 32 bits
                drawable.setBounds(0, 0, (int) Float.intBitsToFloat((int) (data.getSize() >> 32)),
                        (int) Float.intBitsToFloat((int) (data.getSize() & 0xffffffffL)));
                // Bounds are reset from the draw size on every call before drawing on the platform
                // canvas. A 120.5 by 80.9 size gives bounds of 120 by 80, since the int cast
                // truncates.
                drawable.draw(AndroidCanvas_androidKt.getNativeCanvas(canvas));
                return Unit.INSTANCE;
            case 28:
                final Session3 session3 = (Session3) this.target;
                ((Function1) arg).invoke(session3);
                return Unit.INSTANCE;
            default:
                DispatchLambda dispatchLambda = (DispatchLambda) this.target;
                InsetsProvider insetsProvider = (InsetsProvider) arg;
                Boolean handled = null;
                // Only TextContextMenuDataNode is handled and returns TRUE; any other provider
                // throws IllegalStateException.
                if (insetsProvider instanceof TextContextMenuDataNode) {
                    // The node's data is passed to the nested DispatchLambda, whose own kind
                    // decides what is done with it.
                    dispatchLambda.invoke(((TextContextMenuDataNode) insetsProvider).data);
                    handled = Boolean.TRUE;
                } else {
                    throw new IllegalStateException("TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode.");
                }
                return handled;
        }
    }

    public DispatchLambda(Object target, Object other, byte b) {
        this.kind = b;
        this.target = target;
    }
}
