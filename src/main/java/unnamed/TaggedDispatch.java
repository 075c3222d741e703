/*
 * Runs one of many small jobs, chosen by the tag byte given to the constructor. invoke casts its
 * argument to the type that the tag expects and returns a value built from it. The jobs have
 * nothing in common: reading settings fields, formatting a byte as hex, turning work-database rows
 * into WorkStatus objects, listing SystemIdInfo ids, testing night mode, working out text
 * deletions around an EditingState cursor, building a LayoutSpec and expanding an IndexedNode.
 * Many tags only cast the argument and return UnitValue.INSTANCE. An argument of the wrong type
 * for the tag throws ClassCastException.
 */
package unnamed;

import android.content.res.Resources;

import androidx.work.impl.WorkDatabase;

import com.melneno.nostr.model.Note;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

public final class TaggedDispatch implements UnaryFunction {
    /**
     * Picks the branch of invoke and never changes, so one instance always does the same job.
     * Values 0 to 28 have their own case. Any other value, including a negative byte, goes to the
     * default branch.
     */
    public final byte tag;

    public TaggedDispatch(byte tag) {
        this.tag = tag;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.tag) {
            case 0: {
                // Tags 0 and 1 return the primary or the secondary field of the same
                // SettingsAvailability2 object.
                SettingsAvailability2 settingsAvailability2 = (SettingsAvailability2) obj;
                return settingsAvailability2.primary;
            }
            case 1: {
                SettingsAvailability2 settingsAvailability22 = (SettingsAvailability2) obj;
                return settingsAvailability22.secondary;
            }
            case 2: {
                // Unboxing a null argument throws NullPointerException. The copyOf call only
                // builds the one-element varargs array for format.
                byte byteValue = ((Byte) obj).byteValue();
                // Formatter prints a negative Byte as its unsigned value. So 10 gives "0a" and -1
                // gives "ff": always two lowercase digits.
                return String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(byteValue)}, 1));
            }
            case 3: {
                // These cases only check the argument's type with a cast and return
                // UnitValue.INSTANCE. A null argument passes the cast.
                BitmaskSource bitmaskSource = (BitmaskSource) obj;
                return UnitValue.INSTANCE;
            }
            case 4: {
                ThreadSnapshot threadSnapshot = (ThreadSnapshot) obj;
                return UnitValue.INSTANCE;
            }
            case 5: {
                WorkDatabase database = (WorkDatabase) obj;
                WorkSpecQueries queries = database.w();
                // Runs DaoQuery tag 6 through DbHelper.performQuery on the database that the
                // queries object holds. The result is either a List of WorkStatusRow or null, and
                // null is returned as a null list.
                List rows = (List) DbHelper.performQuery(queries.database, true, true, new DaoQuery(queries, (byte) 6));
                ArrayList list;
                if (rows != null) {
                    // sizeOrDefault is given 10 as its second argument when presizing the output
                    // list, which gets one WorkStatus per row, in row order.
                    list = new ArrayList<>(CollectionHelpers.sizeOrDefault(rows, 10));
                    for (WorkStatusRow row : (Iterable<WorkStatusRow>) rows) {
                        List progress = row.progress;
                        WorkState state = row.state;
                        // Only the first progress entry is used. An empty progress list becomes
                        // WorkData.EMPTY, never null.
                        WorkData progressData = !progress.isEmpty() ? (WorkData) progress.get(0) : WorkData.EMPTY;
                        // Throws IllegalArgumentException if a stored id is not a valid UUID
                        // string, which aborts the whole conversion.
                        UUID id = UUID.fromString(row.id);
                        HashSet tags = new HashSet<>(row.tags);
                        int runAttemptCount = row.runAttemptCount;
                        long intervalDuration = row.intervalDuration;
                        // a non-zero interval marks periodic work
                        boolean periodic = intervalDuration != 0L;
                        Periodicity periodicity;
                        if (periodic) {
                            periodicity = new Periodicity(intervalDuration, row.flexDuration);
                        } else {
                            periodicity = null;
                        }
                        long nextRunTime;
                        // Only ENQUEUED rows get a computed next run time. A row with
                        // runAttemptCount 0 is passed as not backed off, and one with 2 as backed
                        // off with count 2.
                        if (state == WorkState.ENQUEUED) {
                            boolean backedOff = runAttemptCount > 0;
                            nextRunTime = ScheduleMath.nextRunTime(backedOff, runAttemptCount, row.backoffPolicy,
                                    row.backoffDelayDuration, row.lastEnqueueTime, row.periodCount, periodic,
                                    row.initialDelay, row.flexDuration, intervalDuration, row.nextScheduleTimeOverride);
                        } else {
                            // Rows in any other state get Long.MAX_VALUE instead of a computed
                            // time.
                            nextRunTime = Long.MAX_VALUE;
                        }
                        list.add(new WorkStatus(id, state, tags, row.output, progressData, runAttemptCount,
                                row.generation, row.constraints, row.initialDelay, periodicity, nextRunTime, row.stopReason));
                    }
                } else {
                    list = null;
                }
                return list;
            }
            case 6:
                return ((Note) obj).key;
            case 7:
                ((PropertyReceiver) obj).set(PropertyKeys.FLAG_KEY, Boolean.TRUE);
                return UnitValue.INSTANCE;
            case 8: {
                RepliesSheet repliesSheet = (RepliesSheet) obj;
                return UnitValue.INSTANCE;
            }
            case 9: {
                Resources resources = (Resources) obj;
                // Masks uiMode with Configuration.UI_MODE_NIGHT_MASK (48) and compares the result
                // with UI_MODE_NIGHT_YES (32). So it returns TRUE only when the configuration is
                // in night mode, and FALSE for both "no" and "undefined".
                return Boolean.valueOf((resources.getConfiguration().uiMode & 48) == 32);
            }
            case 10: {
                DbConnection connection = (DbConnection) obj;
                // Returns each distinct work_spec_id as text. When the table has no rows, the
                // result is an empty list, not null.
                SqlStatement statement = connection.prepare("SELECT DISTINCT work_spec_id FROM SystemIdInfo");
                ArrayList list;
                try {
                    list = new ArrayList<>();
                    while (statement.step()) {
                        list.add(statement.getText(0));
                    }
                } finally {
                    // The finally block closes the statement even if step or getText throws, so
                    // the prepared statement is never left open.
                    statement.close();
                }
                return list;
            }
            case 11: {
                ThreadSnapshot threadSnapshot = (ThreadSnapshot) obj;
                return UnitValue.INSTANCE;
            }
            case 12:
                ((Float) obj).floatValue();
                return UnitValue.INSTANCE;
            case 13:
                ((Integer) obj).intValue();
                // The int argument is ignored, and LayoutUtils.DEFAULT is returned for every
                // value.
                return LayoutUtils.DEFAULT;
            case 14: {
                EditingState editingState = (EditingState) obj;
                String str = editingState.content.text;
                // the low 32 bits of the selection hold the cursor position
                int i = (int) (editingState.selection & 4294967295L);
                int a;
                // At cursor 0 there is nothing before the cursor, so a stays -1 and the case
                // returns null.
                if (i > 0) {
                    CharBreaker breaker = TextBreaks.currentBreaker();
                    if (breaker == null) {
                        // Without a breaker, the step goes back one code point. With cursor 5 and
                        // a surrogate pair at 3 and 4, a is 3.
                        a = Character.offsetByCodePoints(str, i, -1);
                    } else {
                        // A negative break position falls back to the one-code-point step below,
                        // so a stays in 0..i-1.
                        a = breaker.precedingBreak(str, i - 1);
                        if (a < 0) {
                            a = Character.offsetByCodePoints(str, i, -1);
                        }
                    }
                } else {
                    a = -1;
                }
                // Gives the count of characters to delete before the cursor and none after. For
                // example, cursor 5 and a = 4 give (1, 0).
                return a == -1 ? null : new SurroundingTextDeletion(i - a, 0);
            }
            case 15: {
                EditingState editingState2 = (EditingState) obj;
                String str2 = editingState2.content.text;
                int i2 = (int) (4294967295L & editingState2.selection);
                // Returns null when followingBreak reports -1, meaning no break after the cursor.
                // Otherwise, cursor 3 and a break at 4 give (0, 1).
                int j = TextBreaks.followingBreak(i2, str2);
                return j == -1 ? null : new SurroundingTextDeletion(0, j - i2);
            }
            case 16: {
                EditingState editingState3 = (EditingState) obj;
                // Cases 16 to 19 measure from the cursor to the word or line boundary on one side.
                // A null boundary means no deletion.
                Number valueOf = editingState3.previousWordOffset();
                if (valueOf == null) {
                    return null;
                }
                int intValue = valueOf.intValue();
                // For example, a cursor at 10 and a previous word start at 6 give a deletion of 4
                // before and 0 after.
                return new SurroundingTextDeletion(((int) (editingState3.selection & 4294967295L)) - intValue, 0);
            }
            case 17: {
                EditingState editingState4 = (EditingState) obj;
                Number valueOf2 = editingState4.nextWordOffset();
                if (valueOf2 == null) {
                    return null;
                }
                int intValue2 = valueOf2.intValue();
                return new SurroundingTextDeletion(0, intValue2 - ((int) (editingState4.selection & 4294967295L)));
            }
            case 18: {
                EditingState editingState5 = (EditingState) obj;
                Number valueOf3 = editingState5.lineStartOffset();
                if (valueOf3 == null) {
                    return null;
                }
                int intValue3 = valueOf3.intValue();
                return new SurroundingTextDeletion(((int) (editingState5.selection & 4294967295L)) - intValue3, 0);
            }
            case 19: {
                EditingState editingState6 = (EditingState) obj;
                Number valueOf4 = editingState6.lineEndOffset();
                if (valueOf4 == null) {
                    return null;
                }
                // For example, a line end at 12 with the cursor at 9 deletes 3 characters after
                // the cursor.
                int intValue4 = valueOf4.intValue() - ((int) (editingState6.selection & 4294967295L));
                return new SurroundingTextDeletion(0, intValue4);
            }
            case 20: {
                List list = (List) obj;
                Object obj2 = list.get(1);
                // Expects index 0 to hold a Float and index 1 to hold a Boolean. A list shorter
                // than 2 throws IndexOutOfBoundsException. TRUE selects Vertical and FALSE selects
                // Horizontal.
                LayoutOrientation orientation = ((Boolean) obj2).booleanValue() ? LayoutOrientation.Vertical : LayoutOrientation.Horizontal;
                Object obj3 = list.get(0);
                float floatValue = (Float) obj3;
                return new LayoutSpec(orientation, floatValue);
            }
            case 21: {
                TextFieldHolder textFieldHolder = (TextFieldHolder) obj;
                return UnitValue.INSTANCE;
            }
            case 22:
                // Returns TRUE only for a null argument. Any LockHandle instance gives FALSE.
                return Boolean.valueOf(((LockHandle) obj) == null);
            case 23: {
                List list = (List) obj;
                return UnitValue.INSTANCE;
            }
            case 24: {
                ScrollPosition scrollPosition = (ScrollPosition) obj;
                return UnitValue.INSTANCE;
            }
            case 25: {
                List list = (List) obj;
                return UnitValue.INSTANCE;
            }
            case 26: {
                ScrollPosition scrollPosition = (ScrollPosition) obj;
                return UnitValue.INSTANCE;
            }
            case 27: {
                SelectionKind selectionKind = (SelectionKind) obj;
                return UnitValue.INSTANCE;
            }
            case 28: {
                IndexedNode indexedNode = (IndexedNode) obj;
                Object value = indexedNode.value;
                // A node is expanded only if its value is a ViewModelHolder whose actions have at
                // least one of the four details set.
                if (value instanceof ViewModelHolder) {
                    ActionSet actions = ((ViewModelHolder) value).getActions();
                    if (actions != null && (actions.primaryDetails != null || actions.secondaryDetails != null
                            || actions.tertiaryDetails != null || actions.extraDetails != null)) {
                        Object obj4 = indexedNode.value;
                        ActionSet actions2 = ((ViewModelHolder) obj4).getActions();
                        ActionDetails actionDetails;
                        // getActions is called again here. When the primary details are missing, a
                        // default ActionDetails built with 65535 as its last argument is used
                        // instead.
                        if (actions2 == null || (actionDetails = actions2.primaryDetails) == null) {
                            actionDetails = new ActionDetails(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null,
                                    null, 65535);
                        }
                        // Returns the original node followed by a sibling node with the same start
                        // and end that carries the details.
                        return CollectionHelpers.listOf(new IndexedNode[]{indexedNode,
                                new IndexedNode(indexedNode.start, indexedNode.end, actionDetails)});
                    }
                }
                // Every other node, including one whose actions are null or have no details, comes
                // back alone in a one-element list.
                return CollectionHelpers.listOf(new IndexedNode[]{indexedNode});
            }
            default:
                ((PropertyReceiver) obj).set(PropertyKeys.MARKER_KEY, UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
        }
    }
}
