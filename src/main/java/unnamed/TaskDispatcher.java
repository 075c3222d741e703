/*
 * Runs one of many unrelated actions chosen by a byte kind fixed at construction, on a payload
 * whose expected type depends on that kind. execute casts the payload to that type, so pairing a
 * kind with the wrong payload fails with ClassCastException only when execute runs, not in the
 * constructor. Branches that exist for a side effect return the shared ec7.a value; the others
 * build or look up an object and return it, or return null when decoding or validation fails. No
 * state is kept between calls, so each call to execute repeats the action.
 */
package unnamed;

import androidx.compose.runtime.retain.impl.PreconditionsKt;
import androidx.datastore.core.FileStorage;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.Movie;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import kotlin.Unit;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import coil3.ExtrasKt;
import coil3.Image_androidKt;
import coil3.decode.DecodeResult;
import coil3.Extras;
import coil3.Image;
import coil3.request.Options;
import coil3.size.Scale;
import kotlin.Lazy;
import kotlin.io.CloseableKt;
import androidx.compose.ui.node.LayoutNodeLayoutDelegate;
import androidx.compose.ui.node.LookaheadPassDelegate;
import coil3.request.ImageRequests_androidKt;
import coil3.decode.ImageSource;
import coil3.gif.GifDecoder;
import coil3.gif.MovieDrawable;
import coil3.gif.ImageRequestsKt;
import coil3.gif.internal.FrameDelayRewritingSourceKt;
import coil3.gif.internal.UtilsKt;
import coil3.util.BitmapsKt;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import kotlin.jdk7.AutoCloseableKt;

public final class TaskDispatcher implements Function0 {
    /**
     * Selects the branch in execute; values 0 through 28 have their own case, and every other
     * value, negatives included, falls to the default lazy-value branch.
     */
    public final byte kind;
    /**
     * Cast inside execute to whatever type the chosen kind needs; it is never checked or replaced
     * here.
     */
    public final Object payload;

    public TaskDispatcher(Object payload, byte kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        return execute();
    }

