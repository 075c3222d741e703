/*
 * Runs one of nine unrelated operations on its argument, chosen by the kind byte fixed at
 * construction, and passes the same captured long into whichever branch runs. Branches 0, 2 and 7
 * draw through draw scopes, 1 resumes a waiting continuation, and 3 reports a pointer icon.
 * Branches 4 to 6 work on follow counts and drafts, and any other kind reads matching rows of the
 * workspec table into WorkSpecRecord objects. Instances keep no mutable state, so one instance can
 * be invoked repeatedly, and every Throwable raised inside leaves through rethrowUnchecked
 * unchanged.
 */
package unnamed;

import android.graphics.DashPathEffect;

import com.melneno.app.data.Draft;
import com.melneno.app.data.DraftPruner;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.drawscope.DrawContext;
import kotlinx.coroutines.CancellableContinuation;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkInfo;
import androidx.work.impl.model.WorkTypeConverters;
import androidx.work.impl.utils.NetworkRequestCompat;
import androidx.compose.ui.graphics.drawscope.DrawTransform;
import androidx.work.impl.model.WorkSpec;

public final class MultiTaskFunction implements Function1 {
    /**
     * Selects the branch in invoke: 0 to 7 each have their own case, and every other value,
     * including negatives, falls through to the workspec query.
     */
    public final byte kind;
    /**
     * The one long that every branch uses. Some branches treat it as a time bound and others pass
     * it straight into drawing or callback calls, so its meaning depends on kind.
     */
    public final long nowMillis;

    /**
     * Takes the long first and the kind second, the reverse of the field declaration order.
     */
    public MultiTaskFunction(long value, byte kind) {
        this.kind = kind;
        this.nowMillis = value;
    }

