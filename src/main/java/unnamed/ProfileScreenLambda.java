/*
 * Renders one of thirteen small composable UI blocks for profile, settings, account, poll,
 * notification and direct-message screens, chosen by the byte kind stored at construction. The
 * three captured objects are cast to whatever types the chosen block needs, while invoke receives
 * a scope or padding, the composer and a bit mask of change flags. Every block follows the same
 * cycle: it decides from the flags and the composer whether to run or skip to its group end, emits
 * layout nodes and replace groups in balanced start and end pairs, and keeps click callbacks and
 * derived lists in remembered slots, rebuilding them only when their inputs change.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.LocaleList;

import com.melneno.app.R;
import com.melneno.nostr.model.Profile;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.Modifier;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.runtime.State;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import unnamed.ThemeReads;
import kotlin.jvm.functions.Function1;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.ui.text.TextStyle;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import unnamed.SettingsIndex.SettingsEntry;
import androidx.compose.ui.unit.Density;
import androidx.compose.foundation.shape.CornerBasedShape;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SpacerKt;
import unnamed.ComposeSlots.ComposableContent;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.ShapesKt;

/**
 * Each block keeps the same captured objects for its lifetime, so all changing input reaches it
 * either through the three invoke arguments or through state objects read with getValue during
 * composition.
 */
public final class ProfileScreenLambda implements Function3 {
   /**
    * Selects the branch taken in invoke: values 0 to 11 each have a case, and any other value
    * falls through to the profile overflow-menu block.
    */
   public final byte kind;
   /**
    * The meaning and runtime type of first, second and third depend on kind, and a wrong pairing
    * fails with a ClassCastException only when invoke runs; for example, kind 0 expects a
    * ListsViewModel, a Clock2 and a ReadableState in that order.
    */
   public final Object first;
   public final Object second;
   public final Object third;

