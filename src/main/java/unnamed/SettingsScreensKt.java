/*
 * Builds the composable pieces of the settings screens: a scaffold container, a profile header, a
 * logout row with its dialogs, group icons and headers, a search field with its results, a generic
 * settings row and a colored status label. Every function works the same way. It folds
 * per-parameter change checks into a dirty bitmask and runs its body only when shouldExecute
 * allows; otherwise it skips to the group end. It then stores a lambda holding the same arguments
 * in the update scope so it can be re-run. Lambdas and derived values are cached with
 * rememberedValue/updateRememberedValue and rebuilt only when their inputs change or the slot
 * still holds Sentinels.Empty.
 */
package unnamed;

import androidx.compose.foundation.text.selection.TextSelectionColorsKt;
import androidx.compose.foundation.text.selection.TextSelectionColors;
import com.melneno.app.R;
import com.melneno.nostr.model.Profile;

import java.util.List;

import rust.nostr.sdk.PublicKey;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.Modifier;
import kotlin.text.StringsKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import unnamed.ThemeReads;
import kotlin.jvm.functions.Function1;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.shape.CornerBasedShape;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.draw.ClipKt;
import androidx.lifecycle.Lifecycle;
import kotlin.Result;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.ShapesKt;
import androidx.compose.material3.TypographyKt;
import androidx.compose.material3.Shapes;
import androidx.compose.runtime.CompositionLocal;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.material3.Typography;
import unnamed.SemanticsArgs.Role;

/**
 * Holds only static composable functions and no fields, so no state is shared between calls except
 * what the composer itself remembers.
 */
public abstract class SettingsScreensKt {
   /**
    * Puts the settings content inside a scaffold. viewModel takes dirty bits 1-3 and onClose takes
    * bits 4-6.
    */
   public static final void SettingsContainer(DirectMessagesViewModel viewModel, Function0 onClose, Composer composer, int $changed) {
      composer.startRestartGroup(542686701);
      // Each parameter adds 4 when the composer sees it as changed and 2 when it does not. With
      // $changed of 0 and neither argument changed, dirty is 2 | 16 = 18.
      int dirty = (composer.changedInstance(viewModel) ? 4 : 2) | $changed | (composer.changedInstance(onClose) ? 32 : 16);
      // With dirty of 18, (dirty & 0x13) equals 18, so the second argument is false and the body
      // is skipped unless bit 0 forces it.
      if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
         // The scaffold body lambda is cached under a fixed key, so the same SettingsContentLambda
         // instance is reused across recompositions instead of being rebuilt.
         PaddingDefaults.Scaffold(null, ComposableLambdaKt.rememberComposableLambda(1832580446, true, new SettingsContentLambda(viewModel, onClose, (byte) 1), composer, 54), composer, 48, 1);
      } else {
         composer.skipToGroupEnd();
      }

