/*
 * Throws R8 outlined from several callers: b() after a call that never returns (Kotlin's
 * Nothing-typed call, which the compiler follows with a KotlinNothingValueException), c() a
 * negative count, d() a scope without a job.
 */
package unnamed;

import kotlin.KotlinNothingValueException;

public final class g21 {
    private g21() {
    }

    public static void b() {
        throw new KotlinNothingValueException();
    }

    public static void c(int count, String message) {
        throw new IllegalArgumentException((message + count).toString());
    }

    public static void d(String message, Object scope) {
        throw new IllegalStateException((message + scope).toString());
    }
}
