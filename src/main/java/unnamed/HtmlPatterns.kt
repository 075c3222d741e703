package unnamed

/** The patterns LinkPreviewFetcher reads a page head with (kept in HtmlUtils), and entity decoding. */
object HtmlPatterns {
    val attributeRegex: Regex get() = HtmlUtils.ATTRIBUTE_PATTERN
    val entityRegex: Regex get() = HtmlUtils.ENTITY_PATTERN
    val whitespaceRegex: Regex get() = HtmlUtils.WHITESPACE_PATTERN
    @Suppress("UNCHECKED_CAST")
    val imageKeys: List<String> get() = HtmlUtils.IMAGE_META_KEYS as List<String>

    /** One entityRegex match as text: numeric forms by code point, named ones from HTML_ENTITIES, others kept. */
    fun decodeEntity(match: MatchResult): String {
        val entity = match.groupValues[1]
        return when {
            entity.startsWith("#x", ignoreCase = true) -> HtmlUtils.codePointToString(entity.substring(2).toLongOrNull(16))
            entity.startsWith("#") -> HtmlUtils.codePointToString(entity.substring(1).toLongOrNull())
            else -> HtmlUtils.HTML_ENTITIES[entity] as String? ?: match.value
        }
    }
}
