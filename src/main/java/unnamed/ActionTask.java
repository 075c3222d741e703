/*
 * Runs one of several small callbacks picked by a kind byte, all sharing a single string argument
 * fixed at construction. Each call of invoke casts its parameter to whatever that branch expects.
 * Most branches pass the argument to g26 helpers on an i26 receiver and return Unit.INSTANCE. Four
 * branches run parameterised SQL on a ts5 connection and always close the statement. The rest
 * filter or rebuild app state (sessions, pending tips, profiles), record an item's on-screen
 * position, or test a text entry against the argument.
 */
package unnamed;

import com.melneno.app.data.PendingTip;
import com.melneno.app.data.PendingTipDefaults;
import com.melneno.nostr.model.Profile;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.LayoutCoordinates;
import kotlin.reflect.KProperty;
import kotlin.collections.ArraysKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.layout.LayoutCoordinatesKt;
import androidx.compose.ui.semantics.SemanticsProperties;

public final class ActionTask implements Function1 {
    /**
     * Selects the branch in invoke; values 0 to 28 have their own case, and any other value
     * reaches the default branch, which makes the same g26.e call as most cases.
     */
    public final byte kind;
    /**
     * The one value every branch uses: a bound SQL parameter, a match key, a map key or a value
     * handed to g26.
     */
    public final String argument;

    public ActionTask(String str, byte b) {
        this.kind = b;
        this.argument = str;
    }

