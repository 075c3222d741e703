/*
 * Builds one platform AudioFocusRequest from a focus gain, a change listener, the Handler that
 * runs its callbacks and the playback attributes. It keeps those inputs so two holders can be
 * compared. Equality and hashing use the gain, the listener by identity, the handler and the
 * attributes. Neither the built request nor the delayed-gain flag takes part in either.
 */
package unnamed;

import android.media.AudioFocusRequest;
import android.os.Handler;

import java.util.Objects;

public final class AudioFocusHolder {
    public final AudioFocusRequest focusRequest;
    public final Handler handler;
    public final FocusChangeRelay listener;
    public final PlaybackAttributes streamAttributes;
    public final int streamType;

    /**
     * focusGain is stored in streamType. The request never pauses when ducked, and the listener is
     * called on focusHandler. attributes must be non-null, because toPlatform is called on it.
     */
    public AudioFocusHolder(int focusGain, FocusChangeRelay focusListener, Handler focusHandler, PlaybackAttributes attributes, boolean acceptsDelayedGain) {
        this.streamType = focusGain;
        this.handler = focusHandler;
        this.streamAttributes = attributes;
        this.listener = focusListener;
        this.focusRequest = new AudioFocusRequest.Builder(focusGain).setAudioAttributes(attributes.toPlatform()).setWillPauseWhenDucked(false).setOnAudioFocusChangeListener(focusListener, focusHandler).setAcceptsDelayedFocusGain(acceptsDelayedGain).build();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AudioFocusHolder)) {
            return false;
        }
        AudioFocusHolder other = (AudioFocusHolder) obj;
        if (this.streamType != other.streamType || this.listener != other.listener || !this.handler.equals(other.handler) || !Objects.equals(this.streamAttributes, other.streamAttributes)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The trailing false is a constant, so holders that differ only in acceptsDelayedGain hash
        // alike, which is consistent with equals.
        return Objects.hash(Integer.valueOf(this.streamType), this.listener, this.handler, this.streamAttributes, false);
    }
}