    // Runs the action selected by kind on the payload.
    public final Object execute() {
        byte kind = this.kind;
        int setMask = 0;
        switch (kind) {
            // The path is removed while holding the registry lock, so the removal is serialized
            // with any other block synchronized on that same lock.
            case 0:
                File file = (File) this.payload;
                synchronized (FileStorage.Companion.getActiveFilesLock$datastore_core_release()) {
                    FileStorage.Companion.getActiveFiles$datastore_core_release().remove(file.getAbsolutePath());
                }
                return Unit.INSTANCE;
            case 1:
                DragHandler dragHandler = (DragHandler) this.payload;
                dragHandler.update();
                return Unit.INSTANCE;
            case 2:
                // Converts the boolean flag to 1 or 0 for IntState.
                int enabled = ((ToggleState) this.payload).enabled ? 1 : 0;
                return new IntState(enabled);
            case 3:
                DatabaseConfig config = (DatabaseConfig) this.payload;
                Context context = config.context;
                String databaseName = config.name;
                SQLiteOpenHelper helper;
                // With no name, or with the no-backup option off, the name is passed through
                // unchanged; otherwise it becomes an absolute path inside the no-backup directory,
                // e.g. "app.db" becomes "<noBackupFilesDir>/app.db".
                if (databaseName == null || !config.useNoBackupDirectory) {
                    String str = config.name;
                    KindedHandler b40Var = config.callback;
                    boolean z = config.allowDataLoss;
                    helper = new DatabaseOpenHelper(context, str, new RequestInterceptor((byte) 4), b40Var, z);
                } else {
                    File noBackupFilesDir = context.getNoBackupFilesDir();
                    // requireNonNull turns a null directory into a NullPointerException here
                    // rather than inside the File constructor.
                    String absolutePath = new File(Objects.requireNonNull(noBackupFilesDir), databaseName).getAbsolutePath();
                    KindedHandler b40Var2 = config.callback;
                    boolean z2 = config.allowDataLoss;
                    helper = new DatabaseOpenHelper(context, absolutePath, new RequestInterceptor((byte) 4), b40Var2, z2);
                }
                // Applied after either constructor, so both paths get the same write-ahead-logging
                // setting.
                helper.setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled);
                return helper;
            case 4:
                SchedulerBuilder schedulerBuilder = (SchedulerBuilder) this.payload;
                return schedulerBuilder.owner.scheduler;
            case 5:
                GifDecoder decoder = (GifDecoder) this.payload;
                ImageSource source1 = decoder.source;
                Options options = decoder.options;
                ImageSource bufferedSource = FrameDelayRewritingSourceKt.maybeWrapImageSourceToRewriteFrameDelay(source1, true);
                Movie m;
                // The source is closed on both paths: on failure closeFinally receives the thrown
                // error before it propagates, on success it receives null once decoding has
                // finished.
                try {
                    m = Movie.decodeStream(bufferedSource.source().inputStream());
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        AutoCloseableKt.closeFinally(bufferedSource, th);
                    }
                }
                AutoCloseableKt.closeFinally(bufferedSource, null);
                // A null Movie, or one with a zero or negative width or height, counts as a failed
                // decode and fails with IllegalStateException instead of giving a drawable.
                if (m == null || m.width() <= 0 || m.height() <= 0) {
                    throw new IllegalStateException("Failed to decode GIF.");
                }
                // Config is chosen in order: RGB_565 when the movie is opaque and ALLOW_RGB565 is
                // set; ARGB_8888 when the resolved config is a hardware config; otherwise the
                // BITMAP_CONFIG option as it is. E.g. a non-opaque GIF whose resolved config is
                // hardware gets ARGB_8888.
                Bitmap.Config c = m.isOpaque() && ((Boolean) ExtrasKt.getExtra(options, ImageRequests_androidKt.getAllowRgb565(Extras.Key.Companion))).booleanValue() ? Bitmap.Config.RGB_565 : BitmapsKt.isHardware(ImageRequests_androidKt.getBitmapConfig(options)) ? Bitmap.Config.ARGB_8888 : (Bitmap.Config) ExtrasKt.getExtra(options, ImageRequests_androidKt.getBitmapConfig(Extras.Key.Companion));
                Scale colorSpace2 = options.getScale();
                MovieDrawable yn3Var = new MovieDrawable(m, c, colorSpace2);
                Extras.Key g31Var = ImageRequestsKt.getRepeatCount(Extras.Key.Companion);
                // A repeat count of -2 leaves the drawable's own repeatCount untouched; -1 and
                // above are stored, and anything below -1, such as -3, fails with
                // IllegalArgumentException.
                if (((Number) ExtrasKt.getExtra(options, g31Var)).intValue() != -2) {
                    int intValue = ((Number) ExtrasKt.getExtra(options, g31Var)).intValue();
                    if (intValue < -1) {
                        throw new IllegalArgumentException("Invalid repeatCount: " + intValue);
                    }
                    yn3Var.setRepeatCount(intValue);
                }
                Function0 start = (Function0) ExtrasKt.getExtra(options, ImageRequestsKt.getAnimationStartCallback(Extras.Key.Companion));
                Function0 end = (Function0) ExtrasKt.getExtra(options, ImageRequestsKt.getAnimationEndCallback(Extras.Key.Companion));
                // Callbacks are registered only when at least one of the start and end listeners
                // is set.
                if (start != null || end != null) {
                    Animatable2Compat.AnimationCallback fe7Var = UtilsKt.animatable2CompatCallbackOf(start, end);
                    yn3Var.registerAnimationCallback(fe7Var);
                }
                // Only the no-transformation path produces a result: it resets the transformation,
                // opacity mode and opaque flag, invalidates the drawable, and wraps it in a
                // DecodeResult with false as its flag. A non-null transformation goes to
                // Logger2.notImplemented and returns null.
                if (ExtrasKt.getExtra(options, ImageRequestsKt.getAnimatedTransformation(Extras.Key.Companion)) == null) {
                    yn3Var.setAnimatedTransformation(null);
                    Image result2 = Image_androidKt.asImage(yn3Var);
                    return new DecodeResult(result2, false);
                }
                Logger2.notImplemented();
                return null;
            case 6:
                Context context2 = (Context) ((ArticleRequest) this.payload).context;
                // Budget fraction of the memory class: 0.2 normally and 0.15 on low-RAM devices;
                // if the ActivityManager lookup throws, the 0.2 default stays.
                double d = 0.2d;
                try {
                    Object systemService = context2.getSystemService(ActivityManager.class);
                    systemService.getClass();
                    if (((ActivityManager) systemService).isLowRamDevice()) {
                        d = 0.15d;
                    }
                } catch (Exception unused) {
                }
                LayeredMemoryCache gk5Var = null;
                if (0.0d <= d && d <= 1.0d) {
                    KindedHandler b40Var3 = new KindedHandler((byte) 10);
                    // 256 is the fallback memory class when the lookup fails; the tested
                    // application-info flag bit picks the large memory class over the normal one.
                    int j = 256;
                    try {
                        Object systemService2 = context2.getSystemService(ActivityManager.class);
                        systemService2.getClass();
                        ActivityManager activityManager = (ActivityManager) systemService2;
                        j = (context2.getApplicationInfo().flags & 1048576) != 0 ? activityManager.getLargeMemoryClass() : activityManager.getMemoryClass();
                    } catch (Exception unused2) {
                    }
                    // The memory class is in megabytes, so this is the fraction of it in bytes,
                    // e.g. 256 * 1048576 * 0.2 truncates to 53687091, or to 40265318 at 0.15.
                    long j2 = (long) (d * (j * 1048576L));
                    WeightedCache weightedCache = new WeightedCache();
                    weightedCache.weight = j2;
                    weightedCache.primary = b40Var3;
                    // The LruMap's entries are kept in access order (third LinkedHashMap argument
                    // true), so iteration runs from least to most recently used, and it gets the
                    // same byte limit as the WeightedCache.
                    LruMap u70Var = new LruMap();
                    u70Var.owner = weightedCache;
                    u70Var.entries = new LinkedHashMap(0, 0.75f, true);
                    u70Var.maxSize = j2;
                    if (j2 <= 0) {
                        throw new IllegalArgumentException("maxSize <= 0");
                    }
                    weightedCache.secondary = u70Var;
                    gk5Var = new LayeredMemoryCache(weightedCache, b40Var3);
                } else {
                    throw new IllegalArgumentException("percent must be in the range [0.0, 1.0].");
                }
                return gk5Var;
            case 7:
                return DecoderSupportCache.fromHandle(((HandleProvider) this.payload).getHandle());
            case 8:
                View view = (View) ((MediaSourceFactory2) this.payload).value;
                // getClass throws NullPointerException when the service lookup returns null, so
                // this never returns a null manager; kinds 8 and 9 differ only in which holder
                // supplies the view.
                Object systemService3 = view.getContext().getSystemService("input_method");
                systemService3.getClass();
                return (InputMethodManager) systemService3;
            case 9:
                View view2 = (View) ((InputViewHolder) this.payload).view;
                Object systemService4 = view2.getContext().getSystemService("input_method");
                systemService4.getClass();
                return (InputMethodManager) systemService4;
            case 10:
                ViewState view3 = ((VisibilityCheck) this.payload).state;
                // True when the state is disabled or already complete, otherwise false.
                return !view3.isEnabled() || view3.isComplete() ? true : setMask != 0;
            case 11:
                // Builds a language detector from the profiles of detector.a.a() in two passes:
                // the first validates and collects them, the second turns raw counts into relative
                // frequencies.
                ku2 detector = (ku2) this.payload;
                MediaSourceFactory2 mediaSourceFactory2 = NgramDefaults.extractor;
                HashSet hashSet = new HashSet();
                HashSet hashSet2 = new HashSet();
                for (ProfileEntry ou2Var : (Iterable<ProfileEntry>) detector.a.a()) {
                    LanguageId value = ou2Var.language;
                    // Each language may appear only once; a second profile for the same language
                    // throws IllegalStateException.
                    if (hashSet2.contains(value)) {
                        StringBuilder sb = new StringBuilder("A language profile for language ");
                        sb.append(value);
                        sb.append(" was added already!");
                        throw new IllegalStateException(sb.toString());
                    }
                    // Every gram length the shared extractor handles must exist in the profile,
                    // e.g. an extractor set to 1, 2 and 3 rejects a profile with only 1- and
                    // 2-gram tables by throwing IllegalArgumentException.
                    Iterator it2 = Collections.unmodifiableList((ArrayList) mediaSourceFactory2.value).iterator();
                    while (it2.hasNext()) {
                        Integer num = (Integer) it2.next();
                        Set xl2 = ou2Var.ngramsByLength.keySet();
                        ArrayList arrayList = new ArrayList(xl2);
                        Collections.sort(arrayList);
                        if (!arrayList.contains(num)) {
                            String message = "The NgramExtractor is set to handle " + num
                                    + "-grams but the given language profile for " + value + " does not support this!";
                            throw new IllegalArgumentException(message);
                        }
                    }
                    hashSet2.add(value);
                    hashSet.add(ou2Var);
                }
                Long seed = 41L;
                RandomSeed ia5Var = new RandomSeed(seed);
                if (!hashSet.isEmpty()) {
                    Object lu2Var = ProfileDetector.DEFAULTS;
                    Collection ngrams = Collections.unmodifiableList((ArrayList) mediaSourceFactory2.value);
                    if (hashSet.isEmpty()) {
                        throw new IllegalArgumentException("No languageProfiles provided!");
                    } else if (ngrams.isEmpty()) {
                        throw new IllegalArgumentException("No gramLengths provided!");
                    } else {
                        // hashMap maps each n-gram string to an array with one slot per profile;
                        // i2 is the profile's position in hashSet's iteration order, and
                        // arrayList2 records languages in that same order, so slot i2 and list
                        // entry i2 refer to the same language.
                        HashMap hashMap = new HashMap();
                        ArrayList arrayList2 = new ArrayList();
                        int size = hashSet.size();
                        Iterator it3 = hashSet.iterator();
                        int i2 = -1;
                        while (it3.hasNext()) {
                            ProfileEntry ou2Var2 = (ProfileEntry) it3.next();
                            i2++;
                            LanguageId language = ou2Var2.language;
                            Map ngramTree = ou2Var2.ngramsByLength;
                            arrayList2.add(language);
                            for (Integer num2 : (Collection<Integer>) ngrams) {
                                Set xl3 = ngramTree.keySet();
                                ArrayList arrayList3 = new ArrayList(xl3);
                                Collections.sort(arrayList3);
                                if (arrayList3.contains(num2)) {
                                    num2.getClass();
                                    Map map = (Map) ngramTree.get(num2);
                                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                                        String str2 = (String) entry.getKey();
                                        Integer num3 = (Integer) entry.getValue();
                                        if (!hashMap.containsKey(str2)) {
                                            hashMap.put(str2, new double[size]);
                                        }
                                        // Each slot holds the n-gram's count divided by that
                                        // profile's total count of n-grams of the same length,
                                        // e.g. "th" counted 30 times among 600 two-grams gives
                                        // 0.05; slots of languages lacking the n-gram stay 0.0.
                                        double doubleValue = num3.doubleValue();
                                        int length = str2.length();
                                        Long ngramCount = (Long) ((IntLongMap) ou2Var2.lengthCounts.table).get(length);
                                        long count;
                                        if (ngramCount == null) {
                                            count = 0L;
                                        } else {
                                            count = ngramCount;
                                        }
                                        ((double[]) hashMap.get(str2))[i2] = doubleValue / count;
                                    }
                                } else {
                                    throw new IllegalArgumentException("The language profile for " + ou2Var2.language + " does not contain " + num2 + "-grams!");
                                }
                            }
                        }
                        // The frequency map and language list are wrapped unmodifiable before
                        // being handed to the detector with the seed and the extractor.
                        NgramFrequencyTable hm1Var = new NgramFrequencyTable();
                        hm1Var.frequencies = Collections.unmodifiableMap(hashMap);
                        hm1Var.languages = Collections.unmodifiableList(arrayList2);
                        return new ProfileDetector(hm1Var, ia5Var, mediaSourceFactory2);
                    }
                } else {
                    TagType.fail();
                }
                return null;
            case 12:
                LayoutNodeLayoutDelegate sv2Var = ((ComposeNode) this.payload).layoutDelegate;
                // Flags the measure pass as invalidated, and the lookahead pass too when one
                // exists; a node without a lookahead pass only gets its measure pass flagged.
                sv2Var.measurePass.invalidated = true;
                LookaheadPassDelegate p93Var = sv2Var.getLookaheadPassDelegate$ui();
                if (p93Var != null) {
                    p93Var.invalidated = true;
                }
                return Unit.INSTANCE;
            case 13:
                EffectState effect = (EffectState) this.payload;
                Cancellable job;
                // The job is cancelled only once the active flag reads false; a null job or a
                // still-active effect is left alone.
                if (!((Boolean) effect.active.getValue()).booleanValue() && (job = effect.job) != null) {
                    job.cancel();
                }
                return Unit.INSTANCE;
            case 14:
                View view4 = ((InputConnectionHost) this.payload).view;
                return new BaseInputConnection(view4, false);
            case 15:
                Object obj = ((ValuesStoreHolder) this.payload).ref.value;
                ValuesStore ka3Var = (ValuesStore) obj;
                // Disabled stores are skipped entirely; a store already in composition throws
                // IllegalStateException, and otherwise the flag is set only after onEnterComposition
                // returns.
                if (!ka3Var.disabled) {
                    if (ka3Var.inComposition) {
                        PreconditionsKt.throwIllegalStateException("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?");
                    }
                    ka3Var.onEnterComposition();
                    ka3Var.inComposition = true;
                }
                return Unit.INSTANCE;
            case 16:
                // Dispatches a TokenAction only when the current state is a ChatValue whose
                // account exists and carries a non-null token; any other state does nothing.
                Object value2 = ((AccountViewModel) this.payload).viewModel.state.getValue();
                ChatValue chatValue = value2 instanceof ChatValue ? (ChatValue) value2 : null;
                oj5 chat2 = chatValue != null ? chatValue.account : null;
                String authToken = chat2 != null ? chat2.a : null;
                if (authToken != null) {
                    ActionDispatcher.dispatch(new TokenAction(authToken));
                }
                return Unit.INSTANCE;
            case 17:
                ((PendingActionHolder) this.payload).action.perform();
                return Unit.INSTANCE;
            case 18:
                SubtreeTracker tracker = (SubtreeTracker) this.payload;
                // The scheduled flag is cleared first; then items of pendingSemantics are paired
                // by index with entries of pendingMeasure, and items of pendingLayout with entries
                // of pendingDraw, each companion list being created empty on demand.
                tracker.scheduled = false;
                HashSet hashSet3 = new HashSet();
                NodeVector jq3Var = tracker.pendingSemantics;
                if (jq3Var != null) {
                    Object[] objArr = jq3Var.content;
                    int size2 = jq3Var.size;
                    for (int i3 = 0; i3 < size2; i3++) {
                        ComposeNode composeNode = (ComposeNode) objArr[i3];
                        NodeVector jq3Var2 = tracker.pendingMeasure;
                        if (jq3Var2 == null) {
                            jq3Var2 = new NodeVector();
                            tracker.pendingMeasure = jq3Var2;
                        }
                        NodeState fg5Var = (NodeState) jq3Var2.itemAt(i3);
                        Modifier.Node node = (Modifier.Node) composeNode.nodes.head;
                        // The subtree is visited only when the node's B flag is set.
                        if (node.B) {
                            SubtreeTracker.visitSubtreeIf(node, fg5Var);
                        }
                    }
                    // Both lists of the pair are cleared after the loop, so the next run does not
                    // visit the same nodes again.
                    jq3Var.clear();
                    NodeVector jq3Var3 = tracker.pendingMeasure;
                    if (jq3Var3 != null) {
                        jq3Var3.clear();
                    }
                }
                NodeVector jq3Var4 = tracker.pendingLayout;
                if (jq3Var4 != null) {
                    Object[] objArr2 = jq3Var4.content;
                    int size3 = jq3Var4.size;
                    for (int i4 = 0; i4 < size3; i4++) {
                        Modifier.Node node2 = (TargetNode) objArr2[i4];
                        NodeVector jq3Var5 = tracker.pendingDraw;
                        if (jq3Var5 == null) {
                            jq3Var5 = new NodeVector();
                            tracker.pendingDraw = jq3Var5;
                        }
                        NodeState fg5Var2 = (NodeState) jq3Var5.itemAt(i4);
                        if (node2.B) {
                            SubtreeTracker.visitSubtreeIf(node2, fg5Var2);
                        }
                    }
                    jq3Var4.clear();
                    NodeVector jq3Var6 = tracker.pendingDraw;
                    if (jq3Var6 != null) {
                        jq3Var6.clear();
                    }
                }
                Iterator it4 = hashSet3.iterator();
                while (it4.hasNext()) {
                    ((TargetNode) it4.next()).invalidate();
                }
                return Unit.INSTANCE;
            case 19:
                Activity activity = (Activity) this.payload;
                // A null activity is tolerated and nothing happens; otherwise moveTaskToBack(true)
                // sends the whole task to the background even when this activity is not the task's
                // root.
                if (activity != null) {
                    activity.moveTaskToBack(true);
                }
                return Unit.INSTANCE;
            case 20:
                return ((NestedScrollCoordinator) this.payload).scope;
            case 21:
                return ((ComputedValueNode) this.payload).compute();
            case 22:
                return ((Client2) this.payload).build();
            case 23:
                hb4 holder = (hb4) this.payload;
                return (Set) holder.b.o.getValue();
            case 24:
                StateSource stateSource = (StateSource) this.payload;
                return new StateWrapper(stateSource);
            case 25:
                return ((BaseWeight) this.payload).resolve();
            case 26:
                ((ClosableSession) this.payload).close();
                return Unit.INSTANCE;
            case 27:
                Response response = (Response) this.payload;
                response.close();
                return Unit.INSTANCE;
            case 28:
                return RequestState.snapshot((RequestState) this.payload);
            // Reached for every kind without its own case, including 29 and above and negative
            // values; forces the lazy value and casts it to OkHttpClient.
            default:
                Lazy lazyClient = (Lazy) this.payload;
                return (OkHttpClient) lazyClient.getValue();
        }
    }
}