    @Override
    public final Object invoke(Object obj) {
    // This single catch wraps every branch, so any failure, checked or not, leaves invoke through
    // rethrowUnchecked with its original type.
    try {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        long value = this.nowMillis;
        switch (kind) {
            case 0:
                ContentScope drawWithContent = (ContentScope) obj;
                // getSize packs two floats into one long. The upper 32 bits are shifted down,
                // reinterpreted as a float and halved, and the result is shared by createBrush and
                // DrawCommand; an upper float of 200 gives 100.
                float halfWidth = Float.intBitsToFloat((int) (drawWithContent.drawScope.getSize() >> 32)) / 2.0f;
                Brush brush = CollectionToArrayKt.createBrush(drawWithContent, halfWidth);
                return drawWithContent.drawWith(new DrawCommand(halfWidth, brush, new ColorStops(value, 5), (byte) 0));
            case 1:
                ResultHolder state = (ResultHolder) obj;
                Function1 fn = state.block;
                // Nothing happens unless both block and continuation are set, and the branch still
                // returns Unit in that case.
                if (fn != null) {
                    CancellableContinuation cont = state.continuation;
                    if (cont != null) {
                        Object resumeValue;
                        // Any Throwable from the block is caught and handed to the continuation as
                        // a FailureResult, so the resumed caller receives the failure as its
                        // result rather than an exception escaping here.
                        try {
                            resumeValue = fn.invoke(value);
                        } catch (Throwable e) {
                            resumeValue = new FailureResult(e);
                        }
                        cont.resumeWith(resumeValue);
                    }
                }
                return unit;
            case 2:
                DrawScope drawWithContent2 = (DrawScope) obj;
                // Offsets pack x in the upper 32 bits and y in the lower. Both endpoints therefore
                // share x equal to 38 dp in pixels, with y running from 0 to the lower float of
                // the size; dash and gap are each 4 dp and the stroke is 2 dp.
                float tailY = drawWithContent2.toPx(38.0f);
                float dashLen = drawWithContent2.toPx(4.0f);
                // dashed vertical line from the top edge to the bottom edge
                DrawScope.drawPointsDefaults(drawWithContent2, this.nowMillis,
                        ((long) Float.floatToRawIntBits(tailY) << 32) | (Float.floatToRawIntBits(0.0f) & 0xffffffffL),
                        ((long) Float.floatToRawIntBits(tailY) << 32)
                                | (0xffffffffL & Float.floatToRawIntBits(Float.intBitsToFloat((int) (drawWithContent2.getSize() & 0xffffffffL)))),
                        drawWithContent2.toPx(2.0f), 0, new PathEffectHolder(new DashPathEffect(new float[]{dashLen, dashLen}, 0.0f)), 464);
                return unit;
            case 3:
                ResultCallback2 setFrameMetricsAvailableListener = (ResultCallback2) obj;
                // Hands the callback a PointerIconAction under ResultKeys.POINTER_ICON, carrying
                // the captured long together with a cursor icon and middle placement.
                setFrameMetricsAvailableListener.onResult(ResultKeys.POINTER_ICON, new PointerIconAction(PointerIcon.Cursor, value, Placement.Middle, true));
                return unit;
            case 4:
                FollowCounts followCounts = (FollowCounts) obj;
                // A null timestamp counts as -1, so any non-negative value produces a copy through
                // copy$default. Otherwise only a strictly greater value does, and an equal or
                // smaller one returns the same instance.
                Long timestamp = followCounts.timestamp;
                return value > (timestamp != null ? timestamp.longValue() : -1L) ? FollowCounts.copy$default(followCounts, null, Long.valueOf(value), null, 5) : followCounts;
            case 5:
                // The boundary is inclusive: with updatedAt 1,000,000 and a captured value of
                // 3,592,000 the difference is exactly 2,592,000, so the draft counts as expired.
                // Both numbers must share a unit for the threshold to mean anything.
                Draft draft = (Draft) obj;
                // 30 days in seconds
                return Boolean.valueOf(value - draft.updatedAt >= 2592000L);
            case 6:
                List<Draft> drafts = (List) obj;
                DraftPruner draftPruner = DraftPruner.INSTANCE;
                // Pruning is left entirely to DraftPruner.prune with the captured long, and its
                // result is returned as is.
                return DraftPruner.prune(drafts, value);
            case 7:
                DrawScope barScope = (DrawScope) obj;
                // Thickness is 4 dp capped at the lower float of the size. With that float at 10
                // px and one pixel per dp, thickness is min(4, 10) = 4, halfRemaining is (10 - 4)
                // / 2 = 3, and since 3 is not above 6 the inset becomes 3.
                float thickness = Math.min(barScope.toPx(4.0f), Float.intBitsToFloat((int) (barScope.getSize() & 0xffffffffL)));
                float inset = barScope.toPx(6.0f);
                float halfRemaining = (Float.intBitsToFloat((int) (barScope.getSize() & 0xffffffffL)) - thickness) / 2.0f;
                // When the space beside the bar is smaller than 6 dp, the inset shrinks to
                // halfRemaining. halfRemaining is never negative because thickness never exceeds
                // the float it is subtracted from.
                if (!(halfRemaining > inset)) {
                    inset = halfRemaining;
                }
                if (barScope.getLayoutDirection() == LayoutDirection.Rtl) {
                    // mirror horizontally around the center for right-to-left layouts
                    long center = barScope.getCenter();
                    DrawContext drawContext = barScope.getDrawContext();
                    long previousSize = drawContext.getSize();
                    // The canvas is saved before the flip, and the finally block restores it along
                    // with the previous size, so later drawing is never left mirrored even if
                    // drawBar throws.
                    drawContext.getCanvas().save();
                    try {
                        ((DrawTransform) drawContext.transform).scale(-1.0f, 1.0f, center);
                        BarDrawing.drawBar(barScope, value, thickness, inset);
                    } finally {
                        DrawContexts.restore(drawContext, previousSize);
                    }
                } else {
                    BarDrawing.drawBar(barScope, value, thickness, inset);
                }
                return unit;
            default:
                SqlConnection connection = (SqlConnection) obj;
                // Keeps rows enqueued at or after the bound value whose state code is 2, 3 or 5,
                // with the latest enqueue time first.
                SqlStatement statement = connection.prepare("SELECT * FROM workspec WHERE last_enqueue_time >= ? AND state IN (2, 3, 5) ORDER BY last_enqueue_time DESC");
                ArrayList works;
                try {
                    // The captured long binds to the query's only placeholder, which is index 1.
                    statement.bindLong(1, value);
                    // Each column position is looked up by name once, before the loop, so every
                    // row is read by index. The SELECT * result must contain all of these columns.
                    int idIndex = StatementColumns.indexOrThrow(statement, "id");
                    int stateIndex = StatementColumns.indexOrThrow(statement, "state");
                    int workerClassNameIndex = StatementColumns.indexOrThrow(statement, "worker_class_name");
                    int inputMergerClassNameIndex = StatementColumns.indexOrThrow(statement, "input_merger_class_name");
                    int inputIndex = StatementColumns.indexOrThrow(statement, "input");
                    int outputIndex = StatementColumns.indexOrThrow(statement, "output");
                    int initialDelayIndex = StatementColumns.indexOrThrow(statement, "initial_delay");
                    int intervalDurationIndex = StatementColumns.indexOrThrow(statement, "interval_duration");
                    int flexDurationIndex = StatementColumns.indexOrThrow(statement, "flex_duration");
                    int runAttemptCountIndex = StatementColumns.indexOrThrow(statement, "run_attempt_count");
                    int backoffPolicyIndex = StatementColumns.indexOrThrow(statement, "backoff_policy");
                    int backoffDelayDurationIndex = StatementColumns.indexOrThrow(statement, "backoff_delay_duration");
                    int lastEnqueueTimeIndex = StatementColumns.indexOrThrow(statement, "last_enqueue_time");
                    int minimumRetentionDurationIndex = StatementColumns.indexOrThrow(statement, "minimum_retention_duration");
                    int scheduleRequestedAtIndex = StatementColumns.indexOrThrow(statement, "schedule_requested_at");
                    int runInForegroundIndex = StatementColumns.indexOrThrow(statement, "run_in_foreground");
                    int outOfQuotaPolicyIndex = StatementColumns.indexOrThrow(statement, "out_of_quota_policy");
                    int periodCountIndex = StatementColumns.indexOrThrow(statement, "period_count");
                    int generationIndex = StatementColumns.indexOrThrow(statement, "generation");
                    int nextScheduleTimeOverrideIndex = StatementColumns.indexOrThrow(statement, "next_schedule_time_override");
                    int nextScheduleTimeOverrideGenerationIndex = StatementColumns.indexOrThrow(statement, "next_schedule_time_override_generation");
                    int stopReasonIndex = StatementColumns.indexOrThrow(statement, "stop_reason");
                    int traceTagIndex = StatementColumns.indexOrThrow(statement, "trace_tag");
                    int backoffOnSystemInterruptionsIndex = StatementColumns.indexOrThrow(statement, "backoff_on_system_interruptions");
                    int requiredNetworkTypeIndex = StatementColumns.indexOrThrow(statement, "required_network_type");
                    int requiredNetworkRequestIndex = StatementColumns.indexOrThrow(statement, "required_network_request");
                    int requiresChargingIndex = StatementColumns.indexOrThrow(statement, "requires_charging");
                    int requiresDeviceIdleIndex = StatementColumns.indexOrThrow(statement, "requires_device_idle");
                    int requiresBatteryNotLowIndex = StatementColumns.indexOrThrow(statement, "requires_battery_not_low");
                    int requiresStorageNotLowIndex = StatementColumns.indexOrThrow(statement, "requires_storage_not_low");
                    int triggerContentUpdateDelayIndex = StatementColumns.indexOrThrow(statement, "trigger_content_update_delay");
                    int triggerMaxContentDelayIndex = StatementColumns.indexOrThrow(statement, "trigger_max_content_delay");
                    int contentUriTriggersIndex = StatementColumns.indexOrThrow(statement, "content_uri_triggers");
                    works = new ArrayList<>();
                    while (statement.step()) {
                        String id = statement.getText(idIndex);
                        WorkInfo.State workState = WorkTypeConverters.intToState((int) statement.getLong(stateIndex));
                        String workerClassName = statement.getText(workerClassNameIndex);
                        String inputMergerClassName = statement.getText(inputMergerClassNameIndex);
                        byte[] inputBytes = statement.getBlob(inputIndex);
                        Data input = Data.fromByteArray(inputBytes);
                        Data output = Data.fromByteArray(statement.getBlob(outputIndex));
                        long initialDelay = statement.getLong(initialDelayIndex);
                        long intervalDuration = statement.getLong(intervalDurationIndex);
                        long flexDuration = statement.getLong(flexDurationIndex);
                        int runAttemptCount = (int) statement.getLong(runAttemptCountIndex);
                        BackoffPolicy backoffPolicy = WorkTypeConverters.intToBackoffPolicy((int) statement.getLong(backoffPolicyIndex));
                        long backoffDelayDuration = statement.getLong(backoffDelayDurationIndex);
                        long lastEnqueueTime = statement.getLong(lastEnqueueTimeIndex);
                        long minimumRetentionDuration = statement.getLong(minimumRetentionDurationIndex);
                        long scheduleRequestedAt = statement.getLong(scheduleRequestedAtIndex);
                        // Booleans are stored as integers, and any nonzero value reads as true.
                        boolean runInForeground = (int) statement.getLong(runInForegroundIndex) != 0;
                        OutOfQuotaPolicy outOfQuotaPolicy = WorkTypeConverters.intToOutOfQuotaPolicy((int) statement.getLong(outOfQuotaPolicyIndex));
                        int periodCount = (int) statement.getLong(periodCountIndex);
                        int generation = (int) statement.getLong(generationIndex);
                        long nextScheduleTimeOverride = statement.getLong(nextScheduleTimeOverrideIndex);
                        int nextScheduleTimeOverrideGeneration = (int) statement.getLong(nextScheduleTimeOverrideGenerationIndex);
                        int stopReason = (int) statement.getLong(stopReasonIndex);
                        // Only trace_tag and backoff_on_system_interruptions are checked with
                        // isNull. A null backoff value stays null instead of becoming false, 0
                        // maps to false and any other number to true.
                        String traceTag = statement.isNull(traceTagIndex) ? null : statement.getText(traceTagIndex);
                        Integer backoffOnInterruptionsValue = statement.isNull(backoffOnSystemInterruptionsIndex)
                                ? null
                                : Integer.valueOf((int) statement.getLong(backoffOnSystemInterruptionsIndex));
                        Boolean backoffOnSystemInterruptions = backoffOnInterruptionsValue != null ? Boolean.valueOf(backoffOnInterruptionsValue.intValue() != 0) : null;
                        NetworkType requiredNetworkType = WorkTypeConverters.intToNetworkType((int) statement.getLong(requiredNetworkTypeIndex));
                        NetworkRequestCompat requiredNetworkRequest = WorkTypeConverters.toNetworkRequest$work_runtime_release(statement.getBlob(requiredNetworkRequestIndex));
                        boolean requiresCharging = (int) statement.getLong(requiresChargingIndex) != 0;
                        boolean requiresDeviceIdle = (int) statement.getLong(requiresDeviceIdleIndex) != 0;
                        boolean requiresBatteryNotLow = (int) statement.getLong(requiresBatteryNotLowIndex) != 0;
                        boolean requiresStorageNotLow = (int) statement.getLong(requiresStorageNotLowIndex) != 0;
                        long triggerContentUpdateDelay = statement.getLong(triggerContentUpdateDelayIndex);
                        long triggerMaxContentDelay = statement.getLong(triggerMaxContentDelayIndex);
                        LinkedHashSet contentUriTriggers = WorkTypeConverters.byteArrayToSetOfTriggers(statement.getBlob(contentUriTriggersIndex));
                        // The constraint columns are gathered into one WorkConstraints first, then
                        // passed to the record as a single argument.
                        Constraints constraints = new Constraints(requiredNetworkRequest, requiredNetworkType, requiresCharging, requiresDeviceIdle,
                                requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay, contentUriTriggers);
                        works.add(new WorkSpec(id, workState, workerClassName, inputMergerClassName, input, output, initialDelay,
                                intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy, backoffDelayDuration,
                                lastEnqueueTime, minimumRetentionDuration, scheduleRequestedAt, runInForeground, outOfQuotaPolicy,
                                periodCount, generation, nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason,
                                traceTag, backoffOnSystemInterruptions));
                    }
                } finally {
                    // Closing in finally releases the statement whether the loop completes, a
                    // column lookup fails or a conversion throws.
                    statement.close();
                }
                return works;
        }
    } catch (Throwable th) {
        throw rethrowUnchecked(th);
    }
    }

    /**
     * Throws the given Throwable as is: the cast to T is erased at run time, so nothing is
     * wrapped. The RuntimeException return type lets callers write throw rethrowUnchecked(th), so
     * the enclosing method needs no return after it.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
