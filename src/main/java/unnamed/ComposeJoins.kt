/*
 * The names the composer's files call on classes that hold the same thing under another name:
 * the draft store's load/save/delete, a draft's media list, an upload's local uri and thumbnail,
 * a note fetched by id, an address's coordinate, the send gate's readiness and the address
 * lookup's cached and fetched results.
 */
package unnamed

import com.melneno.app.data.Draft
import com.melneno.app.data.DraftStore
import com.melneno.app.media.UploadedMedia
import com.melneno.nostr.model.AddressRef
import com.melneno.nostr.model.Note
import kotlinx.coroutines.flow.StateFlow

suspend fun DraftStore.load(accountId: String, key: String): Draft? = loadDraft(accountId, key)

suspend fun DraftStore.save(accountId: String, key: String, draft: Draft) = saveDraft(accountId, key, draft)

/** saveDraft removes the key of a draft with blank text and no media. */
suspend fun DraftStore.delete(accountId: String, key: String) =
    saveDraft(accountId, key, Draft("", false, ArrayList<UploadedMedia>(), 0L))

@Suppress("UNCHECKED_CAST")
val Draft.media: List<UploadedMedia>
    get() = attachments as List<UploadedMedia>

/** A restored upload is shown from its Blossom url. */
val UploadedMedia.localUri: String
    get() = url

/** A video's poster. */
val UploadedMedia.thumbnail: String?
    get() = posterUrl

/** loadNote reads only the note's id. */
suspend fun NoteRepository.fetchNote(id: String): Note? =
    loadNote(Note(id, "", "", 0L, 1, null, null, null, emptyList()))

val AddressRef.coordinate: String
    get() = toCoordinateString()

val NetworkState.ready: StateFlow<Boolean>
    get() = sendAllowed

fun RelayEventCache.cached(ref: AddressRef, useHints: Boolean): AddressResult? = getCached(ref, useHints)

suspend fun RelayEventCache.fetch(ref: AddressRef, useHints: Boolean): AddressResult = resolve(ref, useHints)

/** A string resource with its arguments typed, so an emptyList() argument infers. */
@Suppress("FunctionName")
fun StringText(id: Int, args: List<Any>): StringResource = StringResource(id, args)

// DraftController's names for the same things.

suspend fun DraftStore.getDraft(accountId: String, key: String): Draft? = loadDraft(accountId, key)

suspend fun DraftStore.clear(accountId: String, key: String) = delete(accountId, key)

val Draft.expanded: Boolean
    get() = sensitive

val UploadedMedia.hash: String
    get() = sha256

/** "WIDTHxHEIGHT" when the upload knows its size, as imeta's dim. */
val UploadedMedia.dimensions: String?
    get() = if (width > 0 && height > 0) "${width}x$height" else null

/**
 * The references DraftController resolves to names: the text's nostr: profile mentions, as
 * ComposeViewModel reads them with MentionParser.
 */
fun String.detectUrls(): List<String> = MentionParser.references(this)

/** Uploads one picked item and writes the finished upload into the controller's item. */
suspend fun ComposeUploader.launchUpload(uri: String, controller: DraftController, id: Long) {
    val media = upload(uri)
    controller.updateItem(id) { it.copy(uploaded = media) }
}
