/*
 * Callback that exposes a context and receives a resumption result.
 */
package unnamed;

public interface ResumeCallback {
    CoroutineContext2 getContext();

    void resumeWith(Object obj);
}
