package unnamed

/**
 * A link preview as LinkPreviewFetcher builds it and the preview caches store it: the page URL,
 * its title, the preview image URL (null when none passed the host check) and whether the large
 * image card is shown.
 */
data class LinkPreview(val url: String, val title: String, val image: String?, val showImage: Boolean)
