package unnamed;

import android.os.Handler;

import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A base for sources that combine child sources keyed by Integer id. attachSource gives each child
 * its own token and listener, hooks that listener into both of the child's dispatchers, and
 * prepares the child with this source's scheduler and dispatcher. Enable, disable, error checks
 * and release fan out to every attached child. Subclasses implement bind and mapValue, and may
 * override mapLong and mapInt, which default to returning their input.
 */
public abstract class MultiSourceAdapter extends Source {
    public Handler handler;
    /**
     * Maps each id to its child source, token and listener; attachSource fills it, and onReleased
     * empties it.
     */
    public final HashMap entries = new HashMap();

    public abstract void bind(Object obj, Source source, Timeline timeline);

    public abstract Transform mapValue(Object obj, Transform transform);

    public final void attachSource(Integer num, Source source) {
        HashMap entries = this.entries;
        // Attaching a second child under an id already present fails this check before anything is
        // registered.
        Assertions.require(!entries.containsKey(num));
        SourceToken sourceToken = new SourceToken(this, num);
        SourceListener sourceListener = new SourceListener(this, num);
        entries.put(num, new SourceEntry(source, sourceToken, sourceListener));
        Handler handler = this.handler;
        // handler must already be set when attachSource runs; a null handler fails here, before
        // any listener is added.
        handler.getClass();
        source.getClass();
        CopyOnWriteArrayList eventListeners = source.eventDispatcher.listeners;
        // The event listener carries the handler alongside the child listener; the callback
        // listener below wraps only the listener.
        HandlerListener handlerListener = new HandlerListener();
        handlerListener.handler = handler;
        handlerListener.listener = sourceListener;
        eventListeners.add(handlerListener);
        this.handler.getClass();
        CopyOnWriteArrayList callbackListeners = source.callbackDispatcher.listeners;
        ListenerAdapter listenerAdapter = new ListenerAdapter();
        listenerAdapter.listener = sourceListener;
        callbackListeners.add(listenerAdapter);
        // The scheduler and dispatcher inherited from Source must be non-null before the child is
        // prepared.
        Scheduler scheduler = this.scheduler;
        scheduler.getClass();
        Dispatcher dispatcher = this.dispatcher;
        dispatcher.getClass();
        source.prepare(sourceToken, scheduler, dispatcher);
        // When no callers have enabled this source, the new child is disabled right after prepare,
        // so it starts in the same state as its siblings.
        if (this.enabledCallers.isEmpty()) {
            source.disable(sourceToken);
        }
    }

    @Override // unnamed.Source
    public void checkError() {
        for (SourceEntry sourceEntry : (Collection<SourceEntry>) this.entries.values()) {
            sourceEntry.source.checkError();
        }
    }

    /**
     * Returns the value unchanged; a subclass overrides it to translate values per child.
     */
    public long mapLong(long j, Object obj) {
        return j;
    }

    public int mapInt(int i, Object obj) {
        return i;
    }

    @Override // unnamed.Source
    public final void onDisabled() {
        for (SourceEntry sourceEntry : (Collection<SourceEntry>) this.entries.values()) {
            sourceEntry.source.disable(sourceEntry.token);
        }
    }

    @Override // unnamed.Source
    public final void onEnabled() {
        for (SourceEntry sourceEntry : (Collection<SourceEntry>) this.entries.values()) {
            sourceEntry.source.enable(sourceEntry.token);
        }
    }

    @Override // unnamed.Source
    public void onReleased() {
        for (SourceEntry sourceEntry : (Collection<SourceEntry>) this.entries.values()) {
            // Each child is released with its own token and both listener registrations are
            // removed. The map is cleared afterwards, so later enable or disable calls reach no
            // child.
            Source source = sourceEntry.source;
            SourceListener sourceListener = sourceEntry.listener;
            source.release(sourceEntry.token);
            source.removeEventListener(sourceListener);
            source.removeCallbackListener(sourceListener);
        }
        this.entries.clear();
    }
}
