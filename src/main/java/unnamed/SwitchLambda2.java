/*
 * Bundles fifteen small callbacks into one Action: the byte kind picks the branch in invoke, and
 * the four Object fields carry that branch's captured values, which invoke casts back to their
 * real types. Most branches update UI state holders, launch coroutines in a captured scope or call
 * into a view model, and then return Unit. The default branch moves a WorkManager job to the
 * foreground and returns null. The four-argument constructor always sets kind to 9, while the
 * five-argument one takes kind from the caller, so each field's role must match the casts in the
 * chosen branch.
 */
package unnamed;

import android.content.Context;
import androidx.work.Logger;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.widget.Toast;

import androidx.work.impl.foreground.SystemForegroundService;

import com.melneno.nostr.model.Note;
import com.melneno.nostr.model.NoteMedia;

import java.util.List;
import java.util.UUID;
import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.compose.runtime.MutableState;
import androidx.compose.material3.SheetState;
import androidx.compose.material3.SheetValue;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.animation.core.InfiniteTransition;
import androidx.lifecycle.ViewModelKt;
import androidx.work.impl.WorkerWrapper;
import androidx.work.impl.foreground.SystemForegroundDispatcher;
import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.model.WorkSpec;
import kotlinx.coroutines.CoroutineScope;
import androidx.work.ForegroundInfo;
import unnamed.FeedViewTypes.FeedViewModel3;
import unnamed.FeedViewTypes.NoteUi;

public final class SwitchLambda2 implements Action {
   /**
    * Selects the branch in invoke. Values 0 to 14 each have their own case, and any other value
    * reaches the foreground-work branch.
    */
   public final byte kind;
   /**
    * Which slot holds which type depends on kind, so a mismatch only shows up as a
    * ClassCastException when invoke runs.
    */
   public final Object first;
   public final Object third;
   public final Object fourth;
   public final Object second;

   /**
    * Captures the values for the sheet branch (kind 9). The action goes in second and the scope in
    * third, matching the casts in that case.
    */
   public SwitchLambda2(PanelHolder panelHolder, CoroutineScope coroutineScope3, ActionTarget actionTarget, Action action) {
      this.kind = 9;
      this.first = panelHolder;
      this.third = coroutineScope3;
      this.fourth = actionTarget;
      this.second = action;
   }

