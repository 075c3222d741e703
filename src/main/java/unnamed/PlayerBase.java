/*
 * Abstract base that serves several roles through one state field whose type the constructor
 * picks: a list of source-info path entries, a Window2 reused for timeline window lookups, a
 * boolean state, or an injected Unsafe instance that isUnsafeAvailable probes. Player methods cast
 * this to PlayerImpl and handle play state, previous/next navigation, offset seeking and duration
 * on its current timeline, ending in seekInternal or seekToDefaultPosition. Each method casts
 * state to the type it expects, so calling one that does not match the constructor used throws
 * ClassCastException.
 */
package unnamed;

import java.lang.reflect.Field;
import java.util.ArrayList;

import sun.misc.Unsafe;

public abstract class PlayerBase implements Player {
    public final Object state;

    /**
     * Kind 1 gives the list that addChild appends to, kind 4 a state created from FALSE, kind 2 a
     * bare Object, and any other kind the Window2 used by the timeline queries.
     */
    public PlayerBase(byte kind) {
        switch (kind) {
            case 1:
                this.state = new ArrayList();
                return;
            case 2:
                this.state = new Object();
                return;
            case 4:
                this.state = Assertions.createState(Boolean.FALSE);
                return;
            default:
                this.state = new Window2();
                return;
        }
    }

    public boolean isPlaying() {
        PlayerImpl playerImpl = (PlayerImpl) this;
        // True only when getPlaybackState is 3, playWhenReady is set and the suppression reason is
        // 0; any other combination reports not playing.
        if (playerImpl.getPlaybackState() != 3 || !playerImpl.getPlayWhenReady() || playerImpl.getPlaybackSuppressionReason() != 0) {
            return false;
        }
        return true;
    }

    public void onSourceAdded(int newIndex, Object mediaSourceHolder, SourceInfoNode parentNode, Object newTimeline) {
        // Only a holder equal to the EmptyMarker instance records an entry, at newIndex under
        // parentNode with no source; any other holder is ignored.
        if (!Objects2.areEqual(mediaSourceHolder, EmptyMarker.INSTANCE)) {
            return;
        }
        addChild(newIndex, parentNode, null);
    }

    public boolean isUnsafeAvailable() {
        // The cast sits outside the try, so a state that is neither null nor an Unsafe throws
        // ClassCastException instead of returning false.
        Unsafe unsafe = (Unsafe) this.state;
        if (unsafe == null) {
            return false;
        }
        try {
            // Availability means each listed field-offset, array and get/put method can be found
            // by reflection. Any Throwable, such as NoSuchMethodException, is logged and turns the
            // answer to false.
            Class cls = unsafe.getClass();
            Class cls2 = Long.TYPE;
            cls.getMethod("objectFieldOffset", Field.class);
            cls.getMethod("arrayBaseOffset", Class.class);
            cls.getMethod("arrayIndexScale", Class.class);
            Class cls3 = Integer.TYPE;
            cls.getMethod("getInt", Object.class, cls2);
            cls.getMethod("putInt", Object.class, cls2, cls3);
            cls.getMethod("getLong", Object.class, cls2);
            cls.getMethod("putLong", Object.class, cls2, Long.TYPE);
            cls.getMethod("getObject", Object.class, cls2);
            cls.getMethod("putObject", Object.class, cls2, Object.class);
            return true;
        } catch (Throwable th) {
            Logger2.logFailure(th);
            return false;
        }
    }

    public abstract void putBoolean(Object obj, long j, boolean z);

    public abstract void putByte(byte b, long j, Object obj);

    public abstract void putDouble(Object obj, long j, double d);

    public abstract void putFloat(Object obj, long j, float f);

    public abstract boolean readBoolean(long j, Object obj);

    public abstract double readDouble(long j, Object obj);

    public abstract float readFloat(long j, Object obj);

    public abstract void seekInternal(int i, long j, boolean z);

    public void addChild(int newIndex, SourceInfoNode parentNode, Object newSourceHolder) {
        // Requires the list state from kind 1; entries are appended in call order.
        SourceInfoChild sourceWrapper = new SourceInfoChild(newIndex, parentNode, newSourceHolder);
        ((ArrayList) this.state).add(sourceWrapper);
    }

