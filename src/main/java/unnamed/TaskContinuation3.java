/*
 * Packs many small one-argument suspend blocks into one SuspendLambda class, with taskId choosing
 * which block an instance runs against its untyped receiver. Each block makes a single suspending
 * call on that receiver, such as submitting to a processor, reading the first value of a flow,
 * switching dispatcher or publishing an event. The started field splits each block into a first
 * entry, which makes the call, and a resumed entry, which skips it and returns the value delivered
 * in result. Because invoke goes through create, every run gets a fresh instance carrying the same
 * receiver and taskId.
 */
package unnamed;

import com.melneno.app.work.BackgroundCheckWorker;

import java.time.Duration;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

import rust.nostr.sdk.Filter;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CancellableContinuationImpl;
import unnamed.BackgroundFetchTypes.RelayPool;
import unnamed.OneCallTaskTypes.TranslatorServiceClient;
import unnamed.OneCallTaskTypes.SyncProcessor;
import unnamed.OneCallTaskTypes.ResultFlow;
import unnamed.OneCallTaskTypes.ProcessorOwner;
import unnamed.OneCallTaskTypes.ProcessorOwnerImpl;
import unnamed.OneCallTaskTypes.ButtonStateFlow;
import unnamed.OneCallTaskTypes.SupportViewModel;
import unnamed.OneCallTaskTypes.RelayOperation2;
import unnamed.OneCallTaskTypes.DatabaseTask;
import unnamed.OneCallTaskTypes.ProfileLoader;
import unnamed.OneCallTaskTypes.ContentLoader;
import unnamed.OneCallTaskTypes.TipEventLoader;
import unnamed.OneCallTaskTypes.NostrTipService;
import unnamed.OneCallTaskTypes.HashtagSearchTask;
import unnamed.OneCallTaskTypes.FeedRefresher;
import unnamed.OneCallTaskTypes.RelayConnector;
import unnamed.OneCallTaskTypes.PublishRequest;
import unnamed.OneCallTaskTypes.RecordFlow;
import unnamed.OneCallTaskTypes.ProfileActions;
import unnamed.OneCallTaskTypes.ScheduleViewModel;
import unnamed.OneCallTaskTypes.ScheduleSelection;
import unnamed.OneCallTaskTypes.ScheduleTarget;
import unnamed.OneCallTaskTypes.ScheduleTime;
import unnamed.OneCallTaskTypes.Scheduler;
import unnamed.OneCallTaskTypes.SchedulerImpl;
import unnamed.OneCallTaskTypes.TargetState;
import unnamed.OneCallTaskTypes.TargetState6;

public final class TaskContinuation3 extends SuspendLambda implements Function1<Object, Object> {

    /**
     * False on the first entry. It is set true just before the suspending call, so a resume after
     * suspension skips the call and falls through to the return.
     */
    public boolean started;

    // Selects which of the suspend blocks this instance runs
    public final byte taskId;

    public final Object receiver;

    public TaskContinuation3(Object receiver, Continuation continuation, byte taskId) {
        super(1, continuation);
        this.taskId = taskId;
        this.receiver = receiver;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new TaskContinuation3(this.receiver, continuation, this.taskId);
    }