   @Override
   public final Object invoke() {
      byte kind = this.kind;

      Object obj;
      switch (kind) {
         case 0: {
            SheetHost sheetHost = (SheetHost)this.first;
            Action action = (Action)this.second;
            SheetState sheetState = (SheetState)this.third;
            LayoutDirection layoutDirection = (LayoutDirection)this.fourth;
            sheetHost.show(action, sheetState, layoutDirection);
            obj = Unit.INSTANCE;
            break;
         }
         case 1: {
            ListPresenter lastPresenter = (ListPresenter)this.first;
            ListItem item = (ListItem)this.second;
            ListPresenter presenter = (ListPresenter)this.third;
            boolean lastSlot;
            // only one of the 20 slots is still free
            if (20 - ((ComposeUiState)((MutableState)this.fourth).getValue()).items.size() == 1) {
               lastSlot = true;
            } else {
               lastSlot = false;
            }

            // For example, with 19 items the difference is 1, so lastPresenter gets the item; with
            // 18 or 20 items the ordinary presenter gets it.
            if (lastSlot) {
               lastPresenter.accept(item);
            } else {
               presenter.accept(item);
            }

            obj = Unit.INSTANCE;
            break;
         }
         case 2: {
            FeedViewModel3 feed = (FeedViewModel3)this.first;
            Action action = (Action)this.second;
            CoroutineScope scope = (CoroutineScope)this.third;
            LoadRequest request = (LoadRequest)this.fourth;
            // Runs in this order: reset the feed, run the action synchronously, then launch the
            // load task in scope, which runs later as a coroutine.
            feed.resetTransientState();
            action.invoke();
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadTask(request, null, (byte) 0));
            obj = Unit.INSTANCE;
            break;
         }
         case 3: {
            Dismisser dismisser = (Dismisser)this.first;
            CoroutineScope scope = (CoroutineScope)this.second;
            FeedViewModel3 feed = (FeedViewModel3)this.third;
            MutableState state = (MutableState)this.fourth;
            // The dialog is dismissed before any work starts, and the state task is launched into
            // scope and continues after this call returns.
            dismisser.dismiss();
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StateMachineContinuation2(state, null, (byte) 6));
            // When feed is null, only the dismiss and the state task happen. Otherwise the feed
            // reloads only when its current note state is not loading, so a load already in flight
            // is not started twice.
            if (feed != null) {
               NoteUi noteUi = (NoteUi)feed.stateView.stateFlow.getValue();
               boolean idle;
               if (!noteUi.isLoading) {
                  idle = true;
               } else {
                  idle = false;
               }

               if (idle) {
                  feed.reloadFeed();
               }
            }

            obj = Unit.INSTANCE;
            break;
         }
         case 4: {
            String key = (String)this.first;
            Animatable animatable = (Animatable)this.second;
            MutableState playing = (MutableState)this.third;
            MutableState shown = (MutableState)this.fourth;
            boolean isPlaying;
            if ((Boolean)playing.getValue()) {
               isPlaying = true;
            } else {
               isPlaying = false;
            }

            // When playing, this hides the view, records the key, stops the animation and clears
            // playing, in that order; otherwise it records the key and sets shown. The key goes
            // into UtilsKt.registry in both branches.
            if (isPlaying) {
               Boolean off = false;
               shown.setValue(off);
               UtilsKt.registry.add(key);
               animatable.stop();
               playing.setValue(off);
            } else {
               UtilsKt.registry.add(key);
               Boolean on = true;
               shown.setValue(on);
            }

            obj = Unit.INSTANCE;
            break;
         }
         case 5: {
            Float start = (Float)this.first;
            InfiniteTransition.TransitionAnimationState transition = (InfiniteTransition.TransitionAnimationState)this.second;
            Float end = (Float)this.third;
            InfiniteRepeatable spec = (InfiniteRepeatable)this.fourth;
            boolean changed;
            // A new runner is built only when start or end differs from the stored values. For
            // example, a call with 0f to 1f after a previous 0f to 1f leaves the animation alone,
            // while 0f to 2f installs a new runner and resets the flags.
            if (start.equals(transition.getInitialValue$animation_core()) && end.equals(transition.getTargetValue$animation_core())) {
               changed = false;
            } else {
               changed = true;
            }

            if (changed) {
               // The new runner starts on the next frame and the transition refreshes its children.
               transition.updateValues$animation_core(start, end, spec);
            }

            obj = Unit.INSTANCE;
            break;
         }
         case 6: {
            String packageName = (String)this.first;
            Context context = (Context)this.second;
            String errorMessage = (String)this.third;
            MutableState pendingUrl = (MutableState)this.fourth;
            Unit unit = Unit.INSTANCE;
            String url = (String)pendingUrl.getValue();
            // Nothing happens when no URL is pending.
            if (url != null) {
               // The pending URL is cleared before launching, so a later call does not open the
               // same URL again, even when the launch fails.
               pendingUrl.setValue(null);

               Object outcome;
               // Any throwable from building or starting the intent, such as
               // ActivityNotFoundException when the package cannot handle it, is kept as a
               // ResultFailure instead of propagating.
               try {
                  Intent intent = (new Intent("android.intent.action.VIEW", Uri.parse(url))).setPackage(packageName);
                  context.startActivity(intent);
                  outcome = unit;
               } catch (Throwable e) {
                  outcome = new Result.Failure(e);
               }

               if (outcome instanceof Result.Failure) {
                  // On failure the user sees errorMessage as a short toast; success shows nothing.
                  Toast.makeText(context, errorMessage, 0).show();
               }
            }

            obj = unit;
            break;
         }
         case 7: {
            Context context = (Context)this.first;
            NoteMedia media = (NoteMedia)this.second;
            String message = (String)this.third;
            MutableState state = (MutableState)this.fourth;
            // Saves media.url and then clears state. Case 11 does the same with note.content but
            // closes its menu first.
            MediaSaver.save(context, media.url, message);
            state.setValue(null);
            obj = Unit.INSTANCE;
            break;
         }
         case 8: {
            PanelHolder panelHolder = (PanelHolder)this.first;
            PaneState left = (PaneState)this.second;
            PaneState right = (PaneState)this.third;
            PaneState center = (PaneState)this.fourth;
            // Replaces all three panes at once without any other checks.
            panelHolder.leftPane = left;
            panelHolder.rightPane = right;
            panelHolder.centerPane = center;
            obj = Unit.INSTANCE;
            break;
         }
         case 9: {
            PanelHolder panelHolder = (PanelHolder)this.first;
            CoroutineScope scope = (CoroutineScope)this.third;
            ActionTarget target = (ActionTarget)this.fourth;
            Action action = (Action)this.second;
            boolean expanded;
            // The first branch needs both the sheet value to be Expanded and canExpand to return
            // true.
            if ((SheetValue)panelHolder.sheetState.stateFlow.getValue() == SheetValue.Expanded && panelHolder.canExpand()) {
               expanded = true;
            } else {
               expanded = false;
            }

            if (expanded) {
               // The two tasks are launched side by side, with no ordering between them.
               BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ActionTargetTask(target, null, (byte) 26));
               BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SheetTask(panelHolder, null, (byte) 0));
            } else {
               // Here the captured action runs only from the completion handler, once the sheet
               // task completes (including by cancellation), so it follows the sheet change rather
               // than racing it.
               BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SheetTask(panelHolder, null, (byte) 1)).invokeOnCompletion(new CompletionAction(action, (byte) 7));
            }

            obj = Unit.INSTANCE;
            break;
         }
         case 10: {
            // result starts as STEPPED and keeps that value when a new state is pushed or the
            // watcher is adjusted. The labelled block below changes it for the other outcomes.
            BackResult result = BackResult.STEPPED;
            BackResult leave = BackResult.LEAVE;
            SetupViewModel viewModel = (SetupViewModel)this.first;
            Action onLeave = (Action)this.second;
            MutableState viewState = (MutableState)this.third;
            MutableState discardPrompt = (MutableState)this.fourth;
            MutableStateFlow stateFlow = viewModel.stateFlow;
            SetupState current = ((ViewState)stateFlow.getValue()).state;
            resolve: {
               // Loading, error and StateParam states go straight to LEAVE, and IdleState gives
               // STAY.
               if (!(current instanceof LoadingState) && !(current instanceof ErrorState) && !(current instanceof StateParam)) {
                  if (current.equals(IdleState.INSTANCE)) {
                     result = BackResult.STAY;
                  } else {
                     SetupState next;
                     // From SavedState, back goes to the stored savedState. Before the push, any
                     // running connect job is cancelled and cleared, refresh is cancelled, and a
                     // LoadingState target is copied through copy$default. With no stored state,
                     // the result is LEAVE.
                     if (current instanceof SavedState) {
                        next = viewModel.savedState;
                        if (next == null) {
                           result = leave;
                           break resolve;
                        }

                        Job connectJob = viewModel.connectJob;
                        if (connectJob != null) {
                           connectJob.cancel(null);
                        }

                        viewModel.connectJob = null;
                        viewModel.cancelRefresh();
                        if (next instanceof LoadingState) {
                           next = LoadingState.copy$default((LoadingState)next, null, false, false, 5);
                        }
                     } else if (current instanceof InfoState) {
                        // InfoState, PersonalState and HeightState only adjust the watcher in the
                        // view model and keep STEPPED without pushing a new state.
                        viewModel.resetWatcher();
                        break resolve;
                     } else if (current instanceof PersonalState) {
                        viewModel.resetWatcher();
                        break resolve;
                     } else if (current instanceof ScanConfig) {
                        // ScanConfig goes back to errorState, or to a fresh PersonalState with
                        // empty strings and false flags when none is stored.
                        PersonalState personal = viewModel.errorState;
                        if (personal == null) {
                           next = new PersonalState("", "", false, false, false);
                        } else {
                           next = personal;
                        }
                     } else if (current instanceof DiscardPromptState) {
                        // DiscardPromptState does not move; it asks for the discard prompt
                        // instead.
                        result = BackResult.ASK_DISCARD;
                        break resolve;
                     } else if (current instanceof HeightState) {
                        viewModel.updateWatcherHeight();
                        break resolve;
                     } else if (current instanceof ExistingKey) {
                        // ExistingKey falls back to savedFailure, and FallbackState tries
                        // fallbackState and then savedFailure. With neither stored, the result is
                        // LEAVE.
                        next = viewModel.savedFailure;
                        if (next == null) {
                           result = leave;
                           break resolve;
                        }
                     } else {
                        if (!(current instanceof FallbackState)) {
                           // Any other state subtype reaches noBranchMatched, and invoke returns
                           // null if that call returns.
                           WhenChecks.noBranchMatched();
                           return null;
                        }

                        next = viewModel.fallbackState;
                        if (next == null) {
                           next = viewModel.savedFailure;
                           if (next == null) {
                              result = leave;
                              break resolve;
                           }
                        }
                     }

                     Object value;
                     // Retries compareAndSet against the latest value until it succeeds, so only
                     // the state field is replaced and concurrent changes to the other ViewState
                     // fields are kept.
                     while (!stateFlow.compareAndSet(value = stateFlow.getValue(), ViewState.copy$default((ViewState)value, next, null, null, false, 60))) {
                     }
                  }
               } else {
                  result = leave;
               }
            }

            // Ordinals 0 and 3 need no action. Ordinal 1 resets the view model when the view state
            // is busy and otherwise calls onLeave. Ordinal 2 shows the discard prompt.
            switch (result.ordinal()) {
               case 0:
               case 3:
                  break;
               case 1:
                  if (((ViewState)viewState.getValue()).isBusy) {
                     viewModel.reset();
                  } else {
                     onLeave.invoke();
                  }
                  break;
               case 2:
                  discardPrompt.setValue(Boolean.TRUE);
                  break;
               default:
                  WhenChecks.noBranchMatched();
                  return null;
            }

            obj = Unit.INSTANCE;
            break;
         }
         case 11: {
            Note note = (Note)this.first;
            MutableState menuShown = (MutableState)this.second;
            Context context = (Context)this.third;
            String message = (String)this.fourth;
            menuShown.setValue(false);
            MediaSaver.save(context, note.content, message);
            obj = Unit.INSTANCE;
            break;
         }
         case 12: {
            PollController controller = (PollController)this.first;
            Note note = (Note)this.second;
            List options = (List)this.third;
            ((MutableState)this.fourth).setValue(null);
            // The fourth state is already cleared at this point, even when the controller is null
            // or the note has no poll state; in those cases nothing else happens.
            if (controller != null) {
               PollState pollState = controller.findPollState(note);
               if (pollState != null) {
                  // submitted is set before the task is launched, so it is already true when this
                  // call returns, even though the send runs later in the controller's scope.
                  controller.submitted = true;
                  BuildersKt.launch(controller.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResumableTask(controller, pollState, options, null, (byte) 18));
               }
            }

            obj = Unit.INSTANCE;
            break;
         }
         case 13: {
            String rawUrl = (String)this.first;
            Function1 onUrl = (Function1)this.second;
            Function1 onHashtag = (Function1)this.third;
            MutableState linkState = (MutableState)this.fourth;
            LinkTarget none = LinkTarget.NONE;
            LinkResult link = (LinkResult)linkState.getValue();
            Object target;
            // A NoteLink with a URL opens that URL; otherwise its name, or fallback when name is
            // null, becomes a hashtag. A TextLink without a URL gives NONE. Any other value,
            // including null (instanceof fails on it), uses rawUrl.
            if (link instanceof NoteLink) {
               NoteRef ref = ((NoteLink)link).ref;
               String url = ref.url;
               if (url != null) {
                  target = new UrlTarget(url);
               } else {
                  String name = ref.name;
                  String tag = name;
                  if (name == null) {
                     tag = ref.fallback;
                  }

                  target = new HashtagTarget(tag);
               }
            } else if (link instanceof TextLink) {
               String url = ((TextLink)link).url;
               if (url != null) {
                  target = new UrlTarget(url);
               } else {
                  target = none;
               }
            } else {
               target = new UrlTarget(rawUrl);
            }

            // NONE calls neither callback, and any other unexpected target reaches
            // noBranchMatched.
            if (target instanceof UrlTarget) {
               onUrl.invoke(((UrlTarget)target).url);
            } else if (target instanceof HashtagTarget) {
               onHashtag.invoke(((HashtagTarget)target).tag);
            } else if (!target.equals(none)) {
               WhenChecks.noBranchMatched();
               return null;
            }

            obj = Unit.INSTANCE;
            break;
         }
         case 14: {
            DirectMessagesViewModel viewModel = (DirectMessagesViewModel)this.first;
            kotlin.jvm.functions.Function0 doNext = (kotlin.jvm.functions.Function0)this.second;
            MutableState dialogShown = (MutableState)this.third;
            MutableState optionState = (MutableState)this.fourth;
            // The dialog is hidden and the option read before launching, so the task gets the
            // option's value at this moment rather than a later one.
            dialogShown.setValue(false);
            boolean option = (Boolean)optionState.getValue();
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshTask(viewModel, doNext, option, null, (byte) 5));
            obj = Unit.INSTANCE;
            break;
         }
         // Reached by any kind outside 0 to 14: WorkManager's foreground update, which no creator selects.
         default: {
            throw new IllegalStateException("WorkForegroundUpdater.setForegroundAsync task: its WorkSpecDao and ForegroundProcessor fields are package-private in WorkManager; no creator selects this kind");
         }
      }

      return obj;
   }

   public SwitchLambda2(Object first, Object second, Object third, Object fourth, byte kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
   }

   /*
    * The shapes the cases no creator selects read: only kind 14 is created (the logout dialog's
    * confirm in SettingsScreensKt). The other kinds are R8's merges of callbacks of screens and
    * library code the tree no longer holds in this form (a sheet host, a list presenter, a
    * multi-pane layout, the setup wizard's back handling, link routing, WorkManager's foreground
    * update). Case 5 is Compose's InfiniteTransition and case 6's failure Kotlin's Result. The
    * nested types below give the other cases the members they use so the class compiles whole;
    * nothing creates them. ComposeUiState stands here for the compose list state of case 1, not
    * the app's ComposeUiState. The default case was WorkManager's WorkForegroundUpdater task,
    * whose fields are package-private: no creator selects it, and it throws, naming why.
    */

   public interface SheetHost {
      void show(Action action, SheetState sheetState, LayoutDirection layoutDirection);
   }

   public interface ListItem {
   }

   public interface ListPresenter {
      void accept(ListItem item);
   }

   /** The list state of case 1: its items (at most 20). */
   public static final class ComposeUiState {
      public final List items;

      public ComposeUiState(List items) {
         this.items = items;
      }
   }

   public interface Dismisser {
      void dismiss();
   }

   /** The feed load of case 2. */
   public static final class LoadTask implements kotlin.jvm.functions.Function2 {
      public final Object request;
      public final byte kind;

      public LoadTask(Object request, kotlin.coroutines.Continuation completion, byte kind) {
         this.request = request;
         this.kind = kind;
      }

      @Override
      public Object invoke(Object scope, Object continuation) {
         return Unit.INSTANCE;
      }
   }

   /** The keys of animations already shown (case 4). */
   public static final class UtilsKt {
      public static final java.util.Set registry = java.util.Collections.synchronizedSet(new java.util.HashSet());
   }

   /** Saves a media url or a note's text (cases 7 and 11) and tells the user. */
   public static final class MediaSaver {
      public static void save(Context context, String value, String message) {
         android.content.ClipboardManager clipboard = context.getSystemService(android.content.ClipboardManager.class);
         clipboard.setPrimaryClip(android.content.ClipData.newPlainText("", value));
         Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
      }
   }

   public interface PaneState {
   }

   /** A three-pane layout with a bottom sheet (cases 8 and 9). */
   public static final class PanelHolder {
      public PaneState leftPane;
      public PaneState rightPane;
      public PaneState centerPane;
      public final SheetStateHolder sheetState;

      public PanelHolder(SheetStateHolder sheetState) {
         this.sheetState = sheetState;
      }

      /** Whether the sheet may expand further. */
      public boolean canExpand() {
         return this.centerPane != null;
      }
   }

   public static final class SheetStateHolder {
      public final MutableStateFlow stateFlow;

      public SheetStateHolder(MutableStateFlow stateFlow) {
         this.stateFlow = stateFlow;
      }
   }

   /** Coroutine bodies of case 9: the target's action and the sheet's expand or hide. */
   public static final class ActionTargetTask implements kotlin.jvm.functions.Function2 {
      public final ActionTarget target;
      public final byte kind;

      public ActionTargetTask(ActionTarget target, kotlin.coroutines.Continuation completion, byte kind) {
         this.target = target;
         this.kind = kind;
      }

      @Override
      public Object invoke(Object scope, Object continuation) {
         return Unit.INSTANCE;
      }
   }

   public static final class SheetTask implements kotlin.jvm.functions.Function2 {
      public final PanelHolder panel;
      public final byte kind;

      public SheetTask(PanelHolder panel, kotlin.coroutines.Continuation completion, byte kind) {
         this.panel = panel;
         this.kind = kind;
      }

      @Override
      public Object invoke(Object scope, Object continuation) {
         return Unit.INSTANCE;
      }
   }

   /** Runs an action once a job completes (kind 7). */
   public static final class CompletionAction implements Function1 {
      public final Action action;
      public final byte kind;

      public CompletionAction(Action action, byte kind) {
         this.action = action;
         this.kind = kind;
      }

      @Override
      public Object invoke(Object cause) {
         this.action.invoke();
         return Unit.INSTANCE;
      }
   }

   /** What a back press in the setup wizard led to (case 10), in the order its switch reads. */
   public enum BackResult {
      STEPPED,
      LEAVE,
      ASK_DISCARD,
      STAY
   }

   /** The setup wizard's steps case 10 tells apart. */
   public interface LoadingState {
      /** The step again with its flags cleared. */
      static SetupState copy$default(LoadingState state, Object value, boolean first, boolean second, int defaults) {
         return (SetupState) state;
      }
   }

   public interface ErrorState {
   }

   public interface SavedState {
   }

   public interface InfoState {
   }

   public interface DiscardPromptState {
   }

   public interface HeightState {
   }

   public interface FallbackState {
   }

   public static final class IdleState {
      /** The setup's registering phase (SetupPhases.IdleStatus), where back stays. */
      public static final SetupState INSTANCE = SetupPhases.IdleStatus.INSTANCE;
   }

   /** The throw of a when with no matching branch. */
   public static final class WhenChecks {
      public static void noBranchMatched() {
         throw new kotlin.NoWhenBranchMatchedException();
      }
   }

   /** A link the user tapped (case 13): a note link with its reference, or a text link. */
   public interface LinkResult {
   }

   public static final class NoteRef {
      public final String url;
      public final String name;
      public final String fallback;

      public NoteRef(String url, String name, String fallback) {
         this.url = url;
         this.name = name;
         this.fallback = fallback;
      }
   }

   public static final class NoteLink implements LinkResult {
      public final NoteRef ref;

      public NoteLink(NoteRef ref) {
         this.ref = ref;
      }
   }

   public static final class TextLink implements LinkResult {
      public final String url;

      public TextLink(String url) {
         this.url = url;
      }
   }

   public static final class UrlTarget {
      public final String url;

      public UrlTarget(String url) {
         this.url = url;
      }
   }

   public static final class HashtagTarget {
      public final String tag;

      public HashtagTarget(String tag) {
         this.tag = tag;
      }
   }

}
