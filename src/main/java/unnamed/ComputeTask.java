/*
 * Packs many small lazy computations into one ValueProvider2. The type byte chosen at construction
 * selects a switch branch in getValue2, and owner is cast to whatever object that branch needs.
 * Branches range from sizing a memory cache and fetching input-method services to flushing pending
 * node changes, scanning classpath resources and deriving HTTP clients. Any Throwable raised in a
 * branch, checked exceptions from URI and resource lookups included, leaves through rethrow
 * unchanged.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Trace;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

public final class ComputeTask implements ValueProvider2 {
    /**
     * Fixed at construction, so one instance always computes the same kind of value; any byte
     * outside 0 to 28 takes the default branch.
     */
    public final byte type;
    /**
     * Its runtime type must match the cast in the chosen branch, or getValue2 throws
     * ClassCastException.
     */
    public final Object owner;

    public ComputeTask(Object owner, byte type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final Object getValue2() {
        try {
            switch (this.type) {
                // Sizes a cache at a fraction of the app heap: 20% normally, 15% on a low-RAM
                // device.
                case 0:
                    Context context = (Context) ((Gesture) owner).context;
                    double percent = 0.2;
                    // A failing service lookup keeps the 20% default.
                    try {
                        Object systemService = context.getSystemService(ActivityManager.class);
                        if (((ActivityManager) systemService).isLowRamDevice()) {
                            percent = 0.15;
                        }
                    } catch (Exception unused) {
                    }
                    if (!(0.0 <= percent && percent <= 1.0)) {
                        CoroutineErrors.fail("percent must be in the range [0.0, 1.0].");
                        return null;
                    }
                    Weigher weigher = new Weigher((byte) 9);
                    // 256 MB is the fallback memory class if the lookup below throws.
                    int memoryClass = 256;
                    try {
                        Object systemService2 = context.getSystemService(ActivityManager.class);
                        ActivityManager activityManager = (ActivityManager) systemService2;
                        // Bit 1048576 is ApplicationInfo.FLAG_LARGE_HEAP, so apps that request a
                        // large heap are sized from the larger memory class.
                        if ((context.getApplicationInfo().flags & 1048576) != 0) {
                            memoryClass = activityManager.getLargeMemoryClass();
                        } else {
                            memoryClass = activityManager.getMemoryClass();
                        }
                    } catch (Exception unused2) {
                    }
                    // Memory class is in MB. Example: 256 on a normal device gives 0.2 * 256 *
                    // 1048576 = 53687091 bytes; the low-RAM fraction of 0.15 gives 40265318.
                    long maxSize = (long) (percent * (memoryClass * 1048576L));
                    CacheConfig cacheConfig = new CacheConfig();
                    cacheConfig.maxSize = maxSize;
                    cacheConfig.weigher = weigher;
                    LruCacheImpl cache = new LruCacheImpl();
                    cache.config = cacheConfig;
                    // Third argument true makes the map access-ordered, so iteration runs from
                    // least to most recently accessed entry.
                    cache.map = new LinkedHashMap(0, 0.75f, true);
                    cache.maxSize = maxSize;
                    // With either fraction, maxSize can reach zero or below only when the memory
                    // class is zero or negative.
                    if (maxSize <= 0) {
                        CoroutineErrors.fail("maxSize <= 0");
                        throw null;
                    }
                    // The back-link from config to cache is set only after the size check passes.
                    cacheConfig.cache = cache;
                    return new SizedCache(cacheConfig, weigher);
                case 1:
                    return AnimationHelper.of(((uk0) this.owner).v());
                case 2:
                    // Both input-method branches fetch the service from the context of the owner's
                    // view, by the name "input_method".
                    Context context1 = ((View) ((NoteResolver) this.owner).store).getContext();
                    Object systemService3 = context1.getSystemService("input_method");
                    return (InputMethodManager) systemService3;
                case 3:
                    Context context2 = ((View) ((Clip) this.owner).view).getContext();
                    Object systemService4 = context2.getSystemService("input_method");
                    return (InputMethodManager) systemService4;
                case 4:
                    Queue queue = ((StateHolder) this.owner).queue;
                    // False only for an open, empty queue; true when an item is waiting or the
                    // queue is closed.
                    return Boolean.valueOf(!queue.isEmpty() || queue.isClosed());
                case 5:
                    LayoutNodeState layoutNodeState = ((ed2) this.owner).nodeState;
                    // Marks the owning node as needing layout, and also marks the invalidation
                    // dirty when one exists.
                    layoutNodeState.owner.needsLayout = true;
                    Invalidation invalidation = layoutNodeState.invalidation;
                    if (invalidation != null) {
                        invalidation.dirty = true;
                    }
                    return Unit.INSTANCE;
                case 6:
                    FrameHolder frameHolder = (FrameHolder) this.owner;
                    // Disposes only when visible reads false and a frame is present.
                    if (!((Boolean) frameHolder.visible.getValue()).booleanValue() && frameHolder.frame != null) {
                        frameHolder.frame.dispose();
                    }
                    return Unit.INSTANCE;
                case 7:
                    // The false argument creates the connection as not a full editor.
                    return new BaseInputConnection(((ConnectionHolder) this.owner).view, false);
                case 8:
                    ValuesStore valuesStore = (ValuesStore) ((ComposerHolder) this.owner).composer.values;
                    // An already-installed store is left alone. A store marked composing but not
                    // installed is reported through ComposeErrors.fail before install runs.
                    if (!valuesStore.installed) {
                        if (valuesStore.composing) {
                            ComposeErrors.fail("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?");
                        }
                        valuesStore.install();
                        valuesStore.composing = true;
                    }
                    return Unit.INSTANCE;
                case 9:
                    ((HandleHolder) this.owner).handle.dispose();
                    return Unit.INSTANCE;
                case 10:
                    // Flushes pending changes. dirty is cleared first. Then each active node or
                    // marker is applied with the NodeData at the same index. Finally both lists
                    // and their data lists are emptied.
                    ChangeTracker changeTracker = (ChangeTracker) this.owner;
                    changeTracker.dirty = false;
                    HashSet set = new HashSet();
                    Menu menu = changeTracker.nodes;
                    if (menu != null) {
                        Object[] nodeArray = menu.values;
                        int i = menu.size;
                        for (int i2 = 0; i2 < i; i2++) {
                            ed2 layoutNode = (ed2) nodeArray[i2];
                            Object nodeDataVector = changeTracker.nodeData;
                            // The parallel data list is created on first use so the positional
                            // lookup below has a target.
                            if (nodeDataVector == null) {
                                nodeDataVector = new Menu();
                                changeTracker.nodeData = (Menu) nodeDataVector;
                            }
                            // Data is matched to nodes by position, so nodes and nodeData must be
                            // kept in step by whoever fills them.
                            NodeData nodeData = (NodeData) ((Menu) nodeDataVector).valueAt(i2);
                            ChainNode node = (ChainNode) layoutNode.chain.head;
                            // Only the head of each node's chain is checked and applied; inactive
                            // heads are skipped but still removed by the clear below.
                            if (node.active) {
                                ChangeTracker.apply(node, nodeData);
                            }
                        }
                        // Clearing after the loop drops every queued entry, applied or skipped.
                        menu.clear();
                        Object nodeDataToClear = changeTracker.nodeData;
                        if (nodeDataToClear != null) {
                            ((Menu) nodeDataToClear).clear();
                        }
                    }
                    Menu menu2 = changeTracker.markers;
                    if (menu2 != null) {
                        Object[] markerArray = menu2.values;
                        int i3 = menu2.size;
                        for (int i4 = 0; i4 < i3; i4++) {
                            Invalidatable invalidatable = (Invalidatable) markerArray[i4];
                            Object markerDataVector = changeTracker.markerData;
                            if (markerDataVector == null) {
                                markerDataVector = new Menu();
                                changeTracker.markerData = (Menu) markerDataVector;
                            }
                            NodeData nodeData2 = (NodeData) ((Menu) markerDataVector).valueAt(i4);
                            if (invalidatable.active) {
                                ChangeTracker.apply(invalidatable, nodeData2);
                            }
                        }
                        menu2.clear();
                        Object markerDataToClear = changeTracker.markerData;
                        if (markerDataToClear != null) {
                            ((Menu) markerDataToClear).clear();
                        }
                    }
                    Iterator it = set.iterator();
                    while (it.hasNext()) {
                        ((Invalidatable) it.next()).invalidate();
                    }
                    return Unit.INSTANCE;
                case 11:
                    ((WatcherSetupViewModel) owner).resetSetup();
                    return Unit.INSTANCE;
                case 12:
                    return ((d93) owner).coroutineScope;
                case 13:
                    return ((h93) owner).createNode();
                case 14:
                    return (ProviderValue) ((ProviderHolder) owner).state.flow.getValue();
                case 15:
                    return (Set) ((ProfileCache) owner).storeHolder.entries.getValue();
                case 16:
                    // Evaluates the owner task on every call, so each result wraps whatever
                    // HttpClient that task yields then.
                    HttpClient client = (HttpClient) ((ComputeTask) owner).getValue2();
                    return new CallFactoryNetworkClient(client);
                case 17:
                    Body original = (Body) owner;
                    return new BodyWrapper(original);
                case 18:
                    float value = SessionUtil.lerp(24f, 16f, ((FloatProvider) owner).getValue());
                    return new DpValue(value);
                case 19:
                    return ((LazyValue) owner).get();
                case 20:
                    ((EventData) owner).close();
                    return Unit.INSTANCE;
                case 21:
                    ((ResourceHolder) owner).close();
                    return Unit.INSTANCE;
                case 22:
                    return Sizes.copy((Sizes) owner);
                case 23:
                    File file = (File) ((ContextTask) owner).get();
                    String name = file.getName();
                    // Keeps the file only if the text after its last dot is preferences_pb. For
                    // example, settings.preferences_pb is returned as an absolute path, while
                    // settings.pb logs a warning and yields null.
                    if (StringUtils.substringAfterLast(name, '.', "").equals("preferences_pb")) {
                        file = file.getAbsoluteFile();
                    } else {
                        CoroutineErrors.warn("File extension for file: ", file, " does not match required extension for Preferences file: preferences_pb");
                        file = null;
                    }
                    return file;
                case 24:
                    HttpClient client1 = (HttpClient) owner;
                    // The derived client replaces the proxy authenticator with PlatformHelper.NONE
                    // and appends one network interceptor.
                    HttpClientBuilder builder = client1.toBuilder();
                    builder.proxyAuthenticator = PlatformHelper.NONE;
                    NetworkInterceptor interceptor = new NetworkInterceptor();
                    builder.networkInterceptors.add(interceptor);
                    return new HttpClient(builder);
                case 25:
                    return (HttpClient) ((SynchronizedLazy) owner).getValue();
                case 26:
                    // Only a full fraction gives 1.0; for example, 0.99 gives 0.3.
                    return Float.valueOf(((FractionProvider) owner).getValue() >= 1.0f ? 1.0f : 0.3f);
                case 27:
                    OnPositionedNode onPositionedNode = (OnPositionedNode) owner;
                    // The callback is cleared before dispatch, and the trace section is closed in
                    // finally even if dispatch throws.
                    onPositionedNode.callback = null;
                    Trace.beginSection("OnPositionedDispatch");
                    try {
                        onPositionedNode.dispatch();
                        return Unit.INSTANCE;
                    } finally {
                        Trace.endSection();
                    }
                case 28:
                    ClassPathScanner classPathScanner = (ClassPathScanner) owner;
                    ClassLoader loader = classPathScanner.loader;
                    RetryPolicy retryPolicy = classPathScanner.retryPolicy;
                    // Each "file:" URL returned for the empty resource name becomes a folder
                    // source; URLs with other protocols are dropped.
                    Enumeration<URL> schedule = loader.getResources("");
                    ArrayList list = Collections.list(schedule);
                    ArrayList arrayList = new ArrayList();
                    for (Object element : list) {
                        URL url = (URL) element;
                        Ratio folderSource = !Objects2.areEqual(url.getProtocol(), "file") ? null : new Ratio(retryPolicy, PathFactory.of(new File(url.toURI()).toString()));
                        if (folderSource != null) {
                            arrayList.add(folderSource);
                        }
                    }
                    // Each manifest URL that names an entry inside a jar yields a source for that
                    // jar.
                    Enumeration<URL> resources = loader.getResources("META-INF/MANIFEST.MF");
                    ArrayList list2 = Collections.list(resources);
                    ArrayList arrayList2 = new ArrayList();
                    for (Object manifestElement : list2) {
                        URL url2 = (URL) manifestElement;
                        String url3 = url2.toString();
                        // substring(4, indexOf) drops the leading "jar:" and everything from '!'
                        // on, so jar:file:/a/b.jar!/META-INF/MANIFEST.MF becomes file:/a/b.jar.
                        // URLs without the "jar:file:" prefix, or with no '!', are skipped.
                        int indexOf;
                        // Turns "jar:file:/path/to.jar!/META-INF/MANIFEST.MF" into the jar's file path.
                        Ratio footerSource = (!StringOps.startsWith(url3, "jar:file:", false) || (indexOf = StringUtils.indexOf(6, url3, "!")) == -1) ? null : new Ratio(Archives.open(PathFactory.of(new File(URI.create(url3.substring(4, indexOf))).toString()), retryPolicy, new Transformer((byte) 3)), ClassPathScanner.SOURCE);
                        if (footerSource != null) {
                            arrayList2.add(footerSource);
                        }
                    }
                    // Folder sources are placed ahead of jar sources.
                    return CollectionUtils.concat(arrayList, arrayList2);
                default:
                    // Runs the initializer with the cached value, which must already be set; a
                    // null value is reported through CoroutineErrors.fail.
                    LazyState lazyState = (LazyState) this.owner;
                    ValueInitializer initializer = lazyState.initializer;
                    Object cachedValue = lazyState.cachedValue;
                    if (cachedValue != null) {
                        return initializer.initialize(lazyState, cachedValue);
                    } else {
                        CoroutineErrors.fail("Value should be initialized");
                        return null;
                    }
            }
        } catch (Throwable thrown) {
            // The original Throwable propagates as is, not wrapped, even when it is a checked
            // exception.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so this throws the original object while getValue2 needs no
        // throws clause.
        throw (T) thrown;
    }
}
