/*
 * R8's merged modifier elements, one kind byte each; the tree creates only kind 25, in
 * ContentLambdas' other variant (material3's text-field container: the label's minimized state,
 * the padding and the alignment), which no creator selects. It holds what it is given; ow3.i is
 * where it would be applied.
 */
package unnamed

class ElementLambdas(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val kind: Byte)
