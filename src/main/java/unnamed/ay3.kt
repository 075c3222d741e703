/*
 * R8's holder ay3: q writes a new layout node's composite key hash (Compose's Updater.set of
 * ComposeUiNode.SetCompositeKeyHash, as a node emitted inline calls it once the stored hash
 * differs): it remembers [hash] and applies [setter] with it.
 */
package unnamed

import androidx.compose.runtime.Composer

object ay3 {
    @JvmStatic
    fun q(hash: Int, composer: Composer, value: Int, setter: Function2<Any?, Int, Unit>) {
        composer.updateRememberedValue(hash)
        composer.apply(value, setter)
    }
}