    @Override
    public final Object invoke(Object obj) {
        // Each call runs on a new instance from create, so started always begins false here.
        return ((TaskContinuation3) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object unit = Unit.INSTANCE;
        Object receiver = this.receiver;
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.taskId) {
            case 0: {
                // Rethrows an exception delivered on resume, so a failed suspending call surfaces
                // as a throw rather than being returned as a value.
                ResultKt.throwOnFailure(result);
                if (!started) {
                    SyncProcessor processor = (SyncProcessor) ((TranslatorServiceClient) receiver).processor;
                    started = true;
                    // Unit-returning blocks compare against COROUTINE_SUSPENDED so that they can
                    // suspend themselves, and otherwise return Unit whatever the call produced.
                    if (processor.submit(null, this) == suspended) {
                        return suspended;
                    }
                }
                return unit;
            }
            case 1: {
                ResultKt.throwOnFailure(result);
                if (!started) {
                    LiveSession session = (LiveSession) receiver;
                    started = true;
                    kotlinx.coroutines.flow.MutableStateFlow active = session.active;
                    // Only a session whose active cell holds true is torn down, by flipping the
                    // cell to false, cancelling the job, resetting and then reloading with false.
                    // An inactive session is left untouched and the block returns Unit.
                    if ((Boolean) active.getValue()) {
                        active.setValue(Boolean.FALSE);
                        session.job.cancel(null);
                        session.reset();
                        if (session.reload(false, this) == suspended) {
                            return suspended;
                        }
                    }
                }
                return unit;
            }
            case 2: {
                ResultKt.throwOnFailure(result);
                if (!started) {
                    ResultFlow results = ((SyncProcessor) ((ProcessorOwnerImpl) (ProcessorOwner) receiver).processorProvider.get()).results;
                    started = true;
                    result = FlowKt.first(results, this);
                    if (result == suspended) {
                        return suspended;
                    }
                }
                // On the first entry or on resume, result holds the first value of results. The
                // block yields true when that value is non-null and false for null.
                return result != null;
            }
            case 3: {
                ResultKt.throwOnFailure(result);
                if (!started) {
                    BackgroundCheckWorker worker = (BackgroundCheckWorker) receiver;
                    started = true;
                    // Value-returning blocks hand the call's return straight back. If it is
                    // COROUTINE_SUSPENDED the caller suspends, and the real value later arrives
                    // through result on resume.
                    result = worker.runCheck(this);
                }
                return result;
            }
            case 4: {
                ResultKt.throwOnFailure(result);
                if (!started) {
                    ButtonStateFlow states = ((SupportViewModel) receiver).supportButton.state();
                    started = true;
                    result = FlowKt.first(states, this);
                }
                return result;
            }
            case 5: {
                ResultKt.throwOnFailure(result);
                if (!started) {
                    RelayOperation2 operation = (RelayOperation2) receiver;
                    started = true;
                    result = operation.invoke(this);
                }
                return result;
            }
            case 6: {
                ResultKt.throwOnFailure(result);
                if (!started) {
                    CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                    // Runs DatabaseTask variant 9 on the default dispatcher and returns whatever
                    // that task produces.
                    DatabaseTask task = new DatabaseTask((DatabaseManager) receiver, null, (byte) 9);
                    started = true;
                    result = BuildersKt.withContext(dispatcher, task, this);
                }
                return result;
            }
            case 7: {
                ResultKt.throwOnFailure(result);
                if (!started) {
                    ProfileLoader profileLoader = (ProfileLoader) receiver;
                    TipFetcher fetcher = profileLoader.fetcher;
                    String profileId = profileLoader.profileId;
                    started = true;
                    result = ((TipFetcher) fetcher).findTipRecipients(profileId, this);
                }
                return result;
            }
            case 8: {
                ResultKt.throwOnFailure(result);
                if (!started) {
                    ContentLoader loader = (ContentLoader) receiver;
                    started = true;
                    if (loader.load(this) == suspended) {
                        return suspended;
                    }
                }
                return unit;
            }
            case 9: {
                ResultKt.throwOnFailure(result);
                if (!started) {
                    RelayMonitor monitor = (RelayMonitor) receiver;
                    started = true;
                    if (monitor.check(this) == suspended) {
                        return suspended;
                    }
                }
                return unit;
            }
            case 10: {
                ResultKt.throwOnFailure(result);
                if (!started) {
                    TipEventLoader eventLoader = (TipEventLoader) receiver;
                    NostrTipService tipService = eventLoader.tipService;
                    String eventId = eventLoader.eventId;
                    started = true;
                    // Requests the cached event with 3600 as its second argument. The fetched
                    // value is discarded and the block returns Unit.
                    if (tipService.getCachedEvent(eventId, 3600L, this) == suspended) {
                        return suspended;
                    }
                }
                return unit;
            }
            case 11: {
                RelayPool pool = (RelayPool) receiver;
                ResultKt.throwOnFailure(result);
                if (!started) {
                    RelayManager client = pool.client;
                    // The filter is built from the pool on each first entry and passed with
                    // pool.timeout. The events returned by the request are discarded and the block
                    // returns Unit.
                    Filter filter = pool.buildFilter();
                    Duration timeout = pool.timeout;
                    started = true;
                    if (client.requestEvents(filter, timeout, this) == suspended) {
                        return suspended;
                    }
                }
                return unit;
            }
            case 12: {
                ResultKt.throwOnFailure(result);
                if (!started) {
                    NostrHashtagSearch search = (NostrHashtagSearch) receiver;
                    started = true;
                    // Runs HashtagSearchTask variant 7 on the client's own dispatcher and returns
                    // its result.
                    result = BuildersKt.withContext(search.getClient().getDispatcher(), new HashtagSearchTask(search, null, (byte) 7), this);
                }
                return result;
            }
            case 13: {
                ResultKt.throwOnFailure(result);
                if (!started) {
                    FeedRefresher refresher = (FeedRefresher) receiver;
                    started = true;
                    if (refresher.controller.setActive(false, this) == suspended) {
                        return suspended;
                    }
                }
                return unit;
            }
            case 14: {
                ResultKt.throwOnFailure(result);
                if (!started) {
                    RelayConnector connector = (RelayConnector) receiver;
                    started = true;
                    if (connector.connect(true, this) == suspended) {
                        return suspended;
                    }
                }
                return unit;
            }
            case 15: {
                ResultKt.throwOnFailure(result);
                if (!started) {
                    PublishRequest request = (PublishRequest) receiver;
                    EventPublisher publisher = request.publisher;
                    String content = request.content;
                    started = true;
                    // Publishes the request's content through the static publish helper and
                    // returns what it yields.
                    result = EventPublisher.publish(publisher, content, this);
                }
                return result;
            }
            case 16: {
                ResultKt.throwOnFailure(result);
                if (!started) {
                    RecordFlow updates = ((ProfileActions) receiver).store.updates;
                    started = true;
                    // Returns the first value emitted by the store's updates flow, suspending
                    // until one arrives.
                    result = FlowKt.first(updates, this);
                }
                return result;
            }
            case 17: {
                ScheduleViewModel viewModel = (ScheduleViewModel) receiver;
                ResultKt.throwOnFailure(result);
                if (!started) {
                    ScheduleSelection selection = viewModel.currentSelection();
                    // Scheduling needs both a current selection and a scheduler. If either is
                    // null, started stays false and the block returns Unit without scheduling. For
                    // example, a selection whose time value is 1000 with a scheduler present leads
                    // to schedule(target, 1000).
                    if (selection != null) {
                        ScheduleTarget target = (ScheduleTarget) selection.target;
                        long time = ((ScheduleTime) selection.time).value;
                        Scheduler scheduler = viewModel.scheduler;
                        if (scheduler != null) {
                            started = true;
                            if (((SchedulerImpl) scheduler).schedule(target, time, this) == suspended) {
                                return suspended;
                            }
                        }
                    }
                }
                return unit;
            }
            // Every taskId not matched above lands here, meaning 18 upward and, since taskId is a
            // byte, all negative values as well.
            default: {
                ResultKt.throwOnFailure(result);
                if (!started) {
                    TargetState targetState = (TargetState) receiver;
                    started = true;
                    // Suspends until the PendingResume stored in targetState.pending is resumed.
                    // The waiter is built on the intercepted continuation and prepared first. The
                    // waiting flag is raised before the waiter is stored, and only then does the
                    // block wait on it.
                    CancellableContinuationImpl waiter = new CancellableContinuationImpl(IntrinsicsKt.intercepted(this), 1);
                    waiter.initCancellability();
                    TargetState6 flags = targetState.flags;
                    flags.waiting.setValue(Boolean.TRUE);
                    targetState.pending = waiter;
                    if (waiter.getResult() == suspended) {
                        return suspended;
                    }
                }
                return unit;
            }
        }
    }
}
