/*
 * Callbacks for playback start, pause, resume, cancel, seeking by milliseconds, and progress.
 */
package unnamed;

public interface PlayerCallback {
    void onStart();
    void onPause();
    void onResume();
    void onCancel();
    void onSeek(long positionMs);
    void onProgress(long currentMs, PlaybackProgress info);
}
