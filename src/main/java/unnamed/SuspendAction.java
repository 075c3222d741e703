/*
 * Zero-argument action whose behaviour is chosen by label. a() switches on it and casts receiver
 * and argument to the types that branch expects, so the label given to the constructor must match
 * the objects passed. Branches run callbacks, copy values into state holders, drive a Tor control
 * connection, decode an image, track scroll changes to refresh node bounds, and schedule work
 * through a database. Most branches return ec7.a, while a few return a computed value such as a
 * Drawable, a Boolean or a bounds object. Any throwable leaving a branch is rethrown unchanged
 * through sneakyThrow.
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

public final class SuspendAction implements Function0 {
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
               return le.i((le)this.receiver, (KeyEvent)this.argument);
            case 4: {
               // Compares the current scroll values with the last ones recorded in q and r. For
               // example, a previous 10 and a current 25 give deltaX 15. A null previous value
               // counts as zero change, so the first call only records.
               ScrollObservationScope scope = (ScrollObservationScope)this.receiver;
               se delegate = (se)this.argument;
               ScrollAxisRange horizontal = scope.getHorizontalScrollAxisRange();
               ScrollAxisRange vertical = scope.getVerticalScrollAxisRange();
               Float previousHorizontal = scope.getOldXValue();
               Float previousVertical = scope.getOldYValue();
               float deltaX;
               if (horizontal != null && previousHorizontal != null) {
                  deltaX = ((Number)horizontal.getValue().invoke()).floatValue() - previousHorizontal;
               } else {
                  deltaX = 0.0F;
               }

               float deltaY;
               if (vertical != null && previousVertical != null) {
                  deltaY = ((Number)vertical.getValue().invoke()).floatValue() - previousVertical;
               } else {
                  deltaY = 0.0F;
               }

               // Only a real change refreshes the bounds of nodes y and z, invalidates r and
               // reports the scroll for the node found from o.
               if (deltaX != 0.0F || deltaY != 0.0F) {
                  int nodeId = delegate.A(scope.getSemanticsNodeId());
                  SemanticsNodeWithAdjustedBounds node = (SemanticsNodeWithAdjustedBounds)delegate.s().b(delegate.y);
                  if (node != null) {
                     // An IllegalStateException while computing bounds is dropped, so the other
                     // node and the invalidate still run.
                     try {
                        AccessibilityNodeInfoCompat info = delegate.A;
                        if (info != null) {
                           info.unwrap().setBoundsInScreen(delegate.k(node));
                        }
                     } catch (IllegalStateException ignored) {
                     }
                  }

                  node = (SemanticsNodeWithAdjustedBounds)delegate.s().b(delegate.z);
                  if (node != null) {
                     try {
                        AccessibilityNodeInfoCompat info = delegate.B;
                        if (info != null) {
                           info.unwrap().setBoundsInScreen(delegate.k(node));
                        }
                     } catch (IllegalStateException ignored) {
                     }
                  }

                  delegate.r.invalidate();
                  node = (SemanticsNodeWithAdjustedBounds)delegate.s().b(nodeId);
                  if (node != null) {
                     SemanticsNode semantics = node.getSemanticsNode();
                     if (semantics != null) {
                        LayoutNode layoutNode = semantics.c;
                        if (layoutNode != null) {
                           // Stores the scroll state under nodeId in D and E before calling w on
                           // the layout node.
                           if (horizontal != null) {
                              delegate.D.i(nodeId, horizontal);
                           }

                           if (vertical != null) {
                              delegate.E.i(nodeId, vertical);
                           }

                           delegate.w(layoutNode);
                        }
                     }
                  }
               }

               // Recorded unconditionally, so the next call measures change from this value.
               if (horizontal != null) {
                  scope.setOldXValue((Float)horizontal.getValue().invoke());
               }

               if (vertical != null) {
                  scope.setOldYValue((Float)vertical.getValue().invoke());
               }

               return Unit.INSTANCE;
            }
            case 5:
               ((Ref.ObjectRef)this.receiver).element = ((Function0)this.argument).invoke();
               return Unit.INSTANCE;
            case 6: {
               // The listener is attached before setEvents, so STATUS_CLIENT events raised after
               // the subscription reach the forwarder. The getInfo query then reports the phase
               // already reached.
               TorControlConnection connection = (TorControlConnection)this.receiver;
               xm2 listener = (xm2)this.argument;
               connection.authenticate(new byte[0]);
               connection.addRawEventListener(new TorEventForwarder(listener, (byte) 0));
               connection.setEvents(CollectionsKt.listOf("STATUS_CLIENT"));
               String phase = connection.getInfo("status/bootstrap-phase");
               listener.x(phase);
               return Unit.INSTANCE;
            }
            case 7:
               ((SharedFlowChannel)this.receiver).d(this.argument);
               return Unit.INSTANCE;
            case 8: {
               AnimatedImageDecoder request = (AnimatedImageDecoder)this.receiver;
               BoolHolder state = (BoolHolder)this.argument;
               ImageSource file = FrameDelayRewritingSourceKt.maybeWrapImageSourceToRewriteFrameDelay(request.a, request.c);
               Drawable drawable;
               try {
                  ImageDecoder.Source source = StaticImageDecoderKt.toImageDecoderSourceOrNull(file, request.b, true);
                  if (source == null) {
                     // No direct source available: read the whole stream into a direct buffer.
                     BufferedSource input = file.source();
                     ByteBuffer buffer;
                     try {
                        // request(Long.MAX_VALUE) requests the whole stream before sizing. The buffer
                        // is then sized from the source's buffer and filled until it is exhausted.
                        input.request(Long.MAX_VALUE);
                        buffer = ByteBuffer.allocateDirect((int)input.getBuffer().size());

                        while (!input.getBuffer().exhausted()) {
                           input.getBuffer().read(buffer);
                        }

                        // flip sets the limit to the bytes written and the position to zero, so
                        // the decoder reads from the start.
                        buffer.flip();
                     } catch (Throwable error) {
                        // On failure CloseableKt.closeFinally receives the stream and the error before the error is
                        // rethrown. close runs only on success.
                        CloseableKt.closeFinally(input, error);
                        throw error;
                     }

                     input.close();
                     source = ImageDecoder.createSource(buffer);
                  }

                  drawable = ImageDecoder.decodeDrawable(source, new DecodeListener(request, state, (byte) 0));
               } catch (Throwable error) {
                  // closeFinally receives the file with the failure, or with null after a successful
                  // decode.
                  AutoCloseableKt.closeFinally(file, error);
                  throw error;
               }

               AutoCloseableKt.closeFinally(file, null);
               return drawable;
            }
            case 9:
               ((Function1)this.receiver).invoke((r2)this.argument);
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
                  AddressRef address = viewModel.d;
                  String base;
                  // Picks one of two base URLs by whether address.a equals 30311. Any throwable,
                  // such as one from toBech32, is swallowed and nothing is opened.
                  if (address.a == 30311) {
                     base = "https://zap.stream/";
                  } else {
                     base = "https://njump.me/";
                  }

                  String encoded = address.toBech32();
                  uriHandler.a(new StringBuilder(base).append(encoded).toString());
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
               rz node = (rz)this.receiver;
               qv2 scope = (qv2)this.argument;
               // Recomputes K from F using the size from o.h(), the layout direction and the scope
               // itself.
               node.K = node.F.a(scope.o.h(), scope.getLayoutDirection(), scope);
               return Unit.INSTANCE;
            }
            case 20: {
               BaseConstraintController owner = (BaseConstraintController)this.receiver;
               ProofPair entry = (ProofPair)this.argument;
               ConstraintTracker registry = owner.a;
               // Under the lock on c, f runs only when this call removed the entry and left the
               // set empty. Removing an absent entry, or one that is not the last, does not call
               // it.
               synchronized (registry.c) {
                  if (((LinkedHashSet)registry.e).remove(entry) && ((LinkedHashSet)registry.e).isEmpty()) {
                     registry.f();
                  }
               }

               return Unit.INSTANCE;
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
               if (!aw6.c(value.b, ((TextFieldValue)state.getValue()).b) || !Intrinsics.areEqual(value.c, ((TextFieldValue)state.getValue()).c)) {
                  state.setValue(value);
               }

               return Unit.INSTANCE;
            }
            case 23: {
               TextLinkScope holder = (TextLinkScope)this.receiver;
               AnnotatedString fallback = (AnnotatedString)this.argument;
               // A null holder returns fallback untouched. Otherwise holder.b seeds an aq6, and
               // each transform in c runs on it in order. The result replaces holder.b and is
               // returned unless it is null.
               if (holder != null) {
                  SnapshotStateList transforms = holder.c;
                  boolean empty = transforms.isEmpty();
                  AnnotatedString current = holder.b;
                  if (!empty) {
                     aq6 scope = new aq6(current);
                     int size = transforms.size();
                     for (int i = 0; i < size; i++) {
                        ((Function1)transforms.get(i)).invoke(scope);
                     }

                     current = scope.b;
                  }

                  holder.b = current;
                  if (current != null) {
                     fallback = current;
                  }
               }

               return fallback;
            }
            case 24: {
               HandleProvider scope = (HandleProvider)this.receiver;
               TargetState target = (TargetState)this.argument;
               // Launches c20 for the target through Coroutines.S and always returns TRUE.
               BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new c20(target, null, (byte) 0));
               return Boolean.TRUE;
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
               if (!node.Z0().B) {
                  node = null;
               }

               Rect bounds = null;
               if (node != null) {
                  bounds = o12.j(0L, t42.K(node.q));
               }

               return bounds;
            }
            case 27: {
               CacheDrawModifierNode owner = (CacheDrawModifierNode)this.receiver;
               CacheDrawScope event = (CacheDrawScope)this.argument;
               owner.E.invoke(event);
               return Unit.INSTANCE;
            }
            case 28: {
               WorkManagerImpl workManager = (WorkManagerImpl)this.receiver;
               UUID id = (UUID)this.argument;
               WorkDatabase database = workManager.getWorkDatabase();
               // The df work for id goes through database.o first, and Schedulers.schedule runs after it with b,
               // c and e.
               database.runInTransaction(new df(workManager, id, (byte) 8));
               Schedulers.schedule(workManager.getConfiguration(), workManager.getWorkDatabase(), workManager.getSchedulers());
               return Unit.INSTANCE;
            }
            default: {
               String name = (String)this.receiver;
               WorkManagerImpl workManager = (WorkManagerImpl)this.argument;
               WorkDatabase database = workManager.c;
               // Same order as branch 28, but vi carries the name and the work manager.
               database.o(new vi(database, name, workManager, (byte)2));
               Schedulers.schedule(workManager.getConfiguration(), database, workManager.getSchedulers());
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
