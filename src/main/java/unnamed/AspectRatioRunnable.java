/*
 * Holds an AspectRatioFrameLayout and a pending flag; running it resets pending to false and reads
 * the layout class's static field q into a local.
 */
package unnamed;

import androidx.media3.ui.AspectRatioFrameLayout;

public final class AspectRatioRunnable implements Runnable {
    public boolean pending;
    public final AspectRatioFrameLayout layout;

    public AspectRatioRunnable(AspectRatioFrameLayout aspectRatioFrameLayout) {
        this.layout = aspectRatioFrameLayout;
    }

    @Override
    public final void run() {
        this.pending = false;
        int flag = AspectRatioFrameLayout.q;
    }
}
