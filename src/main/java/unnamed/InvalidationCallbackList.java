/*
 * Tracks remote invalidation callbacks for a MultiInstanceInvalidationService.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteCallbackList;

import androidx.room.MultiInstanceInvalidationService;

public final class InvalidationCallbackList extends RemoteCallbackList {
  public final MultiInstanceInvalidationService service;

  public InvalidationCallbackList(MultiInstanceInvalidationService service1) {
    this.service = service1;
  }

  @Override
  public void onCallbackDied(IInterface callback, Object cookie) {
    Integer clientId = (Integer)cookie;
    MultiInstanceInvalidationService service = this.service;
    service.p.remove(clientId);
  }
}
