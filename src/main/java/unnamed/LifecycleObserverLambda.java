/*
 * Reacts to lifecycle events in one of three ways chosen by kind, with owner and target cast per
 * kind. Kind 0 attaches a back dispatcher to the activity's platform back dispatcher on ON_CREATE.
 * Kind 1 runs the callback held in a state when the event equals a chosen trigger. Every other
 * kind pauses an ExoPlayer on ON_PAUSE and restarts it on ON_RESUME. The player kind shares a
 * PlaybackMemory between those two events, so ON_PAUSE must run first to record whether playback
 * was on.
 */
package unnamed;

import android.app.Activity;
import android.window.OnBackInvokedDispatcher;

import androidx.media3.exoplayer.ExoPlayer;

public final class LifecycleObserverLambda implements LifecycleListener {
    public final byte kind;
    public final Object owner;
    public final Object target;

    public LifecycleObserverLambda(Object owner, Object target, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onStateChanged(LifecycleSource source, LifecycleEvent event) {
        byte kind = this.kind;
        Object target = this.target;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                {
                    BackDispatcher dispatcher = (BackDispatcher) owner;
                    Activity activity = (HostActivity) target;
                    if (event == LifecycleEvent.ON_CREATE) {
                        OnBackInvokedDispatcher onBackInvokedDispatcher = activity.getOnBackInvokedDispatcher();
                        onBackInvokedDispatcher.getClass();
                        dispatcher.attach(onBackInvokedDispatcher);
                    }
                    return;
                }
            case 1:
                {
                    LifecycleEvent trigger = (LifecycleEvent) owner;
                    ValueState callback = (MutableValueState) target;
                    // The callback is read from the state when the event arrives, so the latest
                    // value is invoked rather than the one present when the observer was made.
                    if (event == trigger) {
                        ((ValueProvider2) callback.getValue()).invoke();
                    }
                    return;
                }
            default:
                {
                    // Pauses playback on ON_PAUSE and resumes it on ON_RESUME if it was playing before.
                    PlaybackMemory memory = (PlaybackMemory) owner;
                    ExoPlayer player = (ExoPlayer) target;
                    switch (event) {
                        case ON_PAUSE:
                            {
                                PlayerBase basePlayer = (PlayerBase) player;
                                // Recorded before pausing, because after the pause the player
                                // would no longer count as playing. Example: playing at pause
                                // resumes on ON_RESUME, while a player already paused stays
                                // paused.
                                memory.wasPlaying = basePlayer.isPlaying();
                                PlayerImpl impl = (PlayerImpl) basePlayer;
                                impl.verifyThread();
                                impl.updatePlayWhenReady(1, false);
                                break;
                            }
                        case ON_RESUME:
                            if (memory.wasPlaying) {
                                PlayerImpl impl = (PlayerImpl) (PlayerBase) player;
                                impl.verifyThread();
                                impl.updatePlayWhenReady(1, true);
                            }
                            break;
                        // Other events leave the player alone.
                        default:
                            break;
                    }
                    return;
                }
        }
    }
}
