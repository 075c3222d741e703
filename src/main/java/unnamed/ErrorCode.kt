/*
 * An error message to show: a string resource and its format arguments (a StringResource, so it
 * is resolved like one).
 */
package unnamed

class ErrorCode(nameResId: Int, renderVars: List<Any?>) : StringResource(nameResId, renderVars)
