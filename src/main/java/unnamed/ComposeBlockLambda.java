/*
 * Supplies the body of several composable lambdas, choosing one of fifteen blocks by the byte kind
 * and reading its four captured objects as that block's inputs. Each block receives a receiver
 * scope (column, row, box, labeled or pin scope, or a Modifier), a Composer and a changed-flags
 * mask. It either draws its UI or skips the group when the flags and the composer allow. Callbacks
 * handed to child composables are cached in the composer's remembered slots and rebuilt only when
 * their keys change, so children keep getting the same instances. The default kind is the only one
 * that returns a Modifier; every other kind returns Unit.INSTANCE.
 */
package unnamed;

import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.runtime.internal.ComposableLambda;
import android.content.Context;
import android.os.Build;
import android.view.View;

import com.melneno.app.R;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.collections.CollectionsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.foundation.lazy.layout.PrefetchScheduler;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.text.TextStyle;
import unnamed.ThemeReads;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.FlowLayoutKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.ui.focus.FocusRequesterModifierKt;
import kotlin.collections.IntIterator;
import kotlin.text.StringsKt;
import androidx.compose.foundation.lazy.layout.AndroidPrefetchScheduler;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.ui.layout.SubcomposeLayoutState;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.collection.MutableObjectIntMap;
import kotlin.ranges.IntProgressionIterator;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.ShapesKt;
import androidx.compose.foundation.shape.CornerBasedShape;
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState;
import kotlin.jvm.functions.Function3;
import kotlin.ranges.IntRange;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.platform.UriHandler;
import com.melneno.nostr.model.RelayMode;
import unnamed.ComposeBlockTypes.ContentLambda;
import unnamed.RelaySettingsTypes.RelayConfig;
import unnamed.RelaySettingsTypes.SortOrder;
import androidx.compose.foundation.contextmenu.ContextMenuUiKt;
import androidx.compose.foundation.text.TextFieldCursorKt;
import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.OffsetMapping;
import androidx.compose.ui.graphics.Brush;

/**
 * Composable lambda body shared by several screens; {@link #kind} selects which block runs.
 */
public final class ComposeBlockLambda implements Function3 {
   /**
    * Selects the branch in invoke: kinds 0 to 6 run inline, 7 to 13 go to the private methods, and
    * any other value runs the Modifier-building default branch.
    */
   public final byte kind;
   /**
    * The meaning of first through fourth depends on kind, and the constructors do not fill them in
    * the same order, so read each block's casts to see which field holds what.
    */
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object fourth;

   /**
    * Builds the labeled-input block (kind 8). The order of its arguments matches the order
    * labeledInput casts first through fourth.
    */
   public ComposeBlockLambda(Function2 labelProvider, Modifier owner, Function3 content, Function0 onClick) {
      this.kind = 8;
      this.first = labelProvider;
      this.second = owner;
      this.third = content;
      this.fourth = onClick;
   }

   /**
    * Builds the follows-screen block (kind 1). The pager goes into second and the content into
    * third, even though they are passed in the other order.
    */
   public ComposeBlockLambda(FollowsState followsState, ComposableLambda content, FollowPager pager, State profileState) {
      this.kind = 1;
      this.first = followsState;
      this.third = content;
      this.second = pager;
      this.fourth = profileState;
   }

   /**
    * Builds the indexed-item block (kind 10). The tag prefix is stored in first and the item range
    * in second, the reverse of the argument order.
    */
   public ComposeBlockLambda(IntRange items, Function1 onSelect, String tagPrefix, MutableState state) {
      this.kind = 10;
      this.second = items;
      this.third = onSelect;
      this.first = tagPrefix;
      this.fourth = state;
   }

   /**
    * General constructor for the kinds that have no typed constructor. The caller must pass
    * objects whose types match the casts of the chosen kind's branch, or invoke throws
    * ClassCastException.
    */
   public ComposeBlockLambda(Object first, Object second, Object third, Object fourth, byte kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
   }

   /**
    * Builds the titled-row block (kind 0). The subtitle goes into second and the content into
    * third, and inline case 0 reads them back in that arrangement.
    */
   public ComposeBlockLambda(String title, ComposableLambda content, Function0 onClick, String subtitle) {
      this.kind = 0;
      this.first = title;
      this.third = content;
      this.fourth = onClick;
      this.second = subtitle;
   }

