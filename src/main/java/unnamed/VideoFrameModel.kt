/*
 * The image-loader model of a video frame; the loader's components are registered for this class
 * (VideoFrameDecoderFactory fetches it, VideoFrameKeyGenerator keys it).
 */
package unnamed

class VideoFrameModel(url: String, timeMs: Long) : VideoFrame(url, timeMs)
