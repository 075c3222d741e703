/*
 * On every audio attributes change, calls a() on the objects in holder fields h, i, j and k in
 * that order. The new attributes are not used.
 */
package unnamed;

public final class TrackerStarter implements PlayerListener {
    public final yx3 holder;
    public TrackerStarter(yx3 holder) {
        this.holder = holder;
    }
    @Override
    public final void onAudioAttributesChanged(AudioAttributes2 audioAttributes) {
        yx3 trackers = holder;
        ((ti6) trackers.h).a();
        ((ui6) trackers.i).a();
        ((vi6) trackers.j).a();
        ((wi6) trackers.k).a();
    }
}
