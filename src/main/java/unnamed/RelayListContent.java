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

public final class RelayListContent implements q72 {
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
   * Keyed by the matched relay URL after gi6.t1 with '/', the same normalization used for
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
  public final p72 onStatusChange;
  public final p72 onRemove;
  /**
   * When non-null, sets the input field's error flag and is shown through SuggestedRelayLabel.
   */
  public final RelayRef suggestedRelay;
  /**
   * Holds the String typed into the input field; it is read once for the field value and again for
   * the add button's enabled state.
   */
  public final xq3 inputState;
  public final b72 onAdd;

  public RelayListContent(
      List relayUrls,
      String tagPrefix,
      List knownRelays,
      Map lastSeenTimes,
      Map statusByRelay,
      p72 onStatusChange,
      p72 onRemove,
      RelayRef suggestedRelay,
      xq3 inputState,
      b72 onAdd) {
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
  public final Object b(Object scope, Object composerArg, Object changedArg) {
    fn0 setModifier = z7.Q;
    fn0 setCompositeKeyHash = z7.T;
    fn0 setLocalMap = z7.R;
    fn0 setMeasurePolicy = z7.S;
    t82 composer = (t82) composerArg;
    int changed = (Integer) changedArg;
    dp horizontalArrangement = xv.f;
    s20 verticalAlignment = z7.A;
    // The second argument is false only when bits 0x11 of changed equal exactly 16: changed 16
    // gives false, while 17 or 0 give true. When N returns false the whole body is skipped and
    // only Q runs.
    if (composer.N(changed & 1, (changed & 0x11) != 16)) {
      composer.W(30555736);
      List relayUrls = this.relayUrls;
      Iterator iterator = relayUrls.iterator();
      int index = 0;
      sj3 baseModifier = sj3.o;
      String tagPrefix = this.tagPrefix;
      iu2 nodeFactory = ov2.g0;
      px empty = op0.a;
      while (iterator.hasNext()) {
        Object item = iterator.next();
        int nextIndex = index + 1;
        // Reset for every entry so that a never-seen label from a previous row cannot carry over.
        String neverSeenLabel = null;
        // index starts at 0 and turns negative only after int overflow; then vi0.u0 runs and throw
        // null raises a NullPointerException.
        if (index < 0) {
          vi0.u0();
          throw null;
        }
        String url = (String) item;
        // pp2.g runs before every entry but the first, so three URLs give two calls here.
        if (index > 0) {
          composer.W(-1027775810);
          pp2.g(0.0F, composer, 0, 1);
        } else {
          composer.W(-1796258855);
        }
        composer.p(false);

        // Find the known relay whose URL matches this entry, ignoring a trailing slash.
        Iterable knownRelays = this.knownRelays;
        RelayInfo knownRelay;
        if (knownRelays != null) {
          String normalizedUrl = gi6.t1(url, '/');
          Iterator relayIterator = knownRelays.iterator();
          Object match = null;
          while (relayIterator.hasNext()) {
            Object candidate = relayIterator.next();
            String candidateUrl = gi6.t1(((RelayInfo) candidate).url, '/');
            // The first match wins because of the break, so with duplicates the earliest
            // knownRelays entry is used. Onion URLs also accept a candidate that passes ni6.x0.
            if (qp2.p(candidateUrl, normalizedUrl)
                || (HostUtils.isOnionHost(normalizedUrl) && ni6.x0(candidateUrl, true, normalizedUrl))) {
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
          String lastSeenKey = gi6.t1(matchedUrl, '/');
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
          composer.W(-1795995883);
          composer.p(false);
          statusColor = null;
        } else {
          composer.W(-1795995882);
          long color = ComposeHelpers.resolveColor(AppUtils.relayStatusIcon(knownRelay, status), composer);
          composer.p(false);
          statusColor = new bj0(color);
        }

        vj3 rowModifier = pp2.G(ra6.e(ra6.a, 56.0F, 0.0F, 2), 16.0F, 0.0F, 4.0F, 0.0F, 10);
        ms5 rowMeasurePolicy = ls5.a(horizontalArrangement, verticalAlignment, composer, 48);
        // The same node setup is repeated for the column and the input row: the S test picks
        // k(nodeFactory) or j0, then the measure policy, local map, key hash and modifier are set
        // in this order. A change here should be mirrored in all three places.
        int rowKeyHash = Long.hashCode(composer.T);
        nx4 rowLocalMap = composer.l();
        vj3 rowMaterialized = vi0.g0(composer, rowModifier);
        composer.Z();
        if (composer.S) {
          composer.k(nodeFactory);
        } else {
          composer.j0();
        }
        ComposeHelpers.set(setMeasurePolicy, composer, rowMeasurePolicy);
        ComposeHelpers.set(setLocalMap, composer, rowLocalMap);
        tq4.r(rowKeyHash, composer, setCompositeKeyHash, composer);
        ComposeHelpers.set(setModifier, composer, rowMaterialized);

        // The 12.0F status marker and the i12.c call after it are emitted only when a status color
        // exists.
        if (statusColor != null) {
          composer.W(9879850);
          o70.a(e92.k(lb3.o(ra6.i(baseModifier, 12.0F), gs5.a), statusColor.a, rl3.Y), composer, 0);
          i12.c(composer, ra6.m(baseModifier, 12.0F));
          composer.p(false);
        } else {
          composer.W(10136437);
          composer.p(false);
        }

        vj3 columnModifier = pp2.E(new fw2(1.0F, true), 0.0F, 8.0F, 1);
        uj0 columnMeasurePolicy = sj0.a(xv.h, z7.C, composer, 0);
        int columnKeyHash = Long.hashCode(composer.T);
        nx4 columnLocalMap = composer.l();
        vj3 columnMaterialized = vi0.g0(composer, columnModifier);
        composer.Z();
        if (composer.S) {
          composer.k(nodeFactory);
        } else {
          composer.j0();
        }
        ComposeHelpers.set(setMeasurePolicy, composer, columnMeasurePolicy);
        ComposeHelpers.set(setLocalMap, composer, columnLocalMap);
        tq4.r(columnKeyHash, composer, setCompositeKeyHash, composer);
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
          composer.W(-327391196);
          String modeLabel = ComposeHelpers.modeLabel(relayMode, composer);
          jw6 modeStyle = ((ka7) composer.j(ma7.a)).o;
          nv6.b(modeLabel, null, ((jj0) composer.j(lj0.a)).s, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
              null, modeStyle, composer, 0, 0, 131066);
        } else {
          composer.W(-327272993);
        }
        composer.p(false);

        if (status != null && statusColor != null) {
          composer.W(-327193540);
          // describe, the last-seen message and the never-seen label are passed to vp.g0 and
          // joined by ui0.T0 with " · ". message is null when status.relay is null, and
          // neverSeenLabel stays null unless status.neverSeen is set.
          String describe = DecoderSupportCache.describe(status.state, composer);
          RelayRef lastSeenRef = status.relay;
          String message;
          if (lastSeenRef == null) {
            composer.W(-327062721);
            composer.p(false);
            message = null;
          } else {
            composer.W(-327062720);
            message = mz1.H(R.string.relay_last_seen,
                new Object[]{DecoderSupportCache.describe(lastSeenRef, composer)}, composer);
            composer.p(false);
          }
          if (status.neverSeen) {
            neverSeenLabel = e65.h(composer, 405095180, R.string.relay_never_seen, composer, false);
          } else {
            composer.W(-326905830);
            composer.p(false);
          }
          String statusLabel = ui0.T0(vp.g0(new String[]{describe, message, neverSeenLabel}), " · ",
              null, null, null, 62);
          jw6 statusStyle = ((ka7) composer.j(ma7.a)).o;
          long statusColorValue = statusColor.a;
          // Tags are built from tagPrefix and the hex of url.hashCode(), so a URL repeated in
          // relayUrls gets the same status and remove tags.
          String statusHash = HashFormat.toHex(url.hashCode());
          nv6.b(statusLabel,
              e11.K(baseModifier, new StringBuilder(tagPrefix).append("-status-").append(statusHash).toString()),
              statusColorValue, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, statusStyle, composer,
              0, 0, 131064);
          composer.p(false);
        } else {
          composer.W(-326575617);
          composer.p(false);
        }
        composer.p(true);
        ComposeHelpers.relayLabel(url, composer, 0);

        p72 onStatusChange;
        if (statusByRelay != null && (onStatusChange = this.onStatusChange) != null) {
          composer.W(-830916123);
          // A URL missing from statusByRelay is handed to the control as BOTH.
          RelayMode currentMode = (RelayMode) statusByRelay.get(url);
          if (currentMode == null) {
            currentMode = bothMode;
          }
          ComposeHelpers.modeSetting(url, currentMode, onStatusChange, composer, 0);
        } else {
          composer.W(11457781);
        }
        composer.p(false);

        p72 onRemove = this.onRemove;
        // The non-short-circuit | makes all three f and d calls run on every pass. The stored
        // action is rebuilt when onRemove, url or index changed, or when K returns the empty
        // marker, so a row that moved gets an action built with its current index.
        boolean removeChanged = composer.f(onRemove) | composer.f(url) | composer.d(index);
        Object removeAction = composer.K();
        if (removeChanged || removeAction == empty) {
          removeAction = new RemoveRelayAction(index, onRemove, url);
          composer.g0(removeAction);
        }
        z62 onRemoveClick = (z62) removeAction;
        String removeHash = HashFormat.toHex(url.hashCode());
        ck.k(onRemoveClick,
            e11.K(baseModifier, new StringBuilder(tagPrefix).append("-remove-").append(removeHash).toString()),
            false, null, null, qp2.I(-198519925, new RelayLabelContent(url, (byte) 13), composer), composer,
            1572864, 60);
        composer.p(true);
        index = nextIndex;
      }
      composer.p(false);
      // One more pp2.g call follows a non-empty list, so three URLs give three calls in total; an
      // empty list gets none.
      if (!relayUrls.isEmpty()) {
        composer.W(30638840);
        pp2.g(0.0F, composer, 0, 1);
      } else {
        composer.W(949824223);
      }
      composer.p(false);

      vj3 inputRowModifier = pp2.G(ComposeUtils.highlightIf(baseModifier, tagPrefix.concat("-input"), composer),
          16.0F, 12.0F, 16.0F, 0.0F, 8);
      ms5 inputRowMeasurePolicy = ls5.a(horizontalArrangement, verticalAlignment, composer, 48);
      int inputRowKeyHash = Long.hashCode(composer.T);
      nx4 inputRowLocalMap = composer.l();
      vj3 inputRowMaterialized = vi0.g0(composer, inputRowModifier);
      composer.Z();
      if (composer.S) {
        composer.k(nodeFactory);
      } else {
        composer.j0();
      }
      ComposeHelpers.set(setMeasurePolicy, composer, inputRowMeasurePolicy);
      ComposeHelpers.set(setLocalMap, composer, inputRowLocalMap);
      tq4.r(inputRowKeyHash, composer, setCompositeKeyHash, composer);
      ComposeHelpers.set(setModifier, composer, inputRowMaterialized);

      xq3 inputState = this.inputState;
      String value = (String) inputState.getValue();
      vj3 testTag = e11.K(new fw2(1.0F, true), tagPrefix.concat("-input"));
      RelayRef suggestedRelayLabel = this.suggestedRelay;
      // The error flag depends on suggestedRelay alone, not on the field text.
      boolean isError = suggestedRelayLabel != null;
      mk1 shapesLocal = d76.a;
      cw0 fieldShape = ((c76) composer.j(shapesLocal)).c;
      boolean stateChanged = composer.f(inputState);
      Object valueSetter = composer.K();
      // The setter is rebuilt only when inputState changed or K returns the empty marker, so the
      // field keeps the same setter across passes.
      if (stateChanged || valueSetter == empty) {
        valueSetter = new StateSetterLambda(inputState, (byte) 18);
        composer.g0(valueSetter);
      }
      a02.d(value, (b72) valueSetter, testTag, false, null, Coroutines.NO_OP, null, null, null, null,
          qp2.I(902200622, new SuggestedRelayLabel(suggestedRelayLabel, (byte) 0), composer), isError, null, null,
          null, true, 0, 0, fieldShape, null, composer, 1572864, 12583296, 6148024);
      i12.c(composer, ra6.m(baseModifier, 8.0F));
      // The add button is enabled only when gi6.U0 returns false for the current text.
      boolean enabled = !gi6.U0((String) inputState.getValue());
      vj3 testTag2 = e11.K(baseModifier, tagPrefix.concat("-add"));
      cw0 buttonShape = ((c76) composer.j(shapesLocal)).c;
      b72 onAdd = this.onAdd;
      // The add action captures both onAdd and inputState and is rebuilt when either of them
      // changes.
      boolean addChanged = composer.f(onAdd) | composer.f(inputState);
      Object addAction = composer.K();
      if (addChanged || addAction == empty) {
        addAction = new AddRelayAction(onAdd, inputState, (byte) 3);
        composer.g0(addAction);
      }
      af.g((z62) addAction, testTag2, enabled, buttonShape, null, null, null, Coroutines.NO_OP_ACTION, composer,
          805306368, 496);
      composer.p(true);
    } else {
      composer.Q();
    }
    return ec7.a;
  }
}
