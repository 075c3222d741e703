/*
 * Starts a text input session for an attached modifier node by delegating to its owner view,
 * unless a text input interceptor is provided through composition locals.
 */
package unnamed

import androidx.compose.runtime.staticCompositionLocalOf

val LocalTextInputInterceptor = staticCompositionLocalOf<Any?> { null }

suspend fun establishTextInputSession(
    node: TextInputNode,
    block: suspend TextInputSessionScope.() -> Nothing,
) {
    check((node as ModifierNodeBase).node.isAttached) { "establishTextInputSession called from an unattached node" }
    val owner = node.requireOwner()
    val locals = node.requireLayoutNode().compositionLocals as LocalMap
    // A non-null interceptor is not supported here and ends in the unsupported error instead of a
    // session.
    if (locals.read(LocalTextInputInterceptor) == null) {
        startTextInputSession(owner, block)
        return
    }
    InterceptorErrors.unsupported()
}

suspend fun startTextInputSession(
    owner: NodeOwner,
    block: suspend TextInputSessionScope.() -> Nothing,
) {
    (owner as OwnerView).textInputSession(block)
}
