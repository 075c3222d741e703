/*
 * Statics R8 merged under ChannelUtils in the decompiled files. OnLifecycleEvent is
 * lifecycle-runtime-compose's LifecycleEventEffect: onEvent runs each time the lifecycle owner
 * (the composition's LocalLifecycleOwner when null is passed) reaches event.
 * Not here yet: createNoteActions (FeedViewModel2) and createMenuActions (ThreadViewModel), the
 * note-menu callback bundles those view models build from the session and their delete, mute,
 * muteThread and unmuteThread references; their result types (FeedViewModel2's NoteActions
 * meaning, P7's MenuActions) are not decided yet.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;
import kotlin.jvm.functions.Function0;

public final class ChannelUtils {
    private ChannelUtils() {
    }

    /** LifecycleEventEffect(event, owner, onEvent); a null owner is left at its default. */
    public static void OnLifecycleEvent(Lifecycle.Event event, LifecycleOwner owner, Function0 onEvent, Composer composer, int changed) {
        LifecycleEffectKt.LifecycleEventEffect(event, owner, onEvent, composer, changed, owner == null ? 2 : 0);
    }

    /**
     * The translation page's resume effect: onResume runs (given ON_RESUME) each time the owner
     * (the composition's when null) resumes, the page's first showing included.
     */
    public static void header(LifecycleOwner owner, kotlin.jvm.functions.Function1 onResume, Composer composer, int changed) {
        OnLifecycleEvent(Lifecycle.Event.ON_RESUME, owner, () -> {
            onResume.invoke(Lifecycle.Event.ON_RESUME);
            return kotlin.Unit.INSTANCE;
        }, composer, changed);
    }
}
