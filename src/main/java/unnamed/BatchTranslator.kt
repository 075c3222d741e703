/*
 * Encodes rich-text items into markup, sends pending items to a translation service in batches,
 * decodes the replies and publishes progress through state flows. addItem builds each item's
 * encoding: characters that must not be translated are wrapped in `translate="no"` spans and
 * recorded as placeholders. translate groups the pending items and calls translateBatch once per
 * group in order. translateBatch writes item states under lock and then calls updateState, which
 * recomputes every flow from the items. All reads and writes of the items list and item states go
 * through `lock`.
 */
package unnamed

import java.util.TreeSet
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow

class BatchTranslator(
    api: TranslationClient,
    val source: Signer?,
    val sourceLang: String,
    val targetLang: String,
) {

    val api: TranslationService = api

    /**
     * When set, translate sends each pending item on its own, and decode is called with its markup
     * flag false.
     */
    val plainText = source is PlainSigner
    /**
     * Guards items and item states, which are shared by updateState, the snapshot in translate and
     * the writes in translateBatch.
     */
    val lock = Any()

    var items = emptyList<TextItem>()
    var activeIndex = -1
    var doneIndex = -1

    var order = emptyList<Int>()
    var requestId = 0

    val textFlow = MutableStateFlow("")
    val text = MessageList(textFlow)

    val activeFlow = MutableStateFlow<String?>(null)

    val resultsFlow = MutableStateFlow<List<List<RichText>>>(emptyList())
    val results = MessageList(resultsFlow)

    val keptFlow = MutableStateFlow(false)
    val kept = MessageList(keptFlow)

    val pendingFlow = MutableStateFlow(false)
    val pending = MessageList(pendingFlow)

    val errorFlow = MutableStateFlow<TranslationResult?>(null)
    val errors = MessageList(errorFlow)

    val doneCountFlow = MutableStateFlow(0)
    val doneCount = MessageList(doneCountFlow)

    /**
     * Recomputes every published flow from a snapshot taken under lock, so it must run after any
     * change to an item's state; translate and translateBatch both call it. keptFlow turns true if
     * any item is KEPT, or if a failure has set pendingFlow while items are still PENDING.
     */
    fun updateState() {
        synchronized(lock) {
            val currentItems = items
            val ai = activeIndex
            if (ai >= 0) textFlow.value = currentItems[ai].current.text
            val di = doneIndex
            if (di >= 0) activeFlow.value = currentItems[di].current.text

            var next = requestId
            // Reads items one after another, starting at requestId, with one group per entry of
            // order. For example, order [2,1] with requestId 0 gives [[item0,item1],[item2]].
            resultsFlow.value = collectResults(order) { currentItems[next++].current }
            // An item counts only if its current text was replaced by a decoded result, which is
            // checked by identity.
            doneCountFlow.value = currentItems.count { it.state == ItemState.DONE && it.current !== it.original }
            keptFlow.value = currentItems.any { it.state == ItemState.KEPT } ||
                (pendingFlow.value && currentItems.any { it.state == ItemState.PENDING })
        }
    }

    /**
     * The pending list is taken under lock, but batching and network calls happen outside the
     * lock.
     */
    suspend fun translate(force: Boolean) {
        val (pendingItems, priorityCount) = synchronized(lock) {
            val pendingList = items.filter { it.state == ItemState.PENDING }
            // The focused item goes first, alone, when it leads the pending list.
            val priority = if (force && activeIndex >= 0 && pendingList.firstOrNull() === items[activeIndex]) 1 else 0
            pendingList to priority
        }

        val batches = if (plainText) {
            pendingItems.indices.map { listOf(it) }
        } else {
            val lens = pendingItems.map { it.encoded.markup.length }
            val result = mutableListOf<List<Int>>()
            var current = mutableListOf<Int>()
            // Clamps the prefix so that a priority of 1 with no pending items gives 0.
            val prefixCount = priorityCount.coerceIn(0, lens.size)
            for (i in 0 until prefixCount) {
                result += listOf(i)
            }
            var currentChars = 0
            for (i in prefixCount until lens.size) {
                val len = lens[i]
                // A batch is closed before adding the next item once it holds 8 items or the item
                // would take its markup past 300 chars. The isNotEmpty check lets an item longer
                // than 300 chars form its own batch. For example, lengths 200, 150 and 50 give [0]
                // and [1,2].
                if (current.isNotEmpty() && (current.size >= 8 || currentChars + len > 300)) {
                    result += current
                    current = mutableListOf()
                    currentChars = 0
                }
                current += i
                currentChars += len
            }
            if (current.isNotEmpty()) result += current
            result
        }

        for (batch in batches) {
            // Stops at the first failed batch, and the later items stay PENDING for the next call.
            if (!translateBatch(batch.mapTo(ArrayList()) { pendingItems[it] })) break
        }

        updateState()
    }

    /**
     * Returns true only when the service succeeds with exactly one text per query.
     */
    suspend fun translateBatch(batch: ArrayList<TextItem>): Boolean {
        val result: TranslationResult = try {
            val queries = batch.map { it.encoded.markup }
            var ms = queries.fold(0) { acc, q -> acc + q.length }
            // The timeout starts at 10000 ms, adds 12 per markup char and is capped at 60000. For
            // example, 1000 chars gives 22000 ms.
            ms = (ms.toLong() * 12 + 10000).coerceAtMost(60_000).toInt()
            api.translate(source, queries, sourceLang, targetLang, ms.toLong())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            TranslationFailure
        }

        if (result is TranslationSuccess && result.texts.size == batch.size) {
            synchronized(lock) {
                batch.forEachIndexed { j, item ->
                    val decoded = MarkupCodec.decode(result.texts[j], item.encoded, !plainText)
                    // An item whose reply cannot be decoded becomes KEPT and keeps its current
                    // text; otherwise current is replaced and the item is DONE.
                    item.state = if (decoded == null) {
                        ItemState.KEPT
                    } else {
                        item.current = decoded
                        ItemState.DONE
                    }
                }
            }
            updateState()
            return true
        }

        // A success with the wrong number of texts is reported as TranslationFailure. pendingFlow
        // marks that items are left pending and feeds keptFlow.
        errorFlow.value = if (result is TranslationSuccess) TranslationFailure else result
        pendingFlow.value = true
        updateState()
        return false
    }

    companion object {

        /**
         * Calls next once per slot, which is the sum of order in total.
         */
        fun collectResults(order: List<Int>, next: () -> RichText): List<List<RichText>> =
            order.map { count -> List(count) { next() } }

        @JvmStatic
        fun addItem(items: ArrayList<TextItem>, text: RichText): Int {
            val content = text.text
            val length = content.length
            // Drops spans that are empty or out of range.
            val spans = text.spans.filter { span ->
                span.start in 0..length && span.end in 0..length && span.start < span.end
            }
            val literalSpans = spans.filterIsInstance<LiteralSpan>()
            // Every non-protected span, literal spans included, is emitted as a tag.
            val markupSpans = spans.filter { it !is ProtectedSpan }

            // Group id per character; grouped characters are kept out of translation.
            val groups = IntArray(length) { -1 }
            val isProtected = BooleanArray(length)
            val isLiteral = BooleanArray(length)
            val literalIndex = IntArray(length) { -1 }
            var group = 0
            // Each protected span gets its own group id; at this point literal spans only mark
            // their characters.
            for (span in spans) {
                if (span is ProtectedSpan) {
                    for (k in span.start until span.end) {
                        groups[k] = group
                        isProtected[k] = true
                    }
                    group++
                } else if (span is LiteralSpan) {
                    for (k in span.start until span.end) {
                        isLiteral[k] = true
                    }
                }
            }

            // A literal span becomes a group only if it overlaps no protected character and
            // tokenizes to a single non-word token that TextRules accepts. literalIndex keeps its
            // position for the placeholder.
            for (span in literalSpans) {
                val start = span.start
                val end = span.end
                if ((start until end).any { isProtected[it] }) continue
                val piece = content.substring(start, end)
                val token = Tokenizer.tokenize(piece).singleOrNull()
                if (token != null && token !is WordToken && TextRules.isTranslatable(piece, listOf(token))) {
                    val index = literalSpans.indexOf(span)
                    for (k in start until end) {
                        groups[k] = group
                        literalIndex[k] = index
                    }
                    group++
                }
            }

            var pos = 0
            // For each run not covered by a span: if the run is not translatable it becomes one
            // group; otherwise each non-word token gets its own group and words stay at -1.
            while (pos < length) {
                if (!isProtected[pos] && !isLiteral[pos]) {
                    var runEnd = pos
                    while (runEnd < length && !isProtected[runEnd] && !isLiteral[runEnd]) runEnd++
                    val run = content.substring(pos, runEnd)
                    val tokens = Tokenizer.tokenize(run)
                    if (!TextRules.isTranslatable(run, tokens)) {
                        while (pos < runEnd) {
                            groups[pos] = group
                            pos++
                        }
                        group++
                    } else {
                        for (token in tokens) {
                            // A NormalizedToken advances by its original length so that positions
                            // stay aligned with content.
                            val tokenLength = (if (token is NormalizedToken) token.original else token.text).length
                            if (token !is WordToken) {
                                for (k in pos until pos + tokenLength) {
                                    groups[k] = group
                                }
                                group++
                            }
                            pos += tokenLength
                        }
                    }
                    pos = runEnd
                    continue
                }
                pos++
            }

            val spansByStart = markupSpans.groupBy { it.start }
            // Cuts fall at every span boundary and every change of group, so each segment has a
            // single group and no span starts or ends inside it. For example, "ab" with protected
            // [1,2) gives {0,1,2}.
            val cuts = TreeSet<Int>()
            cuts.add(0)
            cuts.add(length)
            for (span in markupSpans) {
                cuts.add(span.start)
                cuts.add(span.end)
            }
            for (k in 1 until length) {
                if (groups[k] != groups[k - 1]) cuts.add(k)
            }
            val bounds = cuts.toIntArray()

            val builder = StringBuilder(length + 16)
            val placeholders = ArrayList<Placeholder>()
            val tagCounts = IntArray(3)
            val literalCounts = IntArray(literalSpans.size)
            val openSpans = ArrayList<TextSpan>()
            var hasLetters = false
            for (cut in 0 until bounds.size - 1) {
                val from = bounds[cut]
                val to = bounds[cut + 1]
                // Tags must nest, so open spans are closed innermost-first until none that has
                // ended is still open. Spans still running are collected and reopened in their
                // original order.
                if (openSpans.isNotEmpty() && openSpans.any { it.end <= from }) {
                    // Close down to the ended spans, then reopen the ones still running.
                    val reopen = ArrayList<TextSpan>()
                    while (openSpans.isNotEmpty() && openSpans.any { it.end <= from }) {
                        val last = openSpans.removeAt(openSpans.size - 1)
                        MarkupCodec.appendClosingTag(builder, last)
                        if (last.end > from) reopen.add(0, last)
                    }
                    for (span in reopen) {
                        MarkupCodec.appendOpeningTag(openSpans, builder, tagCounts, literalSpans, literalCounts, span)
                    }
                }
                spansByStart[from]?.let { starting ->
                    for (span in starting.sortedWith(compareByDescending<TextSpan> { it.end })) {
                        MarkupCodec.appendOpeningTag(openSpans, builder, tagCounts, literalSpans, literalCounts, span)
                    }
                }
                val piece = content.substring(from, to)
                // A group below 0 means translatable text. Other segments each add one
                // placeholder, so one group split by a span boundary yields several placeholders.
                if (groups[from] < 0) {
                    if (piece.any { it.isLetter() }) hasLetters = true
                    MarkupCodec.appendEscaped(piece, builder, true)
                } else {
                    builder.append("<span translate=\"no\">")
                    MarkupCodec.appendEscaped(piece, builder, false)
                    builder.append("</span>")
                    placeholders.add(Placeholder(literalIndex[from], piece, isProtected[from]))
                }
            }
            while (openSpans.isNotEmpty()) {
                MarkupCodec.appendClosingTag(builder, openSpans.removeAt(openSpans.size - 1))
            }

            // decode later uses the placeholders, the literal span list and the counts to rebuild
            // the text.
            val encoded = EncodedText(
                builder.toString(),
                placeholders,
                literalSpans,
                tagCounts,
                literalCounts,
                hasLetters,
                MarkupCodec.collectSpanData(text),
            )
            items.add(TextItem(text, encoded))
            return items.size - 1
        }
    }
}
