/*
 * Zero-argument action whose behaviour is chosen by label. a() switches on it and casts receiver
 * and argument to the types that branch expects, so the label given to the constructor must match
 * the objects passed. Branches run callbacks, copy values into state holders, drive a Tor control
 * connection, decode an image, track scroll changes to refresh node bounds, and schedule work
 * through a database. Most branches return ec7.a, while a few return a computed value such as a
 * Drawable, a Boolean or a bounds object. Any throwable leaving a branch is rethrown unchanged
 * through sneakyThrow.
 * Kinds 3, 4, 8, 19, 20, 24 and 27 are bundled library bodies (Compose, coil-gif, WorkManager,
 * material3) that read members private to their library and that no creator selects: each throws
 * and keeps the library body in a comment below the throw. Kinds 23, 28 and the default call the
 * public library function that does the same job (TextLinkScope.applyAnnotators,
 * CancelWorkRunnable.forId and forNameInline).
 */
package unnamed;

import android.graphics.ImageDecoder;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;

import androidx.work.impl.WorkDatabase;

import com.melneno.nostr.model.AddressRef;

import java.nio.ByteBuffer;
import java.util.LinkedHashSet;
import java.util.UUID;

import net.freehaven.tor.control.TorControlConnection;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.io.CloseableKt;
import androidx.compose.ui.platform.UriHandler;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.node.NodeCoordinator;
import androidx.compose.ui.platform.WindowInfo;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.Schedulers;
import androidx.work.impl.utils.CancelWorkRunnable;
import androidx.compose.ui.platform.WindowInfoImpl;
import androidx.compose.ui.semantics.ScrollAxisRange;
import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.ui.draw.CacheDrawModifierNode;
import androidx.compose.ui.draw.CacheDrawScope;
import androidx.compose.ui.semantics.SemanticsNodeWithAdjustedBounds;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.text.AnnotatedString;
import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;
import androidx.compose.runtime.MutableState;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.compose.ui.platform.ScrollObservationScope;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.work.impl.constraints.controllers.BaseConstraintController;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.compose.ui.semantics.SemanticsNode;
import coil3.decode.ImageSource;
import coil3.decode.StaticImageDecoderKt;
import coil3.gif.AnimatedImageDecoder;
import coil3.gif.internal.FrameDelayRewritingSourceKt;
import kotlin.jdk7.AutoCloseableKt;
import okio.BufferedSource;
import unnamed.SuspendActionKinds.Logger4;
import unnamed.SuspendActionKinds.SharedFlowChannel;
import unnamed.SuspendActionKinds.n6;
import unnamed.SuspendActionKinds.ok4;
import unnamed.SuspendActionKinds.ss;
import unnamed.SuspendActionKinds.xs;
import unnamed.SuspendActionKinds.zp;

public final class SuspendAction implements Action {
   /**
    * Branch selector for a(). Values 0 to 28 have their own case, and anything else falls to
    * default.
    */
   public final byte label;
   public final Object receiver;
   public final Object argument;

   public SuspendAction(Object receiver, Object argument, byte label) {
      this.label = label;
      this.receiver = receiver;
      this.argument = argument;
   }

   /**
    * Fixes label 26, the branch that prefers the provider's result and otherwise derives bounds
    * from the NodeCoordinator node.
    */
   public SuspendAction(Function0 argument, NodeCoordinator receiver) {
      this.label = 26;
      this.argument = argument;
      this.receiver = receiver;
   }

