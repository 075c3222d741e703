/*
 * The answer to one translation request (Outbox.translate): OkResult with one text per text sent,
 * or why there is none: Unavailable (no server could be reached or it failed), Timeout, EngineClosed
 * (the outbox was closed), Rejected (the server refused the request).
 */
package unnamed

interface ResultBase

object Unavailable : ResultBase

object Timeout : ResultBase

object EngineClosed : ResultBase

object Rejected : ResultBase
