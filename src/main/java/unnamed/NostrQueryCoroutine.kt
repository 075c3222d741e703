/*
 * Runs one of ten relay, profile, draft or publishing operations as a suspendable body, chosen by
 * the tag byte, with the target object in receiver and its input in argument. create makes a fresh
 * instance with the same receiver, argument and tag, and invoke starts that copy with Unit.
 * invokeSuspend makes the suspending call once, guarded by the started flag, and passes
 * COROUTINE_SUSPENDED up when it suspends. On resume most tags return Unit and drop the result.
 * Tags 4 and 5 turn the resumed value into a URL list, and tag 9 returns the resumed value
 * unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import com.melneno.app.data.Draft
import com.melneno.app.data.DraftStore
import com.melneno.app.media.UploadedMedia
import com.melneno.nostr.model.Note
import com.melneno.nostr.model.Profile
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlin.coroutines.intrinsics.CoroutineSingletons as CoroutineSignal
import rust.nostr.sdk.Event
import rust.nostr.sdk.EventId
import rust.nostr.sdk.Filter
import kotlin.throwOnFailure
import kotlin.coroutines.jvm.internal.SuspendLambda as SuspendLambdaBase
private typealias CoroutineContinuation = kotlin.coroutines.Continuation<Any?>
private typealias UnaryFunction = kotlin.jvm.functions.Function1<Any?, Any?>

/**
 * The tag picks both the cast types in create and the branch in invokeSuspend, so receiver and
 * argument must match the types that tag casts them to, or a ClassCastException follows.
 */
class NostrQueryCoroutine(p: Any?, p1: Any?, continuation: CoroutineContinuation?, val tag: Byte) : SuspendLambdaBase(1, continuation), UnaryFunction {
    val receiver = p
    val argument = p1
    /**
     * Set to true just before the suspending call, so a resume skips the call and goes to the
     * result handling for that tag.
     */
    var started = false

