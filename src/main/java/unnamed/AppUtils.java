/*
 * Static helpers for clipboard text, relay URLs and relay status chips, system-property reading,
 * poll vote tallying, small numeric and class helpers, cached vector icons, and composable
 * screens. The composables share one pattern. Each argument sets a bit pair in a dirty mask, and
 * the body runs only when some input changed. Values are remembered in composer slots and rebuilt
 * when their keys change, and a restart scope keeps the arguments so the function can run again.
 * ThreadScreen picks loading, home or ProfileScreen. ProfileScreen builds per-session helpers and
 * provides them as locals, which RichNoteText reads back (LocalOpenAddress, LocalResolveAddress).
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.jvm.functions.Function4;
import android.content.ClipData;
import android.content.Context;
import android.view.InputDevice;
import android.view.KeyEvent;

import com.melneno.app.MainActivity;
import com.melneno.app.R;
import com.melneno.nostr.model.Poll;
import com.melneno.nostr.model.PollOption;
import com.melneno.nostr.model.Profile;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.text.StringsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.ComposedModifierKt;
import kotlin.collections.CollectionsKt;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.compose.runtime.State;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.material3.TypographyKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import unnamed.LibraryViews.ImageVector;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.EffectsKt;
import kotlinx.coroutines.flow.StateFlow;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.UriHandler;
import kotlin.collections.EmptyList;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.CoroutineContext;
import androidx.navigation.NavController;
import androidx.navigation.NavBackStackEntry;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.navigation.NavDestination;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.Lifecycle;
import androidx.navigation.NavGraphBuilder;
import coil3.ImageLoader;
import kotlin.jvm.internal.Reflection;
import androidx.navigation.NamedNavArgument;
import androidx.navigation.compose.ComposeNavigator;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.compose.foundation.text.input.internal.undo.TextUndoOperation;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.compose.ui.text.TextLinkStyles;
import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import androidx.compose.ui.text.PlatformParagraphStyle;
import androidx.navigation.Navigator;
import androidx.compose.ui.graphics.vector.VectorKt;
import androidx.compose.ui.platform.ClipEntry;
import androidx.navigation.NavigatorProvider;
import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.runtime.ProvidedValue;
import coil3.SingletonImageLoader;
import kotlin.reflect.KClass;
import unnamed.TextViews;
import kotlin.collections.MapsKt;
import unnamed.LibraryViews.SolidColor;
import androidx.lifecycle.LifecycleOwner;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.style.TextAlign;
import androidx.navigation.NavArgument;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.ui.text.TextRangeKt;
import kotlin.collections.ArraysKt;
import unnamed.ComposeHelpers;
import coil3.compose.AsyncImageModelEqualityDelegate;
import coil3.compose.LocalAsyncImageModelEqualityDelegateKt;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import kotlin.ranges.RangesKt;
import androidx.compose.ui.text.AnnotatedString;
import coil3.compose.AsyncImagePainter;
import androidx.compose.ui.text.LinkAnnotation;
import androidx.compose.ui.unit.ConstraintsKt;
import coil3.compose.internal.AsyncImageState;
import androidx.compose.runtime.CompositionLocalKt;
import java.lang.Object;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.text.PlatformTextStyle;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.SlotWriter;
import androidx.navigation.compose.ComposeNavigatorDestinationBuilder;
import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.text.style.TextDecoration;
import kotlinx.coroutines.flow.MutableSharedFlow;
import androidx.compose.foundation.text.input.TextFieldCharSequence;
import androidx.compose.foundation.text.input.internal.ChangeTracker;
import androidx.compose.ui.text.TextRange;
import unnamed.LibraryViews.Constraints;
import kotlinx.coroutines.internal.SystemPropsKt;
import unnamed.shell.ProfileHandler;
import androidx.compose.foundation.text.input.TextUndoManager;
import unnamed.shell.ProfileRepository;
import unnamed.shell.ProfileViewModel;
import unnamed.shell.ThreadHome;
import unnamed.shell.ThreadLoading;
import unnamed.shell.ThreadProfile;
import unnamed.shell.ThreadState;
import unnamed.shell.ThreadTab;
import unnamed.ShellTypes.RelayState;

/**
 * Holds only static members; the three icon fields are its only mutable state.
 */
public abstract class AppUtils {

	/**
	 * Filled by getLockIcon on its first call and null until then.
	 */
	public static ImageVector lockIcon;

	/**
	 * Filled by getSearchIcon on its first call and null until then.
	 */
	public static ImageVector searchIcon;

	public static ImageVector placeholderIcon;

	public static final float disabledAlpha = 0.38F;

	public static final int defaultFlags = 0;

	/**
	 * Joins the text items of the clip with newlines, or returns null when no item carries text.
	 */
	public static final String readClipboardText(ClipEntry entry) {
		// Both locals refer to the same ClipData; this one only supplies the item count for the
		// first scan.
		ClipData clipData = entry.getClipData();
		ClipData data = entry.getClipData();
		int itemCount = clipData.getItemCount();
		int index = 0;
		// Becomes 1 once any item has non-null text and stays 1 after that, so the first pass only
		// asks whether at least one item carries text.
		int hasText = 0;
		for (int i = 0; i < itemCount; i++) {
			if (hasText == 0 && data.getItemAt(i).getText() == null) {
				hasText = 0;
			} else {
				hasText = 1;
			}
		}
		if (hasText != 0) {
			StringBuilder builder = new StringBuilder();
			int count = data.getItemCount();
			// Tracks whether anything was appended, so a newline goes only between texts. Items
			// with null text are skipped and leave no blank line. Example: texts "a", null, "b"
			// give "a\nb".
			int appended = 0;
			for (; index < count; index++) {
				CharSequence text = data.getItemAt(index).getText();
				if (text != null) {
					if (appended != 0) {
						builder.append("\n");
					}
					builder.append(text);
					appended = 1;
				}
			}
			return builder.toString();
		}
		// A clip with zero items also lands here and yields null rather than an empty string.
		return null;
	}

	public static final void emitRouteUpdate(TextUndoManager sink, TextFieldCharSequence before, TextFieldCharSequence after, ChangeTracker changes, boolean flag) {
		// The span list is read from changes.p; q serves as its count and o as its element array.
		MutableVector spans = ComposeInternals.spans(changes);
		int count = spans.getSize();
		// With more than one span, one update covers the whole text: start 0, the full before and
		// after strings, and the r values of both; the flag is not passed on.
		if (count > 1) {
			sink.record(ComposeInternals.undoOperation(0, before.toString(), after.toString(), ComposeInternals.selection(before), ComposeInternals.selection(after), false));
			return;
		}
		// With exactly one span, its c/d pair and a/b pair are packed by i12.d. An update is
		// emitted only when aw6.d rejects at least one of the two. Zero spans emit nothing.
		if (count == 1) {
			TextEditChange first = (TextEditChange) spans.content[0];
			long originalRange = TextRangeKt.TextRange(first.c, first.d);
			// Reads the same first span as above, through a second cast of changes.p.
			TextEditChange entry = (TextEditChange) spans.content[0];
			long changedRange = TextRangeKt.TextRange(entry.a, entry.b);
			if (!ComposeInternals.collapsed(originalRange) || !ComposeInternals.collapsed(changedRange)) {
				sink.record(ComposeInternals.undoOperation(ComposeInternals.min(originalRange), i12.R(originalRange, before), i12.R(changedRange, after), ComposeInternals.selection(before), ComposeInternals.selection(after), flag));
			}
		}
	}

