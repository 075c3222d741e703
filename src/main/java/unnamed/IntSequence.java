/*
 * A lazily evaluated sequence of values (Kotlin's Sequence): each iterator() call walks it anew,
 * unless the sequence says it can be walked only once.
 */
package unnamed;

import kotlin.sequences.Sequence;

public interface IntSequence extends Sequence {
}