    /**
     * Each branch casts the stored receiver and argument to check their types, then copies them
     * into a new instance with the same tag; any tag outside 0–8, for example 12, falls into else
     * and yields an instance with tag 9.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(c: CoroutineContinuation?): CoroutineContinuation = when (tag.toInt()) {
        0 -> {
            val self = receiver as EventDeletionLoader
            val ids = argument as List<String>
            var cont = NostrQueryCoroutine(self, ids, c, 0)
            cont
        }
        1 -> {
            val self = receiver as FeedLoader
            val feed = argument as Filter
            var cont = NostrQueryCoroutine(self, feed, c, 1)
            cont
        }
        2 -> {
            val self = receiver as ProfileRepository
            val pubkeys = argument as List<String>
            var cont = NostrQueryCoroutine(self, pubkeys, c, 2)
            cont
        }
        3 -> {
            val self = receiver as AccountLoader
            val account = argument as AccountState
            var cont = NostrQueryCoroutine(self, account, c, 3)
            cont
        }
        4 -> {
            val self = receiver as AccountLoader
            val event = argument as AccountKey
            var cont = NostrQueryCoroutine(self, event, c, 4)
            cont
        }
        5 -> {
            val self = receiver as ProfileRepository
            val event = argument as AccountKey
            var cont = NostrQueryCoroutine(self, event, c, 5)
            cont
        }
        6 -> {
            val self = receiver as DeletionHandler
            val eventId = argument as String
            var cont = NostrQueryCoroutine(self, eventId, c, 6)
            cont
        }
        7 -> {
            val self = receiver as RelatedEventsRepository
            val items = argument as List<*>
            var cont = NostrQueryCoroutine(self, items, c, 7)
            cont
        }
        8 -> {
            val self = receiver as RelatedEventsRepository
            val event = argument as Event
            var cont = NostrQueryCoroutine(self, event, c, 8)
            cont
        }
        else -> {
            val self = receiver as NotePublisher
            val event = argument as Note
            var cont = NostrQueryCoroutine(self, event, c, 9)
            cont
        }
    }

    /**
     * A fresh instance is created on every invoke, so each run starts with started false and never
     * shares progress with an earlier run.
     */
    override fun invoke(c: Any?): Any? =
        (create(c as CoroutineContinuation?) as NostrQueryCoroutine).invokeSuspend(UnitResult.instance)

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(p: Any?): Any? {
        val sus = CoroutineSignal.COROUTINE_SUSPENDED
        val done = UnitResult.instance

        // A failed resume value is rethrown here, before any branch reads p.
        p.throwOnFailure()

        when (tag.toInt()) {
            0 -> {
                if (started) return done
                val self = receiver as EventDeletionLoader
                val ids = argument as List<String>
                // Builds the filter as JSON, for example ids ["a","b"] gives
                // {"kinds":[5],"#e":["a","b"]}; an empty list gives an empty "#e" array.
                val root = LinkedHashMap<String, JsonElement>()
                root["kinds"] = JsonArray(listOf(JsonPrimitive(5)))
                root["#e"] = JsonArray(ids.map { JsonPrimitive(it) })
                val filter = Filter.fromJson(JsonObject(root).toString())
                val timeout = EventDeletionLoader.queryTimeout
                started = true
                // Only the suspended marker is passed up; any other return value from queryEvents
                // is replaced by Unit.
                return if (RelayManager.queryEvents(self.relayManager, filter, timeout, null, this, 4) === sus) sus else done
            }
            1 -> {
                if (started) return done
                val self = receiver as FeedLoader
                val feed = argument as Filter
                started = true
                // The caller's filter is used as is, with no timeout.
                return if (RelayManager.queryEvents(self.relayManager, feed, null, null, this, 6) === sus) sus else done
            }
            2 -> {
                if (started) return done
                val self = receiver as ProfileRepository
                val pubkeys = argument as List<String>
                val filter = ProfileRepository.buildFilter(pubkeys)
                // toSet drops duplicate keys, so ["k","k"] gives a one-element set for the
                // per-author filter.
                val newest = NewestPerAuthorFilter(pubkeys.toSet())
                started = true
                return if (RelayManager.queryEvents(self.relayManager, filter, null, newest, this, 2) === sus) sus else done
            }
            3 -> {
                if (started) return done
                val self = receiver as AccountLoader
                val account = argument as AccountState
                val d = account.relayManager
                val a = account.accountId
                val i = account.publisher
                val y = account.preferences
                started = true
                // The four account fields are passed to loadAccount in this order.
                return if (self.loadAccount(d, a, i, y, this) === sus) sus else done
            }
            4 -> {
                val self = receiver as AccountLoader
                val event = argument as AccountKey
                // On first entry p is ignored and loadDrafts supplies the value; on resume p holds
                // the drafts that loadDrafts produced, and both paths share the mapping below.
                val draftMediaUrls = if (started) p else {
                    val store = self.draftStore
                    val key = event.publicKeyHex()
                    started = true
                    (store as DraftStore).loadDrafts(key, this)
                }

                if (draftMediaUrls === sus) return sus

                val list = draftMediaUrls as Iterable<Draft>
                // Attachment URLs are flattened in draft order; drafts with 2 and 0 attachments
                // give 2 URLs.
                val urls = list.flatMap { draft ->
                    draft.attachments.map { media: UploadedMedia -> media.url }
                }
                return urls
            }
            5 -> {
                val self = receiver as ProfileRepository
                val event = argument as AccountKey
                // Fetches only the account's own profile; on resume p holds the fetched profiles.
                val mentionHints = if (started) p else {
                    val pubkeys = listOf(event.publicKeyHex())
                    started = true
                    self.fetchProfiles(pubkeys, this)
                }

                if (mentionHints === sus) return sus

                val list = mentionHints as Iterable<Profile>
                // Each profile gives its picture and then its banner, and nulls are dropped; a
                // profile with only a picture gives one URL.
                val urls = list.flatMap { profile -> arrayOf(profile.picture, profile.banner).filterNotNull() }
                return urls
            }
            6 -> {
                if (started) return done
                val self = receiver as DeletionHandler
                val eventId = argument as String
                started = true
                return if (self.relayManager.deleteEvent(eventId, this) === sus) sus else done
            }
            7 -> {
                if (started) return done
                val self = receiver as RelatedEventsRepository
                val items = argument as List<EventId>
                // create casts argument only as List<*>, so the element type is first assumed
                // here, when events(items) consumes it.
                val filter = FilterKinds.withKind(5.toShort(), null, Filter()).events(items)
                val timeout = self.queryTimeout
                started = true
                return if (RelayManager.queryEvents(self.relayManager, filter, timeout, null, this, 4) === sus) sus else done
            }
            8 -> {
                if (started) return done
                val self = receiver as RelatedEventsRepository
                val event = argument as Event
                started = true
                return if (self.relayManager.publishEvent(event, this) === sus) sus else done
            }
            else -> {
                // On resume the publish result in p is passed through; on first entry
                // publishNote's own return, either a value or the suspended marker, is returned
                // directly.
                if (started) return p
                val self = receiver as NotePublisher
                val event = argument as Note
                started = true
                return (self.publisher as NostrEventPublisher).publishNote(event, this)
            }
        }
    }
}
