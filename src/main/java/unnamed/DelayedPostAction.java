/*
 * Sets the renderer's i1 flag and posts an nw carrying delayMillis to the dispatcher's Handler,
 * which it reaches through the listener's owner.
 */
package unnamed;

import android.os.Handler;

public final class DelayedPostAction
  implements y53
{
  public final long delayMillis;
  
  public DelayedPostAction(long delayMillis)
  {
    this.delayMillis = delayMillis;
  }
  
  @Override
  public final void invoke(Object obj) {
    q21 listener = (q21)obj;
    u21 owner = listener.a;
    // A listener that is no longer owner.j is ignored entirely.
    if (listener == owner.j) {
      uf1 delegate = owner.n;
      if (delegate != null) {
        ed3 renderer = (ed3)delegate.p;
        renderer.i1 = true;
        qw dispatcher = renderer.W0;
        Handler handler = dispatcher.a;
        // Without a Handler, i1 stays set but nothing is posted.
        if (handler != null) {
          handler.post(new nw(dispatcher, this.delayMillis));
        }
      }
    }
  }
}
