/*
 * Forwards stylus handwriting gesture calls to the InputConnection held by
 * InputConnectionDelegate. Each call quietly does nothing when that connection is null.
 */
package unnamed;

import android.os.CancellationSignal;
import android.view.inputmethod.HandwritingGesture;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.PreviewableHandwritingGesture;

import java.util.concurrent.Executor;
import java.util.function.IntConsumer;

public final class HandwritingInputConnection extends InputConnectionDelegate {
    /**
     * With no wrapped connection, the gesture is dropped and the IntConsumer is never called. A
     * caller waiting on that consumer for a result gets no answer.
     */
    @Override
    public final void performHandwritingGesture(HandwritingGesture handwritingGesture, Executor executor, IntConsumer intConsumer) {
        InputConnection inputConnection = this.connection;
        if (inputConnection != null) {
            inputConnection.performHandwritingGesture(handwritingGesture, executor, intConsumer);
        }
    }

    /**
     * Returns false when there is no connection to preview on, the same answer a connection gives
     * when it declines the preview.
     */
    @Override
    public final boolean previewHandwritingGesture(PreviewableHandwritingGesture previewableHandwritingGesture, CancellationSignal cancellationSignal) {
        InputConnection inputConnection = this.connection;
        if (inputConnection != null) {
            return inputConnection.previewHandwritingGesture(previewableHandwritingGesture, cancellationSignal);
        }
        return false;
    }

    public HandwritingInputConnection(InputConnection inputConnection, LoadCallback loadCallback) {
        super(inputConnection, loadCallback);
    }
}
