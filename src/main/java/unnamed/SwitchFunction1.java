/*
 * A Function1 whose behaviour is picked by the opcode given at construction. Its four captured
 * objects are stored untyped and cast differently in each case. The cases cover several jobs:
 * filtering clip items into image URLs under a quota, filling lazy-list scopes from paging or
 * snapshot state, registering an observer subscription, stepping a set of animations each frame,
 * driving a scroll animation, and marking navigation as handled. The default case may close its
 * argument before emitting an event. Case 0 returns a Boolean, cases 2 and 4 return new objects,
 * and every other case returns Unit.
 */
package unnamed;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function1;
import kotlin.collections.EmptyList;
import kotlin.Result;
import androidx.compose.runtime.saveable.SaveableStateRegistry;
import kotlin.jvm.internal.Ref;
import androidx.compose.runtime.MutableState;
import kotlin.collections.CollectionsKt;
import androidx.compose.animation.core.AnimationScope;
import androidx.compose.foundation.lazy.LazyListScope;
import kotlin.text.StringsKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

public final class SwitchFunction1 implements Function1 {
    public final byte opcode;
    /**
     * The four captures. Each case casts them to its own types, so the caller must pass objects
     * that match the chosen opcode, or invoke throws ClassCastException.
     */
    public final Object first, second, third, fourth;

    public SwitchFunction1(Object onPropagate, Object resolver, Object result, Object detector, byte opcode) {
        this.opcode = opcode;
        this.first = onPropagate;
        this.second = resolver;
        this.third = result;
        this.fourth = detector;
    }

