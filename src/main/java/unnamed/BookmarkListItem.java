/*
 * Draws one row of a lazy bookmark list. invoke receives the item scope, an index into bookmarks,
 * the composer and a changed mask. It picks the BookmarkEntry at that index and renders one of
 * three layouts, followed by a divider. An entry with an address gets an AddressCard and a remove
 * button. An entry without a note gets a missing-note message and a remove button. Any other entry
 * gets the full NoteItem. Each action object built from the callbacks, the NotesViewModel2 or the
 * shared state is reused from composer.rememberedValue(), and is rebuilt only when its captured inputs report a
 * change.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import com.melneno.app.R;
import com.melneno.nostr.model.AddressRef;
import com.melneno.nostr.model.Profile;

import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.ui.res.StringResources_androidKt;

public final class BookmarkListItem implements Function4 {
   public final List bookmarks;
   public final NotesViewModel2 state;
   public final Function1 onEdit;
   public final Function1 onCopy;
   public final Function1 onDelete;
   public final Function1 onOpen;
   public final Function1 onShare;
   public final Function2 contentWrapper;
   public final Function1 extraSlot;
   /**
    * profilesMap is read as a Map and handed to AddressCard and NoteItem. bookmarkState supplies
    * the pendingRemovals set. removedState reaches only NoteRemovedAction.
    */
   public final State profilesMap;
   public final MutableState bookmarkState;
   public final MutableState removedState;

   public BookmarkListItem(
      List bookmarks,
      NotesViewModel2 state,
      Function1 onEdit,
      Function1 onCopy,
      Function1 onDelete,
      Function1 onOpen,
      Function1 onShare,
      Function2 contentWrapper,
      Function1 extraSlot,
      State profilesMap,
      MutableState bookmarkState,
      MutableState removedState
   ) {
      this.bookmarks = bookmarks;
      this.state = state;
      this.onEdit = onEdit;
      this.onCopy = onCopy;
      this.onDelete = onDelete;
      this.onOpen = onOpen;
      this.onShare = onShare;
      this.contentWrapper = contentWrapper;
      this.extraSlot = extraSlot;
      this.profilesMap = profilesMap;
      this.bookmarkState = bookmarkState;
      this.removedState = removedState;
   }

   @Override
   public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
      Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
      Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
      Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
      Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
      LazyItemScope scope = (LazyItemScope)scopeArg;
      int index = ((Number)indexArg).intValue();
      Composer composer = (Composer)composerArg;
      int changed = ((Number)changedArg).intValue();
      Arrangement.Horizontal arrangement = Arrangements.rowArrangement;
      int dirty;
      // Bits 1–2 of dirty come from composer.changed(scope) and bits 4–5 from composer.changed(index), but
      // only when changed does not already carry them. For example, changed 0 with both calls
      // false gives dirty = 2 | 16 = 18.
      if ((changed & 6) == 0) {
         dirty = (composer.changed(scope) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      if ((changed & 48) == 0) {
         dirty |= composer.changed(index) ? 32 : 16;
      }

      // (dirty & 147) != 146 is false only when bits 1, 4 and 7 are set and bit 0 is clear. For
      // example, changed 146 skips both probes and passes false, while dirty 18 gives 18 & 147 =
      // 18 and passes true. When N returns false, the row is skipped and composer.skipToGroupEnd() runs
      // instead.
      if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
         // index must be within bookmarks, otherwise List.get throws IndexOutOfBoundsException.
         BookmarkEntry entry = (BookmarkEntry)this.bookmarks.get(index);
         composer.startReplaceGroup(-467074660);
         NoteHolder note = entry.note;
         String id = entry.id;
         AddressRef address = entry.address;
         Modifier baseModifier = Modifier.Companion;
         State profiles = this.profilesMap;
         LazyValueProvider nodeFactory = ComposeUiNode.Companion.getConstructor();
         Object empty = Composer.Companion.getEmpty();
         NotesViewModel2 viewModel = this.state;
         // An address takes precedence: such an entry gets the address layout even when it also
         // has a note. A null note is only checked once the address is null.
         if (address != null) {
            composer.startReplaceGroup(-467065175);
            Modifier rowModifier = ErrorMessages.padding(SizeModifier.fillMaxWidth, 16.0F, 8.0F, 0.0F, 8.0F, 4);
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(arrangement, DefaultsHolder.addressRowAlignment, composer, 48);
            // The long composer.T is folded to an int with Long.hashCode and stored later through
            // setCompositeKeyHash.
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
            composer.startReusableNode();
            // composer.S selects whether k(nodeFactory) or j0() runs. On both paths the same
            // updates follow in a fixed order: measure policy, local map and key hash, then
            // finishNodeSetup, then the modifier.
            if (composer.getInserting()) {
               composer.createNode(nodeFactory);
            } else {
               composer.useNode();
            }

            ComposeHelpers.set(setMeasurePolicy, composer, measurePolicy);
            ComposeHelpers.set(setLocalMap, composer, localMap);
            ComposeHelpers.set(setCompositeKeyHash, composer, keyHash);
            ComposeHelpers.initNode(composer);
            ComposeHelpers.set(setModifier, composer, materialized);
            AddressRef addressRef = entry.address;
            Map profileMap = (Map)profiles.getValue();
            LayoutWeightElement weight = new LayoutWeightElement(1.0F, true);
            AddressCardKt.AddressCard(addressRef, profileMap, this.onCopy, weight, false, false, composer, 0, 48);
            // A bookmark whose id is in pendingRemovals gets a disabled remove button.
            // RemoveButtonContent also receives this flag.
            boolean removing = ((BookmarkUiState)this.bookmarkState.getValue()).pendingRemovals.contains(id);
            boolean enabled;
            // Both paths open a group with W and close it with p(false), so the group structure is
            // identical whether or not EnabledLocal is read.
            if (!removing) {
               composer.startReplaceGroup(-1680844061);
               enabled = (Boolean)composer.consume(EnabledLocal.key);
               composer.endReplaceGroup();
            } else {
               composer.startReplaceGroup(-566557102);
               composer.endReplaceGroup();
               enabled = false;
            }

            // The remove button gets a test tag that starts with "bookmark-remove-" and is
            // followed by StringsKt.take(id, 8), so each row's button can be found by its
            // bookmark id.
            Modifier tagged = TestTagKt.testTag(baseModifier, "bookmark-remove-".concat(StringsKt.take(id, 8)));
            // The non-short-circuit | makes both composer.h calls run every time, whatever the
            // first one returns.
            boolean invalid = composer.changedInstance(viewModel) | composer.changedInstance(entry);
            Object onRemove = composer.rememberedValue();
            // The stored object is replaced when either input has changed or when the slot still
            // holds Sentinels.empty. Otherwise the earlier RemoveBookmarkAction is reused.
            if (invalid || onRemove == empty) {
               // The address branch builds RemoveBookmarkAction with mode 0, and the missing-note
               // branch with mode 1.
               onRemove = new RemoveBookmarkAction(viewModel, entry, (byte)0);
               composer.updateRememberedValue(onRemove);
            }

            CoroutineUtils.button(
               (Function0)onRemove,
               tagged,
               enabled,
               null,
               null,
               ComposableLambdaKt.rememberComposableLambda(171534494, true, new RemoveButtonContent((byte)0, removing), composer, 54),
               composer,
               1572864,
               56
            );
            // Each row branch ends with p(true) and then p(false), after its W call and row setup;
            // the note branch ends with p(false) alone.
            composer.endNode();
            composer.endReplaceGroup();
         } else if (note == null) {
            composer.startReplaceGroup(-466162672);
            Modifier rowModifier = ErrorMessages.paddingSymmetric(SizeModifier.fillMaxWidth, 16.0F, 12.0F);
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(arrangement, DefaultsHolder.missingRowAlignment, composer, 48);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
               composer.createNode(nodeFactory);
            } else {
               composer.useNode();
            }

            ComposeHelpers.set(setMeasurePolicy, composer, measurePolicy);
            ComposeHelpers.set(setLocalMap, composer, localMap);
            ComposeHelpers.set(setCompositeKeyHash, composer, keyHash);
            ComposeHelpers.initNode(composer);
            ComposeHelpers.set(setModifier, composer, materialized);
            // The missing-note message is the bookmarks_missing string resource, formatted with
            // the id shortened by Profile.Companion.shortenKey.
            String message = StringResources_androidKt.stringResource(R.string.bookmarks_missing, new Object[]{Profile.Companion.shortenKey(id)}, composer, 0);
            TextStyleSpec style = ((TypographySet)composer.consume(LocalTypography.key)).body;
            TextLabel.text(message, new LayoutWeightElement(1.0F, true), 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 131068);
            // Unlike the address branch, this branch does not check pendingRemovals, so the button
            // follows EnabledLocal only.
            boolean enabled = (Boolean)composer.consume(EnabledLocal.key);
            Modifier tagged = TestTagKt.testTag(baseModifier, "bookmark-remove-".concat(StringsKt.take(id, 8)));
            boolean invalid = composer.changedInstance(viewModel) | composer.changedInstance(entry);
            Object onRemove = composer.rememberedValue();
            if (invalid || onRemove == empty) {
               onRemove = new RemoveBookmarkAction(viewModel, entry, (byte)1);
               composer.updateRememberedValue(onRemove);
            }

            // The button content here is the fixed ErrorMessages.defaultRemoveContent rather than
            // a lambda keyed on removal state.
            CoroutineUtils.button((Function0)onRemove, tagged, enabled, null, null, ErrorMessages.defaultRemoveContent, composer, 1572864, 56);
            composer.endNode();
            composer.endReplaceGroup();
         } else {
            composer.startReplaceGroup(-465404691);
            Map profileMap = (Map)profiles.getValue();
            NoteSettings settings = viewModel.settings;
            Function1 onEdit = this.onEdit;
            // Each handler below follows the same reuse pattern. ListCallback uses modes 5, 6 and
            // 7 for onEdit, onDelete and onOpen. NoteViewModelAction uses modes 1, 2, 3 and 0, and
            // NoteCallback uses mode 10. The callback handlers check the callback and the note;
            // the view-model handlers check the view model and the note.
            boolean editChanged = composer.changed(onEdit) | composer.changedInstance(note);
            Object editCached = composer.rememberedValue();
            if (editChanged || editCached == empty) {
               editCached = new ListCallback((byte)5, onEdit, note);
               composer.updateRememberedValue(editCached);
            }

            Function0 editClick = (Function0)editCached;
            Function1 onDelete = this.onDelete;
            boolean deleteChanged = composer.changed(onDelete) | composer.changedInstance(note);
            Object deleteCached = composer.rememberedValue();
            if (deleteChanged || deleteCached == empty) {
               deleteCached = new ListCallback((byte)6, onDelete, note);
               composer.updateRememberedValue(deleteCached);
            }

            Function0 deleteClick = (Function0)deleteCached;
            boolean modeOneChanged = composer.changedInstance(viewModel) | composer.changedInstance(note);
            Object modeOneCached = composer.rememberedValue();
            if (modeOneChanged || modeOneCached == empty) {
               modeOneCached = new NoteViewModelAction(viewModel, note, (byte)1);
               composer.updateRememberedValue(modeOneCached);
            }

            Function0 noteActionModeOne = (Function0)modeOneCached;
            boolean modeTwoChanged = composer.changedInstance(viewModel) | composer.changedInstance(note);
            Object modeTwoCached = composer.rememberedValue();
            if (modeTwoChanged || modeTwoCached == empty) {
               modeTwoCached = new NoteViewModelAction(viewModel, note, (byte)2);
               composer.updateRememberedValue(modeTwoCached);
            }

            Function0 noteActionModeTwo = (Function0)modeTwoCached;
            Function1 onOpen = this.onOpen;
            boolean openChanged = composer.changed(onOpen) | composer.changedInstance(note);
            Object openCached = composer.rememberedValue();
            if (openChanged || openCached == empty) {
               openCached = new ListCallback((byte)7, onOpen, note);
               composer.updateRememberedValue(openCached);
            }

            Function0 openClick = (Function0)openCached;
            boolean modeThreeChanged = composer.changedInstance(viewModel) | composer.changedInstance(note);
            Object modeThreeCached = composer.rememberedValue();
            if (modeThreeChanged || modeThreeCached == empty) {
               modeThreeCached = new NoteViewModelAction(viewModel, note, (byte)3);
               composer.updateRememberedValue(modeThreeCached);
            }

            Function0 noteActionModeThree = (Function0)modeThreeCached;
            // Only the note is checked here, so a change to removedState alone does not rebuild
            // NoteRemovedAction.
            boolean removedChanged = composer.changedInstance(note);
            Object removedCached = composer.rememberedValue();
            if (removedChanged || removedCached == empty) {
               removedCached = new NoteRemovedAction(note, this.removedState, (byte)0);
               composer.updateRememberedValue(removedCached);
            }

            Function0 removedAction = (Function0)removedCached;
            boolean modeZeroChanged = composer.changedInstance(viewModel) | composer.changedInstance(note);
            Object modeZeroCached = composer.rememberedValue();
            if (modeZeroChanged || modeZeroCached == empty) {
               modeZeroCached = new NoteViewModelAction(viewModel, note, (byte)0);
               composer.updateRememberedValue(modeZeroCached);
            }

            Function0 noteActionModeZero = (Function0)modeZeroCached;
            boolean callbackChanged = composer.changedInstance(viewModel) | composer.changedInstance(note);
            Object callbackCached = composer.rememberedValue();
            if (callbackChanged || callbackCached == empty) {
               callbackCached = new NoteCallback(viewModel, note, (byte)10);
               composer.updateRememberedValue(callbackCached);
            }

            Function1 noteCallback = (Function1)callbackCached;
            // onEdit is passed twice: once wrapped in editClick with the note bound, and once raw.
            // onCopy and onShare are passed unwrapped.
            ComposeUiHelpers.NoteItem(
               note,
               editClick,
               this.onCopy,
               deleteClick,
               noteActionModeOne,
               noteActionModeTwo,
               openClick,
               noteActionModeThree,
               removedAction,
               noteActionModeZero,
               this.onShare,
               this.onEdit,
               this.contentWrapper,
               this.extraSlot,
               profileMap,
               settings,
               false,
               false,
               false,
               false,
               false,
               false,
               noteCallback,
               composer,
               0,
               0,
               0,
               4128768
            );
            composer.endReplaceGroup();
         }

         // The divider is drawn after every branch. The following p(false) pairs with the
         // W(-467074660) call made before the branch choice.
         CompositeKeyHash.divider(null, 0.0F, 0L, composer, 0, 7);
         composer.endReplaceGroup();
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
