/*
 * Turns player events and UI events for a PlayerControls into control refreshes or player
 * commands. Sets of player events choose which parts of the controls to redraw. Clicks issue the
 * matching player command, each guarded by its command number, or open a settings popup.
 * Dismissing a popup restarts the auto-hide timer when the bars should hide. All work goes through
 * the shared controller, its layoutManager and its player.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

public final class PlayerControlsListener implements PlayerListener, View.OnClickListener, PopupWindow.OnDismissListener {
    public final PlayerControls controller;

    public PlayerControlsListener(PlayerControls controller) {
        this.controller = controller;
    }

    @Override
    public final void onAudioAttributesChanged(AudioAttributes2 events) {
        // Each check refreshes one part of the controls when the event set contains any of the
        // listed values. Because 13 appears in every list, an event set containing 13 refreshes
        // all of them.
        if (events.containsAny(new int[]{4, 5, 13})) {
            this.controller.updatePlayPauseButton();
        }

        if (events.containsAny(new int[]{4, 5, 7, 13})) {
            this.controller.updateProgress();
        }

        if (events.containsAny(new int[]{8, 13})) {
            this.controller.updateRepeatModeButton();
        }

        if (events.containsAny(new int[]{9, 13})) {
            this.controller.updateShuffleButton();
        }

        // Navigation has the widest set, so events that touch repeat, shuffle, the timeline and
        // more all refresh it.
        if (events.containsAny(new int[]{8, 9, 11, 0, 16, 17, 13})) {
            this.controller.updateNavigation();
        }

        if (events.containsAny(new int[]{11, 0, 13})) {
            this.controller.updateTimeline();
        }

        if (events.containsAny(new int[]{12, 13})) {
            this.controller.updatePlaybackSpeedList();
        }

        if (events.containsAny(new int[]{2, 13})) {
            this.controller.updateTrackLists();
        }

    }

    @Override
    public final void onClick(View view) {
        PlayerControls controller = this.controller;
        ImageView subtitleButton = controller.subtitleButton;
        View audioTrackButton = controller.audioTrackButton;
        View speedButton = controller.speedButton;
        View settingsButton = controller.settingsButton;
        ControlsLayoutManager layoutManager = controller.layoutManager;
        PlayerApi player = controller.player;
        // With no player attached, a click does nothing, not even a reset of the hide timer.
        if (player != null) {
            // Any click with a player attached restarts the auto-hide countdown, so the controls
            // stay visible while they are in use.
            layoutManager.resetHideCallbacks();
            if (controller.nextButton == view) {
                PlayerBase base = (PlayerBase) player;
                // Each button calls isCommandAvailable with its own command number before acting,
                // and an unavailable command makes the click a no-op.
                if (base.isCommandAvailable(9)) {
                    base.seekToNext();
                }
            } else if (controller.previousButton == view) {
                PlayerBase base = (PlayerBase) player;
                if (base.isCommandAvailable(7)) {
                    base.seekToPrevious();
                }
            } else if (controller.fastForwardButton == view) {
                // Fast forward is skipped entirely when getPlaybackState() returns 4, even if
                // command 12 is available.
                if (((VideoRenderer) player).getPlaybackState() != 4) {
                    PlayerBase base = (PlayerBase) player;
                    if (base.isCommandAvailable(12)) {
                        VideoRenderer renderer = (VideoRenderer) base;
                        renderer.verifyApplicationThread();
                        base.seekToOffset(12, renderer.seekForwardIncrementMs);
                    }
                }
            } else if (controller.rewindButton == view) {
                PlayerBase base = (PlayerBase) player;
                if (base.isCommandAvailable(11)) {
                    VideoRenderer renderer = (VideoRenderer) base;
                    renderer.verifyApplicationThread();
                    // The back increment is widened to long before it is negated, so seekToOffset
                    // receives minus seekBackIncrementMs.
                    base.seekToOffset(11, -(long) renderer.seekBackIncrementMs);
                }
            } else if (controller.playPauseButton == view) {
                // When PlayerUtil.shouldShowPlayButton holds, handlePlayButton runs. Otherwise the
                // click calls updatePlayWhenReady with false, guarded by command 1.
                if (PlayerUtil.shouldShowPlayButton(player, controller.showPlayButtonIfSuppressed)) {
                    PlayerUtil.handlePlayButton(player);
                } else {
                    PlayerBase base = (PlayerBase) player;
                    if (base.isCommandAvailable(1)) {
                        VideoRenderer renderer = (VideoRenderer) base;
                        renderer.verifyApplicationThread();
                        renderer.updatePlayWhenReady(1, false);
                    }
                }
            } else if (controller.repeatToggleButton == view) {
                if (((PlayerBase) player).isCommandAvailable(15)) {
                    VideoRenderer renderer = (VideoRenderer) player;
                    renderer.verifyApplicationThread();
                    int repeatMode = renderer.repeatMode;
                    int toggleModes = controller.repeatToggleModes;

                    // Advance to the next repeat mode that the toggle modes allow
                    for (int offset = 1; offset <= 2; ++offset) {
                        int candidate = (repeatMode + offset) % 3;
                        if (candidate == 0 || (candidate != 1 ? candidate == 2 && (toggleModes & 2) != 0 : (toggleModes & 1) != 0)) {
                            repeatMode = candidate;
                            break;
                        }
                    }

                    renderer.setRepeatMode(repeatMode);
                }
            } else if (controller.shuffleButton == view) {
                if (((PlayerBase) player).isCommandAvailable(14)) {
                    VideoRenderer renderer = (VideoRenderer) player;
                    renderer.verifyApplicationThread();
                    boolean enabled = !renderer.shuffleModeEnabled;
                    ListenerQueue listeners = renderer.listeners;
                    renderer.verifyApplicationThread();
                    // State changes only when the flag actually differs. In that case the internal
                    // player is messaged and the event is queued. Commands are recomputed before
                    // the queued events are flushed to listeners.
                    if (renderer.shuffleModeEnabled != enabled) {
                        renderer.shuffleModeEnabled = enabled;
                        renderer.internalPlayer.handler.obtainMessage(12, enabled ? 1 : 0, 0).sendToTarget();
                        listeners.queueEvent(9, new ShuffleChangedEvent((byte) 0, enabled));
                        renderer.updateAvailableCommands();
                        listeners.flushEvents();
                    }
                }
            } else if (settingsButton == view) {
                // Opening a settings popup cancels auto-hide so the controls stay up while the
                // popup is shown; onDismiss may restart it.
                layoutManager.removeHideCallbacks();
                controller.displaySettingsWindow(controller.settingsAdapter, settingsButton);
            } else if (speedButton == view) {
                layoutManager.removeHideCallbacks();
                controller.displaySettingsWindow(controller.playbackSpeedAdapter, speedButton);
            } else if (audioTrackButton == view) {
                layoutManager.removeHideCallbacks();
                controller.displaySettingsWindow(controller.audioTrackAdapter, audioTrackButton);
            } else if (subtitleButton == view) {
                layoutManager.removeHideCallbacks();
                controller.displaySettingsWindow(controller.textTrackAdapter, subtitleButton);
            }
        }
    }

    @Override
    public final void onDismiss() {
        // Auto-hide resumes only when needToHideBars is set. Otherwise the controls stay visible
        // after the popup closes.
        if (this.controller.needToHideBars) {
            this.controller.layoutManager.resetHideCallbacks();
        }
    }
}
