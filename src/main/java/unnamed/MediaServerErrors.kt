/*
 * The media server's refusals and request failures, as MediaUploadClient.errorFor and its request
 * path raise them. Each is a ProcessingException (message and cause), like ServerUnavailableException.
 */
package unnamed

class UnsupportedTypeException : ProcessingException("unsupported media type", null)

class UnauthorizedException : ProcessingException("authorization refused", null)

class RateLimitedException : ProcessingException("rate limited", null)

class TooLargeException : ProcessingException("too large", null)

class VideoTooLongException : ProcessingException("video too long", null)

class BannedException(message: String, cause: Throwable?) : ProcessingException(message, cause)

class NsfwRejectedException(message: String, cause: Throwable?) : ProcessingException(message, cause)

class QuotaExceededException(message: String, cause: Throwable?) : ProcessingException(message, cause)

class VideoRateLimitedException(message: String, cause: Throwable?) : ProcessingException(message, cause)

/** Any other refused status, e.g. 404 for a blob the server doesn't have. */
class HttpStatusError(@JvmField val statusCode: Int) : ProcessingException("HTTP $statusCode", null)

/** The request failed in transport; [reason] names the kind ("network"). */
class UploadException(@JvmField val reason: String, cause: Throwable?) : ProcessingException(reason, cause)

/** The server's reply body is over 64 KiB. */
class ResponseTooLargeException(@JvmField val statusCode: Int) : ProcessingException("response too large (HTTP $statusCode)", null)