    /**
     * Depth-first search for referenceChild by identity. On a hit, one entry with index 0 is
     * appended for each node on the way back up, deepest first, so the list runs from the leaf's
     * parent up to node. A node without children counts as a match and records index under it. An
     * unexpected child type is logged and ends that node's scan with false, while its parent keeps
     * scanning siblings.
     */
    public boolean hasChildMatching(int index, SourceInfoNode node, Object referenceChild) {
        ArrayList arrayList = node.children;
        if (arrayList == null) {
            addChild(index, node, null);
            return true;
        }
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            Object childSourceInfo = arrayList.get(i);
            if (childSourceInfo instanceof LeafSourceInfo) {
                if (childSourceInfo == referenceChild) {
                    addChild(0, node, childSourceInfo);
                    return true;
                }
            } else if (childSourceInfo instanceof SourceInfoNode) {
                if (hasChildMatching(index, (SourceInfoNode) childSourceInfo, referenceChild)) {
                    addChild(0, node, childSourceInfo);
                    return true;
                }
            } else {
                Log2.error("Unexpected child source info ", childSourceInfo);
                return false;
            }
        }
        return false;
    }

    public void seekToPrevious() {
        PlayerImpl playerImpl = (PlayerImpl) this;
        // Empty timelines and ads go straight to seekToDefaultPosition.
        if (playerImpl.getCurrentTimeline().isEmpty() || playerImpl.isPlayingAd()) {
            seekToDefaultPosition();
            return;
        }
        Timeline timeline = playerImpl.getCurrentTimeline();
        int i = -1;
        if (!timeline.isEmpty()) {
            int index = playerImpl.getCurrentMediaItemIndex();
            playerImpl.verifyApplicationThread();
            int mode = playerImpl.repeatMode;
            // A repeat mode of 1 is looked up as mode 0, so the neighbour search is the same for
            // both.
            if (mode == 1) {
                mode = 0;
            }
            playerImpl.verifyApplicationThread();
            i = timeline.getPreviousWindowIndex(index, mode, playerImpl.shuffleModeEnabled);
        }
        boolean hasPrevious = i != -1;
        // hasPreviousMediaItem here reports a live window and hasNextMediaItem a seekable one.
        // This branch therefore covers a live window that is not seekable: it goes to the previous
        // window's index when there is one, otherwise to the default position, and the current
        // position is never checked.
        if (hasPreviousMediaItem() && !hasNextMediaItem()) {
            if (hasPrevious) {
                Timeline timeline2 = playerImpl.getCurrentTimeline();
                int previous = -1;
                if (!timeline2.isEmpty()) {
                    int index = playerImpl.getCurrentMediaItemIndex();
                    playerImpl.verifyApplicationThread();
                    int mode = playerImpl.repeatMode;
                    if (mode == 1) {
                        mode = 0;
                    }
                    playerImpl.verifyApplicationThread();
                    previous = timeline2.getPreviousWindowIndex(index, mode, playerImpl.shuffleModeEnabled);
                }
                if (previous == -1) {
                    seekToDefaultPosition();
                    return;
                } else if (previous == playerImpl.getCurrentMediaItemIndex()) {
                    // When the previous index is the current item, seekInternal gets the current
                    // index with its flag true; a different index gets false.
                    seekInternal(playerImpl.getCurrentMediaItemIndex(), -9223372036854775807L, true);
                    return;
                } else {
                    seekInternal(previous, -9223372036854775807L, false);
                    return;
                }
            }
            seekToDefaultPosition();
            return;
        }
        if (hasPrevious) {
            // Within maxSeekToPreviousPositionMs of the start, the player moves to the previous
            // item; later than that, it restarts the current item at 0. Example: with a limit of
            // 3000, position 2000 goes back an item and position 5000 restarts.
            long position = playerImpl.getCurrentPosition();
            playerImpl.verifyApplicationThread();
            if (position <= playerImpl.maxSeekToPreviousPositionMs) {
                Timeline timeline2 = playerImpl.getCurrentTimeline();
                int previous = -1;
                if (!timeline2.isEmpty()) {
                    int index = playerImpl.getCurrentMediaItemIndex();
                    playerImpl.verifyApplicationThread();
                    int mode = playerImpl.repeatMode;
                    if (mode == 1) {
                        mode = 0;
                    }
                    playerImpl.verifyApplicationThread();
                    previous = timeline2.getPreviousWindowIndex(index, mode, playerImpl.shuffleModeEnabled);
                }
                if (previous == -1) {
                    seekToDefaultPosition();
                    return;
                } else if (previous == playerImpl.getCurrentMediaItemIndex()) {
                    seekInternal(playerImpl.getCurrentMediaItemIndex(), -9223372036854775807L, true);
                    return;
                } else {
                    seekInternal(previous, -9223372036854775807L, false);
                    return;
                }
            }
        }
        // Also reached when there is no previous window, so the current item restarts at position
        // 0.
        seekInternal(playerImpl.getCurrentMediaItemIndex(), 0L, false);
    }

    public void seekToNext() {
        PlayerImpl playerImpl = (PlayerImpl) this;
        if (playerImpl.getCurrentTimeline().isEmpty() || playerImpl.isPlayingAd()) {
            seekToDefaultPosition();
            return;
        }
        Timeline timeline = playerImpl.getCurrentTimeline();
        int i = -1;
        if (!timeline.isEmpty()) {
            int O = playerImpl.getCurrentMediaItemIndex();
            playerImpl.verifyApplicationThread();
            int i2 = playerImpl.repeatMode;
            if (i2 == 1) {
                i2 = 0;
            }
            playerImpl.verifyApplicationThread();
            i = timeline.getNextWindowIndex(O, i2, playerImpl.shuffleModeEnabled);
        }
        // The next index is looked up again before seeking; a next index equal to the current one
        // seeks that item with the flag true.
        if (i != -1) {
            Timeline timeline2 = playerImpl.getCurrentTimeline();
            int i3 = -1;
            if (!timeline2.isEmpty()) {
                int O2 = playerImpl.getCurrentMediaItemIndex();
                playerImpl.verifyApplicationThread();
                int i4 = playerImpl.repeatMode;
                if (i4 == 1) {
                    i4 = 0;
                }
                playerImpl.verifyApplicationThread();
                i3 = timeline2.getNextWindowIndex(O2, i4, playerImpl.shuffleModeEnabled);
            }
            if (i3 == -1) {
                seekToDefaultPosition();
                return;
            } else if (i3 == playerImpl.getCurrentMediaItemIndex()) {
                seekInternal(playerImpl.getCurrentMediaItemIndex(), -9223372036854775807L, true);
                return;
            } else {
                seekInternal(i3, -9223372036854775807L, false);
                return;
            }
        }
        // With no next window, a window that is both live and dynamic is sought again at the
        // current index with the same position value used above; anything else goes to the default
        // position.
        if (hasPreviousMediaItem() && isCurrentMediaItemDynamic()) {
            seekInternal(playerImpl.getCurrentMediaItemIndex(), -9223372036854775807L, false);
            return;
        }
        seekToDefaultPosition();
    }

    public long getContentDuration() {
        PlayerImpl playerImpl = (PlayerImpl) this;
        Timeline timeline = playerImpl.getCurrentTimeline();
        if (timeline.isEmpty()) {
            return -9223372036854775807L;
        }
        // The shared Window2 state is passed to getWindow, so this method needs the default
        // constructor kind; the window's duration in microseconds is converted by
        // MediaUtil.usToMs.
        return MediaUtil.usToMs(timeline.getWindow(playerImpl.getCurrentMediaItemIndex(), (Window2) this.state, 0L).durationUs);
    }

    public boolean isCommandAvailable(int i) {
        PlayerImpl playerImpl = (PlayerImpl) this;
        playerImpl.verifyApplicationThread();
        // Command i is available when bit i of the available-commands flag set is on.
        return playerImpl.availableCommands.flagSet.flags.get(i);
    }

    public boolean isCurrentMediaItemDynamic() {
        PlayerImpl playerImpl = (PlayerImpl) this;
        Timeline timeline = playerImpl.getCurrentTimeline();
        if (!timeline.isEmpty()) {
            if (timeline.getWindow(playerImpl.getCurrentMediaItemIndex(), (Window2) this.state, 0L).isDynamic) {
                return true;
            }
            return false;
        }
        return false;
    }

    public boolean hasPreviousMediaItem() {
        PlayerImpl playerImpl = (PlayerImpl) this;
        Timeline timeline = playerImpl.getCurrentTimeline();
        if (!timeline.isEmpty()) {
            if (timeline.getWindow(playerImpl.getCurrentMediaItemIndex(), (Window2) this.state, 0L).isLive()) {
                return true;
            }
            return false;
        }
        return false;
    }

    public boolean hasNextMediaItem() {
        PlayerImpl playerImpl = (PlayerImpl) this;
        Timeline timeline = playerImpl.getCurrentTimeline();
        if (!timeline.isEmpty()) {
            if (timeline.getWindow(playerImpl.getCurrentMediaItemIndex(), (Window2) this.state, 0L).isSeekable) {
                return true;
            }
            return false;
        }
        return false;
    }

    public void seekByOffset(int windowIndex, long offsetMs) {
        PlayerImpl playerImpl = (PlayerImpl) this;
        // The target is clamped to the duration when the duration is known, and never below 0.
        // Example: position 55000 plus 10000 with duration 60000 gives 60000; position 3000 minus
        // 5000 gives 0.
        long Q = playerImpl.getCurrentPosition() + offsetMs;
        long V = playerImpl.getDuration();
        if (V != -9223372036854775807L) {
            Q = Math.min(Q, V);
        }
        seekInternal(playerImpl.getCurrentMediaItemIndex(), Math.max(Q, 0L), false);
    }

    public void seekToDefaultPosition() {
        ((PlayerImpl) this).verifyApplicationThread();
    }

    public abstract void addListener(Listener2 playerListener);

    public abstract Function1 createListener(Listener2 playerListener);

    public abstract Object getState();

    public abstract Object getValue();

    public abstract boolean isEnded();

    public void onStopped() {
    }

    public void onTimelineChanged(TimelineChange changeInfo) {
    }

    public abstract void prepare();

    public abstract void release();

    public abstract void setOutput(Object output);

    public abstract void setPlaybackParameters(PlaybackParameters2 parameters);

    /**
     * Stores the given instance as state; isUnsafeAvailable expects an Unsafe or null here.
     */
    public PlayerBase(Object unsafeInstance) {
        this.state = unsafeInstance;
    }
}
