/*
 * Forwards audio device add and remove callbacks to a shared StepOwner so it can react whenever
 * the set of devices changes.
 */
package unnamed;

import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;

import java.util.Objects;

public final class AudioDeviceChangeListener extends AudioDeviceCallback {
    public final StepOwner state;

    public AudioDeviceChangeListener(StepOwner stepOwner) {
        this.state = stepOwner;
    }

    @Override
    public final void onAudioDevicesAdded(AudioDeviceInfo[] audioDeviceInfoArr) {
        this.state.onDevicesChanged();
    }

    @Override
    public final void onAudioDevicesRemoved(AudioDeviceInfo[] audioDeviceInfoArr) {
        StepOwner stepOwner = this.state;
        // If the removed devices include the device the owner holds, that reference is cleared
        // before notifying, so onDevicesChanged never still sees the removed device; the owner is
        // notified either way.
        AudioDeviceInfo audioDeviceInfo = (AudioDeviceInfo) stepOwner.device;
        AudioDeviceInfo[] audioDeviceInfoArr2 = audioDeviceInfoArr;
        int length = audioDeviceInfoArr2.length;
        int i = 0;
        while (true) {
            if (i < length) {
                if (Objects.equals(audioDeviceInfoArr2[i], audioDeviceInfo)) {
                    stepOwner.device = null;
                    break;
                }
                i++;
            } else {
                break;
            }
        }
        stepOwner.onDevicesChanged();
    }
}