    // Each kind selects one of the bundled lambda bodies, all bound to the same string argument.
    @Override
    public final Object invoke(Object obj) {
        byte b = this.kind;
        // Doubles as the boolean result of the COUNT queries and as the 0 or 1 result of the
        // profile match, so it must start at 0.
        int i = 0;
        // Stays null unless the preference query finds a non-null value.
        Object obj2 = null;
        Unit unit = Unit.INSTANCE;
        String str = this.argument;
        switch (b) {
            case 0:
                SemanticsPropertiesKt.setContentDescription((SemanticsPropertyReceiver) obj, str);
                return unit;
            case 1: {
                SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) obj;
                g26.h(receiver, 1);
                g26.i(receiver, str);
                return unit;
            }
            case 2:
                SemanticsPropertiesKt.setContentDescription((SemanticsPropertyReceiver) obj, str);
                return unit;
            case 3:
                SemanticsPropertiesKt.setContentDescription((SemanticsPropertyReceiver) obj, str);
                return unit;
            case 4:
                SemanticsPropertiesKt.setContentDescription((SemanticsPropertyReceiver) obj, str);
                return unit;
            case 5:
                SemanticsPropertiesKt.setContentDescription((SemanticsPropertyReceiver) obj, str);
                return unit;
            case 6:
                SemanticsPropertiesKt.setContentDescription((SemanticsPropertyReceiver) obj, str);
                return unit;
            case 7:
                g26.i((SemanticsPropertyReceiver) obj, str);
                return unit;
            case 8: {
                ts5 connection = (ts5) obj;
                // Calling getClass on a null reference throws NullPointerException, so a null
                // connection fails here before any SQL is prepared.
                connection.getClass();
                vs5 statement = connection.Z("SELECT COUNT(*)>0 FROM dependency WHERE prerequisite_id=?");
                try {
                    // Binds the argument to the single placeholder, which has index 1.
                    statement.s(1, str);
                    if (statement.W()) {
                        // COUNT(*)>0 yields 0 or 1; any nonzero value sets the flag, while no row
                        // at all leaves it at 0 and the result false.
                        if (((int) statement.getLong(0)) != 0) {
                            i = 1;
                        }
                    }
                    return Boolean.valueOf(i != 0);
                } finally {
                    // Runs even when binding or stepping throws, so the statement is always
                    // released.
                    statement.close();
                }
            }
            case 9: {
                ts5 connection = (ts5) obj;
                connection.getClass();
                vs5 statement = connection.Z("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?");
                try {
                    statement.s(1, str);
                    ArrayList arrayList = new ArrayList();
                    // Reads the first column of every row; with no matching dependency rows the
                    // list comes back empty, not null.
                    while (statement.W()) {
                        arrayList.add(statement.H(0));
                    }
                    return arrayList;
                } finally {
                    statement.close();
                }
            }
            case 10: {
                ts5 connection = (ts5) obj;
                connection.getClass();
                // True when the work spec has no prerequisite whose state differs from 2; a spec
                // with no dependency rows counts 0 and also gives true.
                vs5 statement = connection.Z("SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)");
                try {
                    statement.s(1, str);
                    if (statement.W()) {
                        if (((int) statement.getLong(0)) != 0) {
                            i = 1;
                        }
                    }
                    return Boolean.valueOf(i != 0);
                } finally {
                    statement.close();
                }
            }
            case 11:
                SemanticsPropertiesKt.setContentDescription((SemanticsPropertyReceiver) obj, str);
                return unit;
            case 12:
                SemanticsPropertiesKt.setContentDescription((SemanticsPropertyReceiver) obj, str);
                return unit;
            case 13:
                SemanticsPropertiesKt.setContentDescription((SemanticsPropertyReceiver) obj, str);
                return unit;
            case 14:
                ((ActionContext) obj).getClass();
                // The ActionContext is only null-checked; the result depends on the argument
                // alone.
                return new Disposable(str, (byte) 9);
            case 15: {
                LayoutCoordinates coordinates = (LayoutCoordinates) obj;
                coordinates.getClass();
                // Masking with 4294967295L keeps only the low 32 bits of the packed value returned
                // by j() and uses them as the height.
                int height = (int) (4294967295L & coordinates.j());
                // A zero or negative height skips the update, which avoids dividing by zero and
                // storing an infinite or NaN scale.
                if (height > 0) {
                    Rect bounds = LayoutCoordinatesKt.boundsInWindow(coordinates, true);
                    ItemPositionStore store = ItemPositions.store;
                    float top = bounds.getTop();
                    // For example, bounds with b = 100 and d = 300 over a height of 400 give top
                    // 100 and scale (300 - 100) / 400 = 0.5.
                    float scale = (bounds.getBottom() - top) / height;
                    store.getClass();
                    store.positions.put(str, new ItemPosition(top, scale));
                    // Listeners are notified only after the new position is in the map, so they
                    // read the updated entry.
                    store.notifyChanged();
                }
                return unit;
            }
            case 16: {
                SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) obj;
                SemanticsPropertiesKt.setContentDescription(receiver, str);
                g26.k(receiver, 5);
                return unit;
            }
            case 17: {
                SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) obj;
                SemanticsPropertiesKt.setContentDescription(receiver, str);
                g26.k(receiver, 5);
                return unit;
            }
            case 18:
                SemanticsPropertiesKt.setContentDescription((SemanticsPropertyReceiver) obj, str);
                return unit;
            case 19:
                SemanticsPropertiesKt.setContentDescription((SemanticsPropertyReceiver) obj, str);
                return unit;
            case 20: {
                Profile profile = (Profile) obj;
                profile.getClass();
                List fields = ArraysKt.filterNotNull(new String[]{profile.name, profile.displayName, profile.nip05});
                ArrayList lowered = new ArrayList(CollectionsKt.collectionSizeOrDefault(fields, 10));
                Iterator it = ((ArrayList) fields).iterator();
                while (it.hasNext()) {
                    // Locale.ROOT makes the lowercasing the same on every device locale; only the
                    // profile fields are lowercased, and the argument is passed as given.
                    String lowerCase = ((String) it.next()).toLowerCase(Locale.ROOT);
                    lowerCase.getClass();
                    lowered.add(lowerCase);
                }
                // 0 when a lowercased field matches the query, otherwise 1.
                if (!lowered.isEmpty()) {
                    Iterator it2 = lowered.iterator();
                    while (true) {
                        if (!it2.hasNext()) {
                            i = 1;
                            break;
                        }
                        Object next = it2.next();
                        if (StringsKt.startsWith((String) next, str, false)) {
                            break;
                        }
                    }
                } else {
                    // A profile with no fields counts as no match.
                    i = 1;
                }
                return Integer.valueOf(i);
            }
            case 21: {
                SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) obj;
                g26.i(receiver, str);
                SemanticsPropertyKey key = SemanticsProperties.INSTANCE.getTraversalIndex();
                KProperty property = g26.a[11];
                Float value = Float.valueOf(0.0f);
                key.getClass();
                // After g26.i, writes 0.0f under the key f26.u on the same receiver.
                receiver.a(key, value);
                return unit;
            }
            case 22:
                SemanticsPropertiesKt.setContentDescription((SemanticsPropertyReceiver) obj, str);
                return unit;
            case 23:
                SemanticsPropertiesKt.setContentDescription((SemanticsPropertyReceiver) obj, str);
                return unit;
            case 24: {
                TextEntry entry = (TextEntry) obj;
                entry.getClass();
                // True or false as gi6.I0 reports for the entry text and the argument, with false
                // passed as its flag.
                return Boolean.valueOf(StringsKt.contains(entry.text, str, false));
            }
            case 25: {
                ts5 connection = (ts5) obj;
                connection.getClass();
                vs5 statement = connection.Z("SELECT long_value FROM Preference where `key`=?");
                try {
                    statement.s(1, str);
                    // A missing row and a SQL NULL both leave the result null, so callers get null
                    // rather than 0.
                    if (statement.W() && !statement.isNull(0)) {
                        obj2 = Long.valueOf(statement.getLong(0));
                    }
                    return obj2;
                } finally {
                    statement.close();
                }
            }
            case 26:
                // Returns a new state from SessionListState.copy, with the argument as its second
                // value.
                return SessionListState.copy((SessionListState) obj, null, str, 1);
            case 27: {
                SessionListState state = (SessionListState) obj;
                state.getClass();
                Iterable iterable = state.sessions;
                ArrayList remaining = new ArrayList();
                for (Object session : iterable) {
                    // Drops every session whose pubkey matches the argument and keeps the rest in
                    // their order.
                    if (!Intrinsics.areEqual(((SessionInfo) session).pubkey, str)) {
                        remaining.add(session);
                    }
                }
                String activeKey = state.activeKey;
                String keptKey = null;
                // The active key survives only if it is not the removed one; for example, sessions
                // A and B with A active and argument A give a list of just B and a null active
                // key.
                if (!Intrinsics.areEqual(activeKey, str)) {
                    keptKey = activeKey;
                }
                return new SessionListState(remaining, keptKey);
            }
            case 28: {
                Iterable tips = (List) obj;
                tips.getClass();
                ArrayList updated = new ArrayList(CollectionsKt.collectionSizeOrDefault(tips, 10));
                Iterator it3 = tips.iterator();
                while (it3.hasNext()) {
                    PendingTip pendingTip = (PendingTip) it3.next();
                    if (Intrinsics.areEqual(pendingTip.id, str)) {
                        PendingTipDefaults defaults = PendingTipDefaults.INSTANCE;
                        // Only the tip whose id matches is replaced; the copy mask depends on
                        // whether that tip already has a receipt, and all other tips pass through
                        // unchanged with order and size kept.
                        pendingTip = PendingTip.copy(pendingTip, null, pendingTip.receipt != null ? 3967 : 3071);
                    }
                    updated.add(pendingTip);
                }
                return updated;
            }
            default:
                SemanticsPropertiesKt.setContentDescription((SemanticsPropertyReceiver) obj, str);
                return unit;
        }
    }
}
