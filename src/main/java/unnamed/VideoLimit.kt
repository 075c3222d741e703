/*
 * The longest video the media server takes, in seconds. DEFAULT applies to clips short enough to
 * fit any server's limit, so the server is not asked for them.
 */
package unnamed

data class VideoLimit(val seconds: Int) {
    fun minutes(): Int = seconds / 60

    companion object {
        @JvmField
        val DEFAULT = VideoLimit(180)
    }
}
