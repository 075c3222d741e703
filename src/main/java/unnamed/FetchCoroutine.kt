/*
 * Runs one of seven suspending jobs behind a single function type, chosen by a kind byte that each
 * constructor fixes. The jobs are: a translation block with a helper job, a guarded mutation,
 * handling of an image fetch response, reloading an entry on change signals, finding an author's
 * unreferenced articles, loading a bounded cached value into shared state, and streaming tip
 * totals. Each constructor fills only the fields its own job reads, and the job unwraps them with
 * !!. The argument to invoke is cast to whatever receiver the chosen job expects.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rust.nostr.sdk.Filter
import rust.nostr.sdk.PublicKey
import coil3.decode.DataSource as DataOrigin
import coil3.network.NetworkResponse as FetchResponse
import coil3.network.HttpException as HttpStatusException
import coil3.fetch.SourceFetchResult as FetchedImage
import coil3.network.NetworkFetcher as NetworkImageFetcher
import coil3.request.Options as ImageRequestOptions
import androidx.compose.foundation.MutatePriority as MutationPriority
import androidx.compose.foundation.MutatorMutex as MutationGuard
import androidx.compose.foundation.MutationInterruptedException as InterruptedMutationException

private typealias KeyHolder = kotlin.jvm.internal.Ref.ObjectRef<Any?>

/**
 * Several coroutine bodies sharing one class; [kind] selects the body that runs.
 */
public final class FetchCoroutine : suspend (Any?) -> Any? {

  /**
   * Kinds 0 and 4 are set through the four-argument constructor, and any value other than 0
   * through 5 runs fetchSeventh.
   */
  private val kind: Byte
  private var block: (suspend () -> Any?)? = null
  private var registry: TranslatorRegistry? = null
  private var translator: BatchTranslator? = null
  private var guard: MutationGuard? = null
  private var snapshotRef: KeyHolder? = null
  private var responseRef: KeyHolder? = null
  private var fetcher: NetworkImageFetcher? = null
  private var updates: ReceiveChannel<*>? = null
  private var source: ContentSource? = null
  private var key: String? = null
  private var ref: KeyHolder? = null
  private var state: SharedState? = null
  private var repository: NostrRepository? = null
  private var filter: Filter? = null
  private var author: String? = null
  private var noteRepository: NoteRepository? = null
  private var publicKey: PublicKey? = null
  private var lock: SuspendLock? = null
  private var entries: Map<*, *>? = null
  private var tipService: NostrTipService? = null

  public constructor(noteRepository: NoteRepository, key: String, publicKey: PublicKey, lock: SuspendLock, state: SharedState, ref: KeyHolder) {
      kind = 5
      this.noteRepository = noteRepository
      this.key = key
      this.publicKey = publicKey
      this.lock = lock
      this.state = state
      this.ref = ref
  }

  public constructor(guard: MutationGuard, block: suspend () -> Any?) {
      kind = 1
      this.guard = guard
      this.block = block
  }

  public constructor(updates: ReceiveChannel<*>, source: ContentSource, key: String, ref: KeyHolder, state: SharedState) {
      kind = 3
      this.updates = updates
      this.source = source
      this.key = key
      this.ref = ref
      this.state = state
  }

  public constructor(snapshotRef: KeyHolder, fetcher: NetworkImageFetcher, responseRef: KeyHolder, options: ImageRequestOptions) {
      kind = 2
      this.snapshotRef = snapshotRef
      this.fetcher = fetcher
      this.responseRef = responseRef
  }

  /**
   * With kind 0 the arguments become block, registry and translator; any other kind reads them as
   * repository, filter and author, which only kind 4 uses.
   */
  public constructor(first: Any?, second: Any?, third: Any?, kind: Byte) {
      this.kind = kind
      if (kind == 0.toByte()) {
          block = first as (suspend () -> Any?)?
          registry = second as TranslatorRegistry?
          translator = third as BatchTranslator?
      } else {
          repository = first as NostrRepository?
          filter = second as Filter?
          author = third as String?
      }
  }

  public constructor(entries: Map<*, *>, tipService: NostrTipService) {
      kind = 6
      this.entries = entries
      this.tipService = tipService
  }

  /**
   * Only kinds 0, 1, 2 and the default case use the receiver; kinds 3, 4 and 5 ignore it.
   */
  public override suspend fun invoke(receiver: Any?): Any? = when (kind) {
    0.toByte() -> fetchFirst(receiver as CoroutineScope)
    1.toByte() -> fetchSecond(receiver as CoroutineScope)
    2.toByte() -> fetchThird(receiver as FetchResponse)
    3.toByte() -> fetchFourth()
    4.toByte() -> fetchFifth()
    5.toByte() -> fetchSixth()
    else -> fetchSeventh(receiver as FlowCollector<Any?>)
  }