   /**
    * General constructor that stores the captured values in the same order as the parameters.
    */
   public ProfileScreenLambda(Object first, Object second, Object third, byte kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   /**
    * Same as the general constructor, but the Clock2 parameter comes first and is stored in
    * second, so callers whose callback is typed Clock2 can pass it without a cast.
    */
   public ProfileScreenLambda(Function0 second, Object first, Object third, byte kind) {
      this.kind = kind;
      this.second = second;
      this.first = first;
      this.third = third;
   }

   /**
    * Always builds the kind 11 block; note that the second parameter is stored in third and the
    * third in second, which dmPreviewSettings reads as the preview-name and preview-text states
    * respectively.
    */
   public ProfileScreenLambda(DirectMessagesViewModel first, State third, State second) {
      this.kind = 11;
      this.first = first;
      this.third = third;
      this.second = second;
   }

   /**
    * Lays out a horizontal row of clickable avatars for the pubkeys of a notification feed, sized
    * to the width the constraints scope offers and capped at seven; it is the kind 10 body.
    */
   private final Object notificationAvatars(Object scopeArg, Object composerArg, Object changedArg) {
      NotificationFeed feed = (NotificationFeed) this.first;
      NotificationRowUi rowUi = (NotificationRowUi) this.second;
      Function1 onAvatarClick = (Function1) this.third;
      BoxWithConstraintsScope scope = (BoxWithConstraintsScope) scopeArg;
      Composer composer = (Composer) composerArg;
      int changed = (Integer) changedArg;
      // getClass on a null scope throws a NullPointerException at once, before any composer state
      // is touched.
      scope.getClass();
      // When bits 1 and 2 of the flags are both clear, the caller gave no verdict on the scope, so
      // the composer is asked and bit 2 (value 4, changed) or bit 1 (value 2, same) is set; this
      // keeps the skip test below exact.
      if ((changed & 6) == 0) {
         changed |= composer.changed(scope) ? 4 : 2;
      }

      // Execution is skipped only when the masked flags equal 18, that is the scope is reported
      // the same (2) and bit value 16 is set with bit 0 clear; for example flags 0 with an
      // unchanged scope become 2, and 2 is not 18, so the body runs.
      if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
         // One 28dp avatar plus 8dp spacing per 36dp of available width
         int visibleCount = (int) ((ScopeReads.maxWidth(scope) + 8.0F) / 36.0F);
         // The row policy combines a spacing spec of 8, matching the gap used in the count
         // formula, with top vertical alignment.
         MeasurePolicy rowPolicy = LayoutHelper.rowPolicy(LayoutHelper.spacedRow(8.0F), DefaultsHolder.top, composer, 6);
         // The key hash, the current composition-local map and the materialized modifier are all
         // read before the node starts, because they are written into the node right after it is
         // created or reused.
         int keyHash = composer.getCompoundKeyHash();
         CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
         Modifier empty = Modifier.Companion;
         Modifier modifier = ComposedModifierKt.materializeModifier(composer, empty);
         UiNodeHolder.companion.getClass();
         // Node emission: a reusable node is opened, created when the composer is inserting for
         // the first time or reused otherwise, then given its measure policy, locals, key hash,
         // initialization and modifier in this fixed order; the matching end(true) must follow the
         // children.
         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(ComposeUiNode.Companion.getConstructor());
         } else {
            composer.useNode();
         }

         ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, rowPolicy);
         ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
         Integer keyHashValue = keyHash;
         ComposeHelpers.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, keyHashValue);
         ComposeHelpers.initNode(composer);
         ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer, modifier);
         // The replace group wraps the variable number of avatar calls, so a change in count
         // replaces this group's contents instead of shifting the slots after it.
         composer.startReplaceGroup(419855277);

         // take returns at most the requested count, so a feed with fewer pubkeys than fit just
         // yields them all, and a zero or negative visible count yields none.
         for (String pubkey : (List<String>) CollectionsKt.take(feed.pubkeys, Math.min(7, visibleCount))) {
            String avatarUrl = (String) rowUi.pictures.get(pubkey);
            // Both checks are evaluated (non-short-circuit OR), so each one records its own input
            // in the composer's slots and the slot sequence stays the same every recomposition.
            boolean invalid = composer.changed(onAvatarClick) | composer.changed(pubkey);
            Object onClick = composer.rememberedValue();
            if (invalid || onClick == Composer.Companion.getEmpty()) {
               onClick = new AvatarClickLambda(onAvatarClick, pubkey, (byte) 4);
               composer.updateRememberedValue(onClick);
            }

            // The click modifier is tagged with a prefix plus the first 8 characters of the
            // pubkey, giving each avatar a distinct test tag as long as pubkeys differ in those
            // characters.
            Modifier avatarModifier = TestTagKt.testTag(Coroutines.clickable(empty, false, null, null, (Function0) onClick, 15), "notification-avatar-".concat(StringsKt.take(pubkey, 8)));
            String name = (String) rowUi.names.get(pubkey);
            // Pubkeys without a display name in the row's map fall back to the same 8-character
            // prefix, so the accessibility text never contains a null.
            if (name == null) {
               name = StringsKt.take(pubkey, 8);
            }

            // The avatar is drawn 28 units wide, matching the width assumed by the visible-count
            // formula, with a description formatted from the avatar_of string and the resolved
            // name.
            ComposeUiHelpers.avatarImage(avatarUrl, avatarModifier, 28.0F, CoroutineBuilders.stringResourceFormat(R.string.avatar_of, new Object[]{name}, composer), composer, 384, 0);
         }

         // end(false) closes the avatar replace group and end(true) then closes the row node;
         // reversing them would unbalance the composer's group stack.
         composer.endReplaceGroup();
         composer.endNode();
      } else {
         // When nothing relevant changed, the whole group is skipped and its previously emitted
         // nodes stay as they were.
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   /**
    * Builds the two direct-message preview switches, one for showing the sender name and one for
    * the message text, each bound to a view model setter; it is the kind 11 body.
    */
   private final Object dmPreviewSettings(Object scopeArg, Object composerArg, Object changedArg) {
      DirectMessagesViewModel viewModel = (DirectMessagesViewModel) this.first;
      // Reads third as the name state and second as the text state, the reverse of the field
      // names, because the kind 11 constructor swaps its last two parameters when storing them.
      State previewName = (State) this.third;
      State previewText = (State) this.second;
      ColumnScope scope = (ColumnScope) scopeArg;
      Composer composer = (Composer) composerArg;
      int changed = (Integer) changedArg;
      scope.getClass();
      if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
         String nameLabel = StringResources_androidKt.stringResource(R.string.settings_dm_preview_name, composer, 0);
         boolean nameEnabled = (Boolean) previewName.getValue();
         // The toggle callback is rebuilt only when the view model instance changes; otherwise the
         // remembered one is reused so the switch receives a stable callback across
         // recompositions.
         boolean nameInvalid = composer.changedInstance(viewModel);
         Object onNameToggle = composer.rememberedValue();
         Object emptyMarker = Composer.Companion.getEmpty();
         if (nameInvalid || onNameToggle == emptyMarker) {
            // The callback wraps the view model's setDmPreviewName method by its name and
            // signature, so it passes the switch's new boolean straight to the view model.
            ToggleCallback callback = new ToggleCallback(1, viewModel, DirectMessagesViewModel.class, "setDmPreviewName", "setDmPreviewName(Z)Lkotlinx/coroutines/Job;", 8, (byte) 8);
            composer.updateRememberedValue(callback);
            onNameToggle = callback;
         }

         // The switch shows the state's current value but does not change it itself; the on-screen
         // position updates only once the view model updates the observed state and this block
         // recomposes.
         SettingsToggleRow.switchRow(nameLabel, "", nameEnabled, (Function1) onNameToggle, "settings-dm-preview-name", false, composer, 24624, 32);
         // A divider separates the two switch rows.
         ErrorMessages.divider(0.0F, composer, 0, 1);
         String textLabel = StringResources_androidKt.stringResource(R.string.settings_dm_preview_text, composer, 0);
         boolean textEnabled = (Boolean) previewText.getValue();
         // The second remembered slot is read independently of the first, so each switch keeps its
         // own cached callback even though both depend only on the view model.
         boolean textInvalid = composer.changedInstance(viewModel);
         Object onTextToggle = composer.rememberedValue();
         if (textInvalid || onTextToggle == emptyMarker) {
            ToggleCallback callback = new ToggleCallback(1, viewModel, DirectMessagesViewModel.class, "setDmPreviewText", "setDmPreviewText(Z)Lkotlinx/coroutines/Job;", 8, (byte) 9);
            composer.updateRememberedValue(callback);
            onTextToggle = callback;
         }

         SettingsToggleRow.switchRow(textLabel, "", textEnabled, (Function1) onTextToggle, "settings-dm-preview-text", false, composer, 24624, 32);
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   @Override
   public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
      byte kind = this.kind;
      Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
      Modifier empty = Modifier.Companion;
      Object emptyMarker = Composer.Companion.getEmpty();
      Unit unit = Unit.INSTANCE;
      Object third = this.third;
      Object second = this.second;
      Object first = this.first;
      // Passed as the second shouldExecute argument in kinds 4 and 5 when the flags equal the skip
      // pattern, so it behaves exactly like the plain comparison used by the other kinds.
      boolean defaultFlag = false;
      // Each kind selects the body of one captured composable lambda
      switch (kind) {
      // Shows the lists menu title, then either a centred progress indicator while the lists are
      // not loaded or a lazy column of selectable lists.
      case 0:
         {
            ListsViewModel viewModel = (ListsViewModel) first;
            Function0 onClose = (Function0) second;
            State listsState = (State) third;
            ColumnScope scope = (ColumnScope) scopeArg;
            Composer composer = (Composer) composerArg;
            int changed = (Integer) changedArg;
            scope.getClass();
            // With a mask of 0x11 and no scope check, the body is skipped only when bit value 16
            // is set and bit 0 is clear, so the scope never forces a rerun here.
            if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
               String title = StringResources_androidKt.stringResource(R.string.profile_menu_lists, composer, 0);
               TextStyle titleStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getTitleMedium();
               Modifier titleModifier = ErrorMessages.paddingSymmetric(empty, 16.0F, 8.0F);
               ActionHelperAlt.text(title, titleModifier, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 48, 0, 131068);
               // A null lists value is taken to mean still loading; an empty list is not null and
               // goes to the column branch.
               List lists = ((ProfileListsState) listsState.getValue()).lists;
               if (lists == null) {
                  // The two branches use different replace-group keys, so switching from loading
                  // to loaded discards the indicator group instead of trying to reuse it.
                  composer.startReplaceGroup(-676472855);
                  Modifier boxModifier = ThemeReads.padding(SizeModifier.fillMaxWidth, 24.0F);
                  MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(DefaultsHolder.center, false);
                  int keyHash = composer.getCompoundKeyHash();
                  CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                  Modifier modifier = ComposedModifierKt.materializeModifier(composer, boxModifier);
                  UiNodeHolder.companion.getClass();
                  composer.startReusableNode();
                  if (composer.getInserting()) {
                     composer.createNode(nodeConstructor);
                  } else {
                     composer.useNode();
                  }

                  ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, boxPolicy);
                  ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
                  Integer keyHashValue = keyHash;
                  ComposeHelpers.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, keyHashValue);
                  ComposeHelpers.initNode(composer);
                  ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer, modifier);
                  CircularProgress.indicator(null, 0L, 0.0F, 0L, 0, 0.0F, composer, 0, 63);
                  // end(true) closes the box node that holds the indicator and end(false) closes
                  // the replace group opened before it.
                  composer.endNode();
                  composer.endReplaceGroup();
               } else {
                  composer.startReplaceGroup(-676276532);
                  FillModifier fillWidth = SizeModifier.fillMaxWidth;
                  // The item-content lambda is rebuilt when the lists, the view model or the close
                  // callback change, so the column always renders the current lists and closes
                  // through the current callback.
                  boolean invalid = composer.changedInstance(lists) | composer.changedInstance(viewModel) | composer.changed(onClose);
                  Object content = composer.rememberedValue();
                  if (invalid || content == emptyMarker) {
                     content = new ListSelectionLambda(lists, viewModel, onClose, (byte) 1);
                     composer.updateRememberedValue(content);
                  }

                  // The column fills the available width; its items come entirely from the
                  // remembered content lambda built above.
                  LazyDslKt.LazyColumn(fillWidth, null, null, false, null, null, null, false, null, (Function1) content, composer, 6, 510);
                  composer.endReplaceGroup();
               }
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
      // Renders one discover-profile row: avatar, name and optional one-line summary in a weighted
      // column, then a follow button, with the whole row clickable to open the profile.
      case 1:
         {
            Function1 onOpen = (Function1) first;
            ProfileFollowState item = (ProfileFollowState) second;
            Function1 onToggleFollow = (Function1) third;
            LazyItemScope scope = (LazyItemScope) scopeArg;
            Composer composer = (Composer) composerArg;
            int changed = (Integer) changedArg;
            scope.getClass();
            if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
               FillModifier fillWidth = SizeModifier.fillMaxWidth;
               // The open callback is keyed on both the callback and the item instance, so a new
               // item with the same pubkey still gets a fresh lambda.
               boolean openInvalid = composer.changed(onOpen) | composer.changedInstance(item);
               Object onClick = composer.rememberedValue();
               if (openInvalid || onClick == emptyMarker) {
                  onClick = new ProfileActionLambda(onOpen, item, (byte) 0);
                  composer.updateRememberedValue(onClick);
               }

               // Padding is applied outside the clickable modifier, so the padded margin is not
               // part of the tappable area.
               Modifier rowModifier = ErrorMessages.paddingSymmetric(Coroutines.clickable(fillWidth, false, null, null, (Function0) onClick, 15), 16.0F, 8.0F);
               Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
               MeasurePolicy rowPolicy = LayoutHelper.rowPolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
               int keyHash = composer.getCompoundKeyHash();
               CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
               Modifier modifier = ComposedModifierKt.materializeModifier(composer, rowModifier);
               UiNodeHolder.companion.getClass();
               composer.startReusableNode();
               if (composer.getInserting()) {
                  composer.createNode(nodeConstructor);
               } else {
                  composer.useNode();
               }

               Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
               ComposeHelpers.set(setMeasurePolicy, composer, rowPolicy);
               Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
               ComposeHelpers.set(setLocalMap, composer, localMap);
               Integer keyHashValue = keyHash;
               Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
               ComposeHelpers.set(setKeyHash, composer, keyHashValue);
               ComposeHelpers.initNode(composer);
               Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
               ComposeHelpers.set(setModifier, composer, modifier);
               // The avatar uses the profile's picture value with default size and description, so
               // a profile without a picture is handled by the avatar helper itself.
               Profile profile = item.profile;
               ComposeUiHelpers.avatarImage(profile.picture, null, 0.0F, null, composer, 0, 14);
               SpacerKt.Spacer(SizeModifier.width(empty, 12.0F), composer, 0);
               // Weight 1 with fill true makes the text column take all width left after the
               // avatar, its spacer, the trailing spacer and the follow button.
               LayoutWeightElement weight = new LayoutWeightElement(1.0F, true);
               MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
               int columnKeyHash = composer.getCompoundKeyHash();
               CompositionLocalMap columnLocalMap = composer.getCurrentCompositionLocalMap();
               Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, weight);
               composer.startReusableNode();
               if (composer.getInserting()) {
                  composer.createNode(nodeConstructor);
               } else {
                  composer.useNode();
               }

               ComposeHelpers.set(setMeasurePolicy, composer, columnPolicy);
               ComposeHelpers.set(setLocalMap, composer, columnLocalMap);
               // Writes the key hash into the column node through a helper, the same step the
               // other node emissions do inline with a boxed Integer.
               NodeUpdates.setKeyHash(columnKeyHash, composer, setKeyHash, composer);
               ComposeHelpers.set(setModifier, composer, columnModifier);
               String displayName = profile.displayName();
               CompositionLocal typographyKey = TypographyKt.getLocalTypography();
               TextStyle nameStyle = ((Typography) composer.consume(typographyKey)).getBodyLarge();
               ActionHelperAlt.text(displayName, null, 0L, null, 0L, TextOverflowKt.Ellipsis, null, 0L, null, 0L, 2, false, 1, 0, null, nameStyle, composer, 1572864, 24960, 110526);
               String about = profile.about;
               // A blank about text is treated like a missing one, so whitespace-only bios show no
               // second line.
               if (about == null || StringsKt.isBlank(about)) {
                  about = null;
               }

               // The empty replace group keeps the slot structure identical to the branch with
               // text, so the about line can appear or vanish without disturbing later slots.
               if (about == null) {
                  composer.startReplaceGroup(644881104);
                  composer.endReplaceGroup();
               } else {
                  composer.startReplaceGroup(644881105);
                  // Newlines are replaced with spaces so a multi-line bio flows as continuous text
                  // in the summary line.
                  String singleLine = about.replace('\n', ' ');
                  singleLine.getClass();
                  TextStyle secondaryStyle = ((Typography) composer.consume(typographyKey)).getBodySmall();
                  ActionHelperAlt.text(singleLine, null, ThemeReads.onSurfaceVariant(composer), null, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, null, secondaryStyle, composer, 0, 24960, 110586);
                  composer.endReplaceGroup();
               }

               // This end(true) closes the weighted text column; the row node stays open until the
               // follow button has been emitted.
               composer.endNode();
               SpacerKt.Spacer(SizeModifier.width(empty, 8.0F), composer, 0);
               boolean following = item.following;
               // The follow callback is cached separately from the open callback, keyed on the
               // toggle callback and the item.
               boolean followInvalid = composer.changed(onToggleFollow) | composer.changedInstance(item);
               Object onFollow = composer.rememberedValue();
               if (followInvalid || onFollow == emptyMarker) {
                  onFollow = new ProfileActionLambda(onToggleFollow, item, (byte) 1);
                  composer.updateRememberedValue(onFollow);
               }

               // The follow button's test tag is the prefix joined with the full pubkey, unlike
               // the 8-character tags used elsewhere.
               LabeledCardKt.followButton(following, (Function0) onFollow, Concat.join("discover-follow-", profile.pubkey), composer, 0);
               // Closes the row node opened before the avatar.
               composer.endNode();
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
      // Shows the first-vote dialog content for a poll: heading, explanatory text, a full-width
      // confirm button labelled with the option text, and a cancel button.
      case 2:
         {
            // first holds the cancel callback and second the confirm callback, so callers must
            // pass them in that order.
            Function0 onConfirm = (Function0) second;
            Function0 onCancel = (Function0) first;
            String optionLabel = (String) third;
            ColumnScope scope = (ColumnScope) scopeArg;
            Composer composer = (Composer) composerArg;
            int changed = (Integer) changedArg;
            scope.getClass();
            if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
               FillModifier fillWidth = SizeModifier.fillMaxWidth;
               Modifier paddedModifier = ErrorMessages.paddingDefault(fillWidth, 24.0F, 0.0F, 2);
               MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
               int keyHash = composer.getCompoundKeyHash();
               CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
               Modifier modifier = ComposedModifierKt.materializeModifier(composer, paddedModifier);
               UiNodeHolder.companion.getClass();
               composer.startReusableNode();
               if (composer.getInserting()) {
                  composer.createNode(nodeConstructor);
               } else {
                  composer.useNode();
               }

               ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, columnPolicy);
               ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
               Integer keyHashValue = keyHash;
               ComposeHelpers.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, keyHashValue);
               ComposeHelpers.initNode(composer);
               ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer, modifier);
               String title = StringResources_androidKt.stringResource(R.string.poll_public_title, composer, 0);
               CompositionLocal typographyKey = TypographyKt.getLocalTypography();
               TextStyle headingStyle = ((Typography) composer.consume(typographyKey)).getTitleLarge();
               ActionHelperAlt.text(title, null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, headingStyle, composer, 0, 0, 131070);
               SpacerKt.Spacer(SizeModifier.height(empty, 12.0F), composer, 0);
               ActionHelperAlt.text(StringResources_androidKt.stringResource(R.string.poll_public_text, composer, 0), null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, ((Typography) composer.consume(typographyKey)).getBodyMedium(), composer, 0, 0, 131070);
               SpacerKt.Spacer(SizeModifier.height(empty, 24.0F), composer, 0);
               CornerBasedShape shape = ((Shapes) composer.consume(ShapesKt.getLocalShapes())).getMedium();
               // The confirm button's label is a composable lambda built from the option label, so
               // the chosen option's text appears on the button.
               ButtonsKt.filledButton(onConfirm, TestTagKt.testTag(fillWidth, "poll-first-vote-confirm"), false, shape, null, null, null, null, ComposableLambdaKt.rememberComposableLambda(-366417597, true, new PollTextLambda(optionLabel, (byte) 3), composer, 54), composer, 805306416, 500);
               SpacerKt.Spacer(SizeModifier.height(empty, 8.0F), composer, 0);
               // The cancel button uses the shared cancel label and its own test tag, both full
               // width to match the confirm button.
               ButtonsKt.textButton(onCancel, TestTagKt.testTag(fillWidth, "poll-first-vote-cancel"), false, null, null, null, ErrorMessages.cancelLabel, composer, 805306416, 508);
               SpacerKt.Spacer(SizeModifier.height(empty, 24.0F), composer, 0);
               composer.endNode();
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
      // Builds the settings screen: a search field, then either ranked search results for a
      // non-blank query or the account header followed by the catalogue sections.
      case 3:
         {
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            MutableState query = (MutableState) first;
            DirectMessagesViewModel viewModel = (DirectMessagesViewModel) second;
            Function2 onOpenEntry = (Function2) third;
            PaddingValues padding = (PaddingValues) scopeArg;
            Composer composer = (Composer) composerArg;
            int changed = (Integer) changedArg;
            Alignment.Horizontal start = Alignment.Companion.getStart();
            Arrangement.Vertical top = Arrangement.INSTANCE.getTop();
            // The padding argument is null-checked and compared like the scope in kind 10, because
            // the outer modifier is derived from it.
            padding.getClass();
            if ((changed & 6) == 0) {
               changed |= composer.changed(padding) ? 4 : 2;
            }

            if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
               // The outer column is padded by the supplied content padding and then fills the
               // remaining size.
               Modifier outerModifier = ErrorMessages.padding(empty, padding).then(SizeModifier.fillMaxSize);
               MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(top, start, composer, 0);
               int keyHash = composer.getCompoundKeyHash();
               CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
               Modifier modifier = ComposedModifierKt.materializeModifier(composer, outerModifier);
               UiNodeHolder.companion.getClass();
               composer.startReusableNode();
               if (composer.getInserting()) {
                  composer.createNode(nodeConstructor);
               } else {
                  composer.useNode();
               }

               ComposeHelpers.set(setMeasurePolicy, composer, columnPolicy);
               ComposeHelpers.set(setLocalMap, composer, localMap);
               ComposeHelpers.set(setKeyHash, composer, keyHash);
               ComposeHelpers.initNode(composer);
               ComposeHelpers.set(setModifier, composer, modifier);
               // The query state holds the search text; the remembered setter writes new text back
               // into that same state.
               String queryText = (String) query.getValue();
               boolean queryInvalid = composer.changed(query);
               Object onQueryChange = composer.rememberedValue();
               if (queryInvalid || onQueryChange == emptyMarker) {
                  onQueryChange = new StateSetterLambda(query, (byte) 23);
                  composer.updateRememberedValue(onQueryChange);
               }

               // Every keystroke updates the query state, which recomposes this block and, through
               // the result keys below, reruns the search.
               SettingsScreensKt.searchField(queryText, (Function1) onQueryChange, ErrorMessages.paddingSymmetric(empty, 16.0F, 8.0F), composer, 384);
               Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
               // The locale list is the only key of the index: a locale change rebuilds every
               // title, summary and category string, while other recompositions reuse the cached
               // list.
               LocaleList locales = ((Configuration) composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).getLocales();
               locales.getClass();
               boolean localesChanged = composer.changed(locales);
               Object searchItems = composer.rememberedValue();
               // Localized search index, rebuilt when the locales change
               if (localesChanged || searchItems == emptyMarker) {
                  // One search item is built per catalogue entry, keeping entry order; the
                  // capacity hint uses the collection size or 10 when the size is not known.
                  Iterable entries = SettingsCatalog.entries;
                  ArrayList<SettingsSearchItem> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entries, 10));
                  searchItems = items;
                  for (Iterator iterator = entries.iterator(); iterator.hasNext(); ) {
                     SettingsEntry entry = (SettingsEntry) iterator.next();
                     String title = context.getString(entry.titleRes);
                     title.getClass();
                     // summaryRes is nullable; entries without one get an empty summary, so the
                     // summary search step always has a string to normalize.
                     Number summaryRes = entry.summaryRes;
                     String summary;
                     if (summaryRes != null) {
                        summary = context.getString(summaryRes.intValue());
                     } else {
                        summary = null;
                     }

                     // Covers the case where no summary resource exists; the empty string can
                     // never contain a non-empty normalized query.
                     if (summary == null) {
                        summary = "";
                     }

                     String category = context.getString(entry.category.labelRes);
                     category.getClass();
                     items.add(new SettingsSearchItem(entry, title, summary, category));
                  }

                  composer.updateRememberedValue(searchItems);
               }

               // The cached value is read back as an iterable of search items.
               Iterable searchIndex = (List) searchItems;
               State availabilityState = SnapshotStateKt.collectAsState(viewModel.availability, null, composer, 0, 1);
               String currentQuery = (String) query.getValue();
               SettingsAvailability availability = (SettingsAvailability) availabilityState.getValue();
               // The search reruns when the query text, the index list or the availability value
               // changes, and otherwise the last ranked result is reused.
               boolean resultsInvalid = composer.changed(currentQuery) | composer.changed(searchIndex) | composer.changed(availability);
               Object results = composer.rememberedValue();
               if (resultsInvalid || results == emptyMarker) {
                  // The query and availability are read again inside the block; within one
                  // composition they match the values used as keys.
                  String rawQuery = (String) query.getValue();
                  SettingsAvailability currentAvailability = (SettingsAvailability) availabilityState.getValue();
                  TextPattern normalizerPattern = TextNormalizer.pattern;
                  searchIndex.getClass();
                  currentAvailability.getClass();
                  // Items whose entry reports itself unavailable for the current availability are
                  // removed before any matching, so they can never appear in results.
                  ArrayList<SettingsSearchItem> available = new ArrayList<>();
                  for (Object element : searchIndex) {
                     if ((Boolean) ((SettingsSearchItem) element).entry.isAvailable.invoke(currentAvailability)) {
                        available.add((SettingsSearchItem) element);
                     }
                  }

                  rawQuery.getClass();
                  // The query is trimmed and normalized the same way as the fields it is compared
                  // against, so both sides share one form.
                  String normalizedQuery = TextNormalizer.normalizeForSearch(StringsKt.trim(rawQuery).toString());
                  // A query that is empty after trimming and normalizing yields the empty result
                  // value instead of a scan, so e.g. three spaces match nothing.
                  if (normalizedQuery.length() == 0) {
                     results = EmptyList.INSTANCE;
                  } else {
                     ArrayList<EventPair> matches = new ArrayList<>();
                     int size = available.size();
                     int index = 0;
                     // Each available item gets at most one rank, the first field that contains
                     // the query in the order title, aliases, summary, category.
                     while (index < size) {
                        SettingsSearchItem item = available.get(index);
                        index++;
                        String title = TextNormalizer.normalizeForSearch(item.title);
                        EventPair match;
                        ranked: {
                           // Rank: 0 title, 1 alias, 2 summary, 3 category
                           int rank;
                           found: {
                              // A title hit ends the check at rank 0; later fields are not
                              // examined.
                              if (StringsKt.contains(title, normalizedQuery, false)) {
                                 rank = 0;
                              } else {
                                 List aliases = item.entry.aliases;
                                 // Aliases are checked one by one and the first containing alias
                                 // ends the search at rank 1; an empty alias list skips to the
                                 // summary.
                                 if (aliases == null || !aliases.isEmpty()) {
                                    for (Iterator iterator = aliases.iterator(); iterator.hasNext(); ) {
                                       String alias = TextNormalizer.normalizeForSearch((String) iterator.next());
                                       if (StringsKt.contains(alias, normalizedQuery, false)) {
                                          rank = 1;
                                          break found;
                                       }
                                    }
                                 }

                                 // A summary hit gives rank 2; it is tested only after title and
                                 // aliases both missed.
                                 if (StringsKt.contains(TextNormalizer.normalizeForSearch(item.summary), normalizedQuery, false)) {
                                    rank = 2;
                                 } else {
                                    // If the category also misses, the item gets no pair and is
                                    // left out of the matches.
                                    if (!StringsKt.contains(TextNormalizer.normalizeForSearch(item.category), normalizedQuery, false)) {
                                       match = null;
                                       break ranked;
                                    }

                                    rank = 3;
                                 }
                              }
                           }

                           // The rank is boxed and paired with the item; the pair's first value is
                           // what the filtering and comparator read.
                           Integer rankValue = rank;
                           match = new EventPair(rankValue, item);
                        }

                        if (match != null) {
                           matches.add(match);
                        }
                     }

                     // Category-only matches are dropped when any better match exists
                     boolean hasStrongMatch = false;
                     // Example: query "sound" matching entry A's title (rank 0) and entry B only
                     // by its category (rank 3) sets the flag, so B is removed below; if every
                     // match were rank 3, all would be kept.
                     int matchCount = matches.size();
                     for (int i = 0; i < matchCount; i++) {
                        if (((Number) matches.get(i).first).intValue() < 3) {
                           hasStrongMatch = true;
                           break;
                        }
                     }

                     ArrayList<EventPair> filtered = new ArrayList<>();
                     // Keeps every match when there is no strong one, or only ranks 0 to 2 when
                     // there is.
                     for (int i = 0; i < matchCount; i++) {
                        EventPair match = matches.get(i);
                        if (!hasStrongMatch || ((Number) match.first).intValue() < 3) {
                           filtered.add(match);
                        }
                     }

                     // The filtered pairs are sorted with comparator variant 20 and then unwrapped
                     // to their items, so the displayed order is the sorted pair order.
                     Iterable sorted = CollectionsKt.sortedWith(filtered, new ProfileComparator((byte) 20));
                     ArrayList<SettingsSearchItem> ordered = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sorted, 10));
                     for (EventPair match : (Iterable<EventPair>) sorted) {
                        ordered.add((SettingsSearchItem) match.second);
                     }

                     results = ordered;
                  }

                  composer.updateRememberedValue(results);
               }

               // The remembered value is either the empty result or the ordered item list; both
               // are read as a List here.
               List resultList = (List) results;
               // The inner column scrolls vertically with a remembered scroll state and has
               // horizontal padding of 16.
               Modifier listModifier = ErrorMessages.paddingDefault(ButtonsKt.verticalScroll(SizeModifier.fillMaxSize, ButtonsKt.rememberScroll(composer), true), 16.0F, 0.0F, 2);
               MeasurePolicy listPolicy = ColumnKt.columnMeasurePolicy(top, start, composer, 0);
               int listKeyHash = composer.getCompoundKeyHash();
               CompositionLocalMap listLocalMap = composer.getCurrentCompositionLocalMap();
               Modifier listNodeModifier = ComposedModifierKt.materializeModifier(composer, listModifier);
               UiNodeHolder.companion.getClass();
               composer.startReusableNode();
               if (composer.getInserting()) {
                  composer.createNode(nodeConstructor);
               } else {
                  composer.useNode();
               }

               ComposeHelpers.set(setMeasurePolicy, composer, listPolicy);
               ComposeHelpers.set(setLocalMap, composer, listLocalMap);
               ComposeHelpers.set(setKeyHash, composer, listKeyHash);
               ComposeHelpers.initNode(composer);
               ComposeHelpers.set(setModifier, composer, listNodeModifier);
               // The branch tests the raw query for blankness, so any non-blank text shows the
               // results view even when no item matched.
               if (!StringsKt.isBlank((String) query.getValue())) {
                  composer.startReplaceGroup(-1696700491);
                  SettingsScreensKt.searchResults(resultList, onOpenEntry, composer, 0);
                  composer.endReplaceGroup();
               } else {
                  composer.startReplaceGroup(-1696561270);
                  // The header callback is rebuilt only when the open-entry callback changes, and
                  // wraps that callback for the header's click.
                  boolean openInvalid = composer.changed(onOpenEntry);
                  Object onHeaderClick = composer.rememberedValue();
                  if (openInvalid || onHeaderClick == emptyMarker) {
                     onHeaderClick = new AccountAddLambda(onOpenEntry, (byte) 12);
                     composer.updateRememberedValue(onHeaderClick);
                  }

                  SettingsScreensKt.header(viewModel, (Function0) onHeaderClick, composer, 0);
                  // Font scales above 1.15 are treated as large, and the flag is passed to every
                  // section so they can adapt their layout.
                  boolean largeFont = ((Density) composer.consume(LocalsKt2.density)).getFontScale() > 1.15F;
                  composer.startReplaceGroup(-1163092655);
                  // Sections come from the shared catalogue and each is preceded by a 12-unit
                  // spacer; the loop sits in its own replace group because the number of sections
                  // determines the number of calls.
                  for (List section : (List<List>) SettingsCatalog.sections) {
                     SpacerKt.Spacer(SizeModifier.height(empty, 12.0F), composer, 0);
                     ErrorMessages.section(null, ComposableLambdaKt.rememberComposableLambda(2083113207, true, new ListSectionLambda(section, viewModel, largeFont, onOpenEntry), composer, 54), composer, 48, 1);
                  }

                  composer.endReplaceGroup();
                  SpacerKt.Spacer(SizeModifier.minHeight(empty, 24.0F), composer, 0);
                  composer.endReplaceGroup();
               }

               // The two end(true) calls close the scrolling column first and the outer column
               // second, in reverse order of opening.
               composer.endNode();
               composer.endNode();
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
      // Shows the accounts title and the account list, forwarding the received scope to the list
      // helper.
      case 4:
         {
            AccountListState accounts = (AccountListState) first;
            Function0 onAdd = (Function0) second;
            Function0 onSelect = (Function0) third;
            ColumnScope scope = (ColumnScope) scopeArg;
            Composer composer = (Composer) composerArg;
            int changed = (Integer) changedArg;
            scope.getClass();
            if ((changed & 6) == 0) {
               changed |= composer.changed(scope) ? 4 : 2;
            }

            // Uses the 0x13 mask because the scope's change bits were resolved just above.
            if (composer.shouldExecute((changed & 0x13) != 18 ? true : defaultFlag, changed & 1)) {
               String title = StringResources_androidKt.stringResource(R.string.accounts_title, composer, 0);
               TextStyle titleStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getTitleMedium();
               ActionHelperAlt.text(title, ErrorMessages.paddingSymmetric(empty, 16.0F, 8.0F), 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 48, 0, 131068);
               // Only the scope's own change bits (mask 0xe) are forwarded, and onSelect is passed
               // for two parameters of the list helper.
               AccountsKt.accountList(scope, accounts, onAdd, onSelect, onSelect, false, composer, changed & 0xe, 16);
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
      // Emits the remove icon button for one account, tagged with the first 8 characters of its
      // pubkey.
      case 5:
         {
            Function0 onRemove = (Function0) second;
            Account account = (Account) first;
            MutableState dialogState = (MutableState) third;
            RowScope scope = (RowScope) scopeArg;
            Composer composer = (Composer) composerArg;
            int changed = (Integer) changedArg;
            scope.getClass();
            if (composer.shouldExecute((changed & 0x11) != 16 ? true : defaultFlag, changed & 1)) {
               ComposableContent icon = IconButtonsKt.removeIcon;
               boolean removeInvalid = composer.changed(onRemove);
               Object onClick = composer.rememberedValue();
               if (removeInvalid || onClick == emptyMarker) {
                  // The click lambda captures the remove callback and the dialog state, and is
                  // rebuilt only when the remove callback changes.
                  onClick = new AccountRemoveLambda(onRemove, dialogState, (byte) 2);
                  composer.updateRememberedValue(onClick);
               }

               // The button shows the shared remove icon with default enabled state and colours.
               DialogsKt.iconButton(icon, (Function0) onClick, TestTagKt.testTag(empty, "account-remove-".concat(StringsKt.take(account.pubkey, 8))), false, null, null, composer, 6, 504);
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
      // Renders supplied dialog content followed by a close text button carrying the given test
      // tag.
      case 6:
         {
            ComposableContent content = (ComposableContent) first;
            Function0 onDismiss = (Function0) second;
            String tag = (String) third;
            ContentHolder holder = (ContentHolder) scopeArg;
            Composer composer = (Composer) composerArg;
            int changed = (Integer) changedArg;
            holder.getClass();
            if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
               // The content is invoked with change flags 0, so its own skip logic decides whether
               // it runs.
               content.invoke(composer, 0);
               ButtonsKt.textButton(onDismiss, TestTagKt.testTag(empty, tag), false, null, null, null, ButtonsKt.closeLabel, composer, 805306368, 508);
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
      // Builds the Monero action rows: disable when an account exists, delete view key when a view
      // key exists, with a divider only between the two.
      case 7:
         {
            MoneroAccount account = (MoneroAccount) first;
            MutableState dialogState = (MutableState) second;
            State settingsState = (MutableState) third;
            ColumnScope scope = (ColumnScope) scopeArg;
            Composer composer = (Composer) composerArg;
            int changed = (Integer) changedArg;
            scope.getClass();
            if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
               long smallGap = ThemeReads.error(composer);
               // An empty replace group takes the place of the disable row when there is no
               // account, keeping the slot layout the same in both cases.
               if (account != null) {
                  composer.startReplaceGroup(-317723102);
                  String label = StringResources_androidKt.stringResource(R.string.settings_monero_disable, composer, 0);
                  boolean enabled = !((MoneroSettingsState) settingsState.getValue()).busy;
                  boolean invalid = composer.changed(dialogState);
                  Object onClick = composer.rememberedValue();
                  if (invalid || onClick == emptyMarker) {
                     onClick = new MoneroStateLambda(dialogState, (byte) 16);
                     composer.updateRememberedValue(onClick);
                  }

                  SettingsToggleRow.actionRow(label, null, "settings-monero-disable", null, enabled, smallGap, "settings-monero-disable", false, null, (Function0) onClick, composer, 14156208, 264);
                  composer.endReplaceGroup();
               } else {
                  composer.startReplaceGroup(-317454983);
                  composer.endReplaceGroup();
               }

               // Example: no account but a view key gives no disable row, no divider and only the
               // delete row; with both present the divider separates the two rows.
               if (account != null && ((MoneroSettingsState) settingsState.getValue()).hasViewKey) {
                  composer.startReplaceGroup(405403358);
                  ErrorMessages.divider(0.0F, composer, 0, 1);
               } else {
                  composer.startReplaceGroup(-317377607);
               }

               composer.endReplaceGroup();
               // The delete row depends only on hasViewKey, not on the account, so it can appear
               // without the disable row.
               if (((MoneroSettingsState) settingsState.getValue()).hasViewKey) {
                  composer.startReplaceGroup(-317329030);
                  String label = StringResources_androidKt.stringResource(R.string.settings_monero_delete_view_key, composer, 0);
                  boolean invalid = composer.changed(dialogState);
                  Object onClick = composer.rememberedValue();
                  if (invalid || onClick == emptyMarker) {
                     onClick = new MoneroStateLambda(dialogState, (byte) 17);
                     composer.updateRememberedValue(onClick);
                  }

                  SettingsToggleRow.actionRow(label, null, "settings-monero-delete-view-key", null, false, smallGap, "settings-monero-delete-view-key", false, null, (Function0) onClick, composer, 14156208, 280);
                  composer.endReplaceGroup();
               } else {
                  composer.startReplaceGroup(-317053223);
                  composer.endReplaceGroup();
               }
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
      // Shows the switch that controls whether Monero amounts are public, with a hint and enabled
      // state derived from the settings state and the account.
      case 8:
         {
            MoneroAccount account = (MoneroAccount) first;
            DirectMessagesViewModel viewModel = (DirectMessagesViewModel) second;
            State settingsState = (MutableState) third;
            ColumnScope scope = (ColumnScope) scopeArg;
            Composer composer = (Composer) composerArg;
            int changed = (Integer) changedArg;
            scope.getClass();
            if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
               String label = StringResources_androidKt.stringResource(R.string.settings_monero_amounts_public, composer, 0);
               // The hint is unsupported when amountsPublic is FALSE, checking when it is null and
               // the account is not private, and the general hint otherwise, including null with a
               // private account.
               String hint = StringResources_androidKt.stringResource(Intrinsics.areEqual(((MoneroSettingsState) settingsState.getValue()).amountsPublic, Boolean.FALSE)
                     ? R.string.settings_monero_amounts_unsupported
                     : ((MoneroSettingsState) settingsState.getValue()).amountsPublic == null && !account.amountsPrivate ? R.string.settings_monero_amounts_checking
                     : R.string.settings_monero_amounts_public_hint, composer, 0);
               // The switch is on when the account does not keep amounts private.
               boolean checked = !account.amountsPrivate;
               ViewKeyPublisher publisher = viewModel.syncManager;
               boolean invalid = composer.changedInstance(publisher);
               Object onToggle = composer.rememberedValue();
               if (invalid || onToggle == emptyMarker) {
                  // The toggle wraps the sync manager's setAmountsPublic method and is rebuilt
                  // only when that manager instance changes.
                  onToggle = new DispatchingFunction(1, publisher, ViewKeyPublisher.class, "setAmountsPublic", "setAmountsPublic(Z)V", 0, (byte) 7);
                  composer.updateRememberedValue(onToggle);
               }

               // Enabled needs amountsPublic TRUE or a private account, and not busy; example:
               // amountsPublic null, account not private gives the checking hint, an on switch and
               // a disabled row.
               SettingsToggleRow.switchRow(label, hint, checked, (Function1) onToggle, "settings-monero-amounts",
                     (Intrinsics.areEqual(((MoneroSettingsState) settingsState.getValue()).amountsPublic, Boolean.TRUE) || account.amountsPrivate) && !((MoneroSettingsState) settingsState.getValue()).busy, composer,
                     24576, 0);
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
      // Shows the change and remove rows for the pay-to setting, separated by a divider.
      case 9:
         {
            Function0 onChange = (Function0) second;
            MutableState dialogState = (MutableState) first;
            State settingsState = (MutableState) third;
            ColumnScope scope = (ColumnScope) scopeArg;
            Composer composer = (Composer) composerArg;
            int changed = (Integer) changedArg;
            scope.getClass();
            if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
               String changeLabel = StringResources_androidKt.stringResource(R.string.settings_monero_payto_change, composer, 0);
               // The change row calls the captured onChange callback directly and is always
               // enabled.
               SettingsToggleRow.actionRow(changeLabel, null, "settings-monero-payto-change", null, false, 0L, null, false, null, onChange, composer, 432, 504);
               ErrorMessages.divider(0.0F, composer, 0, 1);
               String removeLabel = StringResources_androidKt.stringResource(R.string.settings_monero_payto_remove, composer, 0);
               boolean enabled = !((MoneroSettingsState) settingsState.getValue()).busy;
               long smallGap = ThemeReads.error(composer);
               // The remove row's callback writes to the dialog state and is rebuilt only when
               // that state object changes; the row is disabled while the settings are busy.
               boolean invalid = composer.changed(dialogState);
               Object onRemove = composer.rememberedValue();
               if (invalid || onRemove == emptyMarker) {
                  onRemove = new MoneroStateLambda(dialogState, (byte) 15);
                  composer.updateRememberedValue(onRemove);
               }

               SettingsToggleRow.actionRow(removeLabel, null, "settings-monero-payto-remove", null, enabled, smallGap, null, false, null, (Function0) onRemove, composer, 12583344, 328);
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
      // Kinds 10 and 11 are delegated to private methods that read the same captured fields.
      case 10:
         return this.notificationAvatars(scopeArg, composerArg, changedArg);
      case 11:
         return this.dmPreviewSettings(scopeArg, composerArg, changedArg);
      // Any kind not matched above shows the profile overflow menu, but only for profiles other
      // than the user's own.
      default:
         {
            State uiState = (MutableState) first;
            MutableState menuTarget = (MutableState) second;
            ProfileActions actions = (ProfileActions) third;
            RowScope scope = (RowScope) scopeArg;
            Composer composer = (Composer) composerArg;
            int changed = (Integer) changedArg;
            scope.getClass();
            if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
               // For the user's own profile an empty replace group is emitted instead, so toggling
               // isSelf swaps groups cleanly.
               if (!((ProfileUiState) uiState.getValue()).isSelf) {
                  composer.startReplaceGroup(983659467);
                  // The expanded flag is remembered with no keys, so it is created once per group
                  // instance and keeps its value across recompositions.
                  Object expandedValue = composer.rememberedValue();
                  if (expandedValue == emptyMarker) {
                     expandedValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                     composer.updateRememberedValue(expandedValue);
                  }

                  MutableState expanded = (MutableState) expandedValue;
                  MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(DefaultsHolder.topStart, false);
                  int keyHash = composer.getCompoundKeyHash();
                  CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                  Modifier modifier = ComposedModifierKt.materializeModifier(composer, empty);
                  UiNodeHolder.companion.getClass();
                  composer.startReusableNode();
                  if (composer.getInserting()) {
                     composer.createNode(nodeConstructor);
                  } else {
                     composer.useNode();
                  }

                  ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, boxPolicy);
                  ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
                  Integer keyHashValue = keyHash;
                  ComposeHelpers.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, keyHashValue);
                  ComposeHelpers.initNode(composer);
                  ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer, modifier);
                  // Both menu callbacks capture the remembered expanded state and use no keys,
                  // since that state object never changes within this group.
                  Object onMenuClick = composer.rememberedValue();
                  if (onMenuClick == emptyMarker) {
                     onMenuClick = new StateSetLambda(expanded, (byte) 7);
                     composer.updateRememberedValue(onMenuClick);
                  }

                  IconButtonsKt.menuButton((Function0) onMenuClick, TestTagKt.testTag(empty, "profile-menu"), false, null, null, MenuDefaults.moreIcon, composer, 1572918, 60);
                  boolean isExpanded = (Boolean) expanded.getValue();
                  Object onDismiss = composer.rememberedValue();
                  if (onDismiss == emptyMarker) {
                     onDismiss = new StateSetLambda(expanded, (byte) 8);
                     composer.updateRememberedValue(onDismiss);
                  }

                  // The dropdown reads the expanded value for visibility; its item content
                  // captures the menu target, the UI state, the actions and the expanded state.
                  DropdownKt.dropdownMenu(isExpanded, (Function0) onDismiss, null,
                        ComposableLambdaKt.rememberComposableLambda(-973972107, true, new ComposeBlockLambda(menuTarget, uiState, actions, expanded, (byte) 11), composer, 54), composer, 3120, 4);
                  composer.endNode();
                  // end(true) closes the box node around the button and menu, then end(false)
                  // closes the non-self replace group.
                  composer.endReplaceGroup();
               } else {
                  composer.startReplaceGroup(984992374);
                  composer.endReplaceGroup();
               }
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
      }
   }
}