   @Override
   public final Object invoke() {
      try {
         switch (this.label) {
            case 0: {
               Function2 callback = (Function2)this.receiver;
               Function0 action = (Function0)this.argument;
               callback.invoke(Boolean.FALSE, new u5(action, (byte) 0));
               return Unit.INSTANCE;
            }
            case 1: {
               n6 account = (n6)this.receiver;
               ((MutableState)this.argument).setValue(account.a);
               return Unit.INSTANCE;
            }
            case 2:
               ((Function1)this.receiver).invoke(((AddressCardState)this.argument).h);
               return Unit.INSTANCE;
            case 3:
               throw new IllegalStateException("AndroidComposeView key-input lambda: reads the view's private focus and key-dispatch members; no creator selects kind 3");
            case 4: {
               throw new IllegalStateException("AndroidComposeViewAccessibilityDelegateCompat.scheduleScrollEventIfNeeded: private in compose ui; no creator selects kind 4");
            }
            case 5:
               ((Ref.ObjectRef)this.receiver).element = ((Function0)this.argument).invoke();
               return Unit.INSTANCE;
            case 6: {
               // The listener is attached before setEvents, so STATUS_CLIENT events raised after
               // the subscription reach the forwarder. The getInfo query then reports the phase
               // already reached.
               TorControlConnection connection = (TorControlConnection)this.receiver;
               StatusListener listener = (StatusListener)this.argument;
               connection.authenticate(new byte[0]);
               connection.addRawEventListener(new TorEventForwarder(listener, (byte) 0));
               connection.setEvents(CollectionsKt.listOf("STATUS_CLIENT"));
               String phase = connection.getInfo("status/bootstrap-phase");
               listener.onStatus(phase);
               return Unit.INSTANCE;
            }
            case 7:
               ((SharedFlowChannel)this.receiver).d(this.argument);
               return Unit.INSTANCE;
            case 8: {
               throw new IllegalStateException("AnimatedImageDecoder.decode body: reads the decoder's private source, options and frame-delay flag; no creator selects kind 8");
            }
            case 9:
               ((Function1)this.receiver).invoke(this.argument);
               return Unit.INSTANCE;
            case 10:
               ((Function1)this.receiver).invoke((xw6)this.argument);
               return Unit.INSTANCE;
            case 11: {
               ThreadViewModel3 viewModel = (ThreadViewModel3)this.receiver;
               String key = (String)this.argument;
               // Does nothing when v is null. Otherwise it asks v for key with an ActionHandler
               // bound to the view model.
               ProfileSource2 source = viewModel.v;
               if (source != null) {
                  source.f(key, new ActionHandler(viewModel, (byte) 1));
               }

               return Unit.INSTANCE;
            }
            case 12: {
               UriHandler uriHandler = (UriHandler)this.receiver;
               ThreadViewModel viewModel = (ThreadViewModel)this.argument;
               try {
                  AddressRef address = viewModel.address;
                  String base;
                  // Picks one of two base URLs by whether address.a equals 30311. Any throwable,
                  // such as one from toBech32, is swallowed and nothing is opened.
                  if (address.a == 30311) {
                     base = "https://zap.stream/";
                  } else {
                     base = "https://njump.me/";
                  }

                  String encoded = address.toBech32();
                  uriHandler.openUri(new StringBuilder(base).append(encoded).toString());
               } catch (Throwable ignored) {
               }

               return Unit.INSTANCE;
            }
            case 13: {
               xs holder = (xs)this.receiver;
               ((MutableState)this.argument).setValue(holder.a.a());
               return Unit.INSTANCE;
            }
            case 14:
               ((Function2)this.receiver).invoke(((xs)this.argument).a.c(), null);
               return Unit.INSTANCE;
            case 15:
               ((Function1)this.receiver).invoke(((xs)this.argument).a.c());
               return Unit.INSTANCE;
            case 16:
               ((Function1)this.receiver).invoke(((zp)this.argument).a.c);
               return Unit.INSTANCE;
            case 17: {
               ok4 viewModel = (ok4)this.receiver;
               ss article = (ss)this.argument;
               // Wraps ss.translateWhenApplied as an f9 and hands it inside a ResumableTask to
               // Coroutines.S with Logger4.I(viewModel).
               f9 translate = new f9(0, article, ss.class, "translateWhenApplied", "translateWhenApplied()V", 0, (byte)8);
               BuildersKt.launch(Logger4.I(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResumableTask(viewModel, translate, "article", null, (byte)17));
               return Unit.INSTANCE;
            }
            case 18:
               ((ListenerBinder)this.receiver).session = (Function0)this.argument;
               return Unit.INSTANCE;
            case 19: {
               throw new IllegalStateException("BackgroundNode outline observer: the node class and its outline fields are private in foundation; no creator selects kind 19");
            }
            case 20: {
               throw new IllegalStateException("BaseConstraintController.track awaitClose: reads the controller's private tracker and the tracker's private listener set; no creator selects kind 20");
            }
            case 21: {
               WindowInfoImpl target = (WindowInfoImpl)this.receiver;
               // Short-circuits to false when the state is false, so WindowInfo.a is never reached in
               // that case. target must be an WindowInfo.
               return !((Boolean)((MutableState)this.argument).getValue()).booleanValue() ? false : ((WindowInfo)target).isWindowFocused();
            }
            case 22: {
               TextFieldValue value = (TextFieldValue)this.receiver;
               MutableState state = (MutableState)this.argument;
               // Writes the state only when b or c differ from the stored value, so an equal value
               // causes no write.
               if (SuspendActionReads.selectionOrCompositionChanged(value, (TextFieldValue)state.getValue())) {
                  state.setValue(value);
               }

               return Unit.INSTANCE;
            }
            case 23: {
               // TextLinkScope.applyAnnotators runs the scope's annotators over its text and keeps the result.
               TextLinkScope scope = (TextLinkScope)this.receiver;
               return scope != null ? scope.applyAnnotators$foundation() : (AnnotatedString)this.argument;
            }
            case 24: {
               throw new IllegalStateException("a bundled long-click semantics action (material3's tooltip anchor: launches its state's show and reports the click handled) whose suspend lambda is private in the library; no creator selects kind 24");
            }
            case 25: {
               BookmarkRepository repository = (BookmarkRepository)this.receiver;
               String key = (String)this.argument;
               ProfileSource2 source = repository.m;
               // Same pattern as branch 11, with q50 as the handler and m as the source.
               if (source != null) {
                  source.f(key, new q50(repository, (byte) 1));
               }

               return Unit.INSTANCE;
            }
            case 26: {
               Function0 provider = (Function0)this.argument;
               NodeCoordinator node = (NodeCoordinator)this.receiver;
               // A non-null result from the provider wins. A null provider or a null result falls
               // through.
               if (provider != null) {
                  Rect provided = (Rect)provider.invoke();
                  if (provided != null) {
                     return provided;
                  }
               }

               // Without Z0().B the result is null. Otherwise o12.j(0L, t42.K(node.q)) supplies
               // the bounds.
               if (!node.isAttached()) {
                  node = null;
               }

               Rect bounds = null;
               if (node != null) {
                  bounds = o12.j(0L, t42.K(SuspendActionReads.packedSize(node)));
               }

               return bounds;
            }
            case 27: {
               throw new IllegalStateException("CacheDrawModifierNodeImpl.block: the node class is package-private in compose ui; no creator selects kind 27");
            }
            case 28: {
               // CancelWorkRunnable.forId runs the same cancel and reschedule on the work manager's task executor.
               CancelWorkRunnable.forId((UUID)this.argument, (WorkManagerImpl)this.receiver);
               return Unit.INSTANCE;
            }
            default: {
               String name = (String)this.receiver;
               WorkManagerImpl workManager = (WorkManagerImpl)this.argument;
               // CancelWorkRunnable.forNameInline cancels the named work and reschedules, as the body below did.
               CancelWorkRunnable.forNameInline(name, workManager);
               return Unit.INSTANCE;
            }
         }
      } catch (Throwable thrown) {
         // Unchecked exceptions and errors leave unchanged too. The RuntimeException return type
         // only lets the throw compile, because sneakyThrow itself always throws.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions (e.g. from the Tor control connection) without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
