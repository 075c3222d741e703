/*
 * Stand-in for nostr-sdk's Filter: written from the app's calls; a NIP-01 filter (ids, authors,
 * kinds, single-letter tags, since, until, limit, NIP-50 search) with its JSON form and matching.
 * Each call returns a new filter, as the binding's do.
 */
package rust.nostr.sdk

class Filter private constructor(
    private val ids: Set<String>?,
    private val authors: Set<String>?,
    private val kinds: Set<Int>?,
    private val tags: Map<Char, Set<String>>,
    private val search: String?,
    private val since: Long?,
    private val until: Long?,
    private val limit: Long?,
) : Disposable {
    constructor() : this(null, null, null, emptyMap(), null, null, null, null)

    private fun copy(
        ids: Set<String>? = this.ids, authors: Set<String>? = this.authors, kinds: Set<Int>? = this.kinds,
        tags: Map<Char, Set<String>> = this.tags, search: String? = this.search, since: Long? = this.since,
        until: Long? = this.until, limit: Long? = this.limit,
    ) = Filter(ids, authors, kinds, tags, search, since, until, limit)

    private fun tag(letter: Char, values: Collection<String>) =
        copy(tags = tags + (letter to tags[letter].orEmpty() + values))

    fun id(id: EventId) = ids(listOf(id))
    fun ids(ids: List<EventId>) = copy(ids = this.ids.orEmpty() + ids.map { it.toHex() })
    fun author(author: PublicKey) = authors(listOf(author))
    fun authors(authors: List<PublicKey>) = copy(authors = this.authors.orEmpty() + authors.map { it.toHex() })
    fun kind(kind: Kind) = kinds(listOf(kind))
    fun kinds(kinds: List<Kind>) = copy(kinds = this.kinds.orEmpty() + kinds.map { it.value.toInt() })
    fun event(id: EventId) = events(listOf(id))
    fun events(ids: List<EventId>) = tag('e', ids.map { it.toHex() })
    fun pubkey(pubkey: PublicKey) = tag('p', listOf(pubkey.toHex()))
    fun hashtag(hashtag: String) = tag('t', listOf(hashtag))
    fun identifier(identifier: String) = tag('d', listOf(identifier))
    fun search(text: String) = copy(search = text)
    fun since(timestamp: Timestamp) = copy(since = timestamp.secs.toLong())
    fun until(timestamp: Timestamp) = copy(until = timestamp.secs.toLong())
    fun limit(limit: ULong) = copy(limit = limit.toLong())

    internal val limitValue get() = limit

    internal fun toMap(): Map<String, Any?> = LinkedHashMap<String, Any?>().apply {
        ids?.let { put("ids", it.toList()) }
        authors?.let { put("authors", it.toList()) }
        kinds?.let { put("kinds", it.toList()) }
        tags.forEach { (k, v) -> put("#$k", v.toList()) }
        search?.let { put("search", it) }
        since?.let { put("since", it) }
        until?.let { put("until", it) }
        limit?.let { put("limit", it) }
    }

    fun asJson(): String = Json.write(toMap()).toString()

    /** NIP-01 matching; a search matches content case-insensitively, word by word. */
    internal fun matches(e: Event): Boolean {
        if (ids != null && e.id().toHex() !in ids) return false
        if (authors != null && e.author().toHex() !in authors) return false
        if (kinds != null && e.kind().value.toInt() !in kinds) return false
        val secs = e.createdAt().secs.toLong()
        if (since != null && secs < since) return false
        if (until != null && secs > until) return false
        for ((letter, values) in tags) {
            if (e.tags().list.none { it.values.size > 1 && it.values[0] == letter.toString() && it.values[1] in values }) return false
        }
        if (search != null) {
            val content = e.content().lowercase()
            if (search.lowercase().split(' ').filter { it.isNotBlank() }.any { it !in content }) return false
        }
        return true
    }

    override fun equals(other: Any?) = other is Filter && other.toMap() == toMap()
    override fun hashCode() = toMap().hashCode()
    override fun toString() = asJson()

    companion object {
        fun fromJson(json: String): Filter {
            val m = Json.parse(json) as? Map<*, *> ?: fail("filter JSON is not an object")
            fun strings(k: String): Set<String>? = m[k]?.asList()?.map { it.asStr() }?.toSet()
            val tags = m.keys.map { it.toString() }.filter { it.length == 2 && it[0] == '#' }
                .associate { it[1] to strings(it)!! }
            return Filter(
                strings("ids"), strings("authors"), m["kinds"]?.asList()?.map { it.asLong().toInt() }?.toSet(),
                tags, m["search"] as? String, m["since"]?.asLong(), m["until"]?.asLong(), m["limit"]?.asLong(),
            )
        }
    }
}