  private suspend fun fetchFirst(scope: CoroutineScope): Any? {
      val registry = this.registry!!
      val translator = this.translator!!
      // A helper job runs alongside the block and is shut down once the block is done.
      val job = scope.launch(block = TranslatorTask(translator, registry, null, 13))
      try {
          this.block!!.invoke()
      } finally {
          withContext(NonCancellable, JobCanceller(job, null, 0))
          registry.setActive(translator, false)
      }
      return Unit
  }

  private suspend fun fetchSecond(scope: CoroutineScope): Any? {
      val guard = this.guard!!
      // Wrapping the caller's Job lets a later mutation cancel this one; the context must contain
      // a Job or the !! throws.
      val mutation = ActiveMutation(scope.coroutineContext[Job]!!)
      val current = guard.current
      // The compare-and-set loop retries until this mutation has replaced whatever was current, so
      // two concurrent callers cannot both believe they installed themselves.
      while (true) {
          val previous = current.get()
          if (previous != null) {
              val priority = MutationPriority.Default
              if (priority.compareTo(priority) < 0) {
                  throw CancellationException("Current mutation had a higher priority")
              }
          }
          // Only the caller whose compare-and-set succeeds cancels the previous mutation's job, so
          // each replaced mutation is interrupted once.
          if (current.compareAndSet(previous, mutation)) {
              // The mutation that was running before is interrupted.
              if (previous != null) {
                  previous.job.cancel(InterruptedMutationException())
              }
              break
          }
      }
      val lock = guard.lock
      // The lock is taken after installing the mutation, so an older mutation that is still
      // waiting for or holding the lock can already be cancelled; blocks then run one at a time.
      lock.acquire(null)
      return try {
          try {
              this.block!!.invoke()
          } finally {
              // This clears the slot only while it still holds this mutation; if a newer mutation
              // has taken its place, the loop stops and leaves it.
              while (!current.compareAndSet(mutation, null) && current.get() === mutation) {
              }
          }
      } finally {
          lock.release(null)
      }
  }

  private suspend fun fetchThird(response: FetchResponse): Any? {
      val responseRef = this.responseRef!!
      val snapshotRef = this.snapshotRef!!
      val fetcher = this.fetcher!!
      // The cache write receives the previous snapshot, the previously cached response and the new
      // response, and it runs before the status check.
      snapshotRef.element = fetcher.writeToCache(snapshotRef.element as CacheSnapshot?, responseRef.element as FetchResponse?, response)
      val code = response.code
      // Only 2xx responses and 304 Not Modified are accepted.
      if ((200 > code || code >= 300) && code != 304) {
          throw HttpStatusException(response)
      }
      val snapshot = snapshotRef.element
      // When a snapshot exists, the image is served from it, and the cached response's content
      // type feeds the MIME type.
      if (snapshot != null) {
          responseRef.element = fetcher.readCachedResponse(snapshot as CacheSnapshot)
          val cachedSource = fetcher.sourceOf(snapshotRef.element!! as CacheSnapshot)
          val contentType = (responseRef.element as FetchResponse?)?.headers?.contentType()
          return FetchedImage(cachedSource, NetworkImageFetcher.mimeTypeOf(fetcher.url, contentType), DataOrigin.NETWORK)
      }
      // Without a snapshot, the body is read fully into memory, and an empty body yields null
      // instead of an image.
      val body = checkNotNull(response.body) { "body == null" }
      val buffer = readBuffer(body)
      if (buffer.size > 0L) {
          val bufferSource = bufferedSource(buffer, fetcher.fileSystem())
          return FetchedImage(bufferSource, NetworkImageFetcher.mimeTypeOf(fetcher.url, response.headers.contentType()), DataOrigin.NETWORK)
      }
      return null
  }

  private suspend fun fetchFourth(): Any? {
      val source = this.source!!
      // Each signal is followed by a short pause before the entry is reloaded.
      for (update in this.updates!!) {
          // Each received signal causes its own pause and reload in turn, and the loop ends when
          // the channel closes.
          delay(150L)
          reloadEntry(source, this.key!!, this.ref!!, this.state!!)
      }
      return Unit
  }

