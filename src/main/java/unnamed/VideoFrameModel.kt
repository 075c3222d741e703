/*
 * The image-loader model of a video frame; the loader's components are registered for this class
 * (VideoFrameDecoderFactory fetches it, VideoFrameKeyGenerator keys it). Open for bg7, the first
 * frame of a video without a thumbnail.
 */
package unnamed

open class VideoFrameModel(url: String, timeMs: Long) : VideoFrame(url, timeMs)
