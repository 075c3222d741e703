/*
 * A listener a state registers while an effect is active; the effect's dispose result hands the
 * state back to it (Wrapper3 kind 6).
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface Handler2 extends Function1 {
}
