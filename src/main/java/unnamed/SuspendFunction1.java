/*
 * A one-argument function (Kotlin's Function1) under the name the sequence helpers and the merged
 * callbacks take it by.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface SuspendFunction1 extends Function1 {
}