    @Override
    public final Object invoke(Object arg) {
        final byte opcode = this.opcode;
        final List empty = EmptyList.INSTANCE;
        // isActive starts true so that the default case treats a null second provider as
        // permission to close sc.
        boolean isActive = true;
        final Unit unit = Unit.INSTANCE;
        final Object fourth = this.fourth, third = this.third, second = this.second, first = this.first;

        switch (opcode) {
            // Filters clip items. An accepted external image counts against state.remaining and
            // adds its URL to result. An image past the quota is dropped. Any other item is kept
            // only when it carries no text. Example: with remaining 1 and two image items, the
            // first returns true and adds a URL, and the second returns false.
            case 0: {
                final Context context = (Context) first;
                final ImageQuota state = (ImageQuota) second;
                final ArrayList<String> result = ((ArrayList<String>) third);
                final File content = (File) fourth;
                final ClipData.Item attachment = (ClipData.Item) arg;
                final Uri uri = attachment.getUri();

                if (uri != null) {
                    Object result2;

                    try {
                        // A throwing type lookup is wrapped in Result.Failure and then treated as an unknown
                        // type, so the item is not counted as an image.
                        result2 = context.getContentResolver().getType(uri);
                    } catch (Throwable t) {
                        result2 = new Result.Failure(t);
                    }

                    // A failed type lookup becomes null here, so the image test below fails for
                    // that item.
                    final String kind = (String) (result2 instanceof Result.Failure ? null : result2);
                    final String scheme = uri.getScheme();
                    final String authority = uri.getAuthority();
                    final String packageName = context.getPackageName();
                    final boolean internal;

                    // True only for content URIs that have an authority not starting with this
                    // app's package name (case-sensitive) and a MIME type beginning with image/.
                    internal = Intrinsics.areEqual(scheme, "content") &&
                        authority != null &&
                        !StringsKt.startsWith(authority, packageName, false) &&
                        (
                            kind != null &&
                            StringsKt.startsWith(kind, "image/", false)
                        );

                    // The quota is checked before it is decremented, so remaining never goes below
                    // zero in this case.
                    isActive = internal && state.remaining > 0;

                    if (isActive) {
                        --state.remaining;

                        final ContentResolver resolver = context.getContentResolver();
                        File copied = null;

                        try {
                            final InputStream stream = resolver.openInputStream(uri);

                            if (stream != null) {
                                final File saved;

                                // If saving throws, the stream is closed through
                                // EmptySerializers.closeWithCause and the error is rethrown. An
                                // Exception then reaches the outer catch, while other Throwables
                                // propagate out of invoke.
                                try {
                                    saved = MediaFiles.saveStream(stream, kind, content);
                                } catch (Throwable t) {
                                    EmptySerializers.closeWithCause(stream, t);
                                    throw t;
                                }

                                // The stream is closed and copied is set only after a successful
                                // save.
                                stream.close();
                                copied = saved;
                            }
                        } catch (Exception e) {
                            // a failed copy falls back to the original URI
                        }

                        final String url = copied != null
                            ? HashUtil.concat("file://", copied.getAbsolutePath())
                            : uri.toString();

                        result.add(url);
                    }

                    // For items that passed the image test, the quota outcome stands. For all
                    // other items, the result depends only on whether the item has text.
                    isActive = internal ? isActive : attachment.getText() == null;
                }

                // Items without a URI always return false.
                return uri != null && isActive;
            }
            // Fills a lazy list from the PagingState held in second, in this order: loaded items,
            // then loadedMap entries as sorted Ratio rows, an optional pending row, an empty row,
            // refresh items, and a requests header. The request items appear only while the
            // MutableState in fourth holds true.
            case 1: {
                final LazyListScope root = (LazyListScope) arg;
                // The loaded items are copied into one list, so the count and the adapters all
                // read the same elements.
                final List loaded = CollectionsKt.toList((Iterable) ((PagingState) ((MutableState) second).getValue()).loadedItems);

                root.items(
                    loaded.size(),
                    new KeyAdapter(new KeyFactory((byte) 0), loaded, (byte) 10),
                    new TypeAdapter(loaded, (byte) 4),
                    new AvatarData(802480018, true, new ItemContentFactory(loaded, (byte) 0))
                );

                Map map = ((PagingState) ((MutableState) second).getValue()).loadedMap;
                // Copying the entries to an array lets the size choose the list shape. Zero
                // entries keep the empty list, one gives a single-element list, and more fill an
                // ArrayList sized to the count.
                Map.Entry[] entries = map.size() == 0
                    ? new Map.Entry[0]
                    : (Map.Entry[]) map.entrySet().toArray(new Map.Entry[0]);
                List result = empty;

                if (entries.length != 0) {
                    if (entries.length == 1) {
                        final Map.Entry entry = entries[0];

                        result = CollectionsKt.listOf(new Ratio(entry.getKey(), entry.getValue()));
                    } else {
                        final ArrayList list = new ArrayList(entries.length);

                        for (final Map.Entry entry : entries) {
                            list.add(new Ratio(entry.getKey(), entry.getValue()));
                        }

                        result = list;
                    }
                }

                // Rows are sorted into a new list with the comparator from ComparatorFactory
                // selector 8, so the map's own iteration order never reaches the list.
                final List sorted = CollectionsKt.sortedWith(result, new ComparatorFactory((byte) 8));

                root.items(
                    sorted.size(),
                    new KeyAdapter(new DescKeyFactory((byte) 27), sorted, (byte) 11),
                    new TypeAdapter(sorted, (byte) 5),
                    new AvatarData(802480018, true, new ItemContentFactory(sorted, (byte) 1))
                );

                if (((PagingState) ((MutableState) second).getValue()).pendingCount > 0) {
                    root.item(
                        "pending",
                        null,
                        new AvatarData(1164864315, true, new ComposeBlock((RequestQueue) third, ((MutableState) second), (byte) 0))
                    );
                }

                // The empty row appears only when both the refresh and request lists are empty;
                // loaded items and map entries do not affect it.
                if (
                    ((PagingState) ((MutableState) second).getValue()).refreshItems.isEmpty() &&
                    ((PagingState) ((MutableState) second).getValue()).requestItems.isEmpty()
                ) {
                    root.item("empty", null, Lambdas.EMPTY);
                }

                // The same Function1 from first renders both the refresh items and the request
                // items.
                DelayUtils.renderItems(root, ((PagingState) ((MutableState) second).getValue()).refreshItems, (Function1) first);

                if (!((PagingState) ((MutableState) second).getValue()).requestItems.isEmpty()) {
                    root.item(
                        "requests",
                        null,
                        new AvatarData(-910922829, true, new ComposeBlock((MutableState) fourth, (MutableState) second))
                    );

                    // The header is added whenever requests exist, but its items are added only
                    // when fourth holds Boolean true; a null value there fails on unboxing.
                    if (((Boolean) ((MutableState) fourth).getValue()) == true) {
                        DelayUtils.renderItems(root, ((PagingState) ((MutableState) second).getValue()).requestItems, (Function1) first);
                    }
                }

                return unit;
            }
            case 2: {
                final Node node = (Node) first;
                final SaveableStateRegistry m = (SaveableStateRegistry) second;
                final Utterance utterance = (Utterance) third;
                final Owner owner = (Owner) fourth;

                // Only a ready node gets an observer, but a Result3 with selector 1 is returned
                // either way.
                if (node.isReady()) {
                    // The tag is created empty and handed to the observer first, then filled with
                    // the subscription once it exists, because the subscription can only be built
                    // after observe has run.
                    final Cursor2 tag = new Cursor2();
                    final Observer observer = new Observer(
                        node.clip,
                        node.enter,
                        tag,
                        (byte) 2
                    );
                    final EventStore store = m.a;

                    store.observe(utterance, owner, observer, node.exit);

                    final Subscription sub = new Subscription(m, store);

                    // The same Subscription is stored in the registry's b reference, in the tag
                    // and in node.job.
                    m.b.set(sub);
                    tag.value = sub;
                    node.job = sub;
                }

                return new Result3((byte) 1);
            }
            // Advances every animation in preview by one frame. arg is the frame time, but a
            // LazyState held in first replaces it with its own value when present.
            case 3: {
                final MutableState clock = (MutableState) first;
                final Animator preview = (Animator) second;
                final Ref.FloatRef md = (Ref.FloatRef) third;
                final CoroutineScope eventHandler = (CoroutineScope) fourth;
                final long delta = (Long) arg;
                final LazyState state = (LazyState) clock.getValue();
                final long time = state != null ? ((Number) state.getValue()).longValue() : delta;

                // A start time of Long.MIN_VALUE means not started. A change in the scale returned
                // by AnimationHelper.toFloatFrame also restarts: every animation is marked for
                // reset and the new scale is cached in md.
                if (preview.startTime == Long.MIN_VALUE || md.element != AnimationHelper.toFloatFrame(eventHandler.v())) {
                    preview.startTime = delta;

                    final Object[] items = preview.animations.items;
                    final int count = preview.animations.count;

                    for (int index = 0; index < count; index++) {
                        ((Animation) items[index]).reset = true;
                    }

                    md.element = AnimationHelper.toFloatFrame(eventHandler.v());
                }

                // A scale of zero snaps each animation to its spec's initial value instead of
                // dividing by it, and keeps each animation marked for reset.
                if (md.element == 0.0F) {
                    final Object[] items = preview.animations.items;
                    final int size = preview.animations.count;

                    for (int i = 0; i < size; i++) {
                        final Animation element = (Animation) items[i];
                        final Object initialValue = element.spec.initialValue;

                        element.output.setValue(initialValue);
                        element.reset = true;
                    }
                } else {
                    // Elapsed time is divided by the scale. Example: time 1000, startTime 400 and
                    // scale 2.0 give playTime 300. An animation reset on this frame gets
                    // offsetTime 300 and is sampled at 0.
                    final long playTime = (long) ((time - preview.startTime) / md.element);
                    final Object[] items = preview.animations.items;
                    final int size = preview.animations.count;

                    isActive = true;

                    for (int i = 0; i < size; i++) {
                        final Animation animation = (Animation) items[i];

                        // Finished animations are skipped, but they still count toward the
                        // all-done check below.
                        if (!animation.done) {
                            animation.flag.state.setValue(Boolean.FALSE);

                            if (animation.reset) {
                                animation.reset = false;
                                animation.offsetTime = playTime;
                            }

                            final long playTime2 = playTime - animation.offsetTime;
                            final Object value = animation.spec.valueAt(playTime2);

                            animation.output.setValue(value);
                            animation.done = animation.spec.isFinishedAt(playTime2);
                        }

                        // isActive stays true only if every animation is done. preview.done then
                        // receives its negation, which is true while any animation is unfinished.
                        isActive = animation.done && isActive;
                    }

                    preview.done.setValue(!isActive);
                }

                return unit;
            }
            case 4: {
                // Sets the builder's listener from the other three captures, then returns an
                // Action wrapping that same builder with selector 9.
                final Builder latch = (Builder) first;

                latch.listener = new Listener((Presenter) second, (Ticker) third, (Controller) fourth);

                return new Action(latch, (byte) 9);
            }
            case 5: {
                // cachedValue holds the total already applied, so value2 is the new step produced
                // by the animation since the last call.
                final Ref.FloatRef cachedValue = (Ref.FloatRef) first;
                final Decay inertia = (Decay) second;
                final OverscrollController value = (OverscrollController) third;
                final Function1 verify = (Function1) fourth;
                final AnimationScope scrollY = (AnimationScope) arg;
                final float value2 = ((Number) scrollY.getValue()).floatValue() - cachedValue.element;

                // When c91.x returns false for the step, the step minus what inertia.computeDelta
                // reports is tested as well. A false result there cancels the animation without
                // updating cachedValue; otherwise the whole step is added.
                if (!c91.x(value2)) {
                    if (!c91.x(value2 - inertia.computeDelta(value, value2))) {
                        scrollY.cancelAnimation();
                        return unit;
                    }

                    cachedValue.element += value2;
                }

                // verify sees the running total, and a true result cancels the animation.
                if ((Boolean) verify.invoke(cachedValue.element)) {
                    scrollY.cancelAnimation();
                }

                return unit;
            }
            case 6: {
                final Flags flags = (Flags) first;
                final NavController ctx = (NavController) second;
                final NavDestination labels = (NavDestination) third;
                final Bundle hint = (Bundle) fourth;
                final NavBackStackEntry backstackEntry = (NavBackStackEntry) arg;

                // handled is set before the navigation call, so it stays true even if that call
                // throws.
                flags.handled = true;

                // The back-stack entry from arg is passed along, with the shared empty list as the
                // last argument.
                ctx.a(labels, hint, backstackEntry, empty);

                return unit;
            }
            case 7: {
                final MutableState delegate = (MutableState) first;
                final Function1 start = (Function1) second;
                final Function1 enabled = (Function1) third;
                final LazyState targets = (LazyState) fourth;
                final LazyListScope owner = (LazyListScope) arg;
                // Reads the current Snapshot's items once and emits one lazy item per element.
                // SlotContent receives the captured start and enabled callbacks and the targets
                // state.
                final List items = ((Snapshot) delegate.getValue()).items;

                owner.items(
                    items.size(),
                    new KeyAdapter(new NostrCallbackDispatcher((byte) 3), items, (byte) 21),
                    new TypeAdapter(items, (byte) 11),
                    new AvatarData(802480018, true, new SlotContent(items, start, enabled, targets, (byte) 1))
                );

                return unit;
            }
            default: {
                final ValueProvider2 s = (ValueProvider2) first;
                final ValueProvider2 o = (ValueProvider2) second;
                final FlowController data = (FlowController) third;
                final Event event = (Event) fourth;
                final ap5 sc = (ap5) arg;

                // The first provider's value is read and discarded.
                s.getValue2();

                // With no second provider, isActive stays true and sc is closed; otherwise that
                // provider's Boolean decides.
                if (o != null) {
                    isActive = ((Boolean) o.getValue2()).booleanValue();
                }

                if (isActive) {
                    sc.close();
                }

                // The event is emitted whether or not sc was closed, and only after any close.
                data.emit(event);

                return unit;
            }
        }
    }
}