  private suspend fun fetchFifth(): Any? {
      val client = (this.repository as NostrRepository).client2
      val author = this.author!!
      // Events from other authors are dropped even if the filter returned them.
      val ownEvents = client.fetchEvents(this.filter!!).filter { it.author().toHex() == author }
      if (ownEvents.isEmpty()) {
          return emptyList<ArticleItem>()
      }
      val articles = ownEvents.map { event ->
          val tags = event.tags().toVec().map { it.asVec() }
          val id = event.id().toHex()
          // The identifier is the second element of the first tag named "d" that has at least two
          // elements; when there is none, it is the empty string, so such articles are grouped
          // together.
          val identifier = tags.firstOrNull { it.size >= 2 && it[0] == "d" }?.get(1) ?: ""
          Article(id, 30023, author, identifier, event.createdAt().asSecs().toLong(), tags, event.content())
      }
      // Only the newest revision of each article, keyed by its "d" tag, is kept.
      val latest = articles.groupBy { it.identifier }.values.map { revisions -> revisions.maxBy { it.createdAt } }
      val addresses = latest.map { "30023:" + author + ":" + it.identifier }
      val interactionTimes = HashMap<String, Long>()
      val addressEvents = client.fetchEvents(NostrRepository.tagFilter(author, "#a", addresses))
      // References are looked up both by address through "#a" and by event id through "#e".
      val idEvents = client.fetchEvents(NostrRepository.tagFilter(author, "#e", latest.map { it.id }))
      for (event in addressEvents + idEvents) {
          if (event.author().toHex() == author) {
              val time = event.createdAt().asSecs().toLong()
              for (tag in event.tags().toVec().map { it.asVec() }) {
                  if (tag.size >= 2 && (tag[0] == "a" || tag[0] == "e")) {
                      // Times are keyed by the tag value, so references by address and by id are
                      // recorded under separate keys and both are checked below.
                      interactionTimes.merge(tag[1], time, LongMerger(5))
                  }
              }
          }
      }
      // Articles the author has not referenced since their last update.
      val unreferenced = latest.filter { article ->
          val byAddress = interactionTimes["30023:" + author + ":" + article.identifier] ?: Long.MIN_VALUE
          val byId = interactionTimes[article.id] ?: Long.MIN_VALUE
          maxOf(byAddress, byId) < article.createdAt
      }
      // Articles for which fromArticle returns null are dropped before sorting.
      return unreferenced.mapNotNull { ArticleItem.fromArticle(it) }.sortedWith(ItemComparator(28))
  }

  private suspend fun fetchSixth(): Any? {
      val noteRepository = this.noteRepository!!
      val key = this.key!!
      // A null result from the cache ends the job without touching the shared state.
      val loaded = noteRepository.cache.getOrLoad(key, false, RemoteValueLoader(noteRepository, key, this.publicKey!!, null, 11)) as Long?
          ?: return Unit
      // Values outside the accepted range are ignored.
      val value = loaded.takeIf { it in 0L..100000000L } ?: return Unit
      updateUnderLock(this.lock!!, this.state!!, this.ref!!, ValueUpdate(value, 4))
      return Unit
  }

  private suspend fun fetchSeventh(collector: FlowCollector<Any?>): Any? {
      val entries = this.entries!!
      val service = this.tipService!!
      val client = service.client
      // With no entries, a single empty map is emitted and no subscription is made.
      if (entries.isEmpty()) {
          collector.emit(emptyMap<Any?, Any?>())
          return Unit
      }
      val filter = NostrTipService.filterFor(entries.keys)
      // Totals are emitted before readiness, again after the refresh, and again after preloading,
      // so the collector sees progressively fresher values.
      collector.emit(service.loadTotals(entries))
      service.readiness.await()
      runScoped(TipRefreshBlock(service, filter, null, 1))
      collector.emit(service.loadTotals(entries))
      service.preload(filter)
      collector.emit(service.loadTotals(entries))
      // A failed subscribe yields null, and notifications are still collected; cancellation is
      // rethrown so that it is not swallowed.
      val subscriptionId: String? = try {
          client.subscribe(filter)
      } catch (e: CancellationException) {
          throw e
      } catch (e: Exception) {
          null
      }
      try {
          // Conflation keeps only the newest notification while the collector is busy, and
          // collection runs until cancelled or the flow ends.
          NotificationFlow(client.notifications, entries, 11).conflate().collect(TipUpdateCollector(collector, service, entries, 10))
      } finally {
          if (subscriptionId != null) {
              // Unsubscribing runs in a NonCancellable context, so it still completes when
              // collection ends through cancellation.
              withContext(NonCancellable, UnsubscribeBlock(service, subscriptionId, null, 1))
          }
      }
      return Unit
  }
}
