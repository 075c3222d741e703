/*
 * What a search query asks for: nothing (blank), a hashtag or cashtag page ("#tag", "$tag"), a
 * profile or a note named by a NIP-19 reference (through Route.parse), or a free-text search.
 */
package unnamed

sealed class SearchRoute {
    object Home : SearchRoute()

    class Tag(val value: String) : SearchRoute()

    class Handle(val value: String) : SearchRoute()

    class Other(val value: String) : SearchRoute()

    class Text(val value: String) : SearchRoute()

    companion object {
        fun parse(query: String): SearchRoute {
            val q = query.trim()
            if (q.isEmpty()) return Home
            if ((q[0] == '#' || q[0] == '$') && q.length > 1 && q.drop(1).none { it.isWhitespace() }) {
                return Tag(q.substring(1))
            }
            return when (val route = Route.parse(q)) {
                is ProfileRoute -> Handle(route.value)
                is EventRoute -> Other(route.value)
                else -> Text(q)
            }
        }
    }
}
