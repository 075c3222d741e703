/*
 * R8's merged two-argument function references, one member per kind byte; only the kind the tree
 * creates: 14 MoveTarget::move (ContentLambdas kind 0, the own lists' drop).
 */
package unnamed

class MergedFunctionReference(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, @JvmField val kind: Byte) :
    Delegate(arity, receiver, owner, name, signature, flags), Function2<Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?): Any? {
        if (kind.toInt() != 14) throw IllegalStateException("MergedFunctionReference kind $kind")
        (boundReceiver as MoveTarget).move(first as Int, second as Int)
        return Unit
    }
}
