/*
 * A frame of a video as image data for the image loader: the video's url and the frame's time.
 * [index] identifies the frame among all videos (the url's hash with the time folded in), and the
 * keyer (VideoFrameKeyGenerator) builds the cache key from it alone.
 */
package unnamed

open class VideoFrame(@JvmField val url: String, @JvmField val timeMs: Long) {
    @JvmField val index: Long = url.hashCode().toLong() * 31L + timeMs
}