	/**
	 * Trims each relay URL and drops its trailing slashes, collected as a set.
	 */
	public static final Set normalizeRelayUrls(ArrayList urls) {
		// Each element is cast to String, so a non-string entry throws ClassCastException.
		ArrayList normalized = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(urls, 10));
		int size = urls.size();
		int i = 0;
		while (i < size) {
			Object url = urls.get(i);
			i++;
			normalized.add(StringsKt.trimEnd(StringsKt.trim((CharSequence) (String) url).toString(), new char[]{'/'}));
		}
		return CollectionsKt.toSet(normalized);
	}

	/**
	 * Trims a relay URL, drops its trailing slashes and strips a leading "wss://" scheme.
	 */
	public static final String normalizeRelayUrl(String url) {
		String trimmed = StringsKt.trimEnd(StringsKt.trim((CharSequence) url).toString(), new char[]{'/'});
		return StringsKt.startsWith(trimmed, "wss://", true) ? trimmed.substring(6) : trimmed;
	}

	/**
	 * Status text and, for a disconnected relay, the "since" text for a relay chip. A relay
	 * without state reads as needing Tor or as not connected.
	 */
	public static final RelayStatusInfo relayStatusMessage(RelayState state, Long since, long now, boolean torRequired) {
		// Without state only the torRequired flag matters, and no since text is produced.
		if (state == null) {
			int textId = torRequired ? R.string.relay_needs_tor : R.string.relay_not_connected;
			List args = ArraysKt.asList(new Object[0]);
			StringResource message = new StringResource(textId, args);
			return new RelayStatusInfo(message, null, 6);
		}
		ConnectionState connection = state.connection;
		StringResource message;
		// Resting takes precedence over the connection's own message, but the connection still
		// decides the branches below.
		if (state.resting) {
			List args = ArraysKt.asList(new Object[0]);
			message = new StringResource(R.string.relay_resting, args);
		} else {
			message = vi0.b0(connection);
		}
		// Only a disconnected relay can carry the since text; every other connection state returns
		// here.
		if (connection != ConnectionState.DISCONNECTED) {
			return new RelayStatusInfo(message, null, 6);
		}
		// A known since time wins over the retrying flag. When since is absent, retrying and
		// non-retrying relays differ only in the third RelayStatusInfo argument.
		if (since != null) {
			StringResource duration = vi0.l0(since, now);
			return new RelayStatusInfo(message, duration, 4);
		}
		if (state.retrying) {
			return new RelayStatusInfo(message, null, 6);
		}
		return new RelayStatusInfo(message, null, 2);
	}

	/**
	 * The semantic icon-state level for a chip, given the raw state and the already-computed
	 * [RelayStatusInfo].
	 */
	public static final RelayStatusLevel relayStatusIcon(RelayState state, RelayStatusInfo status) {
		// The checks run in a fixed order. A resting relay is BAD even when connected, and status
		// is read only once the relay is neither connected nor connecting.
		if (state == null) {
			return RelayStatusLevel.NONE;
		}
		boolean resting = state.resting;
		RelayStatusLevel bad = RelayStatusLevel.BAD;
		if (resting) {
			return bad;
		}
		ConnectionState connection = state.connection;
		if (connection == ConnectionState.CONNECTED) {
			return RelayStatusLevel.OK;
		}
		if (connection == ConnectionState.CONNECTING) {
			return RelayStatusLevel.PENDING;
		}
		// For the remaining states, the alert flag of the already-computed status splits BAD from
		// WARN.
		if (status.alert) {
			return bad;
		}
		return RelayStatusLevel.WARN;
	}

	public static final Object runBlockingCompat(Function2 block) throws InterruptedException {
		// Clears the current thread's interrupt status before d87.Y runs, so a pending interrupt
		// is not carried into that call.
		Thread.interrupted();
		o95 task = new o95(block, null, (byte) 2);
		return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, task);
	}

	/**
	 * Gets the system property [name] as a long value.
	 *
	 * If the property is not defined, returns [defaultValue].
	 * If the property is defined but its value is not a long number, [IllegalStateException] is thrown.
	 * If the value of the property is outside the range [min], [max], [IllegalStateException] is thrown.
	 */
	public static final long getLongProperty(String name, long defaultValue, long min, long max) {
		int propsHolder = SystemPropsKt.getAVAILABLE_PROCESSORS();
		String value = null;
		// A SecurityException is swallowed, so a property that cannot be read behaves as undefined
		// and the default is returned.
		try {
			value = System.getProperty(name);
		} catch (SecurityException e) {
		}
		if (value == null) {
			return defaultValue;
		}
		// A null result from StringsKt.toLongOrNull means the text was not accepted; that throws rather than
		// falling back to the default.
		Long parsed = StringsKt.toLongOrNull(value, 10);
		if (parsed == null) {
			throw new IllegalStateException(("System property '" + name + "' has unrecognized value '" + value + "'")
					.toString());
		}
		long longValue = parsed;
		// Both bounds are inclusive. With min 1 and max 10, "10" passes, while "0" and "11" throw
		// "should be in range 1..10, but is '11'".
		if (min > longValue || longValue > max) {
			throw new IllegalStateException(("System property '" + name + "' should be in range " + min + ".." + max
					+ ", but is '" + longValue + "'").toString());
		}
		return longValue;
	}

	/**
	 * Gets the system property [name] as an int value of at least 1; bit 8 of [mask] lifts the
	 * upper bound to [Integer.MAX_VALUE].
	 *
	 * @see getLongProperty
	 */
	public static int getIntProperty(int defaultValue, int mask, String name) {
		// A set value 8 in mask lifts the upper bound to Integer.MAX_VALUE, otherwise the bound is
		// 2097150. The lower bound is always 1, so "0" throws. defaultValue is returned without
		// the range check, and both bounds fit in an int, so the narrowing cast loses nothing.
		return (int) getLongProperty(name, defaultValue, 1L, (mask & 8) != 0 ? Integer.MAX_VALUE : 2097150);
	}

	public static final void DrawAvatarImage(Object model, String contentDescription, Modifier modifier, Composer composer, int changed) {
		Alignment alignment = Alignment.Companion.getCenter();
		// The image loader is built by SingletonImageLoader.get from the Context read through composer.consume(bf.b).
		ImageLoader imageLoader = SingletonImageLoader.get((Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext()));
		// The low bits under 0x7e stay in place and the higher 3-bit groups move up by three. The
		// call then shifts them back down and adds the top group taken from changed >> 27.
		int shifted = changed << 3;
		int flags = changed & 0x7e | shifted & 0x1c00 | shifted & 0xe000 | shifted & 0x70000 | shifted & 0x380000
				| shifted & 0x1c00000 | shifted & 0xe000000 | shifted & 0x70000000;
		int flagsShifted = flags >> 3;
		vi0.b(new AsyncImageState(model, (AsyncImageModelEqualityDelegate) composer.consume(LocalAsyncImageModelEqualityDelegateKt.getLocalAsyncImageModelEqualityDelegate()), imageLoader), contentDescription, modifier, AsyncImagePainter.Companion.getDefaultTransform(), null, alignment,
				ot0.a, 1.0F, null, 1, true, composer,
				flags & 0x70 | flagsShifted & 0x380 | flagsShifted & 0x1c00 | flagsShifted & 0xe000
				| flagsShifted & 0x70000 | flagsShifted & 0x380000 | flagsShifted & 0x1c00000
				| flagsShifted & 0xe000000 | (changed >> 27 & 0xe) << 27 & 0x70000000, 0);
	}

	public static final void AvatarWithLabel(Object model, String contentDescription, Modifier modifier, Painter placeholder,
			Function1 onLoading, Function1 onSuccess, Alignment alignment, ContentScale contentScale, Composer composer, int changed, int changed1,
			int defaults) {
		// Each set bit in defaults means the caller left that argument out: 8 drops placeholder,
		// 0x80 drops onLoading, 0x100 drops onSuccess, and 0x200 replaces alignment with z7.u.
		Painter currentPlaceholder = (defaults & 8) != 0 ? null : placeholder;
		Function1 currentOnLoading = (defaults & 0x80) != 0 ? null : onLoading;
		Function1 currentOnSuccess = (defaults & 0x100) != 0 ? null : onSuccess;
		Alignment currentAlignment = (defaults & 0x200) != 0 ? Alignment.Companion.getCenter() : alignment;
		ImageLoader imageLoader = SingletonImageLoader.get((Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext()));
		// Both changed words move up three bits because imageLoader is inserted as the third
		// argument of vi0.c. The bits of the first word that move past its top (changed >> 27) are
		// carried into the second word.
		int shifted = changed << 3;
		int shifted1 = changed1 << 3;
		vi0.c(model, contentDescription, imageLoader, modifier, currentPlaceholder, currentOnLoading, currentOnSuccess,
				currentAlignment, contentScale, composer,
				changed & 0x7e | shifted & 0x1c00 | shifted & 0xe000 | shifted & 0x70000 | 0x380000 & shifted
				| 0x1c00000 & shifted | 0xe000000 & shifted | shifted & 0x70000000,
				changed >> 27 & 0xe | shifted1 & 0x70 | shifted1 & 0x380 | shifted1 & 0x1c00 | 0xe000 & shifted1
				| shifted1 & 0x70000, 0);
	}

	// The float's raw bits fill the high 32 bits, the two flags the low bits.
	public static final long packFloatAndFlags(float value, boolean first, boolean second) {
		// The int bits are sign-extended when widened, but the shift by 32 pushes the extra bits
		// out, so negative floats leave the low half untouched. Example: 1.0F with first true and
		// second false gives 0x3F800000 in the high half and 1 in the low half, so
		// 0x3F80000000000001.
		return ((first ? 1L : 0L) | (second ? 2L : 0L)) & 0xffffffffL | (long) Float.floatToRawIntBits(value) << 32;
	}

	public static final void FollowAllConfirmDialog(int count, Function0 onConfirm, Function0 onDismiss, Composer composer, int changed) {
		composer.startRestartGroup(1676088076);
		// Each argument adds one bit pair: count 4 or 2, onConfirm 32 or 16, onDismiss 256 or 128.
		// The higher value is used when composer.d or composer.h returns true.
		int dirty = changed | (composer.changed(count) ? 4 : 2) | (composer.changedInstance(onConfirm) ? 32 : 16)
				| (composer.changedInstance(onDismiss) ? 256 : 128);
		// The body is skipped only when the masked bits equal 146, which is 2 + 16 + 128 with bit
		// 0 clear, so all three arguments got the lower value. If count gave 4 instead of 2, the
		// mask differs and the dialog is built.
		if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
			// e11.K attaches the string to the plain modifier Modifier.Companion.
			Modifier modifier = TestTagKt.testTag(Modifier.Companion, "follow-all-confirm");
			// Three lambdas go through qp2.I: one holds onConfirm, one onDismiss and one count.
			// onDismiss is also passed directly as the first argument.
			fc2.a(onDismiss, ComposableLambdaKt.rememberComposableLambda(1895380922, true, new q5(onConfirm, (byte) 10), composer, 54), modifier,
					ComposableLambdaKt.rememberComposableLambda(947328956, true, new q5(onDismiss, (byte) 11), composer, 54),
					ComposableLambdaKt.rememberComposableLambda(473302973, true, new uo(count, (byte) 3), composer, 54), t81.g, null, composer,
					dirty >> 6 & 0xe | 0x36db0, 64);
		} else {
			composer.skipToGroupEnd();
		}
		// The restart scope receives the original arguments and changed, so the function can run
		// again with the same inputs.
		ScopeUpdateScope restartScope = composer.endRestartGroup();
		if (restartScope != null) {
			restartScope.updateScope(new FollowAllConfirmDialogRestart(count, onConfirm, onDismiss, changed, (byte) 6));
		}
	}

	/**
	 * Profile screen: resolves its view models, sets up navigation and the screen's effects, and
	 * provides the shared helpers to its content.
	 */
	public static final void ProfileScreen(Settings2 session, boolean torActive, ProfileRepository repository,
			ProfileViewModel viewModel, ProfileHandler handler, Composer composer, int changed) {
		composer.startRestartGroup(-1817030823);
		// 0x2480 gives repository, viewModel and handler their lower bit values (128, 1024, 8192)
		// up front, so they never count as changed in the skip test below.
		int dirty = changed | (composer.changedInstance(session) ? 4 : 2) | (composer.changed(torActive) ? 32 : 16) | 0x2480;
		ProfileViewModel currentViewModel;
		ProfileHandler currentHandler;
		ProfileRepository currentRepository;
		// 9362 is 0x2492. Skipping needs session and torActive both unchanged (2 and 16), together
		// with the preset bits, and bit 0 clear.
		if (composer.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
			composer.startDefaults();
			int currentDirty;
			// With bit 0 of changed set and composer.getDefaultsInvalid() false, the passed objects are reused as
			// they are. Otherwise all three are resolved from the store owner and the passed
			// arguments are ignored. ThreadScreen passes nulls with changed 0, so its calls always
			// resolve.
			if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
				composer.skipToGroupEnd();
				// Clears bits 7 to 15, the groups of the three resolved objects, and keeps the
				// session and torActive bits for the effect keys later.
				currentDirty = dirty & ~0xff80;
				currentRepository = repository;
				currentViewModel = viewModel;
				currentHandler = handler;
			} else {
				// Each lookup needs a store owner. Without one, h11.k is called and the function
				// returns before any restart scope is set.
				ViewModelStoreOwner owner = CurrentViewModelStoreOwner.a(composer);
				if (owner == null) {
					throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
				}
				ViewModelProvider.Factory factory = null; // null: the owner's default factory (MainActivity's builds from the app graph)
				// Owners of type HasDefaultViewModelProviderFactory supply their own extras through e(); any other owner uses
				// CreationExtras.Empty.INSTANCE.
				androidx.lifecycle.viewmodel.CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
				currentRepository = (ProfileRepository) ComposeHelpers.viewModel(Reflection.getOrCreateKotlinClass(ProfileRepository.class), owner, factory, extras,
						composer);
				ViewModelStoreOwner viewModelOwner = CurrentViewModelStoreOwner.a(composer);
				if (viewModelOwner == null) {
					throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
				}
				ViewModelProvider.Factory viewModelFactory = null;
				androidx.lifecycle.viewmodel.CreationExtras viewModelExtras = viewModelOwner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) viewModelOwner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
				currentViewModel = (ProfileViewModel) ComposeHelpers.viewModel(Reflection.getOrCreateKotlinClass(ProfileViewModel.class), viewModelOwner,
						viewModelFactory, viewModelExtras, composer);
				ViewModelStoreOwner handlerOwner = CurrentViewModelStoreOwner.a(composer);
				if (handlerOwner == null) {
					throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
				}
				ViewModelProvider.Factory handlerFactory = null;
				androidx.lifecycle.viewmodel.CreationExtras handlerExtras = handlerOwner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) handlerOwner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
				currentHandler = (ProfileHandler) ComposeHelpers.viewModel(Reflection.getOrCreateKotlinClass(ProfileHandler.class), handlerOwner, handlerFactory,
						handlerExtras, composer);
				currentDirty = dirty & ~0xff80;
			}
			composer.endDefaults();
			Navigator[] navigators = new Navigator[0];
			Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
			// The controller comes from a42.X with a saver built from the uy0 and d6 pair. Its
			// initializer is remembered per Context, so a new Context yields a new initializer.
			Object[] keys = Arrays.copyOf(navigators, 0);
			uy0 save = new uy0((byte) 27);
			d6 restore = new d6(context, (byte) 2);
			va5 saver = new va5(save, restore, (byte) 6);
			boolean contextChanged = composer.changedInstance(context);
			Object init = composer.rememberedValue();
			Object empty = Composer.Companion.getEmpty();
			if (contextChanged || init == empty) {
				init = new NavControllerFactory(context, (byte) 5);
				composer.updateRememberedValue(init);
			}
			NavController navController = (NavController) RememberSaveableKt.rememberSaveable(keys, saver, (Function0<NavController>) init, composer, 0);
			TorOverlayController environment = (TorOverlayController) composer.consume(k37.c);
			// The x6 object is rebuilt when session, environment or controller changes, and d87.i
			// ties it to the controller and session.
			boolean controllerChanged = composer.changedInstance(session) | composer.changed(environment) | composer.changedInstance(navController);
			Object disposable = composer.rememberedValue();
			if (controllerChanged || disposable == empty) {
				disposable = new x6(navController, session, environment, (byte) 27);
				composer.updateRememberedValue(disposable);
			}
			EffectsKt.DisposableEffect(navController, session, (Function1) disposable, composer, 0);
			boolean navChanged = composer.changedInstance(navController);
			Object onBack = composer.rememberedValue();
			if (navChanged || onBack == empty) {
				onBack = new mm3(navController, (byte) 5);
				composer.updateRememberedValue(onBack);
			}
			k37.q((Function1) onBack, composer, 0);
			// j02.m turns the repository's active flow and the view model's tint into state.
			// Active keys the first effect, and tint is provided to the content.
			State activeState = SnapshotStateKt.collectAsState((StateFlow) currentRepository.active, null, composer, 0, 1);
			State tintState = SnapshotStateKt.collectAsState((StateFlow) currentViewModel.tint, null, composer, 0, 1);
			boolean sessionChanged = composer.changed(session);
			Object pendingRoute = composer.rememberedValue();
			if (sessionChanged || pendingRoute == empty) {
				// Hands the session's pending route to the handler once per session.
				pendingRoute = session.pendingRoute;
				c87 store = currentHandler.navStore;
				MutableStateFlow routes = store.k;
				routes.setValue(pendingRoute);
				composer.updateRememberedValue(pendingRoute);
			}
			wg6 route = (wg6) pendingRoute;
			// Profile loader, address lookup, link previews and poll controller are all keyed on
			// session alone. A new session object rebuilds each of them, while recompositions with
			// the same session reuse them.
			boolean profilesChanged = composer.changed(session);
			Object profiles = composer.rememberedValue();
			if (profilesChanged || profiles == empty) {
				profiles = new ProfileRepository2(session.profileStore, session.relayPool, session.services.client);
				composer.updateRememberedValue(profiles);
			}
			ProfileRepository2 profileLoader = (ProfileRepository2) profiles;
			boolean addressesChanged = composer.changed(session);
			Object addressObject = composer.rememberedValue();
			if (addressesChanged || addressObject == empty) {
				addressObject = new AddressLookup(session.addressStore, session.relayPool, session.services.client);
				composer.updateRememberedValue(addressObject);
			}
			AddressLookup addresses = (AddressLookup) addressObject;
			boolean previewsChanged = composer.changed(session);
			Object previewObject = composer.rememberedValue();
			if (previewsChanged || previewObject == empty) {
				SessionServices services = session.services;
				previewObject = new LinkPreviews(currentViewModel.previews, services.client, services.config.o);
				composer.updateRememberedValue(previewObject);
			}
			LinkPreviews previews = (LinkPreviews) previewObject;
			// The coroutine scope has no key, so one scope lives as long as this slot, and a poll
			// controller rebuilt for a new session still gets the same scope.
			Object scopeObject = composer.rememberedValue();
			if (scopeObject == empty) {
				scopeObject = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
				composer.updateRememberedValue(scopeObject);
			}
			CoroutineScope coroutineScope = (CoroutineScope) scopeObject;
			boolean pollsChanged = composer.changed(session);
			Object pollObject = composer.rememberedValue();
			if (pollsChanged || pollObject == empty) {
				pollObject = new PollController(session.pollStore, session.keys.e(), session.services.client,
						session.accountId, new VoteTracker(currentViewModel.votes), new sl3((byte) 3), coroutineScope);
				composer.updateRememberedValue(pollObject);
			}
			PollController polls = (PollController) pollObject;
			Object[] handledKeys = new Object[0];
			Object handledInit = composer.rememberedValue();
			// handledState and pendingState come from a42.V with empty key arrays. Both are shared
			// by the active effect and the feed effect.
			if (handledInit == empty) {
				handledInit = new sl3((byte) 4);
				composer.updateRememberedValue(handledInit);
			}
			MutableState handledState = (MutableState) RememberSaveableKt.rememberSaveable(handledKeys, (Function0) handledInit, composer, 48);
			Object[] pendingKeys = new Object[0];
			Object pendingInit = composer.rememberedValue();
			if (pendingInit == empty) {
				pendingInit = new sl3((byte) 5);
				composer.updateRememberedValue(pendingInit);
			}
			MutableState pendingState = (MutableState) RememberSaveableKt.rememberSaveable(pendingKeys, (Function0) pendingInit, composer, 48);
			Boolean active = (Boolean) activeState.getValue();
			// (currentDirty & 0x70) == 32 is the torActive pair reporting a change, so the effect
			// object is rebuilt when torActive differs. d87.o keys the effect on the active value.
			boolean effectChanged = composer.changed(activeState) | composer.changed(handledState) | composer.changed(pendingState)
					| (currentDirty & 0x70) == 32 | composer.changedInstance(session) | composer.changedInstance(currentRepository);
			Object activeEffect = composer.rememberedValue();
			if (effectChanged || activeEffect == empty) {
				activeEffect = new wm3(torActive, activeState, handledState, pendingState, session, currentRepository,
						null);
				composer.updateRememberedValue(activeEffect);
			}
			EffectsKt.LaunchedEffect(active, (Function2) activeEffect, composer, 0);
			kotlinx.coroutines.flow.Flow backStack = navController.getCurrentBackStackEntryFlow();
			// The current back-stack entry is collected from the controller. A missing entry or
			// destination gives a null route name.
			NavBackStackEntry entry = (NavBackStackEntry) SnapshotStateKt.collectAsState(new ReadonlyFlow(backStack), null, null, composer, 48, 2).getValue();
			NavDestination destination;
			String routeName;
			if (entry != null && (destination = entry.getDestination()) != null) {
				routeName = destination.getRoute();
			} else {
				routeName = null;
			}
			// onFeed is true only for the route named "feed". Together with pending and active, it
			// keys the feed effect.
			boolean onFeed = Intrinsics.areEqual(routeName, "feed");
			Boolean pending = (Boolean) pendingState.getValue();
			Boolean onFeedKey = onFeed;
			Boolean activeValue = (Boolean) activeState.getValue();
			boolean feedChanged = composer.changed(pendingState) | composer.changed(onFeed) | composer.changed(activeState)
					| composer.changed(handledState) | composer.changedInstance(navController);
			Object feedEffect = composer.rememberedValue();
			if (feedChanged || feedEffect == empty) {
				feedEffect = new tg(onFeed, navController, pendingState, activeState, handledState, null);
				composer.updateRememberedValue(feedEffect);
			}
			EffectsKt.LaunchedEffect(pending, onFeedKey, activeValue, (Function2) feedEffect, composer, 0);
			// Launch requests come from the static MainActivity.launchRequests and are keyed with
			// the account id, so the same request runs again for a different account.
			State launchState = SnapshotStateKt.collectAsState((StateFlow) MainActivity.launchRequests, null, composer, 0, 1);
			SessionInfo launch = (SessionInfo) launchState.getValue();
			String accountId = session.accountId;
			boolean launchChanged = composer.changed(launchState) | composer.changedInstance(session) | composer.changedInstance(navController);
			Object launchEffect = composer.rememberedValue();
			if (launchChanged || launchEffect == empty) {
				launchEffect = new e9(session, navController, launchState, null, (byte) 16);
				composer.updateRememberedValue(launchEffect);
			}
			EffectsKt.LaunchedEffect(launch, accountId, (Function2) launchEffect, composer, 0);
			// Sync updates come from the static SyncEvents.updates and key their own effect.
			State syncState = SnapshotStateKt.collectAsState((StateFlow) SyncEvents.updates, null, composer, 0, 1);
			SyncValue sync = (SyncValue) syncState.getValue();
			boolean syncChanged = composer.changed(syncState) | composer.changedInstance(navController);
			Object syncEffect = composer.rememberedValue();
			if (syncChanged || syncEffect == empty) {
				syncEffect = new e9(navController, syncState, null, (byte) 17);
				composer.updateRememberedValue(syncEffect);
			}
			EffectsKt.LaunchedEffect(sync, (Function2) syncEffect, composer, 0);
			// The navigation callbacks below depend only on navController and are rebuilt only
			// when it changes. Each byte tag gives a separate km3, mm3 or jm3 object.
			boolean openNoteChanged = composer.changedInstance(navController);
			Object openNoteObject = composer.rememberedValue();
			if (openNoteChanged || openNoteObject == empty) {
				openNoteObject = new km3(navController, (byte) 3);
				composer.updateRememberedValue(openNoteObject);
			}
			Function2 openNote = (Function2) openNoteObject;
			boolean openAddressChanged = composer.changedInstance(navController);
			Object openAddressObject = composer.rememberedValue();
			if (openAddressChanged || openAddressObject == empty) {
				openAddressObject = new km3(navController, (byte) 4);
				composer.updateRememberedValue(openAddressObject);
			}
			Function2 openAddress = (Function2) openAddressObject;
			boolean resolveChanged = composer.changedInstance(navController);
			Object resolveObject = composer.rememberedValue();
			if (resolveChanged || resolveObject == empty) {
				resolveObject = new mm3(navController, (byte) 6);
				composer.updateRememberedValue(resolveObject);
			}
			Function1 resolveAddress = (Function1) resolveObject;
			boolean openProfileChanged = composer.changedInstance(navController);
			Object openProfileObject = composer.rememberedValue();
			if (openProfileChanged || openProfileObject == empty) {
				openProfileObject = new mm3(navController, (byte) 7);
				composer.updateRememberedValue(openProfileObject);
			}
			Function1 openProfile = (Function1) openProfileObject;
			boolean goBackChanged = composer.changedInstance(navController);
			Object goBackObject = composer.rememberedValue();
			if (goBackChanged || goBackObject == empty) {
				goBackObject = new jm3(navController, (byte) 20);
				composer.updateRememberedValue(goBackObject);
			}
			Function0 goBack = (Function0) goBackObject;
			boolean goHomeChanged = composer.changedInstance(navController);
			Object goHomeObject = composer.rememberedValue();
			if (goHomeChanged || goHomeObject == empty) {
				goHomeObject = new jm3(navController, (byte) 18);
				composer.updateRememberedValue(goHomeObject);
			}
			Function0 goHome = (Function0) goHomeObject;
			boolean handledChanged = composer.changedInstance(navController);
			Object onHandled = composer.rememberedValue();
			if (handledChanged || onHandled == empty) {
				onHandled = new jm3(navController, (byte) 19);
				composer.updateRememberedValue(onHandled);
			}
			// TranslationTools.HandlerEffects gets the handler and the onHandled callback built
			// from the same controller.
			TranslationTools.HandlerEffects(currentHandler, (Function0) onHandled, composer, 0);
			// Nine values are provided to the content, among them the resolved handler and the
			// session-keyed helpers. RichNoteText reads LocalOpenAddress and LocalResolveAddress
			// from this set.
			ProvidedValue[] provided = new ProvidedValue[9];
			provided[0] = AndroidIcons.LocalTint.a((DefaultTint) tintState.getValue());
			provided[1] = AndroidIcons2.LocalProfileRepository.a(profileLoader);
			provided[2] = PollUi.LocalPollController.a(polls);
			provided[3] = HeaderAssets.LocalAddressLookup.a(addresses);
			provided[4] = HeaderAssets.LocalOpenAddress.a(openAddress);
			provided[5] = HeaderAssets.LocalResolveAddress.a(resolveAddress);
			provided[6] = PreviewHolders.LocalLinkPreviews.a(previews);
			provided[7] = PreviewHolders.LocalPreviewMode.a(currentViewModel.previewMode.a);
			provided[8] = TranslationTools.LocalProfileHandler.a(currentHandler);
			// The content lambda gets the controller, the session and the navigation callbacks.
			// The provided values reach it only through the locals.
			CompositionLocalKt.CompositionLocalProvider(provided, (Function2) ComposableLambdaKt.rememberComposableLambda(-1940397031, true, new rm3(navController, session, goBack, goHome, openNote, openProfile, openAddress, (byte) 0), composer, 54), composer, 56);
		} else {
			// On a skip, the restart scope is given the passed arguments, which may be null;
			// resolution happens again on the next full run.
			composer.skipToGroupEnd();
			currentRepository = repository;
			currentViewModel = viewModel;
			currentHandler = handler;
		}
		ScopeUpdateScope restartScope = composer.endRestartGroup();
		if (restartScope != null) {
			restartScope.updateScope(new ProfileScreenRestart(session, torActive, currentRepository, currentViewModel, currentHandler, changed,
					(byte) 1));
		}
	}

	public static final void MediaStatusBanner(MediaState state, Modifier modifier, Composer composer, int changed) {
		composer.startRestartGroup(-813171181);
		// State is compared by its ordinal unless the caller already fixed bits 1 and 2. 0x30
		// marks modifier as unchanged, so only state drives the skip test against 18.
		int dirty = ((changed & 6) == 0 ? (composer.changed(state.ordinal()) ? 4 : 2) | changed : changed) | 0x30;
		Modifier currentModifier;
		if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
			// The icon and the message share one color: field A of the value read through lj0.a.
			long color = ThemeFieldViews.colorScheme(composer).A;
			MediaState broken = MediaState.BROKEN;
			Modifier.Companion companion = Modifier.Companion;
			// The broken state shows only vh2.a with the media_failed string. It returns early
			// with its own restart scope, while every other state falls through to the row below.
			if (state == broken) {
				composer.startReplaceGroup(-1566935244);
				vh2.a(y37.q(), StringResources_androidKt.stringResource(R.string.media_failed, composer, 0), companion, color, composer, 384, 0);
				composer.endReplaceGroup();
				ScopeUpdateScope restartScope = composer.endRestartGroup();
				if (restartScope != null) {
					restartScope.updateScope(new MediaStatusBannerRestart(state, companion, changed, (byte) 0));
					return;
				}
				return;
			}
			composer.startReplaceGroup(-1566786289);
			composer.endReplaceGroup();
			Modifier padded = pp2.C(companion, 8.0F);
			Alignment.Horizontal alignment = Alignment.Companion.getCenterHorizontally();
			MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(new SpacedAlignedArrangement(4.0F, true, new h11((byte) 8)), alignment, composer, 54);
			int hash = composer.getCompoundKeyHash();
			CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
			Modifier materialized = ComposedModifierKt.materializeModifier(composer, padded);
			// The row node is created when composer.getInserting() is set and reused otherwise. The u32.U calls
			// then store the measure policy, locals, hash key and modifier before the children are
			// emitted.
			composer.startReusableNode();
			if (composer.getInserting()) {
				composer.createNode(ComposeUiNode.Companion.getConstructor());
			} else {
				composer.useNode();
			}
			ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, measurePolicy);
			ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, locals);
			Integer hashKey = hash;
			ComposeHelpers.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, hashKey);
			ComposeHelpers.initNode(composer);
			ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
			vh2.a(y37.q(), null, null, color, composer, 48, 4);
			String message = StringResources_androidKt.stringResource(R.string.media_tor_blocked, composer, 0);
			TextStyle textStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getLabelSmall();
			TextViews.text(message, null, color, null, 0L, null, null, 0L, ComposeInternals.textAlign(3), 0L, 2, false, 2, 0, null, textStyle,
					composer, 0, 24960, 109562);
			composer.endNode();
			currentModifier = companion;
		} else {
			composer.skipToGroupEnd();
			currentModifier = modifier;
		}
		ScopeUpdateScope restartScope = composer.endRestartGroup();
		if (restartScope != null) {
			restartScope.updateScope(new MediaStatusBannerRestart(state, currentModifier, changed, (byte) 1));
		}
	}

	/**
	 * Renders the session's current state: a loading indicator, the home content with its
	 * account switcher, or the profile screen of the chosen account.
	 */
	public static final void ThreadScreen(ThreadSession session, Composer composer, int changed) {
		composer.startRestartGroup(-288990923);
		int dirty = (composer.changedInstance(session) ? 4 : 2) | changed;
		if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
			// session.state is collected into a state holder, and two effects are keyed on its
			// value; the first also reads session.
			State stateHolder = SnapshotStateKt.collectAsState((StateFlow) session.state, null, composer, 0, 1);
			ThreadState state = (ThreadState) stateHolder.getValue();
			boolean stateChanged = composer.changed(stateHolder) | composer.changedInstance(session);
			Object stateEffect = composer.rememberedValue();
			Object empty = Composer.Companion.getEmpty();
			if (stateChanged || stateEffect == empty) {
				stateEffect = new wy2(session, stateHolder, null, (byte) 17);
				composer.updateRememberedValue(stateEffect);
			}
			EffectsKt.LaunchedEffect(state, (Function2) stateEffect, composer, 0);
			ThreadState current = (ThreadState) stateHolder.getValue();
			boolean holderChanged = composer.changed(stateHolder);
			Object holderEffect = composer.rememberedValue();
			if (holderChanged || holderEffect == empty) {
				holderEffect = new c6(stateHolder, null, (byte) 10);
				composer.updateRememberedValue(holderEffect);
			}
			EffectsKt.LaunchedEffect(current, (Function2) holderEffect, composer, 0);
			// lastShown is remembered without a key, so the chosen account survives recompositions
			// of this call.
			Object idHolderObject = composer.rememberedValue();
			if (idHolderObject == empty) {
				idHolderObject = new SessionIdHolder();
				composer.updateRememberedValue(idHolderObject);
			}
			SessionIdHolder lastShown = (SessionIdHolder) idHolderObject;
			ThreadState shown = (ThreadState) stateHolder.getValue();
			if (Intrinsics.areEqual(shown, ThreadLoading.INSTANCE)) {
				composer.startReplaceGroup(1452619554);
				vi0.w(0L, composer, 0);
				composer.endReplaceGroup();
			} else if (shown instanceof ThreadHome) {
				composer.startReplaceGroup(2081629564);
				// Returning home forgets the shown account, so the next profile state may show a
				// different one.
				lastShown.id = null;
				k37.r(0, composer);
				Object[] overlayKeys = new Object[0];
				Object overlayInit = composer.rememberedValue();
				if (overlayInit == empty) {
					overlayInit = new sl3((byte) 1);
					composer.updateRememberedValue(overlayInit);
				}
				// overlayOpen and switcherOpen come from a42.V with empty keys. The switcher sheet
				// is never shown while the overlay is open.
				MutableState overlayOpen = (MutableState) RememberSaveableKt.rememberSaveable(overlayKeys, (Function0) overlayInit, composer, 48);
				State accounts = SnapshotStateKt.collectAsState(session.accounts, EmptyList.INSTANCE, null, composer, 48, 2);
				Object[] switcherKeys = new Object[0];
				Object switcherInit = composer.rememberedValue();
				if (switcherInit == empty) {
					switcherInit = new sl3((byte) 2);
					composer.updateRememberedValue(switcherInit);
				}
				MutableState switcherOpen = (MutableState) RememberSaveableKt.rememberSaveable(switcherKeys, (Function0) switcherInit, composer, 48);
				ThreadTab tab = ((ThreadHome) shown).tab;
				boolean canSwitch;
				// The switcher is offered only on HOME_TAB with more than one account; otherwise
				// onSwitch stays null.
				if (Intrinsics.areEqual(tab, ThreadSession.HOME_TAB) && ((List) accounts.getValue()).size() > 1) {
					canSwitch = true;
				} else {
					canSwitch = false;
				}
				// While the overlay is open, xv.c is shown with a closing callback. Otherwise
				// d70.e gets the opening callback and the optional switch callback.
				if ((Boolean) overlayOpen.getValue()) {
					composer.startReplaceGroup(2082221850);
					boolean overlayChanged = composer.changed(overlayOpen);
					Object onClose = composer.rememberedValue();
					if (overlayChanged || onClose == empty) {
						onClose = new dv1(overlayOpen, (byte) 20);
						composer.updateRememberedValue(onClose);
					}
					xv.c((Function0) onClose, null, false, composer, 0, 6);
					composer.endReplaceGroup();
				} else {
					composer.startReplaceGroup(2082311905);
					boolean overlayChanged = composer.changed(overlayOpen);
					Object onOpenObject = composer.rememberedValue();
					if (overlayChanged || onOpenObject == empty) {
						onOpenObject = new dv1(overlayOpen, (byte) 21);
						composer.updateRememberedValue(onOpenObject);
					}
					Function0 onOpen = (Function0) onOpenObject;
					Function0 onSwitch;
					if (canSwitch) {
						composer.startReplaceGroup(2082402394);
						boolean switcherChanged = composer.changed(switcherOpen);
						Object onSwitchObject = composer.rememberedValue();
						if (switcherChanged || onSwitchObject == empty) {
							onSwitchObject = new dv1(switcherOpen, (byte) 22);
							composer.updateRememberedValue(onSwitchObject);
						}
						onSwitch = (Function0) onSwitchObject;
						composer.endReplaceGroup();
					} else {
						composer.startReplaceGroup(2082427720);
						composer.endReplaceGroup();
						onSwitch = null;
					}
					d70.e(onOpen, null, false, null, onSwitch, composer, 0, 14);
					composer.endReplaceGroup();
				}
				// The switcher sheet needs switcherOpen, canSwitch and a closed overlay. Its view
				// model is resolved only in that case, and a missing store owner returns early.
				if ((Boolean) switcherOpen.getValue() && canSwitch && !(Boolean) overlayOpen.getValue()) {
					composer.startReplaceGroup(1452654266);
					ViewModelStoreOwner owner = CurrentViewModelStoreOwner.a(composer);
					if (owner == null) {
						throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
					}
					ViewModelProvider.Factory factory = null; // the owner's default factory
					androidx.lifecycle.viewmodel.CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
					AccountsViewModel accountsViewModel = (AccountsViewModel) ComposeHelpers.viewModel(Reflection.getOrCreateKotlinClass(AccountsViewModel.class),
							owner, factory, extras, composer);
					boolean dismissChanged = composer.changed(switcherOpen);
					Object onDismissObject = composer.rememberedValue();
					if (dismissChanged || onDismissObject == empty) {
						// Dismiss and done use separate dv1 objects, tags 23 and 24, over the same
						// switcherOpen state.
						onDismissObject = new dv1(switcherOpen, (byte) 23);
						composer.updateRememberedValue(onDismissObject);
					}
					Function0 onDismiss = (Function0) onDismissObject;
					boolean doneChanged = composer.changed(switcherOpen);
					Object onDone = composer.rememberedValue();
					if (doneChanged || onDone == empty) {
						onDone = new dv1(switcherOpen, (byte) 24);
						composer.updateRememberedValue(onDone);
					}
					AccountSwitcherSheet.e(accountsViewModel, onDismiss, (Function0) onDone, composer, 0);
				} else {
					composer.startReplaceGroup(2082706349);
				}
				composer.endReplaceGroup();
				Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
				// The cleanup object is rebuilt when the "received" cache folder differs as a
				// File. d87.o keys it on the constant Unit.INSTANCE, so it runs each time the home branch
				// enters composition.
				File receivedDir = new File(context.getCacheDir(), "received");
				boolean dirChanged = composer.changedInstance(receivedDir);
				Object cleanup = composer.rememberedValue();
				if (dirChanged || cleanup == empty) {
					cleanup = new f7(receivedDir, null, (byte) 27);
					composer.updateRememberedValue(cleanup);
				}
				EffectsKt.LaunchedEffect(Unit.INSTANCE, (Function2) cleanup, composer, 0);
				composer.endReplaceGroup();
			} else {
				// Any state other than loading, home or profile ends in the exception built by
				// e65.f.
				if (!(shown instanceof ThreadProfile)) {
					throw e65.f(1452619894, composer, false);
				}
				composer.startReplaceGroup(1452678292);
				Settings2 profileSession = ((ThreadProfile) shown).session;
				String accountId = profileSession.accountId;
				String lastId = lastShown.id;
				// The first profile seen since the last home visit becomes the remembered account.
				if (lastId == null) {
					lastShown.id = accountId;
					lastId = accountId;
				}
				// Only the first account shown is rendered; another one shows the loading indicator.
				if (lastId.equals(accountId)) {
					composer.startReplaceGroup(2083384474);
					// composer.U keys the group by the account id, so a different account would
					// get its own ProfileScreen state.
					composer.startMovableGroup(1452680471, profileSession.accountId);
					String id = profileSession.accountId;
					// Tor use is decided per account by membership in session.torAccounts. The
					// three view-model arguments are null, so ProfileScreen resolves them itself.
					ProfileScreen(profileSession, session.torAccounts.contains(id), null, null, null, composer, 0);
					composer.endReplaceGroup();
					composer.endReplaceGroup();
				} else {
					composer.startReplaceGroup(2083532840);
					vi0.w(0L, composer, 0);
					composer.endReplaceGroup();
				}
				composer.endReplaceGroup();
			}
		} else {
			composer.skipToGroupEnd();
		}
		ScopeUpdateScope restartScope = composer.endRestartGroup();
		if (restartScope != null) {
			restartScope.updateScope(new b0(session, changed, (byte) 26));
		}
	}

	/**
	 * Clickable note text: mentions show resolved @names, note and address references show
	 * their labels, and tags, cashtags, URLs and invoices become links. Long notes can be
	 * collapsed behind a "more" button.
	 */
	public static final void RichNoteText(String text, Function0 onClick, Function1 onTag, Function1 onMention, Function1 onNote,
			Modifier modifier, Map names, int maxLines, boolean collapsible, int collapsedMaxLines, int overflowMaxLines,
			String stateKey, TextStyle textStyle, boolean selectable, Composer composer, int changed, int changed1,
			int defaults) {
		composer.startRestartGroup(1137208742);
		int dirty;
		// Each argument gets a bit pair unless the caller already fixed it: text 4/2, onClick
		// 32/16, onTag 256/128, and so on. Defaulted arguments get both bits of their group set.
		if ((changed & 6) == 0) {
			dirty = (composer.changed(text) ? 4 : 2) | changed;
		} else {
			dirty = changed;
		}
		if ((changed & 0x30) == 0) {
			dirty |= composer.changedInstance(onClick) ? 32 : 16;
		}
		if ((changed & 0x180) == 0) {
			dirty |= composer.changedInstance(onTag) ? 256 : 128;
		}
		if ((changed & 0xc00) == 0) {
			dirty |= composer.changedInstance(onMention) ? 2048 : 1024;
		}
		if ((changed & 0x6000) == 0) {
			dirty |= composer.changedInstance(onNote) ? 16384 : 8192;
		}
		int modifierDefault = defaults & 0x20;
		Modifier currentModifier = modifier;
		if (modifierDefault != 0) {
			dirty |= 0x30000;
		} else if ((changed & 0x30000) == 0) {
			dirty |= composer.changed(modifier) ? 131072 : 65536;
		}
		int namesDefault = defaults & 0x40;
		Map currentNames = names;
		if (namesDefault != 0) {
			dirty |= 0x180000;
		} else if ((changed & 0x180000) == 0) {
			dirty |= composer.changedInstance(names) ? 1048576 : 524288;
		}
		int maxLinesDefault = defaults & 0x80;
		if (maxLinesDefault != 0) {
			dirty |= 0xc00000;
		} else if ((changed & 0xc00000) == 0) {
			dirty |= composer.changed(maxLines) ? 8388608 : 4194304;
		}
		int collapsibleDefault = defaults & 0x100;
		if (collapsibleDefault != 0) {
			dirty |= 0x6000000;
		} else if ((changed & 0x6000000) == 0) {
			dirty |= composer.changed(collapsible) ? 67108864 : 33554432;
		}
		int collapsedDefault = defaults & 0x200;
		if (collapsedDefault != 0) {
			dirty |= 0x30000000;
		} else if ((changed & 0x30000000) == 0) {
			dirty |= composer.changed(collapsedMaxLines) ? 536870912 : 268435456;
		}
		int overflowDefault = defaults & 0x400;
		int dirty1;
		if (overflowDefault != 0) {
			dirty1 = changed1 | 6;
		} else if ((changed1 & 6) == 0) {
			dirty1 = changed1 | (composer.changed(overflowMaxLines) ? 4 : 2);
		} else {
			dirty1 = changed1;
		}
		// stateKey counts as changed only when it was given and composer.f reports a change.
		// textStyle counts as unchanged when it was defaulted or composer.f reports no change.
		dirty1 = dirty1 | ((defaults & 0x800) == 0 && composer.changed(stateKey) ? 32 : 16)
				| ((defaults & 0x1000) != 0 || !composer.changed(textStyle) ? 128 : 256);
		int selectableDefault = defaults & 0x2000;
		if (selectableDefault != 0) {
			dirty1 |= 0xc00;
		} else if ((changed1 & 0xc00) == 0) {
			dirty1 |= composer.changed(selectable) ? 2048 : 1024;
		}
		String key;
		TextStyle style;
		// 306783378 is 0x12492492. The body is skipped only when every pair in both words shows
		// the unchanged value and bit 0 is clear.
		if (composer.shouldExecute((dirty & 0x12492493) != 306783378 || (dirty1 & 0x493) != 1170, dirty & 1)) {
			composer.startDefaults();
			Modifier.Companion companion = Modifier.Companion;
			// With bit 0 of changed set and composer.getDefaultsInvalid() false, the given values are kept and only
			// the bits of a defaulted stateKey or textStyle are cleared.
			if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
				composer.skipToGroupEnd();
				if ((defaults & 0x800) != 0) {
					dirty1 &= ~0x70;
				}
				key = stateKey;
				style = textStyle;
				dirty1 = (defaults & 0x1000) != 0 ? dirty1 & ~0x380 : dirty1;
			} else {
				// Missing arguments get their defaults: the plain modifier, the empty MapsKt.emptyMap() map,
				// Integer.MAX_VALUE lines, not collapsible, 12 collapsed lines, 10 lines when
				// overflowing, the text as state key, the k style from ma7.a, and not selectable.
				if (modifierDefault != 0) {
					currentModifier = companion;
				}
				if (namesDefault != 0) {
					currentNames = MapsKt.emptyMap();
				}
				maxLines = maxLinesDefault != 0 ? Integer.MAX_VALUE : maxLines;
				collapsible = collapsibleDefault != 0 ? false : collapsible;
				collapsedMaxLines = collapsedDefault != 0 ? 12 : collapsedMaxLines;
				overflowMaxLines = overflowDefault != 0 ? 10 : overflowMaxLines;
				if ((defaults & 0x800) != 0) {
					dirty1 &= ~0x70;
					key = text;
				} else {
					key = stateKey;
				}
				if ((defaults & 0x1000) != 0) {
					style = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyMedium();
					dirty1 &= ~0x380;
				} else {
					style = textStyle;
				}
				selectable = selectableDefault != 0 ? false : selectable;
			}
			composer.endDefaults();
			// Parsing runs only when text changed ((dirty & 0xe) == 4) or on first use; otherwise
			// the stored segments are reused.
			int textChanged = (dirty & 0xe) == 4 ? 1 : 0;
			Object segmentsObject = composer.rememberedValue();
			Object empty = Composer.Companion.getEmpty();
			if (textChanged != 0 || segmentsObject == empty) {
				segmentsObject = HashRegistry.parse(text);
				composer.updateRememberedValue(segmentsObject);
			}
			List segments = (List) segmentsObject;
			UriHandler uriHandler = (UriHandler) composer.consume(CompositionLocalsKt.getLocalUriHandler());
			Function2 openAddress = (Function2) composer.consume(HeaderAssets.LocalOpenAddress);
			Function1 resolveAddress = (Function1) composer.consume(HeaderAssets.LocalResolveAddress);
			long linkColor = ThemeFieldViews.colorScheme(composer).a;
			String noteLabel = StringResources_androidKt.stringResource(R.string.note_ref_label, composer, 0);
			String addressLabel = StringResources_androidKt.stringResource(R.string.address_ref_label, composer, 0);
			String invoiceLabel = StringResources_androidKt.stringResource(R.string.invoice_inline, composer, 0);
			String invoiceCopied = StringResources_androidKt.stringResource(R.string.invoice_copied, composer, 0);
			Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
			MutableState tagState = (MutableState) SnapshotStateKt.rememberUpdatedState(onTag, composer, 0);
			MutableState mentionState = (MutableState) SnapshotStateKt.rememberUpdatedState(onMention, composer, 0);
			MutableState noteState = (MutableState) SnapshotStateKt.rememberUpdatedState(onNote, composer, 0);
			MutableState openAddressState = (MutableState) SnapshotStateKt.rememberUpdatedState(openAddress, composer, 0);
			MutableState resolveAddressState = (MutableState) SnapshotStateKt.rememberUpdatedState(resolveAddress, composer, 0);
			State uriHandlerState = SnapshotStateKt.rememberUpdatedState(uriHandler, composer, 0);
			// Mention names are computed in segment order on every pass. A pubkey missing from
			// names falls back to Profile.Companion.fallbackName, and each name gets a leading
			// "@".
			ArrayList mentionNames = new ArrayList<>();
			for (RichSegment segment : (List<RichSegment>) segments) {
				MentionSegment mention;
				if (segment instanceof MentionSegment) {
					mention = (MentionSegment) segment;
				} else {
					mention = null;
				}
				String mentionName;
				if (mention != null) {
					String pubkey = mention.pubkey;
					String name = (String) currentNames.get(pubkey);
					if (name == null) {
						name = Profile.Companion.fallbackName(pubkey);
					}
					mentionName = "@".concat(name);
				} else {
					mentionName = null;
				}
				if (mentionName != null) {
					mentionNames.add(mentionName);
				}
			}
			// The annotated text is rebuilt when the segments, mention names, link color or any of
			// the four labels change. Callbacks reach it through the k02.V states, so a new
			// callback does not force a rebuild.
			boolean inputsChanged = composer.changed(segments) | composer.changed(mentionNames) | composer.changed(linkColor)
					| composer.changed(noteLabel) | composer.changed(addressLabel) | composer.changed(invoiceLabel)
					| composer.changed(invoiceCopied);
			Object annotatedObject = composer.rememberedValue();
			if (inputsChanged || annotatedObject == empty) {
				// Both styles use linkColor. Tags, cashtags and URLs take the style that adds
				// wq6.c; mentions, notes, addresses and invoices take the plain one.
				TextLinkStyles decoratedLinkStyle = ComposeInternals.linkStyles(linkColor,
						TextDecoration.Companion.getUnderline());
				TextLinkStyles linkStyle = ComposeInternals.linkStyles(linkColor,
						null);
				AnnotatedString.Builder builder = new AnnotatedString.Builder();
				// mentionIndex walks mentionNames in step with the segments. This holds because
				// both loops iterate the same list and each MentionSegment adds exactly one name.
				int mentionIndex = 0;
				for (RichSegment segment : (List<RichSegment>) segments) {
					if (segment instanceof TextSegment) {
						builder.append(((TextSegment) segment).text);
					} else if (segment instanceof HashtagSegment) {
						// Each annotation is opened with builder.f and closed in finally with its
						// handle, so it spans exactly the text appended inside.
						int handle = builder.pushLink(new LinkAnnotation.Clickable("tag", decoratedLinkStyle, new cs((HashtagSegment) segment, tagState)));
						try {
							builder.append(((HashtagSegment) segment).tag);
						} finally {
							builder.pop(handle);
						}
					} else if (segment instanceof CashtagSegment) {
						int handle = builder.pushLink(new LinkAnnotation.Clickable("cashtag", decoratedLinkStyle,
								new cs((CashtagSegment) segment, tagState, (byte) 8)));
						try {
							builder.append(((CashtagSegment) segment).symbol);
						} finally {
							builder.pop(handle);
						}
					} else if (segment instanceof MentionSegment) {
						int handle = builder.pushLink(new LinkAnnotation.Clickable("mention", linkStyle,
								new cs((MentionSegment) segment, mentionState, (byte) 9)));
						try {
							builder.append((String) mentionNames.get(mentionIndex));
						} finally {
							builder.pop(handle);
						}
						mentionIndex++;
					} else if (segment instanceof NoteSegment) {
						int handle = builder.pushLink(new LinkAnnotation.Clickable("note", linkStyle,
								new cs((NoteSegment) segment, noteState, (byte) 10)));
						try {
							builder.append(noteLabel);
						} finally {
							builder.pop(handle);
						}
					} else if (segment instanceof AddressSegment) {
						int handle = builder.pushLink(new LinkAnnotation.Clickable("address", linkStyle, new AddressLinkListener((AddressSegment) segment, builder,
								openAddressState, resolveAddressState, uriHandlerState)));
						try {
							builder.append(addressLabel);
						} finally {
							builder.pop(handle);
						}
					} else if (segment instanceof UrlSegment) {
						int handle = builder.pushLink(new LinkAnnotation.Clickable("url", decoratedLinkStyle,
								new cs(builder, (UrlSegment) segment, uriHandlerState)));
						try {
							builder.append(((UrlSegment) segment).url);
						} finally {
							builder.pop(handle);
						}
					} else if (segment instanceof InvoiceSegment) {
						int handle = builder.pushLink(new LinkAnnotation.Clickable("invoice", linkStyle,
								new bs((byte) 1, context, (InvoiceSegment) segment, invoiceCopied)));
						try {
							// Invoices show a lightning sign with the invoice label instead of the
							// invoice text. The bs handler gets the context and the copied
							// message.
							builder.append("\u26a1 " + invoiceLabel);
						} finally {
							builder.pop(handle);
						}
					} else {
						// An unknown segment type calls fq3.y() and returns before the text is
						// stored or a restart scope is set.
						fq3.y();
						return;
					}
				}
				annotatedObject = builder.toAnnotatedString();
				composer.updateRememberedValue(annotatedObject);
			}
			AnnotatedString annotatedText = (AnnotatedString) annotatedObject;
			// expandedState is keyed on key, so a new key, which by default means new text, starts
			// from its initial value again.
			Object[] expandedKeys = {key};
			Object expandedInit = composer.rememberedValue();
			if (expandedInit == empty) {
				expandedInit = new CollapsedStateInit((byte) 11);
				composer.updateRememberedValue(expandedInit);
			}
			MutableState expandedState = (MutableState) RememberSaveableKt.rememberSaveable(expandedKeys, (Function0) expandedInit, composer, 48);
			int keyChanged;
			if (((dirty1 & 0x70 ^ 0x30) <= 32 || !composer.changed(key)) && (dirty1 & 0x30) != 32) {
				keyChanged = 0;
			} else {
				keyChanged = 1;
			}
			// overflowState is replaced by a fresh SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy()) whenever key is reported changed;
			// otherwise the stored state is reused.
			Object overflowObject = composer.rememberedValue();
			if (keyChanged != 0 || overflowObject == empty) {
				overflowObject = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
				composer.updateRememberedValue(overflowObject);
			}
			MutableState overflowState = (MutableState) overflowObject;
			// Example with defaults: collapsible and not expanded gives 12 lines while
			// overflowState is false and 10 once it is true. Expanded or non-collapsible text uses
			// maxLines.
			int lines = collapsible && !((Boolean) expandedState.getValue()).booleanValue()
					? ((Boolean) overflowState.getValue()).booleanValue() ? overflowMaxLines : collapsedMaxLines
					: maxLines;
			MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
			int hash = composer.getCompoundKeyHash();
			CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
			Modifier materialized = ComposedModifierKt.materializeModifier(composer, companion);
			composer.startReusableNode();
			if (composer.getInserting()) {
				composer.createNode(ComposeUiNode.Companion.getConstructor());
			} else {
				composer.useNode();
			}
			ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, measurePolicy);
			ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, locals);
			Integer hashKey = hash;
			ComposeHelpers.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, hashKey);
			ComposeHelpers.initNode(composer);
			ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
			ComposableLambda content = ComposableLambdaKt.rememberComposableLambda(-372179784, true, new ik4(selectable, onClick, currentModifier, annotatedText, lines,
					collapsible, expandedState, overflowState, style), composer, 54);
			// Selectable text wraps the same content in j02.b; otherwise the content is invoked
			// directly.
			if (selectable) {
				composer.startReplaceGroup(1269794201);
				j02.b(null, ComposableLambdaKt.rememberComposableLambda(-1961659558, true, new q6(content, (byte) 7), composer, 54), composer, 48);
			} else {
				composer.startReplaceGroup(1269795298);
				content.invoke(composer, 6);
			}
			composer.endReplaceGroup();
			// The more button appears only for collapsible, overflowing text that is not yet
			// expanded. Pressing it goes through ej4 over expandedState.
			if (collapsible && (Boolean) overflowState.getValue() && !(Boolean) expandedState.getValue()) {
				composer.startReplaceGroup(709225747);
				PaddingValuesImpl padding = ComposeInternals.noPadding();
				// The button's tag joins "note-more-" with StringsKt.take(key, 8).
				Modifier moreModifier = TestTagKt.testTag(companion, "note-more-".concat(StringsKt.take(key, 8)));
				boolean expandedChanged = composer.changed(expandedState);
				Object onMore = composer.rememberedValue();
				if (expandedChanged || onMore == empty) {
					onMore = new ej4(expandedState, (byte) 1);
					composer.updateRememberedValue(onMore);
				}
				ButtonKt.TextButton((Function0) onMore, moreModifier, false, null, null, null, null, padding, null, t81.h, composer, 817889280, 380);
				composer.endReplaceGroup();
			} else {
				composer.startReplaceGroup(709530694);
				composer.endReplaceGroup();
			}
			composer.endNode();
		} else {
			composer.skipToGroupEnd();
			style = textStyle;
			key = stateKey;
		}
		ScopeUpdateScope restartScope = composer.endRestartGroup();
		if (restartScope != null) {
			// The restart scope keeps the resolved defaults (modifier, names, line limits, key and
			// style) together with the original changed and defaults words.
			restartScope.updateScope(new RichNoteTextRestart(text, onClick, onTag, onMention, onNote, currentModifier, currentNames, maxLines,
					collapsible, collapsedMaxLines, overflowMaxLines, key, style, selectable, changed, changed1,
					defaults));
		}
	}

	public static final Object checkComposition(Object node) {
		if (node == null) {
			node = null;
		}
		if (node != null) {
			return node;
		}
		// A null node is reported through ComposerKt.composeRuntimeError and g21.b. The method returns null only if those
		// calls return.
		ComposerKt.composeRuntimeError("Inconsistent composition");
		g21.b();
		return null;
	}

	public static final void resumeIfActive(NavController controller) {
		NavBackStackEntry entry = controller.getCurrentBackStackEntry();
		// controller.e() runs only when there is a current entry, controller.b() is non-null and
		// the entry's state is RESUMED; otherwise nothing happens.
		if (entry != null && controller.getCurrentDestination() != null && entry.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
			controller.popBackStack();
		}
	}

	public static void addComposableRoute(NavGraphBuilder builder, String route, List arguments, ComposableLambda content, int defaults) {
		// When defaults has the value 2 set, the arguments list is replaced by tm1.o.
		List routeArguments = (defaults & 2) != 0 ? EmptyList.INSTANCE : arguments;
		NavigatorProvider provider = builder.getProvider();
		ComposeNavigator navigator = (ComposeNavigator) provider.getNavigator(ComposeNavigator.class);
		ComposeNavigatorDestinationBuilder destination = new ComposeNavigatorDestinationBuilder(navigator, route, (Function4) content);
		// Arguments are stored by name in the destination's LinkedHashMap, so a repeated name
		// keeps the last value at the first name's position.
		for (NamedNavArgument argument : (List<NamedNavArgument>) routeArguments) {
			String name = argument.getName();
			NavArgument value = argument.getArgument();
			destination.argument(name, value);
		}
		// Only the result of destination.a() is added to builder.h, so all arguments must be in
		// place before this line.
		builder.addDestination(destination.build());
	}

	/**
	 * Tallies the latest vote of each author, ignoring votes cast after the poll ended and
	 * options the poll doesn't list; single-choice polls count one option per vote. Excluded
	 * authors, and authors outside [allowed] when it is given, are not counted.
	 */
	public static PollTally tallyPollVotes(Poll poll, ArrayList votes, String ownPubkey, Set excluded, Set allowed) {
		Iterable options = poll.options;
		// Option ids become a set for membership tests, while the counts below follow the poll's
		// own option order.
		ArrayList optionIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(options, 10));
		for (PollOption option : (Iterable<PollOption>) options) {
			optionIds.add(option.id);
		}
		Set validIds = CollectionsKt.toSet(optionIds);
		HashMap latestByAuthor = new HashMap<>();
		int size = votes.size();
		int voters = 0;
		int i = 0;
		while (i < size) {
			Object item = votes.get(i);
			i++;
			PollVote vote = (PollVote) item;
			Long endsAt = poll.endsAt;
			// A vote is dropped only when it was created strictly after endsAt; a poll without
			// endsAt accepts every vote.
			if (endsAt != null && vote.createdAt > endsAt) {
				continue;
			}
			PollVote previous = (PollVote) latestByAuthor.get(vote.author);
			if (previous != null) {
				long created = vote.createdAt;
				long previousCreated = previous.createdAt;
				// A later timestamp replaces the stored vote, and on equal timestamps the larger
				// eventId wins. Example: two votes at 100 with ids "b" then "a" keep "b", and a
				// vote at 99 never replaces either.
				if (created <= previousCreated
						&& (created != previousCreated || vote.eventId.compareTo(previous.eventId) <= 0)) {
					continue;
				}
			}
			latestByAuthor.put(vote.author, vote);
		}
		LinkedHashMap counts = new LinkedHashMap<>();
		for (PollOption option : (Iterable<PollOption>) options) {
			// Every option starts at 0, so options nobody picked still appear in the tally.
			counts.put(option.id, 0);
		}
		List ownChoices = null;
		for (Object value : latestByAuthor.values()) {
			PollVote vote = (PollVote) value;
			String author = vote.author;
			Iterable chosen = vote.optionIds;
			ArrayList recognized = new ArrayList<>();
			for (Object optionId : chosen) {
				if (validIds.contains((String) optionId)) {
					recognized.add(optionId);
				}
			}
			// Unknown option ids are removed first; the list then passes through CollectionsKt.toMutableSet and
			// CollectionsKt.toList, and single-choice polls cut it with CollectionsKt.take to 1.
			List choices = CollectionsKt.toList(CollectionsKt.toMutableSet(recognized));
			if (!poll.multipleChoice) {
				choices = CollectionsKt.take(choices, 1);
			}
			// A vote with no recognized options counts neither as a voter nor as the caller's own
			// choice.
			if (!choices.isEmpty()) {
				// The caller's own choices are recorded before the exclusion check, so they are
				// reported even when ownPubkey is excluded or not allowed.
				if (Intrinsics.areEqual(author, ownPubkey)) {
					ownChoices = choices;
				}
				if (!excluded.contains(author) && (allowed == null || allowed.contains(author))) {
					// voters counts authors, not selections: a multiple-choice vote for two
					// options adds 1 here and 1 to each of its options.
					voters++;
					for (String choice : (List<String>) choices) {
						counts.put(choice, ((Number) MapsKt.getValue(counts, choice)).intValue() + 1);
					}
				}
			}
		}
		return new PollTally(voters, counts, ownChoices);
	}

	public static final long finalConstraints(float width, int overflow, long constraints, boolean softWrap) {
		int maxWidth;
		// The width stays unbounded when soft wrap is off and overflow is none of 2, 4 or 5, or
		// when ms0.e rejects the constraints. Otherwise ms0.i supplies the maximum.
		if (!softWrap && overflow != 2 && overflow != 4 && overflow != 5 || !Constraints.e(constraints)) {
			maxWidth = Integer.MAX_VALUE;
		} else {
			maxWidth = Constraints.i(constraints);
		}
		// When ms0.k differs from maxWidth, the value from p02.i(width) goes through a02.x with
		// ms0.k and maxWidth. When they are equal, maxWidth is used directly and width is ignored.
		return ConstraintsKt.Constraints(0, Constraints.k(constraints) != maxWidth ? RangesKt.coerceIn(p02.i(width), Constraints.k(constraints), maxWidth) : maxWidth,
				0, Constraints.h(constraints));
	}

	public static final boolean usesEmojiCompat(TextStyle style) {
		PlatformTextStyle platformStyle = style.getPlatformStyle();
		PlatformParagraphStyle paragraphStyle;
		EmojiSupportMatch match;
		if (platformStyle != null && (paragraphStyle = platformStyle.getParagraphStyle()) != null) {
			int value = ComposeInternals.emojiSupportMatch(paragraphStyle);
			match = new EmojiSupportMatch(value);
		} else {
			match = null;
		}
		// Returns true whenever the style has no c or no c.b. Only a paragraph value whose EmojiSupportMatch
		// form has a equal to 1 gives false.
		return !(match != null && match.a == 1);
	}

	public static final Class javaClassOf(KClass kClass) {
		Class type = ((ClassBasedDeclarationContainer) kClass).getJClass();
		return type;
	}

	// Maps primitive classes to their boxed counterparts.
	public static final Class javaObjectTypeOf(KClass kClass) {
		Class type = ((ClassBasedDeclarationContainer) kClass).getJClass();
		if (type.isPrimitive()) {
			// All nine primitive names, void included, map to wrapper classes, so int.class gives
			// Integer.class. Non-primitive classes fall through unchanged.
			switch (type.getName()) {
				case "double":
					return Double.class;
				case "int":
					return Integer.class;
				case "byte":
					return Byte.class;
				case "char":
					return Character.class;
				case "long":
					return Long.class;
				case "void":
					return Void.class;
				case "boolean":
					return Boolean.class;
				case "float":
					return Float.class;
				case "short":
					return Short.class;
				default:
					break;
			}
		}
		return type;
	}

	// Returns the lifecycle's cached scope, creating and registering one on first use.
	public static final LifecycleCoroutineScopeImpl lifecycleScopeOf(LifecycleOwner owner) {
		Lifecycle lifecycle = owner.getLifecycle();
		androidx.lifecycle.AtomicReference holder = lifecycle.getInternalScopeRef();
		while (true) {
			// The scope lives in the AtomicReference of the lifecycle's u8 holder, so every caller
			// for the same lifecycle shares one scope.
			LifecycleCoroutineScopeImpl existing = (LifecycleCoroutineScopeImpl) holder.get();
			if (existing != null) {
				return existing;
			}
			CompletableJob job = SupervisorKt.SupervisorJob(null);
			CoroutineDispatcher dispatcher = Dispatchers.getDefault();
			// Each new candidate scope pairs the lifecycle with a fresh job from p02.c combined
			// with ha3.a.t.
			CoroutineContext context = job.plus(Dispatchers.getMain().getImmediate());
			LifecycleCoroutineScopeImpl scope = new LifecycleCoroutineScopeImpl(lifecycle, context);
			androidx.lifecycle.AtomicReference reference = holder;
			do {
				// compareAndSet lets exactly one thread install its scope and start the a5 task
				// through u97.S. A losing thread sees a non-null reference, leaves the inner loop,
				// and returns the winner's scope on the next outer pass.
				if (reference.compareAndSet(null, scope)) {
					CoroutineDispatcher mainDispatcher = Dispatchers.getDefault();
					BuildersKt.launch(scope, Dispatchers.getMain().getImmediate(), CoroutineStart.DEFAULT, new a5(scope, null, (byte) 14));
					return scope;
				}
			} while (reference.get() == null);
		}
	}

	public static final ImageVector getLockIcon() {
		ImageVector icon = AppUtils.lockIcon;
		if (icon != null) {
			return icon;
		}
		// The icon uses a 24 by 24 viewport named Outlined.Lock and is filled with the SolidColor of
		// bj0.b; the path calls below trace the shape.
		ImageVector.Builder builder = new ImageVector.Builder("Outlined.Lock", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
		int fillType = VectorKt.getDefaultFillType();
		SolidColor fill = new SolidColor(bj0.b);
		PathBuilder path = new PathBuilder();
		path.t(18.0F, 8.0F);
		path.q(-1.0F);
		path.r(17.0F, 6.0F);
		path.l(0.0F, -2.76F, -2.24F, -5.0F, -5.0F, -5.0F);
		path.u(7.0F, 3.24F, 7.0F, 6.0F);
		path.y(2.0F);
		path.r(6.0F, 8.0F);
		path.l(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
		path.y(10.0F);
		path.l(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
		path.q(12.0F);
		path.l(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
		path.r(20.0F, 10.0F);
		path.l(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
		path.j();
		path.t(9.0F, 6.0F);
		path.l(0.0F, -1.66F, 1.34F, -3.0F, 3.0F, -3.0F);
		path.v(3.0F, 1.34F, 3.0F, 3.0F);
		path.y(2.0F);
		path.r(9.0F, 8.0F);
		path.r(9.0F, 6.0F);
		path.j();
		path.t(18.0F, 20.0F);
		path.r(6.0F, 20.0F);
		path.r(6.0F, 10.0F);
		path.q(12.0F);
		path.y(10.0F);
		path.j();
		path.t(12.0F, 17.0F);
		path.l(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
		path.v(-0.9F, -2.0F, -2.0F, -2.0F);
		path.v(-2.0F, 0.9F, -2.0F, 2.0F);
		path.v(0.9F, 2.0F, 2.0F, 2.0F);
		path.j();
		ImageVector.Builder.a(builder, path.a, 0, fill, null, 1.0F, 0, 2, 1.0F, 14336);
		// The built icon is stored before it is returned, so later calls skip the path building.
		return AppUtils.lockIcon = builder.b();
	}

	// Last element of the progression from start towards end with the given step.
	public static final int progressionLastElement(int start, int end, int step) {
		if (step > 0) {
			if (start < end) {
				// Both remainders are brought into 0..step-1, because Java's % keeps the sign of
				// the dividend: -7 % 3 is -1, which becomes 2.
				int endMod = end % step;
				int endRem = endMod < 0 ? endMod + step : endMod;
				int startMod = start % step;
				int diff = (endRem - (startMod < 0 ? startMod + step : startMod)) % step;
				// Example: start 0, end 10, step 3 gives remainders 1 and 0, diff 1 and result 9,
				// the last of 0, 3, 6, 9.
				return end - (diff < 0 ? diff + step : diff);
			}
		} else {
			// Reached only for step <= 0; a zero step is reported through h11.h and yields 0.
			if (step >= 0) {
				throw new IllegalArgumentException("Step is zero.");
			}
			if (start > end) {
				int negatedStep = -step;
				int startMod = start % negatedStep;
				int startRem = startMod < 0 ? startMod + negatedStep : startMod;
				int endMod = end % negatedStep;
				int diff = (startRem - (endMod < 0 ? endMod + negatedStep : endMod)) % negatedStep;
				// Example: start 10, end 0, step -3 gives remainders 1 and 0, diff 1 and result 1,
				// the last of 10, 7, 4, 1.
				return (diff < 0 ? diff + negatedStep : diff) + end;
			}
		}
		// An empty progression, such as start 5, end 3, step 1, returns end unchanged.
		return end;
	}

	public static final ImageVector getSearchIcon() {
		ImageVector icon = AppUtils.searchIcon;
		if (icon != null) {
			return icon;
		}
		// Built the same way as the lock icon, as Filled.Search on a 24 by 24 viewport, and cached
		// in searchIcon on return.
		ImageVector.Builder builder = new ImageVector.Builder("Filled.Search", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
		int fillType = VectorKt.getDefaultFillType();
		SolidColor fill = new SolidColor(bj0.b);
		PathBuilder path = new PathBuilder();
		path.t(15.5F, 14.0F);
		path.q(-0.79F);
		path.s(-0.28F, -0.27F);
		path.k(15.41F, 12.59F, 16.0F, 11.11F, 16.0F, 9.5F);
		path.k(16.0F, 5.91F, 13.09F, 3.0F, 9.5F, 3.0F);
		path.u(3.0F, 5.91F, 3.0F, 9.5F);
		path.u(5.91F, 16.0F, 9.5F, 16.0F);
		path.l(1.61F, 0.0F, 3.09F, -0.59F, 4.23F, -1.57F);
		path.s(0.27F, 0.28F);
		path.y(0.79F);
		path.s(5.0F, 4.99F);
		path.r(20.49F, 19.0F);
		path.s(-4.99F, -5.0F);
		path.j();
		path.t(9.5F, 14.0F);
		path.k(7.01F, 14.0F, 5.0F, 11.99F, 5.0F, 9.5F);
		path.u(7.01F, 5.0F, 9.5F, 5.0F);
		path.u(14.0F, 7.01F, 14.0F, 9.5F);
		path.u(11.99F, 14.0F, 9.5F, 14.0F);
		path.j();
		ImageVector.Builder.a(builder, path.a, 0, fill, null, 1.0F, 0, 2, 1.0F, 14336);
		return AppUtils.searchIcon = builder.b();
	}

	public static final boolean isHardwareKeyEvent(KeyEvent event) {
		InputDevice device = event.getDevice();
		// Events without a device are never treated as hardware.
		if (device == null) {
			return false;
		}
		// Needs a non-virtual device of keyboard type 2 and flag bit 2 clear. That is the bit
		// isFromSoftKeyboard tests, so the two methods never both return true for one event.
		return !device.isVirtual() && device.getKeyboardType() == 2 && (event.getFlags() & 2) != 2;
	}

	public static final boolean isFromSoftKeyboard(KeyEvent event) {
		return (event.getFlags() & 2) == 2;
	}

	/**
	 * Returns true if the code point belongs to one of Unicode's punctuation categories.
	 */
	public static boolean isPunctuationCodePoint(int codePoint) {
		int type = Character.getType(codePoint);
		// Any other type returns false, including currency and math symbols such as '$' and '+'.
		return type == 23 || type == 20 || type == 22 || type == 30 || type == 29 || type == 24 || type == 21;
	}

	public static final boolean isResumed(NavBackStackEntry entry) {
		return entry.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED;
	}

	// Appends to an existing ArrayList, or wraps a single value and the new item in one.
	public static final Object appendToList(Object current, Object item) {
		// Example: null plus a gives a; a plus b gives a new list [a, b]; that list plus c is
		// extended in place and returned.
		if (current == null) {
			return item;
		}
		// An ArrayList passed as current is always treated as the accumulated list and mutated,
		// never wrapped.
		if (current instanceof ArrayList) {
			((ArrayList) current).add(item);
			return current;
		}
		ArrayList list = new ArrayList<>(4);
		list.add(current);
		list.add(item);
		return list;
	}

	/**
	 * Closes groups on the cursor until [index] lies inside the current group, or the cursor
	 * is back at the root for index 0.
	 */
	public static final void seekToBoundary(SlotWriter cursor, Applier sink, int index) {
		while (true) {
			int start = cursor.getParent();
			// Stops when index lies strictly between cursor.v and cursor.u, or when cursor.v and
			// index are both 0.
			if (index > start && index < cursor.getCurrentGroupEnd() || start == 0 && index == 0) {
				return;
			}
			// Each round calls cursor.L, runs sink.p when cursor.x holds for the current v, then
			// calls cursor.i before testing again. The loop has no other exit.
			cursor.skipToGroupEnd();
			if (cursor.isNode(cursor.getParent())) {
				sink.up();
			}
			cursor.endGroup();
		}
	}

}
