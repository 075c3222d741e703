/*
 * Receives the outcome of an operation, either a value through onSuccess or a Throwable through
 * onFailure.
 */
package unnamed;

public interface ResultCallback {
    void onFailure(Throwable th);

    void onSuccess(Object obj);
}