      // The update scope is null when nothing read inside this group can invalidate it. Otherwise
      // the stored lambda re-invokes this function with the original arguments and $changed.
      ScopeUpdateScope updateScope = composer.endRestartGroup();
      if (updateScope != null) {
         updateScope.updateScope(new UiActionLambda((byte) 8, $changed, viewModel, onClose));
      }
   }

   /**
    * Draws a row with an avatar, a column showing the name and a shortened key, then the caller's
    * action. Bit 4 of $changed1 means label was omitted, and in that case label becomes null.
    */
   public static final void ProfileHeader(DirectMessagesViewModel viewModel, Modifier mod, String label, Function2 action, Composer composer, int $changed, int $changed1) {
      // The four node setters are read once and reused for the row, avatar box and column nodes
      // emitted below.
      Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
      Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
      Function2 setCompositionLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
      Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
      String pubkeyHex = viewModel.pubkeyHex;
      composer.startRestartGroup(1948125566);
      int dirty = $changed | (composer.changedInstance(viewModel) ? 4 : 2);
      // When the caller's $changed already carries mod's bits (0x30), the composer check is
      // skipped.
      if (($changed & 0x30) == 0) {
         dirty |= composer.changed(mod) ? 32 : 16;
      }

      int labelDefault = $changed1 & 4;
      int dirtyWithLabel;
      if (labelDefault != 0) {
         // With label defaulted, 0x180 is written into label's slot so it is never compared.
         dirtyWithLabel = dirty | 0x180;
      } else {
         dirtyWithLabel = dirty | (composer.changed(label) ? 256 : 128);
      }

      // 0x493 masks bit 0 plus the four parameter slots. If viewModel (2), mod (16) and label
      // (128) are unchanged and the caller marks action as unchanged (1024), the sum is 1170 and
      // the body is skipped.
      if (composer.shouldExecute((dirtyWithLabel & 0x493) != 1170, dirtyWithLabel & 1)) {
         if (labelDefault != 0) {
            label = null;
         }

         // The profile flow is collected as state, so each new Profile it emits recomposes this
         // header.
         State profileState = SnapshotStateKt.collectAsState(viewModel.profile, null, composer, 0, 1);
         // The row modifier chains the caller's mod, then the default size modifier, then 16
         // horizontal and 12 vertical padding.
         Modifier rowModifier = PaddingDefaults.paddingSymmetric(mod.then(SizeModifier.fillMaxWidth), 16.0F, 12.0F);
         Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
         MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
         int rowHash = composer.getCompoundKeyHash();
         CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
         Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
         // Node emission order: start a reusable node, create it on first insertion or reuse the
         // existing one, then set the measure policy, locals, key hash and modifier before any
         // child is emitted.
         composer.startReusableNode();
         boolean inserting = composer.getInserting();
         Function0 factory = ComposeUiNode.Companion.getConstructor();
         if (inserting) {
            composer.createNode(factory);
         } else {
            composer.useNode();
         }

         ComposeHelpers.set(setMeasurePolicy, composer, rowPolicy);
         ComposeHelpers.set(setCompositionLocalMap, composer, rowLocals);
         ComposeHelpers.setKeyHash(rowHash, composer, setCompositeKeyHash, composer);
         ComposeHelpers.set(setModifier, composer, rowMaterialized);
         String picture = ((Profile) profileState.getValue()).picture;
         Modifier emptyModifier = Modifier.Companion;
         // A null or blank picture falls through to the placeholder avatar, so a whitespace-only
         // URL never reaches the image call.
         if (picture != null && !StringsKt.isBlank(picture)) {
            composer.startReplaceableGroup(-951236125);
            // A non-blank picture is drawn by ComposeUiHelpers.StatusLabel at size 48, matching
            // the placeholder circle's size so the layout does not shift.
            ComposeUiHelpers.StatusLabel(((Profile) profileState.getValue()).picture, null, 48.0F, null, composer, 384, 10);
            composer.endReplaceableGroup();
         } else {
            composer.startReplaceableGroup(-951534190);
            // The placeholder is a 48-unit box clipped to a circle with a surfaceVariant
            // background. The account icon is centered inside it in onSurfaceVariant.
            Modifier clipped = ClipKt.clip(SizeModifier.size(emptyModifier, 48.0F), RoundedCornerShapeKt.getCircleShape());
            CompositionLocal colorsKey = ColorSchemeKt.getLocalColorScheme();
            Modifier avatarModifier = ListFactory.background(clipped, ThemeReads.surfaceVariant(composer), RectangleShapeKt.getRectangleShape());
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(DefaultsHolder.Center, false);
            int boxHash = composer.getCompoundKeyHash();
            CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
            Modifier boxMaterialized = ComposedModifierKt.materializeModifier(composer, avatarModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
               composer.createNode(factory);
            } else {
               composer.useNode();
            }

            ComposeHelpers.set(setMeasurePolicy, composer, boxPolicy);
            ComposeHelpers.set(setCompositionLocalMap, composer, boxLocals);
            ComposeHelpers.setKeyHash(boxHash, composer, setCompositeKeyHash, composer);
            ComposeHelpers.set(setModifier, composer, boxMaterialized);
            ThemeReads.icon(Assertions.accountIcon(), null, null, ThemeReads.onSurfaceVariant(composer), composer, 48, 4);
            // The first call closes the box node opened at the reusable node start. The second
            // closes the replaceable group started for the placeholder branch.
            composer.endNode();
            composer.endReplaceableGroup();
         }

         SpacerKt.Spacer(SizeModifier.width(emptyModifier, 12.0F), composer, 0);
         // The shortened key is cached in the slot and recomputed only when pubkeyHex changes or
         // on first composition.
         boolean keyChanged = composer.changed(pubkeyHex);
         Object shortKey = composer.rememberedValue();
         if (keyChanged || shortKey == Composer.Companion.getEmpty()) {
            // Shortened bech32 key; falls back to the profile's short key when parsing fails.
            Object formatted;
            // Any Throwable from parsing or encoding is caught and wrapped in a ResultFailure. The
            // check below then swaps in the fallback, so a malformed hex key never crashes the
            // header.
            try {
               String bech32 = PublicKey.Companion.parse(pubkeyHex).toBech32();
               // The result is the first 9 characters, an ellipsis, then the last 4. A
               // 63-character encoding becomes a 14-character label. An encoding shorter than 13
               // characters produces overlapping head and tail.
               String head = StringsKt.take(bech32, 9);
               String tail = StringsKt.takeLast(bech32, 4);
               formatted = new StringBuilder(head).append("\u2026").append(tail).toString();
            } catch (Throwable error) {
               formatted = new Result.Failure(error);
            }

            // The fallback is computed on every recalculation, even when parsing succeeded and it
            // goes unused.
            String fallbackKey = Profile.Companion.shortKey(pubkeyHex);
            shortKey = (String) (formatted instanceof Result.Failure ? fallbackKey : formatted);
            composer.updateRememberedValue(shortKey);
         }

         String displayKey = (String) shortKey;
         String displayName = ((Profile) profileState.getValue()).displayName;
         boolean hasName;
         // hasName is true when either displayName or name is non-blank. Both must be null or
         // blank for the label parameter to be used.
         if (displayName == null || StringsKt.isBlank(displayName)) {
            String name = ((Profile) profileState.getValue()).name;
            hasName = name != null && !StringsKt.isBlank(name);
         } else {
            hasName = true;
         }

         // The weight of 1 makes the text column take all remaining width, which pushes the action
         // to the row's end.
         LayoutWeightElement weight = new LayoutWeightElement(1.0F, true);
         MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), DefaultsHolder.Start, composer, 0);
         int columnHash = composer.getCompoundKeyHash();
         CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
         Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, weight);
         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(factory);
         } else {
            composer.useNode();
         }

         ComposeHelpers.set(setMeasurePolicy, composer, columnPolicy);
         ComposeHelpers.set(setCompositionLocalMap, composer, columnLocals);
         ComposeHelpers.setKeyHash(columnHash, composer, setCompositeKeyHash, composer);
         ComposeHelpers.set(setModifier, composer, columnMaterialized);
         String title;
         // The title comes from the profile's displayLabel only when hasName is true. Otherwise it
         // is the caller's label, which may be null.
         if (hasName) {
            title = ((Profile) profileState.getValue()).displayLabel();
         } else {
            title = label;
         }

         // With a title, the header shows two lines: the title in titleSmall and the key below it
         // in bodySmall with onSurfaceVariant. Without one, the key alone is shown in titleSmall.
         if (title != null) {
            composer.startReplaceableGroup(-645518025);
            CompositionLocal typographyKey = TypographyKt.getLocalTypography();
            TextKt.Text(title, null, 0L, null, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, null, ((Typography) composer.consume(typographyKey)).getTitleSmall(), composer, 0,
                  24960, 110590);
            TextStyle keyStyle = ((Typography) composer.consume(typographyKey)).getBodySmall();
            TextKt.Text(displayKey, null, ThemeReads.onSurfaceVariant(composer), null, 0L, null, null, 0L, null, 0L, 0, false, 1, 0, null, keyStyle, composer, 0,
                  24576, 114682);
            composer.endReplaceableGroup();
         } else {
            composer.startReplaceableGroup(-645226718);
            TextKt.Text(displayKey, null, 0L, null, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, null, ((Typography) composer.consume(TypographyKt.getLocalTypography())).getTitleSmall(), composer,
                  0, 24960, 110590);
            composer.endReplaceableGroup();
         }

         // Closes the column node. The trailing spacer and action are then emitted as further
         // children of the row.
         composer.endNode();
         SpacerKt.Spacer(SizeModifier.width(emptyModifier, 8.0F), composer, 0);
         // The caller's action composable is drawn after an 8-unit gap, outside the weighted
         // column, so it keeps its own width.
         Lists.drawPlaceholder(6, action, composer, true);
      } else {
         composer.skipToGroupEnd();
      }

      ScopeUpdateScope updateScope = composer.endRestartGroup();
      if (updateScope != null) {
         // Both $changed masks are captured so a restart honors the same defaulted-label choice.
         updateScope.updateScope(new ProfileHeaderLambda(viewModel, mod, label, action, $changed, $changed1));
      }
   }

   /**
    * Draws the logout row and up to two dialogs: a notice when keeping the key failed, and a
    * confirmation that, without an external signer, also warns about the key and offers an extra
    * keep-and-logout choice.
    */
   public static final void LogoutSection(DirectMessagesViewModel viewModel, Function0 onLogoutConfirm, Function0 onKeepAndLogout, Composer composer, int $changed) {
      boolean hasExternalSigner = viewModel.hasExternalSigner;
      composer.startRestartGroup(-935525236);
      int dirty = $changed | (composer.changedInstance(viewModel) ? 4 : 2) | (composer.changedInstance(onLogoutConfirm) ? 32 : 16)
            | (composer.changedInstance(onKeepAndLogout) ? 256 : 128);
      // 0x93 covers bit 0 and the three parameter slots. The body is skipped only when all three
      // are unchanged (2 + 16 + 128 = 146).
      if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
         // logoutInProgress controls both the row's enabled state and whether a spinner replaces
         // the icon.
         State inProgressState = SnapshotStateKt.collectAsState(viewModel.logoutInProgress, null, composer, 0, 1);
         long errorColor = ThemeReads.error(composer);
         Object[] dialogInputs = new Object[0];
         Object dialogInit = composer.rememberedValue();
         Object empty = Composer.Companion.getEmpty();
         // The initializer is cached so rememberSaveable receives the same instance every time.
         // The empty input array means no input ever resets the saved flag.
         if (dialogInit == empty) {
            dialogInit = new IconFactory((byte) 11);
            composer.updateRememberedValue(dialogInit);
         }

         MutableState showLogoutDialog = (MutableState) ProfileCard.rememberSaveable(dialogInputs, (Function0) dialogInit, composer, 48);
         Object[] optionInputs = new Object[0];
         Object optionInit = composer.rememberedValue();
         if (optionInit == empty) {
            optionInit = new IconFactory((byte) 12);
            composer.updateRememberedValue(optionInit);
         }

         MutableState logoutOption = (MutableState) ProfileCard.rememberSaveable(optionInputs, (Function0) optionInit, composer, 48);
         // keepLogoutFailed is collected inline here rather than held, so its dialog appears on
         // every composition while the flow reports true.
         if ((Boolean) SnapshotStateKt.collectAsState(viewModel.keepLogoutFailed, null, composer, 0, 1).getValue()) {
            composer.startReplaceableGroup(-189014894);
            String title = StringResources_androidKt.stringResource(R.string.logout_keep_failed_title, composer, 0);
            String text = StringResources_androidKt.stringResource(R.string.logout_keep_failed_text, composer, 0);
            String confirm = StringResources_androidKt.stringResource(R.string.settings_logout, composer, 0);
            // (dirty & 0x70) == 32 means onLogoutConfirm was flagged as changed, so the confirm
            // lambda is rebuilt to capture the new callback.
            boolean confirmChanged = composer.changedInstance(viewModel) | (dirty & 0x70) == 32;
            Object onConfirm = composer.rememberedValue();
            if (confirmChanged || onConfirm == empty) {
               onConfirm = new KeepLogoutLambda(viewModel, onLogoutConfirm, (byte) 25);
               composer.updateRememberedValue(onConfirm);
            }

            Function0 confirmAction = (Function0) onConfirm;
            boolean dismissChanged = composer.changedInstance(viewModel);
            Object onDismiss = composer.rememberedValue();
            if (dismissChanged || onDismiss == empty) {
               onDismiss = new SetMediaServerAction(viewModel, (byte) 6);
               composer.updateRememberedValue(onDismiss);
            }

            AlertDialogs.ConfirmDialog(title, text, confirm, "logout-keep-failed-confirm", confirmAction, (Function0) onDismiss, null, true, null, null, composer, 12585984, 832);
            composer.endReplaceableGroup();
         } else {
            // The empty group keeps group structure the same whether or not the dialog is shown,
            // so slots after it line up between compositions.
            composer.startReplaceableGroup(-188605322);
            composer.endReplaceableGroup();
         }

         if ((Boolean) showLogoutDialog.getValue()) {
            composer.startReplaceableGroup(-188551940);
            String title = StringResources_androidKt.stringResource(R.string.settings_logout_q, composer, 0);
            String warning;
            Function2 extraContent;
            // With an external signer, the dialog has no key warning and no extra content. Both
            // stay null and only an empty group is recorded.
            if (hasExternalSigner) {
               composer.startReplaceableGroup(-188465327);
               composer.endReplaceableGroup();
               warning = null;
               extraContent = null;
            } else {
               warning = HashCombiner.groupedString(composer, -1391552480, R.string.settings_logout_key_warning, composer, false);
               extraContent = null;
            }

            String confirm = StringResources_androidKt.stringResource(R.string.settings_logout, composer, 0);
            // A group is opened in both branches and closed by the one shared endReplaceableGroup
            // after them. Only the non-signer branch caches the extra-content lambda inside it.
            if (hasExternalSigner) {
               composer.startReplaceableGroup(-188031823);
            } else {
               composer.startReplaceableGroup(-188013160);
               extraContent = ComposableLambdaKt.rememberComposableLambda(-746086384, true, new UiActionLambda(showLogoutDialog, onKeepAndLogout, (byte) 10), composer, 54);
            }

            composer.endReplaceableGroup();
            // The confirm lambda captures the callback, the dialog flag, the viewModel and the
            // chosen option, so a change to any of these rebuilds it.
            boolean confirmChanged = ((dirty & 0x70) == 32)
                  | (composer.changed(showLogoutDialog) | composer.changedInstance(viewModel) | composer.changed(logoutOption));
            Object onConfirm = composer.rememberedValue();
            if (confirmChanged || onConfirm == empty) {
               onConfirm = new SwitchLambda2(viewModel, onLogoutConfirm, showLogoutDialog, logoutOption, (byte) 14);
               composer.updateRememberedValue(onConfirm);
            }

            Function0 confirmAction = (Function0) onConfirm;
            boolean dismissChanged = composer.changed(showLogoutDialog);
            Object onDismiss = composer.rememberedValue();
            if (dismissChanged || onDismiss == empty) {
               onDismiss = new ClearSelectionLambda(showLogoutDialog, (byte) 23);
               composer.updateRememberedValue(onDismiss);
            }

            // The last content slot renders LogoutTextLambda over logoutOption, so the text
            // follows whichever option the extra content sets.
            AlertDialogs.ConfirmDialog(title, warning, confirm, "settings-logout-confirm", confirmAction, (Function0) onDismiss, null, true, extraContent,
                  ComposableLambdaKt.rememberComposableLambda(-847180878, true, new LogoutTextLambda(logoutOption, (byte) 24), composer, 54), composer, 817892352, 64);
            composer.endReplaceableGroup();
         } else {
            composer.startReplaceableGroup(-187721450);
            composer.endReplaceableGroup();
         }

         // The row gets a 56-unit minimum height and no minimum width.
         Modifier minHeight = SizeModifier.defaultMinSize(SizeModifier.fillMaxWidth, 56.0F, 0.0F, 2);
         // The row is not clickable while logout is in progress, so the dialog cannot be reopened
         // mid-logout.
         boolean enabled = !(Boolean) inProgressState.getValue();
         Role role = new Role(0);
         boolean openChanged = composer.changed(showLogoutDialog);
         Object onOpen = composer.rememberedValue();
         if (openChanged || onOpen == empty) {
            // Tapping the row runs a ClearSelectionLambda variant over showLogoutDialog. The
            // dismiss action uses a different variant over the same state.
            onOpen = new ClearSelectionLambda(showLogoutDialog, (byte) 24);
            composer.updateRememberedValue(onOpen);
         }

         // The order is clickable, then padding, then the test tag, so the whole padded row area
         // responds to taps.
         Modifier rowModifier = TestTagKt.testTag(PaddingDefaults.paddingSymmetric(ClickableDefaults.clickable(minHeight, enabled, null, role, (Function0) onOpen, 10), 16.0F, 12.0F), "account-remove");
         Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
         MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
         int rowHash = composer.getCompoundKeyHash();
         CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
         Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
         composer.startReusableNode();
         boolean inserting = composer.getInserting();
         Function0 factory = ComposeUiNode.Companion.getConstructor();
         if (inserting) {
            composer.createNode(factory);
         } else {
            composer.useNode();
         }

         Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
         ComposeHelpers.set(setMeasurePolicy, composer, rowPolicy);
         Function2 setCompositionLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
         ComposeHelpers.set(setCompositionLocalMap, composer, rowLocals);
         // Unlike the other nodes in this file, the row's key hash is boxed and set directly,
         // followed by endUpdate, instead of going through ReplaceGroup.reconcile.
         Integer rowHashValue = rowHash;
         Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
         ComposeHelpers.set(setCompositeKeyHash, composer, rowHashValue);
         ComposeHelpers.initNode(composer);
         Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
         ComposeHelpers.set(setModifier, composer, rowMaterialized);
         Modifier emptyModifier = Modifier.Companion;
         Modifier iconBox = SizeModifier.size(emptyModifier, 24.0F);
         MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(DefaultsHolder.Center, false);
         int boxHash = composer.getCompoundKeyHash();
         CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
         Modifier boxMaterialized = ComposedModifierKt.materializeModifier(composer, iconBox);
         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(factory);
         } else {
            composer.useNode();
         }

         ComposeHelpers.set(setMeasurePolicy, composer, boxPolicy);
         ComposeHelpers.set(setCompositionLocalMap, composer, boxLocals);
         ComposeHelpers.setKeyHash(boxHash, composer, setCompositeKeyHash, composer);
         ComposeHelpers.set(setModifier, composer, boxMaterialized);
         // While in progress, a 20-unit spinner in the error color fills the 24-unit icon box.
         // Otherwise the logout icon in the same color is shown.
         if ((Boolean) inProgressState.getValue()) {
            composer.startReplaceableGroup(-156739204);
            CircularProgress.draw(SizeModifier.size(emptyModifier, 20.0F), errorColor, 2.0F, 0L, 0, 0.0F, composer, 390, 56);
         } else {
            composer.startReplaceableGroup(1518967266);
            ThemeReads.icon((ImageVector) IconSet.logoutIcon.getValue(), null, null, errorColor, composer, 48, 4);
         }

         // Closes whichever replaceable group the spinner or icon branch opened. The next call
         // closes the icon box node.
         composer.endReplaceableGroup();
         composer.endNode();
         SpacerKt.Spacer(SizeModifier.width(emptyModifier, 16.0F), composer, 0);
         TextKt.Text(StringResources_androidKt.stringResource(R.string.settings_logout, composer, 0), null, errorColor, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
               ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyLarge(), composer, 0, 0, 131066);
         // Closes the row node after the label, which uses the same error color as the icon.
         composer.endNode();
      } else {
         composer.skipToGroupEnd();
      }

      ScopeUpdateScope updateScope = composer.endRestartGroup();
      if (updateScope != null) {
         // The byte tag selects which behavior the shared SettingsRowLambda class runs. The
         // SearchField restart uses the same class with 12.
         updateScope.updateScope(new SettingsRowLambda(viewModel, onLogoutConfirm, onKeepAndLogout, $changed, (byte) 13));
      }
   }

   /**
    * Picks the icon for a settings group by its ordinal. Only ordinals 1, 2, 5, 6, 7, 9 and 10
    * have their own icon; every other group gets the fallback.
    */
   public static final void SettingsIcon(SettingsGroup group, Composer composer, int $changed) {
      composer.startRestartGroup(1791696733);
      // The group is compared through its ordinal int. (dirty & 3) != 2 means the body is skipped
      // only when the ordinal is unchanged and bit 0 is clear.
      int dirty = (composer.changed(group.ordinal()) ? 4 : 2) | $changed;
      if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
         long tint = ThemeReads.primary(composer);
         // Each case opens and closes its own distinctly keyed group, so switching groups replaces
         // the icon's slots instead of reusing them.
         switch (group.ordinal()) {
         case 1:
            composer.startReplaceableGroup(-461320858);
            // Ordinal 1 alone uses a drawable painter resource, not a vector icon, which is why
            // its call passes 56 flags instead of 48.
            IconKt.IconPainter(PainterResources_androidKt.painterResource(R.drawable.ic_tor_onion_outline, composer, 0), null, null, tint, composer, 56, 4);
            composer.endReplaceableGroup();
            break;
         case 2:
            composer.startReplaceableGroup(-461317526);
            ThemeReads.icon((ImageVector) IconSet.secondGroupIcon.getValue(), null, null, tint, composer, 48, 4);
            composer.endReplaceableGroup();
            break;
         case 5:
            composer.startReplaceableGroup(-461315068);
            ThemeReads.icon((ImageVector) ExtraIcons.fifthGroupIcon.getValue(), null, null, tint, composer, 48, 4);
            composer.endReplaceableGroup();
            break;
         case 6:
            composer.startReplaceableGroup(-461312573);
            ThemeReads.icon((ImageVector) GroupIcons.sixthGroupIcon.getValue(), null, null, tint, composer, 48, 4);
            composer.endReplaceableGroup();
            break;
         case 7:
            composer.startReplaceableGroup(-461310295);
            ThemeReads.icon((ImageVector) IconSet.seventhGroupIcon.getValue(), null, null, tint, composer, 48, 4);
            composer.endReplaceableGroup();
            break;
         case 9:
            composer.startReplaceableGroup(-461307703);
            ThemeReads.icon((ImageVector) IconSet.ninthGroupIcon.getValue(), null, null, tint, composer, 48, 4);
            composer.endReplaceableGroup();
            break;
         case 10:
            composer.startReplaceableGroup(-461305145);
            ThemeReads.icon((ImageVector) IconSet.tenthGroupIcon.getValue(), null, null, tint, composer, 48, 4);
            composer.endReplaceableGroup();
            break;
         default:
            composer.startReplaceableGroup(-461303256);
            ThemeReads.icon((ImageVector) IconSet.fallbackGroupIcon.getValue(), null, null, tint, composer, 48, 4);
            composer.endReplaceableGroup();
         }
      } else {
         composer.skipToGroupEnd();
      }

      ScopeUpdateScope updateScope = composer.endRestartGroup();
      if (updateScope != null) {
         updateScope.updateScope(new IconLambda(group, $changed, (byte) 1));
      }
   }

   public static final void SettingsHeader(SettingsGroup group, Composer composer, int $changed) {
      composer.startRestartGroup(-1479524465);
      int dirty = (composer.changed(group.ordinal()) ? 4 : 2) | $changed;
      if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
         // A subgroup shows its parent's icon, so every child of a group shares one header icon. A
         // group without a parent shows its own.
         SettingsGroup shown = group.parent;
         if (shown == null) {
            shown = group;
         }

         // ACCOUNT gets the account icon in primary. Every other group is delegated to
         // SettingsIcon with $changed of 0, so that call compares the ordinal itself.
         if (shown == SettingsGroup.ACCOUNT) {
            composer.startReplaceableGroup(-188832358);
            ThemeReads.icon(Assertions.accountIcon(), null, null, ThemeReads.primary(composer), composer, 48, 4);
         } else {
            composer.startReplaceableGroup(-188829828);
            SettingsIcon(shown, composer, 0);
         }

         composer.endReplaceableGroup();
      } else {
         composer.skipToGroupEnd();
      }

      ScopeUpdateScope updateScope = composer.endRestartGroup();
      if (updateScope != null) {
         updateScope.updateScope(new IconLambda(group, $changed, (byte) 2));
      }
   }

   /**
    * Shows the trailing icon in onSurfaceVariant. It has no parameters, so $changed only carries
    * the force bit.
    */
   public static final void PlaceholderText(int $changed, Composer composer) {
      composer.startRestartGroup(-1699809934);
      // With $changed of 0 the first argument is false, and the body runs only if shouldExecute
      // decides to from bit 0.
      if (composer.shouldExecute($changed != 0, $changed & 1)) {
         ThemeReads.icon((ImageVector) IconSet.trailingIcon.getValue(), null, null, ThemeReads.onSurfaceVariant(composer), composer, 48, 4);
      } else {
         composer.skipToGroupEnd();
      }

      ScopeUpdateScope updateScope = composer.endRestartGroup();
      if (updateScope != null) {
         updateScope.updateScope(new PlaceholderLambda($changed, (byte) 25));
      }
   }

   /**
    * Shows a "none found" message when items is empty, otherwise a 4-unit spacer followed by a
    * scaffold whose content is built by ScreenLambda from items and itemContent.
    */
   public static final void SearchResults(List items, Function2 itemContent, Composer composer, int $changed) {
      composer.startRestartGroup(-1103941875);
      int dirty = $changed | (composer.changedInstance(items) ? 4 : 2) | (composer.changedInstance(itemContent) ? 32 : 16);
      if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
         // An empty list is checked first. For example, a search that matches nothing goes
         // straight to the tagged message without building the scaffold.
         boolean empty = items.isEmpty();
         Modifier emptyModifier = Modifier.Companion;
         if (empty) {
            composer.startReplaceableGroup(-967686388);
            String text = StringResources_androidKt.stringResource(R.string.settings_search_none, composer, 0);
            TextStyle style = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyLarge();
            long color = ThemeReads.onSurfaceVariant(composer);
            TextKt.Text(text, TestTagKt.testTag(PaddingDefaults.paddingVertical(emptyModifier, 0.0F, 24.0F, 1), "settings-search-none"), color, null, 0L, null, null, 0L, null,
                  0L, 0, false, 0, 0, null, style, composer, 48, 0, 131064);
            composer.endReplaceableGroup();
            // The early return skips the registration at the end of the method, so the empty
            // branch registers its own restart lambda with variant 0.
            ScopeUpdateScope updateScope = composer.endRestartGroup();
            if (updateScope != null) {
               updateScope.updateScope(new ListProcessor(items, itemContent, $changed, (byte) 0));
            }
            return;
         }

         composer.startReplaceableGroup(-967400971);
         // The empty group mirrors the group the empty branch opens, keeping the structure
         // balanced before the spacer.
         composer.endReplaceableGroup();
         SpacerKt.Spacer(SizeModifier.height(emptyModifier, 4.0F), composer, 0);
         // The scaffold content lambda is cached under a fixed key. ScreenLambda captures the
         // current items and itemContent each time the cache is refreshed.
         PaddingDefaults.Scaffold(null, ComposableLambdaKt.rememberComposableLambda(-714525636, true, new ScreenLambda(items, itemContent, (byte) 22), composer, 54), composer, 48, 1);
      } else {
         composer.skipToGroupEnd();
      }

      ScopeUpdateScope updateScope = composer.endRestartGroup();
      if (updateScope != null) {
         updateScope.updateScope(new ListProcessor(items, itemContent, $changed, (byte) 1));
      }
   }

   /**
    * Builds the search screen. It keeps a saved query state, refreshes the viewModel on resume,
    * syncs the query through a keyed effect, runs a one-time load effect, and renders a panel with
    * a back button, a focus-aware search slot and the results content.
    */
   public static final void SearchSettingsScreen(String query, DirectMessagesViewModel viewModel, Function0 onBackToHub, Function2 itemContent, Function1 onQueryChange, Composer composer, int $changed) {
      composer.startRestartGroup(-964993276);
      int dirty = $changed | (composer.changed(query) ? 4 : 2) | (composer.changedInstance(viewModel) ? 32 : 16) | (composer.changedInstance(onBackToHub) ? 256 : 128)
            | (composer.changedInstance(itemContent) ? 2048 : 1024) | (composer.changedInstance(onQueryChange) ? 16384 : 8192);
      // 0x2493 masks bit 0 and the five parameter slots. Only when all five are unchanged (2 + 16
      // + 128 + 1024 + 8192 = 9362) is the body skipped.
      if (composer.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
         composer.startDefaults();
         // No parameter has a default, so this defaults block only skips to the group end when bit
         // 0 is set and the defaults are still valid. Nothing is recomputed inside it.
         if (($changed & 1) != 0 && !composer.getDefaultsInvalid()) {
            composer.skipToGroupEnd();
         }

         composer.endDefaults();
         Object[] queryInputs = new Object[0];
         Object queryInit = composer.rememberedValue();
         Object empty = Composer.Companion.getEmpty();
         if (queryInit == empty) {
            queryInit = new IconFactory((byte) 9);
            composer.updateRememberedValue(queryInit);
         }

         // The query state is saveable with no inputs. Its initializer is cached so the same
         // factory instance is always passed.
         MutableState queryState = (MutableState) ProfileCard.rememberSaveable(queryInputs, (Function0) queryInit, composer, 48);
         Lifecycle.Event onResume = Lifecycle.Event.ON_RESUME;
         boolean resumeChanged = composer.changedInstance(viewModel);
         Object onResumeAction = composer.rememberedValue();
         if (resumeChanged || onResumeAction == empty) {
            onResumeAction = new SetMediaServerAction(viewModel, (byte) 5);
            composer.updateRememberedValue(onResumeAction);
         }

         // On every ON_RESUME event the cached SetMediaServerAction over the viewModel runs. It is
         // rebuilt only when the viewModel instance changes.
         ChannelUtils.OnLifecycleEvent(onResume, null, (Function0) onResumeAction, composer, 6);
         // The effect body is rebuilt when query is flagged different ((dirty & 0xe) == 4), when
         // queryState changed, or when onQueryChange changed. onQueryChange is checked with the
         // composer only when the caller's bits do not already decide it.
         boolean queryEffectChanged = ((dirty & 0xe) == 4) | composer.changed(queryState)
               | ((((0xe000 & dirty) ^ 0x6000) > 16384 && composer.changed(onQueryChange)) || (dirty & 0x6000) == 16384);
         Object queryEffect = composer.rememberedValue();
         if (queryEffectChanged || queryEffect == empty) {
            queryEffect = new CoroutineTask2(query, onQueryChange, queryState, null, (byte) 24);
            composer.updateRememberedValue(queryEffect);
         }

         // The effect is keyed on query, so each new query cancels the running task and launches
         // CoroutineTask2 again with the latest values.
         FilterRow.effect((Function2) queryEffect, composer, query);
         boolean loadChanged = composer.changedInstance(viewModel);
         Object loadEffect = composer.rememberedValue();
         if (loadChanged || loadEffect == empty) {
            loadEffect = new MediaProbeCoroutine(viewModel, null, (byte) 0);
            composer.updateRememberedValue(loadEffect);
         }

         // Keyed on the constant UnitValue.INSTANCE, this load coroutine starts once when the
         // screen enters composition and is not relaunched on recomposition.
         FilterRow.effect((Function2) loadEffect, composer, Unit.INSTANCE);
         Object requesterValue = composer.rememberedValue();
         // The focus requester is remembered without keys, so one instance is shared by
         // SettingsToggleRow.render and the SearchLambda slot for the screen's lifetime.
         if (requesterValue == empty) {
            requesterValue = new SnackbarHostState();
            composer.updateRememberedValue(requesterValue);
         }

         SnackbarHostState focusRequester = (SnackbarHostState) requesterValue;
         // dirty >> 3 & 0xe moves viewModel's bits from slot two into the callee's first slot. For
         // example, a changed viewModel contributes 32, which becomes 4. 0x30 marks the requester
         // as static.
         SettingsToggleRow.render(viewModel, focusRequester, composer, dirty >> 3 & 0xe | 0x30);
         Object[] contentInputs = new Object[0];
         Object contentInit = composer.rememberedValue();
         if (contentInit == empty) {
            contentInit = new IconFactory((byte) 10);
            composer.updateRememberedValue(contentInit);
         }

         MutableState contentState = (MutableState) ProfileCard.rememberSaveable(contentInputs, (Function0) contentInit, composer, 48);
         // The panel receives three cached lambdas: the back action over onBackToHub, the search
         // slot over the focus requester, and the content over the saved content state, viewModel
         // and itemContent.
         ObsoletePanel.render(null, ComposableLambdaKt.rememberComposableLambda(-193548344, true, new UiActionLambda2(onBackToHub, (byte) 21), composer, 54), null,
               ComposableLambdaKt.rememberComposableLambda(-1598740022, true, new SearchLambda(focusRequester, (byte) 9), composer, 54), null, 0, 0L, 0L, null,
               ComposableLambdaKt.rememberComposableLambda(-1182297197, true, new ProfileScreenLambda(contentState, viewModel, itemContent, (byte) 3), composer, 54), composer, 805309488, 501);
      } else {
         composer.skipToGroupEnd();
      }

      ScopeUpdateScope updateScope = composer.endRestartGroup();
      if (updateScope != null) {
         updateScope.updateScope(new HintLambda(query, viewModel, onBackToHub, itemContent, onQueryChange, $changed, (byte) 12));
      }
   }

   /**
    * Draws a clickable row: a 24-unit box holding title, a weighted column with subtitle, optional
    * description and optional content, then an optional trailing action. Bits 0x40 and 0x80 of
    * $changed1 mark contentDescription and content as omitted.
    */
   public static final void SettingsItem(Function2 title, String subtitle, String description, Function2 action, Function0 onClick, Modifier mod, String contentDescription, Function2 content, Composer composer, int $changed, int $changed1) {
      Integer zero = 0;
      composer.startRestartGroup(-100115671);
      // title and action get no composer check here, so their slots depend only on what the caller
      // put in $changed.
      int dirty = $changed | (composer.changed(subtitle) ? 32 : 16) | (composer.changed(description) ? 256 : 128) | (composer.changedInstance(onClick) ? 16384 : 8192)
            | (composer.changed(mod) ? 131072 : 65536);
      int descriptionDefault = $changed1 & 0x40;
      int dirtyWithDescription;
      if (descriptionDefault != 0) {
         dirtyWithDescription = dirty | 0x180000;
      } else {
         dirtyWithDescription = dirty | (composer.changed(contentDescription) ? 1048576 : 524288);
      }

      int contentDefault = $changed1 & 0x80;
      int dirtyAll;
      if (contentDefault != 0) {
         dirtyAll = dirtyWithDescription | 0xc00000;
      } else {
         dirtyAll = dirtyWithDescription | (composer.changedInstance(content) ? 8388608 : 4194304);
      }

      // 0x492493 masks bit 0 and the slots of all eight parameters. Everything reported unchanged
      // sums to 4793490, which skips the body.
      if (composer.shouldExecute((0x492493 & dirtyAll) != 4793490, dirtyAll & 1)) {
         if (descriptionDefault != 0) {
            contentDescription = null;
         }

         // A defaulted content becomes null, and the null check below then leaves out the spacer
         // and the content.
         content = contentDefault != 0 ? null : content;
         Modifier baseRowMod = ClickableDefaults.clickable(SizeModifier.defaultMinSize(mod.then(SizeModifier.fillMaxWidth), 56.0F, 0.0F, 2), false, null, new Role(0), onClick, 11);
         Modifier emptyModifier = Modifier.Companion;
         Modifier semanticsModifier;
         if (contentDescription != null) {
            composer.startReplaceableGroup(-1721857610);
            // (0x380000 & dirtyAll) == 1048576 means contentDescription was flagged as changed.
            // Only then is the semantics lambda rebuilt to capture the new text.
            boolean descriptionChanged = (0x380000 & dirtyAll) == 1048576;
            Object remembered = composer.rememberedValue();
            if (descriptionChanged || remembered == Composer.Companion.getEmpty()) {
               remembered = new ContentDescriptionLambda(contentDescription, (byte) 3);
               composer.updateRememberedValue(remembered);
            }

            semanticsModifier = SemanticsModifierKt.semantics(emptyModifier, false, (Function1) remembered);
            composer.endReplaceableGroup();
         } else {
            composer.startReplaceableGroup(-1721855023);
            composer.endReplaceableGroup();
            // Without a description, the plain empty modifier is used, so no semantics block is
            // added to the row.
            semanticsModifier = emptyModifier;
         }

         // The semantics are chained after the clickable, and the 16/12 padding is applied last
         // inside both.
         Modifier contentPadding = PaddingDefaults.paddingSymmetric(baseRowMod.then(semanticsModifier), 16.0F, 12.0F);
         Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
         MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
         int rowHash = composer.getCompoundKeyHash();
         CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
         Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, contentPadding);
         composer.startReusableNode();
         boolean inserting = composer.getInserting();
         Function0 factory = ComposeUiNode.Companion.getConstructor();
         if (inserting) {
            composer.createNode(factory);
         } else {
            composer.useNode();
         }

         Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
         ComposeHelpers.set(setMeasurePolicy, composer, rowPolicy);
         Function2 setCompositionLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
         ComposeHelpers.set(setCompositionLocalMap, composer, rowLocals);
         Integer rowHashValue = rowHash;
         Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
         ComposeHelpers.set(setCompositeKeyHash, composer, rowHashValue);
         ComposeHelpers.initNode(composer);
         Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
         ComposeHelpers.set(setModifier, composer, rowMaterialized);
         Modifier size = SizeModifier.size(emptyModifier, 24.0F);
         MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(DefaultsHolder.Center, false);
         int boxHash = composer.getCompoundKeyHash();
         CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
         Modifier boxMaterialized = ComposedModifierKt.materializeModifier(composer, size);
         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(factory);
         } else {
            composer.useNode();
         }

         ComposeHelpers.set(setMeasurePolicy, composer, boxPolicy);
         ComposeHelpers.set(setCompositionLocalMap, composer, boxLocals);
         ComposeHelpers.setKeyHash(boxHash, composer, setCompositeKeyHash, composer);
         ComposeHelpers.set(setModifier, composer, boxMaterialized);
         // title is drawn inside the centered 24-unit box, which keeps subtitles aligned whatever
         // the icon's own size is.
         Lists.drawPlaceholder(6, title, composer, true);
         SpacerKt.Spacer(SizeModifier.width(emptyModifier, 16.0F), composer, 0);
         LayoutWeightElement weight = new LayoutWeightElement(1.0F, true);
         // The column places its children 2 units apart, so subtitle, description and content keep
         // that gap.
         MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(new SpacedArrangement(2.0F, true, new SpacingAlignment((byte) 8)), DefaultsHolder.Start, composer, 6);
         int columnHash = composer.getCompoundKeyHash();
         CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
         Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, weight);
         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(factory);
         } else {
            composer.useNode();
         }

         ComposeHelpers.set(setMeasurePolicy, composer, columnPolicy);
         ComposeHelpers.set(setCompositionLocalMap, composer, columnLocals);
         ComposeHelpers.setKeyHash(columnHash, composer, setCompositeKeyHash, composer);
         ComposeHelpers.set(setModifier, composer, columnMaterialized);
         CompositionLocal typographyKey = TypographyKt.getLocalTypography();
         // dirtyAll >> 3 & 0xe forwards subtitle's change bits into Text's first slot. For
         // example, a changed subtitle (32) becomes 4.
         TextKt.Text(subtitle, null, 0L, null, 0L, null, null, 0L, null, 0L, 2, false, 2, 0, null, ((Typography) composer.consume(typographyKey)).getBodyLarge(), composer,
               dirtyAll >> 3 & 0xe, 24960, 110590);
         // Each optional part opens its own group in both the null and non-null branches, so
         // groups stay balanced whether the part is present or not.
         if (description == null) {
            composer.startReplaceableGroup(66301597);
            composer.endReplaceableGroup();
         } else {
            composer.startReplaceableGroup(66301598);
            TextStyle descriptionStyle = ((Typography) composer.consume(typographyKey)).getBodySmall();
            TextKt.Text(description, null, ThemeReads.onSurfaceVariant(composer), null, 0L, null, null, 0L, null, 0L, 2, false, 2, 0, null, descriptionStyle, composer, 0,
                  24960, 110586);
            composer.endReplaceableGroup();
         }

         if (content == null) {
            composer.startReplaceableGroup(66479010);
            composer.endReplaceableGroup();
         } else {
            // This helper opens group 66479011 and adds a 4-unit spacer before content. The
            // endReplaceableGroup below closes that group.
            ReplaceGroup.rememberSpacer(composer, 66479011, emptyModifier, 4.0F, composer);
            // content and action are invoked with the boxed 0, so they compare their own inputs
            // instead of relying on change bits from here.
            content.invoke(composer, zero);
            composer.endReplaceableGroup();
         }

         // Closes the column node. The trailing action that follows is a sibling in the row,
         // placed after an 8-unit gap.
         composer.endNode();
         if (action == null) {
            composer.startReplaceableGroup(-94147546);
            composer.endReplaceableGroup();
         } else {
            composer.startReplaceableGroup(-94147545);
            SpacerKt.Spacer(SizeModifier.width(emptyModifier, 8.0F), composer, 0);
            action.invoke(composer, zero);
            composer.endReplaceableGroup();
         }

         composer.endNode();
      } else {
         composer.skipToGroupEnd();
      }

      ScopeUpdateScope updateScope = composer.endRestartGroup();
      if (updateScope != null) {
         updateScope.updateScope(new SessionStarter(title, subtitle, description, action, onClick, mod, contentDescription, content, $changed, $changed1));
      }
   }

   /**
    * Draws a pill-shaped search field with a clear button that is shown only while the query is
    * not empty.
    */
   public static final void SearchField(String query, Function1 onQueryChange, Modifier modifier, Composer composer, int $changed) {
      composer.startRestartGroup(693631607);
      int dirty = $changed | (composer.changed(query) ? 4 : 2) | (composer.changedInstance(onQueryChange) ? 32 : 16);
      if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
         Function2 clearButton;
         // An empty query gives a null trailing clear slot. Typing the first character adds the
         // cached HintLambda2, which calls onQueryChange.
         if (query.length() > 0) {
            composer.startReplaceableGroup(891945680);
            clearButton = ComposableLambdaKt.rememberComposableLambda(-1395778603, true, new HintLambda2(onQueryChange), composer, 54);
            composer.endReplaceableGroup();
         } else {
            composer.startReplaceableGroup(892100710);
            composer.endReplaceableGroup();
            clearButton = null;
         }

         RoundedCornerShape shape = RoundedCornerShapeKt.getCircleShape();
         CompositionLocal colorsKey = ColorSchemeKt.getLocalColorScheme();
         // The container color and the outline color both come from surfaceContainer. Three color
         // slots in the copy below are set to transparent, and all others are left unspecified so
         // the defaults from fieldColors remain.
         long containerColor = ThemeReads.surfaceContainer(composer);
         long outlineColor = ThemeReads.surfaceContainer(composer);
         long transparent = Delay.Transparent;
         long unspecified = Delay.Unspecified;
         TextFieldColors colors = TextField.colors((ColorScheme) composer.consume(colorsKey), (TextSelectionColors) composer.consume(TextSelectionColorsKt.getLocalTextSelectionColors()))
               .copy(unspecified, unspecified, unspecified, unspecified, containerColor, outlineColor, unspecified, unspecified, unspecified, unspecified, null,
               transparent, transparent, transparent, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified,
               unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified,
               unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified);
         // The flags forward query's bits (dirty & 0xe) and onQueryChange's bits (dirty & 0x70)
         // directly, and mark the remaining slots with 0x6c00000.
         TextField.field(query, onQueryChange, TestTagKt.testTag(SizeModifier.defaultMinSize(modifier.then(SizeModifier.fillMaxWidth), 56.0F, 0.0F, 2), "settings-search"), false, null,
               CoroutineUtils.leadingIcon, CoroutineUtils.trailingIcon, clearButton, null, null, null, true, 0, 0, shape, colors, composer, dirty & 0xe | 0x6c00000 | dirty & 0x70);
      } else {
         composer.skipToGroupEnd();
      }

      ScopeUpdateScope updateScope = composer.endRestartGroup();
      if (updateScope != null) {
         updateScope.updateScope(new SettingsRowLambda(query, onQueryChange, modifier, $changed, (byte) 12));
      }
   }

   /**
    * Draws a small text chip whose colors depend on the level and on how dark the surface is.
    */
   public static final void StatusLabel(String text, ResultLevel level, Composer composer, int $changed) {
      composer.startRestartGroup(-535701738);
      int dirty = $changed | (composer.changed(text) ? 4 : 2) | (composer.changed(level.ordinal()) ? 32 : 16);
      if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
         CompositionLocal colorsKey = ColorSchemeKt.getLocalColorScheme();
         // A dark surface gets the lighter tints.
         boolean darkSurface = CoroutineUtils.luminance(ThemeReads.surface(composer)) < 0.5F;
         long textColor;
         // Ordinals 0 and 2 use fixed colors chosen by surface darkness. Ordinal 1 uses
         // onSurfaceVariant. Any other ordinal reaches the default branch.
         switch (level.ordinal()) {
         case 0:
            composer.startReplaceableGroup(586710644);
            composer.endReplaceableGroup();
            textColor = ColorKt.Color(darkSurface ? 4282244228L : 4279992123L);
            break;
         case 1:
            composer.startReplaceableGroup(586717286);
            textColor = ThemeReads.onSurfaceVariant(composer);
            composer.endReplaceableGroup();
            break;
         case 2:
            composer.startReplaceableGroup(586713464);
            composer.endReplaceableGroup();
            textColor = ColorKt.Color(darkSurface ? 4294948685L : 4287257088L);
            break;
         default:
            // The default branch throws, so every new ResultLevel constant needs its own case here
            // before it can be displayed.
            throw HashCombiner.noWhenBranch(586709666, composer, false);
         }

         long bg;
         // NEUTRAL uses surfaceContainer as its background. Every other level blends its text
         // color at 0.15, so the chip is tinted to match its text.
         if (level == ResultLevel.NEUTRAL) {
            composer.startReplaceableGroup(586723140);
            bg = ThemeReads.surfaceContainer(composer);
            composer.endReplaceableGroup();
         } else {
            composer.startReplaceableGroup(586723881);
            composer.endReplaceableGroup();
            bg = Delay.blend(textColor, 0.15F);
         }

         TextStyle textStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getLabelSmall();
         CornerBasedShape containerShape = ((Shapes) composer.consume(ShapesKt.getLocalShapes())).getSmall();
         // The background is drawn in the small theme shape and padded 8 horizontally and 2
         // vertically, and the text style is labelSmall.
         TextKt.Text(text, PaddingDefaults.paddingSymmetric(ListFactory.background(Modifier.Companion, bg, containerShape), 8.0F, 2.0F), textColor, null, 0L, null, null, 0L, null, 0L, 0, false, 1, 0,
               null, textStyle, composer, dirty & 0xe, 24576, 114680);
      } else {
         composer.skipToGroupEnd();
      }

      ScopeUpdateScope updateScope = composer.endRestartGroup();
      if (updateScope != null) {
         updateScope.updateScope(new UiActionLambda(text, level, $changed, (byte) 9));
      }
   }

   /**
    * SearchField under the name the settings hub's search page calls it (ProfileScreenLambda).
    */
   public static final void searchField(String query, Function1 onQueryChange, Modifier modifier, Composer composer, int $changed) {
      SearchField(query, onQueryChange, modifier, composer, $changed);
   }

   /**
    * SearchResults under the name the settings hub's search page calls it (ProfileScreenLambda).
    */
   public static final void searchResults(List items, Function2 itemContent, Composer composer, int $changed) {
      SearchResults(items, itemContent, composer, $changed);
   }

   /**
    * The settings hub's account header (ProfileScreenLambda): the profile header, clickable as a
    * whole to open the account page, with the trailing chevron as its action.
    */
   public static final void header(DirectMessagesViewModel viewModel, Function0 onClick, Composer composer, int $changed) {
      Modifier clickable = ClickableDefaults.clickable(Modifier.Companion, true, null, new Role(0), onClick, 2);
      ProfileHeader(viewModel, clickable, null, ComposableLambdaKt.rememberComposableLambda(-1169291331, true, new PlaceholderLambda(0, (byte) 0), composer, 54), composer, $changed & 0xe, 4);
   }
}
