/*
 * Renders an editable list of relay URLs followed by an input row for adding one, as the b
 * callback that receives a scope, the composer and a changed-flags Integer. For each URL it looks
 * up a matching RelayInfo in knownRelays and derives a RelayStatus from that match and the
 * last-seen time. It then draws a row with an optional status marker, the URL title, a mode label,
 * the status text, a mode control and a remove button. The text typed for a new relay lives in
 * inputState, which both the field's value setter and the add action capture. Every W call is
 * closed by a p call on each branch, and actions are stored through K and g0, so the call order
 * must stay as written.
 */
package unnamed;

import com.melneno.app.R;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.collections.CollectionsKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.ShapesKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.runtime.MutableState;
import unnamed.SizeModifier;
import kotlin.text.StringsKt;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.foundation.shape.CornerBasedShape;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import unnamed.TextViews;
import androidx.compose.material3.ButtonKt;
import androidx.compose.foundation.layout.SpacerKt;
import kotlin.collections.ArraysKt;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.foundation.layout.BoxKt;

public final class RelayListContent implements Function3 {
  /**
   * Entries are read as String URLs; their order sets the row order and the index given to each
   * remove action.
   */
  public final List relayUrls;
  public final String tagPrefix;
  /**
   * May be null; then no RelayInfo lookup or status is computed, and rows get no marker or status
   * text.
   */
  public final List knownRelays;
  /**
   * Keyed by the matched relay URL after StringsKt.trimEnd with '/', the same normalization used for
   * matching; a missing key yields a null lastSeen.
   */
  public final Map lastSeenTimes;
  /**
   * URL to RelayMode; may be null, which hides both the mode labels and the mode control.
   */
  public final Map statusByRelay;
  /**
   * Used only when statusByRelay is also non-null.
   */
  public final Function2 onStatusChange;
  public final Function2 onRemove;
  /**
   * When non-null, sets the input field's error flag and is shown through SuggestedRelayLabel.
   */
  public final RelayRef suggestedRelay;
  /**
   * Holds the String typed into the input field; it is read once for the field value and again for
   * the add button's enabled state.
   */
  public final MutableState inputState;
  public final Function1 onAdd;

  public RelayListContent(
      List relayUrls,
      String tagPrefix,
      List knownRelays,
      Map lastSeenTimes,
      Map statusByRelay,
      Function2 onStatusChange,
      Function2 onRemove,
      RelayRef suggestedRelay,
      MutableState inputState,
      Function1 onAdd) {
    this.relayUrls = relayUrls;
    this.tagPrefix = tagPrefix;
    this.knownRelays = knownRelays;
    this.lastSeenTimes = lastSeenTimes;
    this.statusByRelay = statusByRelay;
    this.onStatusChange = onStatusChange;
    this.onRemove = onRemove;
    this.suggestedRelay = suggestedRelay;
    this.inputState = inputState;
    this.onAdd = onAdd;
  }

