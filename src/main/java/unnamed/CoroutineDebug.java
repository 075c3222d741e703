/*
 * The coroutine debug level the decompiled code reads (kotlinx.coroutines' debug mode, off: 0).
 */
package unnamed;

public final class CoroutineDebug {
    public static volatile int level = 0;

    private CoroutineDebug() {
    }
}
