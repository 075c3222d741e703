/*
 * What unwrapping one gift wrap gives (DirectMessageFetcher.unwrapGiftWrap): Ok with the message,
 * IgnoredResult for a wrap that isn't a valid message for this account, UnwrapFailed when the
 * signer couldn't open it, so it may be tried again.
 */
package unnamed

abstract class UnwrapResult

object IgnoredResult : UnwrapResult()

object UnwrapFailed : UnwrapResult()