   /**
    * Kind 7 draws the accent picker from the current accent, theme and hue states. It passes two
    * callbacks bound to the settings object's setAccent and setCustomHue.
    */
   private final Object accentAndHueSettings(Object receiver, Object composerArg, Object flagsArg) {
      DirectMessagesViewModel settings = (DirectMessagesViewModel) this.first;
      State accentState = (State) this.second;
      State themeState = (State) this.third;
      State hueState = (State) this.fourth;
      ColumnScope columnScope = (ColumnScope) receiver;
      Composer composer = (Composer) composerArg;
      int flags = (Integer) flagsArg;
      columnScope.getClass();
      // shouldExecute gets the forced-recompose bit (bit 0) and whether the mask differs from 16.
      // When it returns false, nothing is drawn and skipToGroupEnd keeps the composer's group
      // positions in step.
      if (composer.shouldExecute((flags & 17) != 16, flags & 1)) {
         AccentStyle accent = (AccentStyle) accentState.getValue();
         ThemeMode theme = (ThemeMode) themeState.getValue();
         float hue = ((Number) hueState.getValue()).floatValue();
         // Both callbacks are keyed only on the settings instance. If the same settings object
         // comes back, the cached references from earlier compositions are reused.
         boolean accentChanged = composer.changedInstance(settings);
         Object onAccent = composer.rememberedValue();
         Object empty = Composer.Companion.getEmpty();
         // A slot holding the EMPTY sentinel has never been written. So the reference is built
         // both on first composition and whenever the key changed.
         if (accentChanged || onAccent == empty) {
            UnaryFunctionReference reference = new UnaryFunctionReference(1, settings, DirectMessagesViewModel.class, "setAccent",
                  "setAccent(Lcom/melneno/app/data/Accent;)Lkotlinx/coroutines/Job;", 8, (byte) 1);
            composer.updateRememberedValue(reference);
            onAccent = reference;
         }

         Function1 accentCallback = (Function1) onAccent;
         // This second rememberedValue reads the next slot in order. Remembered slots are
         // positional, so the accent callback must always be read before the hue callback.
         boolean hueChanged = composer.changedInstance(settings);
         Object onHue = composer.rememberedValue();
         if (hueChanged || onHue == empty) {
            onHue = new UnaryFunctionReference(1, settings, DirectMessagesViewModel.class, "setCustomHue", "setCustomHue(F)Lkotlinx/coroutines/Job;", 8, (byte) 2);
            composer.updateRememberedValue(onHue);
         }

         // Inside AccentPicker.show the two callbacks are used as Callback. The accent one is cast
         // here once, and the hue one is cast inline.
         AccentPicker.show(accent, theme, hue, accentCallback, (Function1) onHue, 16.0F, composer, 196608);
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   /**
    * Kind 8 resolves a label string through the composer and rejects a blank one. It then renders
    * the labeled field with the given scope, content and click action.
    */
   private final Object labeledInput(Object receiver, Object composerArg, Object flagsArg) {
      Function2 labelProvider = (Function2) this.first;
      Modifier owner = (Modifier) this.second;
      Function3 content = (Function3) this.third;
      Function0 onClick = (Function0) this.fourth;
      ContextMenuColors labeledScope = (ContextMenuColors) receiver;
      Composer composer = (Composer) composerArg;
      int flags = (Integer) flagsArg;
      // When the caller left the receiver's bits 1 and 2 empty, they are filled from
      // composer.changed: 4 means the scope changed and 2 means it is the same. The skip test
      // below then sees the scope.
      if ((flags & 6) == 0) {
         flags |= composer.changed(labeledScope) ? 4 : 2;
      }

      // Because this block reads its receiver, it uses mask 19 rather than 17. It may skip only
      // when bits 0, 1 and 4 equal 18, that is, when the scope was reported unchanged.
      if (composer.shouldExecute((flags & 19) != 18, flags & 1)) {
         String label = (String) labelProvider.invoke(composer, 0);
         // A label that is empty or only whitespace is passed to Checks.illegalArgument before
         // anything is rendered.
         if (StringsKt.isBlank(label)) {
            Checks.illegalArgument("Label must not be blank");
         }

         owner.getClass();
         // flags << 9 & 7168 moves the receiver's change bits from positions 1 to 3 into positions
         // 10 to 12 for the callee. For example, 4 (changed) becomes 2048, and 2 (same) becomes
         // 1024.
         ContextMenuUiKt.ContextMenuItem(label, true, labeledScope, owner, content, onClick, composer, flags << 6 & 896, 0);
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   /**
    * Kind 9 fills a row with up to two controls: a pin toggle and an edit button. Each appears
    * only when the list and the UI state allow it.
    */
   private final Object pinAndEditList(Object receiver, Object composerArg, Object flagsArg) {
      ListInfo list = (ListInfo) this.first;
      ListViewModel viewModel = (ListViewModel) this.second;
      Function1 onEdit = (Function1) this.third;
      State uiState = (State) this.fourth;
      RowScope rowScope = (RowScope) receiver;
      Composer composer = (Composer) composerArg;
      int flags = (Integer) flagsArg;
      rowScope.getClass();
      if (composer.shouldExecute((flags & 17) != 16, flags & 1)) {
         Object empty = Composer.Companion.getEmpty();
         // The pin button is drawn only for a non-null list whose state does not hide the pin. The
         // else branch opens an empty group with a different key, so the composer can tell the two
         // branches apart.
         if (list != null && !((ListUiState) uiState.getValue()).pinHidden) {
            composer.startReplaceGroup(-1408790099);
            boolean pinned = ((ListUiState) uiState.getValue()).pinned;
            PinToggler pinToggler = viewModel.pinToggler;
            boolean togglerChanged = composer.changedInstance(pinToggler);
            Object onToggle = composer.rememberedValue();
            if (togglerChanged || onToggle == empty) {
               onToggle = new FunctionReference(0, pinToggler, PinToggler.class, "togglePin", "togglePin()V", 0, (byte) 20);
               composer.updateRememberedValue(onToggle);
            }

            CollectionsBuilderKt.pinButton(pinned, (Function0) (Delegate) onToggle, composer, 0);
         } else {
            composer.startReplaceGroup(-722773018);
         }

         // One endGroup closes whichever of the two groups opened just above, so both branches
         // must open exactly one group.
         composer.endReplaceGroup();
         // The edit button needs three things: an editable state, a non-null list and a list that
         // is not locked. Missing any one of them leaves only an empty keyed group.
         if (((ListUiState) uiState.getValue()).editable && list != null && !list.locked) {
            composer.startReplaceGroup(-722699889);
            // The non-short-circuit | is used so that both changed checks always run. Each check
            // records its key in the composer even when the first already reports a change.
            boolean editChanged = composer.changedInstance(viewModel) | composer.changed(onEdit);
            Object onEditClick = composer.rememberedValue();
            if (editChanged || onEditClick == empty) {
               onEditClick = new EditListAction(viewModel, onEdit, (byte) 0);
               composer.updateRememberedValue(onEditClick);
            }

            FilterRow.pinEdit((Function0) onEditClick, TestTagKt.testTag(Modifier.Companion, "list-edit"), false, null, null, null, LazyListsKt.editIcon, composer, 805306416, 508);
            composer.endReplaceGroup();
         } else {
            // The empty group keeps the group structure the same size whether or not the edit
            // button is shown, so later slots stay aligned.
            composer.startReplaceGroup(-722524026);
            composer.endReplaceGroup();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   /**
    * Kind 10 draws one menu item per index in the captured range. Each item is tagged
    * "<prefix>-<index>", and its click passes that index to onSelect.
    */
   private final Object renderIndexedItems(Object receiver, Object composerArg, Object flagsArg) {
      IntRange items = (IntRange) this.second;
      Function1 onSelect = (Function1) this.third;
      String tagPrefix = (String) this.first;
      MutableState state = (MutableState) this.fourth;
      ColumnScope columnScope = (ColumnScope) receiver;
      Composer composer = (Composer) composerArg;
      int flags = (Integer) flagsArg;
      columnScope.getClass();
      if (composer.shouldExecute((flags & 17) != 16, flags & 1)) {
         // The iterator is cast to IntStepIterator to read its hasNext field and to IntCursor to
         // get plain int indexes without boxing.
         Iterator iterator = items.iterator();
         while (((IntProgressionIterator) iterator).hasNext()) {
            int index = ((IntIterator) iterator).nextInt();
            ComposableLambda label = ComposableLambdaKt.rememberComposableLambda(1207824667, true, new IndexedContent(index, (byte) 6), composer, 54);
            // Each loop pass reads the next remembered slot, so cached callbacks are matched to
            // items by position. Keying on the index means a callback is rebuilt whenever its
            // position holds a different index.
            boolean itemChanged = composer.changed(onSelect) | composer.changed(index);
            Object onClick = composer.rememberedValue();
            // IndexSelectAction captures onSelect, the index and state. Only onSelect and the
            // index are checked for changes here.
            if (itemChanged || onClick == Composer.Companion.getEmpty()) {
               onClick = new IndexSelectAction(onSelect, index, state);
               composer.updateRememberedValue(onClick);
            }

            Function0 clickAction = (Function0) onClick;
            // Builds the test tag; for example, prefix "sort" and index 2 give "sort-2".
            String tag = new StringBuilder(tagPrefix).append("-").append(index).toString();
            MenuItems.item(label, clickAction, TestTagKt.testTag(Modifier.Companion, tag), false, null, null, composer, 6, 504);
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   /**
    * Kind 11 draws the profile overflow menu. The lists item is always shown, and the mute item is
    * added only when the profile can be muted or already is.
    */
   private final Object profileMenu(Object receiver, Object composerArg, Object flagsArg) {
      MutableState menuOpen = (MutableState) this.first;
      MutableState menuState = (MutableState) this.second;
      ProfileActions actions = (ProfileActions) this.third;
      MutableState dialogState = (MutableState) this.fourth;
      ColumnScope columnScope = (ColumnScope) receiver;
      Composer composer = (Composer) composerArg;
      int flags = (Integer) flagsArg;
      columnScope.getClass();
      if (composer.shouldExecute((flags & 17) != 16, flags & 1)) {
         ComposableLambda listsLabel = MenuIcons.listsLabel;
         // The lists action is keyed only on menuOpen. The dialog state it also captures is not
         // checked, so a new dialogState alone does not rebuild it.
         boolean openChanged = composer.changed(menuOpen);
         Object onLists = composer.rememberedValue();
         Object empty = Composer.Companion.getEmpty();
         if (openChanged || onLists == empty) {
            onLists = new OpenListsAction(dialogState, menuOpen, (byte) 2);
            composer.updateRememberedValue(onLists);
         }

         Function0 listsAction = (Function0) onLists;
         Modifier baseModifier = Modifier.Companion;
         MenuItems.item(listsLabel, listsAction, TestTagKt.testTag(baseModifier, "profile-menu-lists"), false, null, null, composer, 390, 504);
         // By De Morgan this is "neither canMute nor muted", so the mute item is shown whenever
         // either flag is true. For example, canMute false and muted true still shows it, so the
         // user can unmute.
         if (!((ProfileUiState) menuState.getValue()).canMute && !((ProfileUiState) menuState.getValue()).isMuted) {
            composer.startReplaceGroup(1196920813);
            composer.endReplaceGroup();
         } else {
            composer.startReplaceGroup(1196448962);
            ComposableLambda muteLabel = ComposableLambdaKt.rememberComposableLambda(-1884588384, true, new MuteLabel(menuState, (byte) 22), composer, 54);
            // The mute action is rebuilt when the menu state or the actions instance changes,
            // because its behaviour depends on both.
            boolean muteChanged = composer.changed(menuState) | composer.changedInstance(actions);
            Object onMute = composer.rememberedValue();
            if (muteChanged || onMute == empty) {
               onMute = new CopyAction(actions, dialogState, menuState, (byte) 4);
               composer.updateRememberedValue(onMute);
            }

            MenuItems.item(muteLabel, (Function0) onMute, TestTagKt.testTag(baseModifier, "profile-menu-mute"), false, null, null, composer, 390, 504);
            composer.endReplaceGroup();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   /**
    * Kind 12 draws a relay's address followed by one item per RelayMode. Choosing an item calls
    * the mode-change function for this relay URL.
    */
   private final Object relayModeList(Object receiver, Object composerArg, Object flagsArg) {
      String relayUrl = (String) this.first;
      RelayMode currentMode = (RelayMode) this.second;
      Function2 onModeChange = (Function2) this.third;
      MutableState menuOpen = (MutableState) this.fourth;
      ColumnScope columnScope = (ColumnScope) receiver;
      Composer composer = (Composer) composerArg;
      int flags = (Integer) flagsArg;
      columnScope.getClass();
      if (composer.shouldExecute((flags & 17) != 16, flags & 1)) {
         // The caption style and the muted colour come from composition locals, so the address
         // follows the current theme.
         TextStyle captionStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodySmall();
         long mutedColor = ThemeReads.onSurfaceVariant(composer);
         Modifier baseModifier = Modifier.Companion;
         TextViews.text(relayUrl, TestTagKt.testTag(ErrorsKt.paddingSymmetric(baseModifier, 12.0F, 8.0F), "relay-mode-" + relayUrl + "-address"), mutedColor, null, 0L, null, null, 0L, null,
               0L, 0, false, 0, 0, null, captionStyle, composer, 0, 0, 131064);
         // Items follow the declaration order of RelayMode.entries, and each label lambda compares
         // its mode with the current one.
         for (RelayMode mode : (Iterable<RelayMode>) RelayMode.entries) {
            ComposableLambda label = ComposableLambdaKt.rememberComposableLambda(-2096392055, true, new RelayModeLabel(mode, currentMode, (byte) 3), composer, 54);
            // The keys include both ordinals, the function and the URL, so any change to the
            // current mode rebuilds every item's action. The menuOpen state it captures is not a
            // key.
            boolean modeChanged = composer.changed(mode.ordinal()) | composer.changed(currentMode.ordinal()) | composer.changed(onModeChange) | composer.changed(relayUrl);
            Object onClick = composer.rememberedValue();
            if (modeChanged || onClick == Composer.Companion.getEmpty()) {
               onClick = new RelayModeAction(mode, currentMode, onModeChange, relayUrl, menuOpen, (byte) 4);
               composer.updateRememberedValue(onClick);
            }

            MenuItems.item(label, (Function0) onClick, TestTagKt.testTag(baseModifier, "relay-mode-" + relayUrl + "-" + mode), false, null, null, composer, 6, 504);
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   /**
    * Kind 13 lays out the relay list column with two actions inside the box's padding. The two
    * actions are a donation action built from the context and a repository action built from the
    * URI handler.
    */
   private final Object relayListSection(Object receiver, Object composerArg, Object flagsArg) {
      RelayListData data = (RelayListData) this.first;
      Context context = (Context) this.second;
      MutableState state = (MutableState) this.third;
      UriHandler uriHandler = (UriHandler) this.fourth;
      PaddingValues padding = (PaddingValues) receiver;
      Composer composer = (Composer) composerArg;
      int flags = (Integer) flagsArg;
      padding.getClass();
      // The box scope is the receiver, so its change bits are filled in before the 19/18 skip
      // test, as in the other receiver-reading blocks.
      if ((flags & 6) == 0) {
         flags |= composer.changed(padding) ? 4 : 2;
      }

      if (composer.shouldExecute((flags & 19) != 18, flags & 1)) {
         List relays = data.relays;
         // The first action depends on both the context and the state, so both are keys. The |
         // operator makes both checks run.
         boolean contextChanged = composer.changedInstance(context) | composer.changed(state);
         Object onFirst = composer.rememberedValue();
         Object empty = Composer.Companion.getEmpty();
         if (contextChanged || onFirst == empty) {
            onFirst = new DonateAction(context, state, (byte) 1);
            composer.updateRememberedValue(onFirst);
         }

         Function0 firstAction = (Function0) onFirst;
         // The repository action captures only the URI handler, so that handler is its only key.
         boolean handlerChanged = composer.changedInstance(uriHandler);
         Object onSecond = composer.rememberedValue();
         if (handlerChanged || onSecond == empty) {
            onSecond = new RepoAction(uriHandler, (byte) 1);
            composer.updateRememberedValue(onSecond);
         }

         // paddingValues turns the box scope into padding on the empty base modifier. The column
         // therefore stays clear of the surrounding scaffold's insets.
         Layouts.relayListColumn(relays, firstAction, (Function0) onSecond, ErrorsKt.paddingValues(Modifier.Companion, padding), composer, 54);
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   /**
    * Runs the block chosen by kind. The common locals are pulled out first so the switch branches
    * can share them: the empty modifier, the node factory, Unit and the EMPTY sentinel. Every
    * branch except the default returns Unit; the default returns a Modifier.
    */
   @Override
   public final Object invoke(Object receiver, Object composerArg, Object flagsArg) {
      byte kind = this.kind;
      Modifier baseModifier = Modifier.Companion;
      Modifier modifier = baseModifier;
      Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
      Unit unit = Unit.INSTANCE;
      int one = 1;
      Object empty = Composer.Companion.getEmpty();
      Object fourth = this.fourth;
      Object third = this.third;
      Object second = this.second;
      Object first = this.first;
      // Each case below owns its own casts. If a ComposeBlockLambda is built with the wrong object
      // types for its kind, it fails here with ClassCastException when invoked.
      switch (kind) {
         case 0: {
            String title = (String) first;
            ComposableLambda content = (ComposableLambda) third;
            Function0 onClick = (Function0) fourth;
            String subtitle = (String) second;
            ColumnScope columnScope = (ColumnScope) receiver;
            Composer composer = (Composer) composerArg;
            int flags = (Integer) flagsArg;
            columnScope.getClass();
            // Case 0 draws a padded column holding a title and a full-width flow row. The row's
            // content lambda receives the captured content, click action and subtitle.
            if (composer.shouldExecute((flags & 17) != 16, flags & 1)) {
               Modifier emptyModifier = Modifier.Companion;
               Modifier paddedModifier = ErrorsKt.padding(emptyModifier, 16.0F, 12.0F, 8.0F, 0.0F, 8);
               // The measure policy is remembered from the column arrangement and the start
               // alignment. It is created once and reused while those inputs stay the same.
               MeasurePolicy measurePolicy = PaddingDefaults.rememberKeyedValue(Layouts.columnArrangement, Alignment.Companion.getStart(), composer, 0);
               int keyHash = composer.getCompoundKeyHash();
               CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
               Modifier nodeModifier = ComposedModifierKt.materializeModifier(composer, paddedModifier);
               ComposeUiNode.Companion.getClass();
               // startReusableNode begins the layout node's group. On first composition
               // (inserting) a new node is created from the factory; on later passes the existing
               // node is reused.
               composer.startReusableNode();
               if (composer.getInserting()) {
                  composer.createNode(nodeFactory);
               } else {
                  composer.useNode();
               }

               // These setters run in a fixed order: measure policy, locals, key hash, then
               // modifier. Each setter updates the node only when its value differs from the one
               // already applied.
               ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, measurePolicy);
               ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
               Integer keyHashBoxed = keyHash;
               ComposeHelpers.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, keyHashBoxed);
               ComposeHelpers.initNode(composer);
               ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer, nodeModifier);
               TextStyle bodyStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyMedium();
               TextViews.text(title, ErrorsKt.padding(emptyModifier, 0.0F, 0.0F, 8.0F, 0.0F, 11), 0L, null, 0L, null, null, 0L, null, 0L, 0,
                     false, 0, 0, null, bodyStyle, composer, 48, 0, 131068);
               Arrangement.Horizontal rowArrangement = Layouts.rowArrangement;
               FlowLayoutKt.FlowRow(SizeModifier.fillMaxWidth, rowArrangement, null, null, 0, 0, (Function3) ComposableLambdaKt.rememberComposableLambda(2098941110, true, new ContentLambda(content, onClick, subtitle, (byte) 6), composer, 54), composer, 1572918,
                     60);
               // endGroup(true) closes the node group opened by startReusableNode. Every block
               // that opens a node must close it this way before returning.
               composer.endNode();
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         case 1: {
            // In case 1, 4 is the "changed" value for the receiver bits and 2 is "same". The
            // ternary below assigns the same values as in the other blocks, only written in
            // inverted form.
            int changedMask = 4;
            FollowsState followsState = (FollowsState) first;
            ComposableLambda content = (ComposableLambda) third;
            FollowPager pager = (FollowPager) second;
            State profileState = (State) fourth;
            PaddingValues padding = (PaddingValues) receiver;
            Composer composer = (Composer) composerArg;
            int flags = (Integer) flagsArg;
            padding.getClass();
            // Fills the box scope's change bits only when the caller left them empty, so a value
            // the caller supplied wins.
            if ((flags & 6) == 0) {
               flags |= !composer.changed(padding) ? 2 : changedMask;
            }

            if (composer.shouldExecute((flags & 19) != 18, flags & 1)) {
               // The screen column takes the box padding, fills all the space, and carries the tag
               // "follows-screen".
               Modifier screenModifier = TestTagKt.testTag(ErrorsKt.paddingValues(modifier, padding).then(SizeModifier.fillMaxSize), "follows-screen");
               MeasurePolicy measurePolicy = PaddingDefaults.rememberKeyedValue(Layouts.columnArrangement, Alignment.Companion.getStart(), composer, 0);
               int keyHash = composer.getCompoundKeyHash();
               CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
               Modifier nodeModifier = ComposedModifierKt.materializeModifier(composer, screenModifier);
               ComposeUiNode.Companion.getClass();
               composer.startReusableNode();
               if (composer.getInserting()) {
                  composer.createNode(nodeFactory);
               } else {
                  composer.useNode();
               }

               ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, measurePolicy);
               ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
               Integer keyHashBoxed = keyHash;
               ComposeHelpers.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, keyHashBoxed);
               ComposeHelpers.initNode(composer);
               ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer, nodeModifier);
               Tabs.row(pager.currentPage(), null, 0L, 0L, null, null, ComposableLambdaKt.rememberComposableLambda(-342671138, true, new FollowsLambda(pager, (byte) 17), composer, 54), composer, 1572864);
               // Page 0 shows who the profile follows. Any other page index shows its followers,
               // so a pager with more than two pages would show followers for every page after the
               // first.
               if (pager.currentPage() == 0) {
                  composer.startReplaceGroup(-697599064);
                  FollowPage following = ((FollowListsState) profileState.getValue()).getFollowing();
                  ProfileLoader loader = followsState.loader;
                  boolean loaderChanged = composer.changedInstance(loader);
                  Object moreFollowing = composer.rememberedValue();
                  if (loaderChanged || moreFollowing == empty) {
                     moreFollowing = new FunctionReference(0, loader, ProfileLoader.class, "moreFollowing", "moreFollowing()V", 0, (byte) 7);
                     composer.updateRememberedValue(moreFollowing);
                  }

                  // The following list gets null for its end text. Only the followers branch
                  // passes an end-of-list string.
                  Banners.showEmpty(following, R.string.follows_empty_following, null, (Function0) (Delegate) moreFollowing, content, "following", composer, 221568);
                  composer.endReplaceGroup();
               } else {
                  // This separate group key lets the composer tell that the branch switched, so
                  // slots remembered under one page are not reused by the other.
                  composer.startReplaceGroup(-697415730);
                  FollowPage followers = ((FollowListsState) profileState.getValue()).getFollowers();
                  Integer endText = R.string.follows_end_followers;
                  ProfileLoader loader = followsState.loader;
                  boolean loaderChanged = composer.changedInstance(loader);
                  Object moreFollowers = composer.rememberedValue();
                  if (loaderChanged || moreFollowers == empty) {
                     moreFollowers = new FunctionReference(0, loader, ProfileLoader.class, "moreFollowers", "moreFollowers()V", 0, (byte) 8);
                     composer.updateRememberedValue(moreFollowers);
                  }

                  // The load-more action is bound to the loader's moreFollowers method and cached
                  // against the loader instance.
                  Banners.showEmpty(followers, R.string.follows_empty_followers, endText, (Function0) (Delegate) moreFollowers, content, "followers", composer,
                        221184);
                  composer.endReplaceGroup();
               }

               // Closes the screen column node after whichever page branch ran.
               composer.endNode();
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         case 2: {
            UriHandler uriHandler = (UriHandler) first;
            Context context = (Context) second;
            MutableState donateState = (MutableState) third;
            Collection contributors = (List) fourth;
            ColumnScope columnScope = (ColumnScope) receiver;
            Composer composer = (Composer) composerArg;
            int flags = (Integer) flagsArg;
            columnScope.getClass();
            // Case 2 reads its receiver later, through the repository action. So the scope's
            // change bits are filled here, before the 19/18 skip test.
            if ((flags & 6) == 0) {
               flags |= composer.changed(columnScope) ? 4 : 2;
            }

            if (composer.shouldExecute((flags & 19) != 18, flags & 1)) {
               Modifier fillWidth = SizeModifier.fillMaxWidth;
               Modifier paddedModifier = ThemeReads.padding(fillWidth, 16.0F);
               MeasurePolicy measurePolicy = PaddingDefaults.rememberKeyedValue(Layouts.columnArrangement, Alignment.Companion.getStart(), composer, 0);
               int keyHash = composer.getCompoundKeyHash();
               CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
               Modifier nodeModifier = ComposedModifierKt.materializeModifier(composer, paddedModifier);
               ComposeUiNode.Companion.getClass();
               composer.startReusableNode();
               if (composer.getInserting()) {
                  composer.createNode(nodeFactory);
               } else {
                  composer.useNode();
               }

               ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, measurePolicy);
               ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
               Integer keyHashBoxed = keyHash;
               ComposeHelpers.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, keyHashBoxed);
               ComposeHelpers.initNode(composer);
               ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer, nodeModifier);
               String supportText = StringResources_androidKt.stringResource(R.string.support_text, composer, 0);
               CompositionLocal styleLocal = TypographyKt.getLocalTypography();
               TextStyle bodyStyle = ((Typography) composer.consume(styleLocal)).getBodyMedium();
               TextViews.text(supportText, TestTagKt.testTag(modifier, "support-text"), 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                     null, bodyStyle, composer, 48, 0, 131068);
               // The donation button and its spacer are drawn only when this fixed string is not
               // blank. Otherwise an empty group with its own key keeps the structure steady.
               if (!StringsKt.isBlank("8ADYcUEb8YkXkfDVYFv1hm5FzxueStAyhH39wBAGxQMtG1YzfV3He7vWoMyR9WZF4reJ7wh9TyQHZ5SfScBXvAve4RFq7vd")) {
                  ComposeUtils.spacerGroup(composer, 1046869685, baseModifier, 16.0F, composer);
                  boolean donateChanged = composer.changedInstance(context) | composer.changed(donateState);
                  Object onDonate = composer.rememberedValue();
                  if (donateChanged || onDonate == empty) {
                     onDonate = new DonateAction(context, donateState, (byte) 0);
                     composer.updateRememberedValue(onDonate);
                  }

                  FilterRow.donate((Function0) onDonate, TestTagKt.testTag(fillWidth, "support-donate"), false, ((Shapes) composer.consume(ShapesKt.getLocalShapes())).getMedium(), null, null, null,
                        null, SupportContent.donateLabel, composer, 805306416, 500);
                  // spacerGroup opens the group that this endGroup closes. The spacer and the
                  // donate button therefore sit inside a single group.
                  composer.endReplaceGroup();
               } else {
                  composer.startReplaceGroup(1047347302);
                  composer.endReplaceGroup();
               }

               // The contributors heading and list appear only when the contributor collection has
               // at least one entry.
               if (!contributors.isEmpty()) {
                  ComposeUtils.spacerGroup(composer, 1047404466, baseModifier, 16.0F, composer);
                  String contributorsTitle = StringResources_androidKt.stringResource(R.string.support_contributors, composer, 0);
                  TextStyle labelStyle = ((Typography) composer.consume(styleLocal)).getLabelMedium();
                  long mutedColor = ThemeReads.onSurfaceVariant(composer);
                  TextViews.text(contributorsTitle, TestTagKt.testTag(modifier, "support-contributors"), mutedColor, null, 0L, null, null, 0L, null, 0L, 0,
                        false, 0, 0, null, labelStyle, composer, 48, 0, 131064);
                  SpacerKt.Spacer(SizeModifier.height(modifier, 4.0F), composer, 0);
                  // Contributors are joined with " · " into a single text. For example, ["a","b"]
                  // becomes "a · b".
                  TextViews.text(CollectionsKt.joinToString(contributors, " · ", "", "", -1, "...", null), null, 0L, null, 0L, null, null,
                        0L, null, 0L, 0, false, 0, 0, null, ((Typography) composer.consume(styleLocal)).getBodyMedium(), composer, 0, 0, 131070);
                  composer.endReplaceGroup();
               } else {
                  composer.startReplaceGroup(1047823462);
                  composer.endReplaceGroup();
               }

               // This closes the padded column node before the repository row. The divider and
               // link row are therefore added after the column, not inside it.
               composer.endNode();
               // The repository link row is drawn only when this fixed string is not blank.
               if (!StringsKt.isBlank("https://code.example/developer/project")) {
                  composer.startReplaceGroup(-875301671);
                  ErrorsKt.divider(0.0F, composer, 0, 1);
                  String repoLabel = StringResources_androidKt.stringResource(R.string.support_repo, composer, 0);
                  // A value of 4 in bits 1 to 3 means the column scope was reported changed.
                  // RepoAction captures the scope, so that change must also rebuild it.
                  boolean scopeChanged = (flags & 14) == 4;
                  boolean repoChanged = composer.changedInstance(uriHandler) | scopeChanged;
                  Object onRepo = composer.rememberedValue();
                  if (repoChanged || onRepo == empty) {
                     // This RepoAction captures the column scope and the URI handler. It is a
                     // different constructor from the one used in relayListSection.
                     onRepo = new RepoAction(columnScope, uriHandler);
                     composer.updateRememberedValue(onRepo);
                  }

                  SettingsToggleRow.linkRow(repoLabel, null, "support-repo", null, false, 0L, null, false, null, (Function0) onRepo, composer, 432, 504);
                  composer.endReplaceGroup();
               } else {
                  composer.startReplaceGroup(-875114276);
                  composer.endReplaceGroup();
               }
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         case 3: {
            // storedScheduler stays null unless a scheduler is already stored on the view tag
            // below.
            PrefetchScheduler storedScheduler = null;
            LazyLayoutPrefetchState prefetchState = (LazyLayoutPrefetchState) first;
            Modifier itemModifier = (Modifier) second;
            throw new IllegalStateException("LazyLayout content: LazyLayoutItemReusePolicy, the prefetch effect and measure lambdas are private in foundation; no creator selects kind 3");
         }
         case 4: {
            FocusRequester focusRequester = (FocusRequester) first;
            MutableState query = (MutableState) second;
            Function1 onSelect = (Function1) third;
            State results = (State) fourth;
            ColumnScope columnScope = (ColumnScope) receiver;
            Composer composer = (Composer) composerArg;
            int flags = (Integer) flagsArg;
            columnScope.getClass();
            if (composer.shouldExecute((flags & 17) != 16, flags & 1)) {
               Modifier fillWidth = SizeModifier.fillMaxWidth;
               Modifier paddedModifier = ErrorsKt.paddingSymmetric(ErrorsKt.insetsPadding(fillWidth, ErrorsKt.systemBars), 16.0F, 8.0F);
               MeasurePolicy measurePolicy = PaddingDefaults.rememberKeyedValue(Layouts.columnArrangement, Alignment.Companion.getStart(), composer, 0);
               int keyHash = composer.getCompoundKeyHash();
               CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
               Modifier nodeModifier = ComposedModifierKt.materializeModifier(composer, paddedModifier);
               ComposeUiNode.Companion.getClass();
               composer.startReusableNode();
               if (composer.getInserting()) {
                  composer.createNode(nodeFactory);
               } else {
                  composer.useNode();
               }

               ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, measurePolicy);
               ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
               Integer keyHashBoxed = keyHash;
               ComposeHelpers.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, keyHashBoxed);
               ComposeHelpers.initNode(composer);
               ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer, nodeModifier);
               String title = StringResources_androidKt.stringResource(R.string.messages_new, composer, 0);
               CompositionLocal styleLocal = TypographyKt.getLocalTypography();
               TextViews.text(title, null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, ((Typography) composer.consume(styleLocal)).getTitleMedium(),
                     composer, 0, 0, 131070);
               SpacerKt.Spacer(SizeModifier.heightIn(modifier, 8.0F, 0.0F, 2), composer, 0);
               // Case 4 shows the new-message search. A title sits above a text field bound to the
               // query state, with the results listed below.
               String queryText = (String) query.getValue();
               Modifier queryModifier = TestTagKt.testTag(FocusRequesterModifierKt.focusRequester(fillWidth, focusRequester), "new-message-query");
               CornerBasedShape shape = ((Shapes) composer.consume(ShapesKt.getLocalShapes())).getMedium();
               boolean queryChanged = composer.changed(query);
               Object onQueryChange = composer.rememberedValue();
               if (queryChanged || onQueryChange == empty) {
                  onQueryChange = new ProfileTextAction(query, (byte) 14);
                  composer.updateRememberedValue(onQueryChange);
               }

               // The change callback is cached against the query state and writes the typed text
               // back into it.
               TextFieldCore.textField(queryText, (Function1) onQueryChange, queryModifier, false, null, null, FilterRow.queryLabel, FilterRow.queryPlaceholder, null, null, null, false, null, null,
                     null, true, 0, 0, shape, null, composer, 113246208, 12582912, 6159992);
               List matches = (List) results.getValue();
               // A null result list shows nothing here; only a non-null empty list shows the
               // "none" message. So no message appears until results exist.
               if (matches != null && matches.isEmpty()) {
                  composer.startReplaceGroup(-1193232620);
                  String noneText = StringResources_androidKt.stringResource(R.string.messages_new_none, composer, 0);
                  TextStyle bodyStyle = ((Typography) composer.consume(styleLocal)).getBodyMedium();
                  long mutedColor = ThemeReads.onSurfaceVariant(composer);
                  TextViews.text(noneText, ErrorsKt.paddingSymmetricDefault(modifier, 0.0F, 16.0F, 1), mutedColor, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        null, bodyStyle, composer, 48, 0, 131064);
                  composer.endReplaceGroup();
               } else {
                  composer.startReplaceGroup(-1193030376);
                  composer.endReplaceGroup();
               }

               // The lazy column content is rebuilt when the result list instance or the select
               // callback changes. changedInstance compares by identity, not by contents.
               boolean listChanged = composer.changedInstance(matches) | composer.changed(onSelect);
               Object listContent = composer.rememberedValue();
               if (listChanged || listContent == empty) {
                  listContent = new NewMessageAction(matches, onSelect, (byte) 16);
                  composer.updateRememberedValue(listContent);
               }

               // The remembered NewMessageAction supplies the lazy column's items from the matches
               // list, which may be null.
               LazyDslKt.LazyColumn(fillWidth, null, null, false, null, null, null, false, null, (Function1) listContent, composer, 6, 510);
               // Closes the search column node that was opened with the insets padding.
               composer.endNode();
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         case 5: {
            DirectMessagesViewModel viewModel = (DirectMessagesViewModel) first;
            State relayState = (State) second;
            State overridesState = (State) third;
            State settingsState = (State) fourth;
            ColumnScope columnScope = (ColumnScope) receiver;
            Composer composer = (Composer) composerArg;
            int flags = (Integer) flagsArg;
            columnScope.getClass();
            if (composer.shouldExecute((flags & 17) != 16, flags & 1)) {
               Modifier paddedModifier = ErrorsKt.paddingSymmetric(SizeModifier.fillMaxWidth, 16.0F, 8.0F);
               MeasurePolicy measurePolicy = PaddingDefaults.rememberKeyedValue(Layouts.columnArrangement, Alignment.Companion.getStart(), composer, 0);
               int keyHash = composer.getCompoundKeyHash();
               CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
               Modifier nodeModifier = ComposedModifierKt.materializeModifier(composer, paddedModifier);
               ComposeUiNode.Companion.getClass();
               composer.startReusableNode();
               if (composer.getInserting()) {
                  composer.createNode(nodeFactory);
               } else {
                  composer.useNode();
               }

               ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, measurePolicy);
               ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
               Integer keyHashBoxed = keyHash;
               ComposeHelpers.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, keyHashBoxed);
               ComposeHelpers.initNode(composer);
               ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer, nodeModifier);
               // Both flows are collected as state, so a change to syncing or to the connection
               // error recomposes this block.
               State syncing = Selectors.collectAsState(viewModel.syncing, composer);
               ConnectionValue connectionError = (ConnectionValue) Selectors.collectAsState(viewModel.connectionError, composer).getValue();
               // Two group keys that differ by 1 separate the error and no-error cases. Only the
               // error case draws the error banner.
               if (connectionError == null) {
                  composer.startReplaceGroup(1080575280);
               } else {
                  composer.startReplaceGroup(1080575281);
                  Banners.showError(connectionError, composer, 0);
               }

               composer.endReplaceGroup();
               // The relay list, the overrides map and the defaults are all required: each
               // getClass() call throws NullPointerException on a null value.
               List relays = ((RelayListState) relayState.getValue()).relays;
               Map overrides = (Map) overridesState.getValue();
               SortOrder.Companion.getClass();
               List defaults = SortOrder.defaults;
               relays.getClass();
               defaults.getClass();
               overrides.getClass();
               // True when no relays are set, or the defaults are used without overrides
               boolean usingDefaults = relays.isEmpty() || CollectionsKt.toSet(relays).equals(CollectionsKt.toSet(defaults)) && overrides.isEmpty();
               // The block counts as busy while either the view model syncs or the settings state
               // reports busy.
               boolean busy = (Boolean) syncing.getValue() || ((MoneroSettingsState) settingsState.getValue()).busy;
               boolean primaryChanged = composer.changedInstance(viewModel);
               Object onPrimary = composer.rememberedValue();
               if (primaryChanged || onPrimary == empty) {
                  onPrimary = new ServiceAction(viewModel, (byte) 3);
                  composer.updateRememberedValue(onPrimary);
               }

               Function0 primaryAction = (Function0) onPrimary;
               RelayConfig relayConfig = viewModel.relayConfig;
               boolean configChanged = composer.changedInstance(relayConfig);
               Object onAdopt = composer.rememberedValue();
               if (configChanged || onAdopt == empty) {
                  // The adopt action is bound to the relay config's adoptRelayList method. It is
                  // cached against that config rather than against the view model.
                  onAdopt = new RelayAdoptFunction(0, relayConfig, RelayConfig.class, "adoptRelayList", "adoptRelayList()V", 0, (byte) 6);
                  composer.updateRememberedValue(onAdopt);
               }

               Function0 adoptAction = (Function0) (Delegate) onAdopt;
               boolean secondaryChanged = composer.changedInstance(viewModel);
               Object onSecondary = composer.rememberedValue();
               if (secondaryChanged || onSecondary == empty) {
                  onSecondary = new ServiceAction(viewModel, (byte) 4);
                  composer.updateRememberedValue(onSecondary);
               }

               // The two ServiceAction instances differ only in their byte tag (3 and 4). Both are
               // keyed on the same view model.
               Banners.showSyncAction(usingDefaults, busy, primaryAction, adoptAction, (Function0) onSecondary, composer, 0);
               composer.endNode();
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         case 6: {
            State keyState = (State) first;
            Context context = (Context) second;
            MutableState copiedAt = (MutableState) third;
            MutableState showSecret = (MutableState) fourth;
            PaddingValues padding = (PaddingValues) receiver;
            Composer composer = (Composer) composerArg;
            int flags = (Integer) flagsArg;
            padding.getClass();
            // Case 6 reads the box scope for padding, so the scope's change bits are filled in
            // before the skip test.
            if ((flags & 6) == 0) {
               flags |= composer.changed(padding) ? 4 : 2;
            }

            if (composer.shouldExecute((flags & 19) != 18, flags & 1)) {
               KeyState keyValue = (KeyState) keyState.getValue();
               KeyStateImpl loaded;
               // Only a KeyStateImpl value carries keys. Any other state skips the whole column,
               // without even an empty group.
               if (keyValue instanceof KeyStateImpl) {
                  loaded = (KeyStateImpl) keyValue;
               } else {
                  loaded = null;
               }

               if (loaded != null) {
                  KeyInfo keys = loaded.keys;
                  Modifier columnModifier = FilterRow.scrollable(ThemeReads.padding(ErrorsKt.paddingValues(modifier, padding), 16.0F).then(SizeModifier.fillMaxSize), FilterRow.rememberScroll(composer), true);
                  // Builds the column arrangement: 16 units of spacing between children, which is
                  // passed on to the measure policy.
                  Arrangement.HorizontalOrVertical arrangement = Layouts.spacedBy(16.0F);
                  Alignment.Horizontal start = Alignment.Companion.getStart();
                  MeasurePolicy measurePolicy = PaddingDefaults.rememberKeyedValue(arrangement, start, composer, 6);
                  int keyHash = composer.getCompoundKeyHash();
                  CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                  Modifier nodeModifier = ComposedModifierKt.materializeModifier(composer, columnModifier);
                  ComposeUiNode.Companion.getClass();
                  composer.startReusableNode();
                  if (composer.getInserting()) {
                     composer.createNode(nodeFactory);
                  } else {
                     composer.useNode();
                  }

                  Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                  ComposeHelpers.set(setMeasurePolicy, composer, measurePolicy);
                  Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                  ComposeHelpers.set(setLocalMap, composer, localMap);
                  Integer keyHashBoxed = keyHash;
                  Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                  ComposeHelpers.set(setKeyHash, composer, keyHashBoxed);
                  ComposeHelpers.initNode(composer);
                  Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                  ComposeHelpers.set(setModifier, composer, nodeModifier);
                  String nsec = keys.nsec;
                  FontFamily mono = FontFamily.Companion.getMonospace();
                  TextStyle bodyStyle = ButtonDefaults.typography(composer).bodyStyle;
                  TextViews.text(nsec, TestTagKt.testTag(modifier, "show-key-nsec"), 0L, null, 0L, null, mono, 0L, null, 0L, 0, false, 0, 0,
                        null, bodyStyle, composer, 12582960, 0, 130940);
                  boolean copyChanged = composer.changedInstance(context) | composer.changed(keys);
                  Object onCopy = composer.rememberedValue();
                  if (copyChanged || onCopy == empty) {
                     onCopy = new CopyAction(context, keys, copiedAt, (byte) 8);
                     composer.updateRememberedValue(onCopy);
                  }

                  Function0 copyAction = (Function0) onCopy;
                  Modifier fillWidth = SizeModifier.fillMaxWidth;
                  FilterRow.copyButton(copyAction, TestTagKt.testTag(fillWidth, "show-key-copy"), false, ButtonDefaults.shapes(composer).shape, null, null, null, Sentinels2.copyLabel, composer,
                        805306416, 500);
                  // copiedAt holds a Long after a copy and null before one. The confirmation text
                  // and its reset effect appear only when it is non-null.
                  Number copiedValue = (Long) copiedAt.getValue();
                  if (copiedValue == null) {
                     composer.startReplaceGroup(-1060410515);
                     composer.endReplaceGroup();
                  } else {
                     composer.startReplaceGroup(-1060410514);
                     long copiedTime = copiedValue.longValue();
                     String copiedText = StringResources_androidKt.stringResource(R.string.create_copied, composer, 0);
                     TextStyle smallStyle = ButtonDefaults.typography(composer).smallStyle;
                     TextViews.text(copiedText, null, ButtonDefaults.colors(composer).value, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, smallStyle,
                           composer, 0, 0, 131066);
                     // The timestamp is the effect's key, so each new copy restarts the effect
                     // even though the effect lambda itself is remembered without keys.
                     Long copiedKey = copiedTime;
                     Object resetEffect = composer.rememberedValue();
                     // The reset effect is built once and captures copiedAt. Later passes reuse
                     // the same instance.
                     if (resetEffect == empty) {
                        resetEffect = new ClipboardLambda(copiedAt, null, (byte) 4);
                        composer.updateRememberedValue(resetEffect);
                     }

                     // The effect is launched with the timestamp as its key, so it restarts each
                     // time the copy time changes.
                     Effects.launchedEffect((Function2) resetEffect, composer, copiedKey);
                     composer.endReplaceGroup();
                  }

                  // The toggle action is remembered with no keys. It keeps the showSecret state
                  // from the first composition.
                  Object onToggle = composer.rememberedValue();
                  if (onToggle == empty) {
                     onToggle = new PasswordToggleAction(showSecret, (byte) 26);
                     composer.updateRememberedValue(onToggle);
                  }

                  FilterRow.pinEdit((Function0) onToggle, TestTagKt.testTag(fillWidth, "show-key-password"), false, null, null, null, Sentinels2.passwordIcon, composer, 805306422,
                        508);
                  // The password field is drawn only while showSecret is true. Its hide action is
                  // a second keyless remembered PasswordToggleAction.
                  if ((Boolean) showSecret.getValue()) {
                     composer.startReplaceGroup(-1281115535);
                     String secret = keys.secret;
                     Object onHide = composer.rememberedValue();
                     if (onHide == empty) {
                        onHide = new PasswordToggleAction(showSecret, (byte) 27);
                        composer.updateRememberedValue(onHide);
                     }

                     ActionHelperAlt.passwordField(secret, (Function0) onHide, composer, 48);
                  } else {
                     composer.startReplaceGroup(-1059803844);
                  }

                  composer.endReplaceGroup();
                  String backupWarning = StringResources_androidKt.stringResource(R.string.create_backup_warning, composer, 0);
                  TextStyle warningStyle = ButtonDefaults.typography(composer).bodyStyle;
                  TextViews.text(backupWarning, null, ButtonDefaults.colors(composer).warning, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, warningStyle, composer,
                        0, 0, 131066);
                  // A nested column node is opened inside the key column for the npub label and
                  // value. It is created or reused the same way as the outer node.
                  MeasurePolicy rowPolicy = PaddingDefaults.rememberKeyedValue(Layouts.columnArrangement, start, composer, 0);
                  int rowKeyHash = composer.getCompoundKeyHash();
                  CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
                  Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, modifier);
                  composer.startReusableNode();
                  if (composer.getInserting()) {
                     composer.createNode(nodeFactory);
                  } else {
                     composer.useNode();
                  }

                  ComposeHelpers.set(setMeasurePolicy, composer, rowPolicy);
                  ComposeHelpers.set(setLocalMap, composer, rowLocalMap);
                  // setKeyHash applies the nested node's composite key hash, taking the place of
                  // the boxed-Integer setter used for the outer node.
                  ComposeUtils.setKeyHash(rowKeyHash, composer, setKeyHash, composer);
                  ComposeHelpers.set(setModifier, composer, rowModifier);
                  TextViews.text(StringResources_androidKt.stringResource(R.string.create_npub_label, composer, 0), null, 0L, null, 0L, null, null, 0L, null, 0L, 0,
                        false, 0, 0, null, ButtonDefaults.typography(composer).labelStyle, composer, 0, 0, 131070);
                  String npub = keys.npub;
                  TextStyle smallStyle = ButtonDefaults.typography(composer).smallStyle;
                  TextViews.text(npub, TestTagKt.testTag(modifier, "show-key-npub"), 0L, null, 0L, null, mono, 0L, null, 0L, 0, false, 0, 0,
                        null, smallStyle, composer, 12582960, 0, 130940);
                  // The first endGroup(true) closes the nested label column, and the second closes
                  // the outer key column.
                  composer.endNode();
                  composer.endNode();
               }
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         case 7:
            return this.accentAndHueSettings(receiver, composerArg, flagsArg);
         case 8:
            return this.labeledInput(receiver, composerArg, flagsArg);
         case 9:
            return this.pinAndEditList(receiver, composerArg, flagsArg);
         case 10:
            return this.renderIndexedItems(receiver, composerArg, flagsArg);
         case 11:
            return this.profileMenu(receiver, composerArg, flagsArg);
         case 12:
            return this.relayModeList(receiver, composerArg, flagsArg);
         case 13:
            return this.relayListSection(receiver, composerArg, flagsArg);
         // The fallback kind builds a Modifier from the receiver. It attaches a handler only when
         // several conditions hold, and otherwise returns the NoOpModifier instance assigned at
         // the top of invoke.
         default: {
            return TextFieldCursorKt.cursor((Modifier) receiver, (LegacyTextFieldState) second, (TextFieldValue) third, (OffsetMapping) fourth, (Brush) first, true);
         }
      }
   }
}