  @Override
  public final Object invoke(Object scope, Object composerArg, Object changedArg) {
    Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
    Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
    Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
    Composer composer = (Composer) composerArg;
    int changed = (Integer) changedArg;
    Arrangement.Horizontal horizontalArrangement = Arrangement.INSTANCE.getStart();
    Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
    // The second argument is false only when bits 0x11 of changed equal exactly 16: changed 16
    // gives false, while 17 or 0 give true. When N returns false the whole body is skipped and
    // only Q runs.
    if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
      composer.startReplaceGroup(30555736);
      List relayUrls = this.relayUrls;
      Iterator iterator = relayUrls.iterator();
      int index = 0;
      Modifier baseModifier = Modifier.Companion;
      String tagPrefix = this.tagPrefix;
      Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
      Object empty = Composer.Companion.getEmpty();
      while (iterator.hasNext()) {
        Object item = iterator.next();
        int nextIndex = index + 1;
        // Reset for every entry so that a never-seen label from a previous row cannot carry over.
        String neverSeenLabel = null;
        // index starts at 0 and turns negative only after int overflow; then vi0.u0 runs and throw
        // null raises a NullPointerException.
        if (index < 0) {
          CollectionsKt.throwIndexOverflow();
          throw null;
        }
        String url = (String) item;
        // pp2.g runs before every entry but the first, so three URLs give two calls here.
        if (index > 0) {
          composer.startReplaceGroup(-1027775810);
          pp2.g(0.0F, composer, 0, 1);
        } else {
          composer.startReplaceGroup(-1796258855);
        }
        composer.endReplaceGroup();

        // Find the known relay whose URL matches this entry, ignoring a trailing slash.
        Iterable knownRelays = this.knownRelays;
        RelayInfo knownRelay;
        if (knownRelays != null) {
          String normalizedUrl = StringsKt.trimEnd(url, '/');
          Iterator relayIterator = knownRelays.iterator();
          Object match = null;
          while (relayIterator.hasNext()) {
            Object candidate = relayIterator.next();
            String candidateUrl = StringsKt.trimEnd(((RelayInfo) candidate).url, '/');
            // The first match wins because of the break, so with duplicates the earliest
            // knownRelays entry is used. Onion URLs also accept a candidate that passes StringsKt.equals.
            if (Intrinsics.areEqual(candidateUrl, normalizedUrl)
                || (HostUtils.isOnionHost(normalizedUrl) && StringsKt.equals(candidateUrl, normalizedUrl, true))) {
              match = candidate;
              break;
            }
          }
          knownRelay = (RelayInfo) match;
        } else {
          knownRelay = null;
        }

        RelayStatus status;
        if (knownRelays != null) {
          String matchedUrl;
          // Falls back to the row's own URL when nothing matched or the match has a null url, so
          // the last-seen lookup still runs.
          if (knownRelay == null || (matchedUrl = knownRelay.url) == null) {
            matchedUrl = url;
          }
          String lastSeenKey = StringsKt.trimEnd(matchedUrl, '/');
          Long lastSeen = (Long) lastSeenTimes.get(lastSeenKey);
          // Whole seconds, truncated: 5999 ms gives 5.
          long nowSeconds = System.currentTimeMillis() / 1000L;
          status = AppUtils.relayStatusMessage(knownRelay, lastSeen, nowSeconds, HostUtils.isOnionHost(url));
        } else {
          status = null;
        }

        // statusColor is null exactly when status is null, and that later suppresses both the
        // marker and the status text.
        bj0 statusColor;
        if (status == null) {
          composer.startReplaceGroup(-1795995883);
          composer.endReplaceGroup();
          statusColor = null;
        } else {
          composer.startReplaceGroup(-1795995882);
          long color = ComposeHelpers.resolveColor(AppUtils.relayStatusIcon(knownRelay, status), composer);
          composer.endReplaceGroup();
          statusColor = new bj0(color);
        }

        Modifier rowModifier = pp2.G(SizeModifier.heightIn(SizeModifier.fillMaxWidth, 56.0F, 0.0F, 2), 16.0F, 0.0F, 4.0F, 0.0F, 10);
        MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(horizontalArrangement, verticalAlignment, composer, 48);
        // The same node setup is repeated for the column and the input row: the S test picks
        // k(nodeFactory) or j0, then the measure policy, local map, key hash and modifier are set
        // in this order. A change here should be mirrored in all three places.
        int rowKeyHash = composer.getCompoundKeyHash();
        CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
        Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
        composer.startReusableNode();
        if (composer.getInserting()) {
          composer.createNode(nodeFactory);
        } else {
          composer.useNode();
        }
        ComposeHelpers.set(setMeasurePolicy, composer, rowMeasurePolicy);
        ComposeHelpers.set(setLocalMap, composer, rowLocalMap);
        ComposeHelpers.setKeyHash(rowKeyHash, composer, setCompositeKeyHash, composer);
        ComposeHelpers.set(setModifier, composer, rowMaterialized);

        // The 12.0F status marker and the i12.c call after it are emitted only when a status color
        // exists.
        if (statusColor != null) {
          composer.startReplaceGroup(9879850);
          BoxKt.Box(e92.k(ClipKt.clip(SizeModifier.size(baseModifier, 12.0F), RoundedCornerShapeKt.getCircleShape()), statusColor.a, RectangleShapeKt.getRectangleShape()), composer, 0);
          SpacerKt.Spacer(SizeModifier.width(baseModifier, 12.0F), composer, 0);
          composer.endReplaceGroup();
        } else {
          composer.startReplaceGroup(10136437);
          composer.endReplaceGroup();
        }

        Modifier columnModifier = pp2.E(new LayoutWeightElement(1.0F, true), 0.0F, 8.0F, 1);
        MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
        int columnKeyHash = composer.getCompoundKeyHash();
        CompositionLocalMap columnLocalMap = composer.getCurrentCompositionLocalMap();
        Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
        composer.startReusableNode();
        if (composer.getInserting()) {
          composer.createNode(nodeFactory);
        } else {
          composer.useNode();
        }
        ComposeHelpers.set(setMeasurePolicy, composer, columnMeasurePolicy);
        ComposeHelpers.set(setLocalMap, composer, columnLocalMap);
        ComposeHelpers.setKeyHash(columnKeyHash, composer, setCompositeKeyHash, composer);
        ComposeHelpers.set(setModifier, composer, columnMaterialized);
        ComposeHelpers.titleRow(url, tagPrefix, composer, 0);

        Map statusByRelay = this.statusByRelay;
        RelayMode relayMode;
        if (statusByRelay != null) {
          relayMode = (RelayMode) statusByRelay.get(url);
        } else {
          relayMode = null;
        }
        RelayMode bothMode = RelayMode.BOTH;
        // BOTH is treated as the default and shows no label, just like an absent mode.
        if (relayMode != null && relayMode != bothMode) {
          composer.startReplaceGroup(-327391196);
          String modeLabel = ComposeHelpers.modeLabel(relayMode, composer);
          TextStyle modeStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).o;
          TextViews.text(modeLabel, null, ((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme())).s, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
              null, modeStyle, composer, 0, 0, 131066);
        } else {
          composer.startReplaceGroup(-327272993);
        }
        composer.endReplaceGroup();

        if (status != null && statusColor != null) {
          composer.startReplaceGroup(-327193540);
          // describe, the last-seen message and the never-seen label are passed to vp.g0 and
          // joined by CollectionsKt.joinToString$default with " · ". message is null when status.relay is null, and
          // neverSeenLabel stays null unless status.neverSeen is set.
          String describe = DecoderSupportCache.describe(status.state, composer);
          RelayRef lastSeenRef = status.relay;
          String message;
          if (lastSeenRef == null) {
            composer.startReplaceGroup(-327062721);
            composer.endReplaceGroup();
            message = null;
          } else {
            composer.startReplaceGroup(-327062720);
            message = StringResources_androidKt.stringResource(R.string.relay_last_seen, new Object[]{DecoderSupportCache.describe(lastSeenRef, composer)}, composer, 0);
            composer.endReplaceGroup();
          }
          if (status.neverSeen) {
            neverSeenLabel = e65.h(composer, 405095180, R.string.relay_never_seen, composer, false);
          } else {
            composer.startReplaceGroup(-326905830);
            composer.endReplaceGroup();
          }
          String statusLabel = CollectionsKt.joinToString$default(ArraysKt.filterNotNull(new String[]{describe, message, neverSeenLabel}), " · ",
              null, null, 0, null, null, 62, null);
          TextStyle statusStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).o;
          long statusColorValue = statusColor.a;
          // Tags are built from tagPrefix and the hex of url.hashCode(), so a URL repeated in
          // relayUrls gets the same status and remove tags.
          String statusHash = HashFormat.toHex(url.hashCode());
          TextViews.text(statusLabel,
              TestTagKt.testTag(baseModifier, new StringBuilder(tagPrefix).append("-status-").append(statusHash).toString()),
              statusColorValue, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, statusStyle, composer,
              0, 0, 131064);
          composer.endReplaceGroup();
        } else {
          composer.startReplaceGroup(-326575617);
          composer.endReplaceGroup();
        }
        composer.endNode();
        ComposeHelpers.relayLabel(url, composer, 0);

