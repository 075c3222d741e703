/*
 * The JSON form of [Event]: decodes the JSON an SDK event gives (`asJson()`) and encodes an
 * event back, e.g. for an authorization header. Unknown keys are skipped.
 */
package com.melneno.tips.event

import kotlinx.serialization.json.Json

object EventParser {
    @JvmField
    val json: Json = Json { ignoreUnknownKeys = true }

    /** Decodes one event; throws on JSON that is not an event. */
    @JvmStatic
    fun parse(eventJson: String): Event = json.decodeFromString(Event.serializer(), eventJson)

    @JvmStatic
    fun encode(event: Event): String = json.encodeToString(Event.serializer(), event)
}
