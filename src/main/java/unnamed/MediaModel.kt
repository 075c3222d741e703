/*
 * The image-loader model of a media item on the device (a content or file uri, e.g. a picked
 * attachment); MediaDecoderFactory reads it through the content resolver.
 */
package unnamed

class MediaModel(@JvmField val uri: String)