        Function2 onStatusChange;
        if (statusByRelay != null && (onStatusChange = this.onStatusChange) != null) {
          composer.startReplaceGroup(-830916123);
          // A URL missing from statusByRelay is handed to the control as BOTH.
          RelayMode currentMode = (RelayMode) statusByRelay.get(url);
          if (currentMode == null) {
            currentMode = bothMode;
          }
          ComposeHelpers.modeSetting(url, currentMode, onStatusChange, composer, 0);
        } else {
          composer.startReplaceGroup(11457781);
        }
        composer.endReplaceGroup();

        Function2 onRemove = this.onRemove;
        // The non-short-circuit | makes all three f and d calls run on every pass. The stored
        // action is rebuilt when onRemove, url or index changed, or when K returns the empty
        // marker, so a row that moved gets an action built with its current index.
        boolean removeChanged = composer.changed(onRemove) | composer.changed(url) | composer.changed(index);
        Object removeAction = composer.rememberedValue();
        if (removeChanged || removeAction == empty) {
          removeAction = new RemoveRelayAction(index, onRemove, url);
          composer.updateRememberedValue(removeAction);
        }
        Function0 onRemoveClick = (Function0) removeAction;
        String removeHash = HashFormat.toHex(url.hashCode());
        IconButtonKt.IconButton(onRemoveClick,
            TestTagKt.testTag(baseModifier, new StringBuilder(tagPrefix).append("-remove-").append(removeHash).toString()),
            false, null, null, ComposableLambdaKt.rememberComposableLambda(-198519925, true, new RelayLabelContent(url, (byte) 13), composer, 54), composer,
            1572864, 60);
        composer.endNode();
        index = nextIndex;
      }
      composer.endReplaceGroup();
      // One more pp2.g call follows a non-empty list, so three URLs give three calls in total; an
      // empty list gets none.
      if (!relayUrls.isEmpty()) {
        composer.startReplaceGroup(30638840);
        pp2.g(0.0F, composer, 0, 1);
      } else {
        composer.startReplaceGroup(949824223);
      }
      composer.endReplaceGroup();

      Modifier inputRowModifier = pp2.G(ComposeUtils.highlightIf(baseModifier, tagPrefix.concat("-input"), composer),
          16.0F, 12.0F, 16.0F, 0.0F, 8);
      MeasurePolicy inputRowMeasurePolicy = RowKt.rowMeasurePolicy(horizontalArrangement, verticalAlignment, composer, 48);
      int inputRowKeyHash = composer.getCompoundKeyHash();
      CompositionLocalMap inputRowLocalMap = composer.getCurrentCompositionLocalMap();
      Modifier inputRowMaterialized = ComposedModifierKt.materializeModifier(composer, inputRowModifier);
      composer.startReusableNode();
      if (composer.getInserting()) {
        composer.createNode(nodeFactory);
      } else {
        composer.useNode();
      }
      ComposeHelpers.set(setMeasurePolicy, composer, inputRowMeasurePolicy);
      ComposeHelpers.set(setLocalMap, composer, inputRowLocalMap);
      ComposeHelpers.setKeyHash(inputRowKeyHash, composer, setCompositeKeyHash, composer);
      ComposeHelpers.set(setModifier, composer, inputRowMaterialized);

      MutableState inputState = this.inputState;
      String value = (String) inputState.getValue();
      Modifier testTag = TestTagKt.testTag(new LayoutWeightElement(1.0F, true), tagPrefix.concat("-input"));
      RelayRef suggestedRelayLabel = this.suggestedRelay;
      // The error flag depends on suggestedRelay alone, not on the field text.
      boolean isError = suggestedRelayLabel != null;
      ProvidableCompositionLocal shapesLocal = ShapesKt.getLocalShapes();
      CornerBasedShape fieldShape = ((Shapes) composer.consume(shapesLocal)).c;
      boolean stateChanged = composer.changed(inputState);
      Object valueSetter = composer.rememberedValue();
      // The setter is rebuilt only when inputState changed or K returns the empty marker, so the
      // field keeps the same setter across passes.
      if (stateChanged || valueSetter == empty) {
        valueSetter = new StateSetterLambda(inputState, (byte) 18);
        composer.updateRememberedValue(valueSetter);
      }
      a02.d(value, (Function1) valueSetter, testTag, false, null, Coroutines.NO_OP, null, null, null, null,
          ComposableLambdaKt.rememberComposableLambda(902200622, true, new SuggestedRelayLabel(suggestedRelayLabel, (byte) 0), composer, 54), isError, null, null,
          null, true, 0, 0, fieldShape, null, composer, 1572864, 12583296, 6148024);
      SpacerKt.Spacer(SizeModifier.width(baseModifier, 8.0F), composer, 0);
      // The add button is enabled only when StringsKt.isBlank returns false for the current text.
      boolean enabled = !StringsKt.isBlank((String) inputState.getValue());
      Modifier testTag2 = TestTagKt.testTag(baseModifier, tagPrefix.concat("-add"));
      CornerBasedShape buttonShape = ((Shapes) composer.consume(shapesLocal)).c;
      Function1 onAdd = this.onAdd;
      // The add action captures both onAdd and inputState and is rebuilt when either of them
      // changes.
      boolean addChanged = composer.changed(onAdd) | composer.changed(inputState);
      Object addAction = composer.rememberedValue();
      if (addChanged || addAction == empty) {
        addAction = new AddRelayAction(onAdd, inputState, (byte) 3);
        composer.updateRememberedValue(addAction);
      }
      ButtonKt.OutlinedButton((Function0) addAction, testTag2, enabled, buttonShape, null, null, null, null, null, Coroutines.NO_OP_ACTION, composer,
          805306368, 496);
      composer.endNode();
    } else {
      composer.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }
}
