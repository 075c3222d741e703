/*
 * Declares player operations: executor-bound listeners, observer and callback hookup, start and
 * stop, flush, and timed request submission.
 */
package unnamed;

import java.util.concurrent.Executor;

public interface Player {
    void addListener(Executor executor, Receiver receiver);

    void flush();

    void onStart();

    void onStop();

    void register(Observer observer);

    void remove(Listener listener);

    void setCallback(MediaSourceFactory2 factory);

    void submit(Request request, Listener listener, long time);
}
