/*
 * Receives the Android bind callbacks for the offline translator service and turns each outcome
 * into one result for a waiting continuation through TranslatorServiceClient.resumeOnce, always
 * passing the same finished flag and callback. Before touching owner state, each callback checks
 * under the owner's lock whether this object is still the owner's serviceConnection. A connection
 * that was replaced therefore cannot publish its binder or raise errors for the newer one. A
 * successful bind stores the binder, its death recipient and the service proxy on the owner, then
 * reports BindSuccess.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicBoolean;
import kotlinx.coroutines.CancellableContinuation;

public final class TranslationServiceConnection implements ServiceConnection {
   public final CancellableContinuation callback;
   public final AtomicBoolean finished;
   public final TranslatorServiceClient owner;

   public TranslationServiceConnection(TranslatorServiceClient owner, long timeout, AtomicBoolean finished, CancellableContinuation callback) {
      this.owner = owner;
      this.finished = finished;
      this.callback = callback;
   }

   @Override
   public final void onBindingDied(ComponentName name) {
      TranslatorServiceClient client = this.owner;
      boolean current;
      synchronized (client) {
         // Identity comparison under the owner's monitor, the same lock used when the binder is
         // published below.
         current = (TranslationServiceConnection)client.serviceConnection == this;
      }

      if (current) {
         this.owner.notifyError(new TranslationException("Offline Translator binding died"));
      }

      // The continuation is resumed with the failure even when this connection is no longer
      // current.
      TranslatorServiceClient.resumeOnce(this.finished, this.callback, new BindResult(new TranslationException("Offline Translator binding died")));
   }

   @Override
   public final void onNullBinding(ComponentName name) {
      this.owner.unbindIfCurrent(this);
      BindResult result = new BindResult(BindingUnavailable.INSTANCE);
      TranslatorServiceClient.resumeOnce(this.finished, this.callback, result);
   }

   @Override
   public final void onServiceConnected(ComponentName name, IBinder binder) {
      // A null binder is handled like onNullBinding: unbind if still current and report
      // BindingUnavailable.
      if (binder == null) {
         this.owner.unbindIfCurrent(this);
         TranslatorServiceClient.resumeOnce(this.finished, this.callback, new BindResult(BindingUnavailable.INSTANCE));
         return;
      }

      int version = BinderStub.INTERFACE_VERSION;
      // A binder from the same process returns its local implementation, which is used directly.
      // Otherwise calls go through a BinderAdapter proxy over the remote binder.
      IInterface local = binder.queryLocalInterface("dev.example.translator.ITranslationService");
      ITranslationService service;
      if (local != null && local instanceof ITranslationService) {
         service = (ITranslationService)local;
      } else {
         BinderAdapter adapter = new BinderAdapter();
         service = adapter;
         adapter.remote = binder;
      }

      BinderDeathRecipient recipient = new BinderDeathRecipient(this.owner, binder);

      try {
         // Linking before publishing means the owner can be told of a death from the moment the
         // binder is stored. A RemoteException here means the service has already died.
         binder.linkToDeath(recipient, 0);
      } catch (RemoteException e) {
         this.owner.unbindIfCurrent(this);
         TranslatorServiceClient.resumeOnce(this.finished, this.callback, new BindResult(new TranslationException("Offline Translator died while binding")));
         return;
      }

      TranslatorServiceClient client = this.owner;
      boolean current;
      synchronized (client) {
         current = (TranslationServiceConnection)client.serviceConnection == this;
         if (current) {
            // All three fields are set in one locked block, so readers holding the lock never see
            // a binder without its proxy and recipient.
            client.controller = binder;
            client.events = recipient;
            client.eventFlow = service;
         }
      }

      // Another connection replaced this one while binding
      if (!current) {
         try {
            binder.unlinkToDeath(recipient, 0);
         } catch (Throwable ignored) {
         }

         TranslatorServiceClient.resumeOnce(this.finished, this.callback, new BindResult(new TranslationException("binding dropped")));
         return;
      }

      int logLevel = Constants.logLevel;
      SystemClock.elapsedRealtime();
      TranslatorServiceClient.resumeOnce(this.finished, this.callback, new BindSuccess(service));
   }

   @Override
   public final void onServiceDisconnected(ComponentName name) {
      // A disconnect only notifies the owner and never resumes the continuation.
      TranslatorServiceClient client = this.owner;
      boolean current;
      synchronized (client) {
         current = (TranslationServiceConnection)client.serviceConnection == this;
      }

      if (current) {
         this.owner.notifyError(new TranslationException("Offline Translator disconnected"));
      }
   }
}
