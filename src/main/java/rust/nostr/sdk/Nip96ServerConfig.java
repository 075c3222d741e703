/*
 * Wraps a native object, reached through a JNA Pointer, and exposes its accessors, equality and
 * hashing to Java. Each public method calls a UniffiLib native function with a cloned handle,
 * checks the returned call status, and converts the result with an FfiConverter. Object lifetime
 * rests on callCounter: it starts at 1 for the owner, each in-flight call adds one and removes it
 * afterwards, and destroy or close removes the owner's 1. Whichever decrement reaches zero runs
 * cleanable.clean(), which runs UniffiCleanAction to free the native object. Companion.fromJson
 * builds new instances from a JSON string.
 */
package rust.nostr.sdk;

import com.sun.jna.Pointer;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.ConstructorMarker;
import unnamed.CoroutineErrors;
import unnamed.UnaryFunction;

public class Nip96ServerConfig implements Disposable, AutoCloseable, Nip96ServerConfigInterface {

	/**
	 * Shared holder for the static fromJson factory, reached as Nip96ServerConfig.Companion.
	 */
	public static final Companion Companion = new Companion(null);

	/**
	 * Makes sure the owner's initial count of 1 is dropped once, however many times destroy or
	 * close run.
	 */
	private final AtomicBoolean wasDestroyed = new AtomicBoolean(false);
	/**
	 * Holds 1 for the owner plus one per call in progress; at 0 the native object is freed or
	 * being freed and no new call may start.
	 */
	private final AtomicLong callCounter = new AtomicLong(1L);
	/**
	 * Null only for instances built from NoPointer.
	 */
	private final Pointer pointer;

	/**
	 * Registered with the library cleaner together with a UniffiCleanAction for the same pointer;
	 * clean() is called when callCounter reaches zero.
	 */
	private final UniffiCleaner.Cleanable cleanable;

	/**
	 * Builds a wrapper with no native object: its clean action has a null pointer and does
	 * nothing, and any method that needs uniffiClonePointer throws NullPointerException.
	 */
	public Nip96ServerConfig(NoPointer noPointer) {
		if (noPointer == null) {
			throw new NullPointerException();
		}

		this.pointer = null;
		this.cleanable = UniffiLib.Companion.getCLEANER$lib_release().register(this, new UniffiCleanAction(null));
	}

	/**
	 * The wrapper now owns this pointer: the registered clean action frees it once the count
	 * reaches zero.
	 */
	public Nip96ServerConfig(Pointer pointer) {
		if (pointer == null) {
			throw new NullPointerException();
		}

		this.pointer = pointer;
		this.cleanable = UniffiLib.Companion.getCLEANER$lib_release().register(this, new UniffiCleanAction(pointer));
	}

	/**
	* This function returns a Pointer instance that is safe to use until 
	* <code>close</code> is called on this object.
	*/
	public final Pointer uniffiClonePointer() {
		UniffiNullRustCallStatusErrorHandler errorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
		UniffiRustCallStatus _status = new UniffiRustCallStatus();
		UniffiLib lib = UniffiLib.Companion.getINSTANCE$lib_release();
		Pointer pointer = this.pointer;
		// Instances built from NoPointer have no handle, so cloning fails here before any native
		// call.
		if (pointer == null) {
			throw new NullPointerException();
		}
		// Each native call receives this fresh clone rather than the stored pointer.
		Pointer result = lib.uniffi_nostr_sdk_ffi_fn_clone_nip96serverconfig(pointer, _status);
		// The null handler turns a failed call status into an exception instead of returning a
		// result.
		Nostr_sdkKt.uniffiCheckCallStatus(errorHandler, _status);
		return result;
	}

	@Override
	public void destroy() {
		// Only allow a single call to this method.
		if (this.wasDestroyed.compareAndSet(false, true)) {
			// This decrement always matches the initial count of 1 given at creation time.
			if (this.callCounter.decrementAndGet() == 0L) {
				// If no call is in flight the count goes from 1 to 0 and the object is freed now;
				// with one call running it goes 2 to 1, and that call's finally block frees it
				// later.
				cleanable.clean();
			}
		}
	}

	@Override
	public synchronized void close() {
		// Synchronized and delegating to destroy, so a second close does nothing thanks to the
		// compareAndSet there.
		destroy();
	}
	public static final class Companion {

		public Companion(ConstructorMarker marker) {
			this();
		}

		/**
		 * A null json throws NullPointerException; the string is lowered, passed to the native
		 * constructor, and a failure is raised through the NostrSdkException handler before the
		 * pointer is lifted into a new wrapper.
		 */
		public final Nip96ServerConfig fromJson(String json) {
			if (json == null) {
				throw new NullPointerException();
			}
			FfiConverterTypeNip96ServerConfig converter = FfiConverterTypeNip96ServerConfig.INSTANCE;
			NostrSdkException.ErrorHandler errorHandler = NostrSdkException.ErrorHandler;
			UniffiRustCallStatus _status = new UniffiRustCallStatus();
			Pointer pointer = UniffiLib.Companion.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_constructor_nip96serverconfig_from_json(FfiConverterString.INSTANCE.lower(json),
				_status);
			Nostr_sdkKt.uniffiCheckCallStatus(errorHandler, _status);
			return converter.lift(pointer);
		}

		private Companion() {}
	}

	@Override
	public String apiUrl() {
		FfiConverterString converter = FfiConverterString.INSTANCE;
		// Retry loop: a count of 0 means destroyed and exits to the failure below, Long.MAX_VALUE
		// would overflow, and a failed compareAndSet means another thread changed the count, so it
		// is read again. Example: with count 1, the CAS sets 2, the native call runs, and the
		// finally block restores 1.
		while (true) {
			long c = callCounter.get();
			if (c == 0L) {
				break;
			}
			if (c == Long.MAX_VALUE) {
				CoroutineErrors.failWithStateMessage(
					getClass().getSimpleName() + " call counter would overflow"
				);
				return null;
			}
			if (callCounter.compareAndSet(c, c + 1L)) {
				RustBuffer.ByValue result;
				try {
					// Make call to Rust
					Pointer thisPtr = uniffiClonePointer();
					UniffiNullRustCallStatusErrorHandler errorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
					UniffiRustCallStatus _status = new UniffiRustCallStatus();
					result = UniffiLib.Companion.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_method_nip96serverconfig_api_url(thisPtr, _status);
					Nostr_sdkKt.uniffiCheckCallStatus(errorHandler, _status);
				} finally {
					// Kept in finally so the count is restored even when the status check throws;
					// if destroy ran during the call, this decrement reaches 0 and frees the
					// object.
					if (callCounter.decrementAndGet() == 0L) {
						cleanable.clean();
					}
				}
				// The returned buffer is lifted into a Java String after the count has been
				// released.
				return converter.lift(result);
			}
		}
		CoroutineErrors.failWithStateMessage(
			getClass().getSimpleName() + " object has already been destroyed"
		);
		return null;
	}

	@Override
	public String asJson() {
		FfiConverterString converter = FfiConverterString.INSTANCE;
		while (true) {
			long c = callCounter.get();
			if (c == 0L) {
				break;
			}
			if (c == Long.MAX_VALUE) {
				CoroutineErrors.failWithStateMessage(
					getClass().getSimpleName() + " call counter would overflow"
				);
				return null;
			}
			if (callCounter.compareAndSet(c, c + 1L)) {
				RustBuffer.ByValue result;
				try {
					// Make call to Rust
					Pointer thisPtr = uniffiClonePointer();
					// Unlike the other accessors, this call uses the NostrSdkException handler, so
					// a failed serialization is raised as that exception.
					NostrSdkException.ErrorHandler errorHandler = NostrSdkException.ErrorHandler;
					UniffiRustCallStatus _status = new UniffiRustCallStatus();
					result = UniffiLib.Companion.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_method_nip96serverconfig_as_json(thisPtr, _status);
					Nostr_sdkKt.uniffiCheckCallStatus(errorHandler, _status);
				} finally {
					if (callCounter.decrementAndGet() == 0L) {
						cleanable.clean();
					}
				}
				return converter.lift(result);
			}
		}
		CoroutineErrors.failWithStateMessage(
			getClass().getSimpleName() + " object has already been destroyed"
		);
		return null;
	}

	@Override
	public String downloadUrl() {
		FfiConverterString converter = FfiConverterString.INSTANCE;
		while (true) {
			long c = callCounter.get();
			if (c == 0L) {
				break;
			}
			if (c == Long.MAX_VALUE) {
				CoroutineErrors.failWithStateMessage(
					getClass().getSimpleName() + " call counter would overflow"
				);
				return null;
			}
			if (callCounter.compareAndSet(c, c + 1L)) {
				RustBuffer.ByValue result;
				try {
					// Make call to Rust
					Pointer thisPtr = uniffiClonePointer();
					UniffiNullRustCallStatusErrorHandler errorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
					UniffiRustCallStatus _status = new UniffiRustCallStatus();
					result = UniffiLib.Companion.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_method_nip96serverconfig_download_url(thisPtr, _status);
					Nostr_sdkKt.uniffiCheckCallStatus(errorHandler, _status);
				} finally {
					if (callCounter.decrementAndGet() == 0L) {
						cleanable.clean();
					}
				}
				return converter.lift(result);
			}
		}
		CoroutineErrors.failWithStateMessage(
			getClass().getSimpleName() + " object has already been destroyed"
		);
		return null;
	}

	@Override
	public String delegatedToUrl() {
		// The optional-string converter is used because the native side may return no value, so
		// the result can be null.
		FfiConverterOptionalString converter = FfiConverterOptionalString.INSTANCE;
		while (true) {
			long c = callCounter.get();
			if (c == 0L) {
				break;
			}
			if (c == Long.MAX_VALUE) {
				CoroutineErrors.failWithStateMessage(
					getClass().getSimpleName() + " call counter would overflow"
				);
				return null;
			}
			if (callCounter.compareAndSet(c, c + 1L)) {
				RustBuffer.ByValue result;
				try {
					// Make call to Rust
					Pointer thisPtr = uniffiClonePointer();
					UniffiNullRustCallStatusErrorHandler errorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
					UniffiRustCallStatus _status = new UniffiRustCallStatus();
					result = UniffiLib.Companion.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_method_nip96serverconfig_delegated_to_url(thisPtr, _status);
					Nostr_sdkKt.uniffiCheckCallStatus(errorHandler, _status);
				} finally {
					if (callCounter.decrementAndGet() == 0L) {
						cleanable.clean();
					}
				}
				return (String) ((FfiConverterRustBuffer) converter).lift(result);
			}
		}
		CoroutineErrors.failWithStateMessage(
			getClass().getSimpleName() + " object has already been destroyed"
		);
		return null;
	}

	@Override
	public List<String> contentTypes() {
		// The optional-sequence converter is used, so the result can be null instead of an empty
		// list.
		FfiConverterOptionalSequenceString converter = FfiConverterOptionalSequenceString.INSTANCE;
		while (true) {
			long c = callCounter.get();
			if (c == 0L) {
				break;
			}
			if (c == Long.MAX_VALUE) {
				CoroutineErrors.failWithStateMessage(
					getClass().getSimpleName() + " call counter would overflow"
				);
				return null;
			}
			if (callCounter.compareAndSet(c, c + 1L)) {
				RustBuffer.ByValue result;
				try {
					// Make call to Rust
					Pointer thisPtr = uniffiClonePointer();
					UniffiNullRustCallStatusErrorHandler errorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
					UniffiRustCallStatus _status = new UniffiRustCallStatus();
					result = UniffiLib.Companion.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_method_nip96serverconfig_content_types(thisPtr, _status);
					Nostr_sdkKt.uniffiCheckCallStatus(errorHandler, _status);
				} finally {
					if (callCounter.decrementAndGet() == 0L) {
						cleanable.clean();
					}
				}
				return (List<String>) ((FfiConverterRustBuffer) converter).lift(result);
			}
		}
		CoroutineErrors.failWithStateMessage(
			getClass().getSimpleName() + " object has already been destroyed"
		);
		return null;
	}

	@Override
	public boolean equals(Object other) {
		// Identity and type checks answer without any native call; any object that is not a
		// Nip96ServerConfig, null included, yields false.
		if (this == other) {
			return true;
		}
		if (!(other instanceof Nip96ServerConfig)) {
			return false;
		}

		FfiConverterBoolean converter = FfiConverterBoolean.INSTANCE;
		while (true) {
			long c = callCounter.get();
			if (c == 0L) {
				break;
			}
			if (c == Long.MAX_VALUE) {
				CoroutineErrors.failWithStateMessage(
					getClass().getSimpleName() + " call counter would overflow"
				);
				return false;
			}
			if (callCounter.compareAndSet(c, c + 1L)) {
				byte result;
				try {
					// Make call to Rust
					Pointer pointer = uniffiClonePointer();
					UniffiNullRustCallStatusErrorHandler errorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
					UniffiRustCallStatus _status = new UniffiRustCallStatus();
					// The other object is lowered to its own handle and the comparison itself is
					// done by the native side, which returns a byte for the boolean converter.
					result = UniffiLib.Companion.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_method_nip96serverconfig_uniffi_trait_eq_eq(pointer,
						FfiConverterTypeNip96ServerConfig.INSTANCE.lower((Nip96ServerConfig) other), _status);
					Nostr_sdkKt.uniffiCheckCallStatus(errorHandler, _status);
				} finally {
					if (callCounter.decrementAndGet() == 0L) {
						cleanable.clean();
					}
				}
				return converter.lift(result);
			}
		}
		CoroutineErrors.failWithStateMessage(
			getClass().getSimpleName() + " object has already been destroyed"
		);
		return false;
	}

	@Override
	public int hashCode() {
		// The native hash comes back as an unsigned 64-bit value.
		FfiConverterULong converter = FfiConverterULong.INSTANCE;
		while (true) {
			long c = callCounter.get();
			if (c == 0L) {
				break;
			}
			if (c == Long.MAX_VALUE) {
				CoroutineErrors.failWithStateMessage(
					getClass().getSimpleName() + " call counter would overflow"
				);
				return 0;
			}
			if (callCounter.compareAndSet(c, c + 1L)) {
				long result;
				try {
					// Make call to Rust
					Pointer pointer = uniffiClonePointer();
					UniffiNullRustCallStatusErrorHandler errorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
					UniffiRustCallStatus _status = new UniffiRustCallStatus();
					result = UniffiLib.Companion.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_method_nip96serverconfig_uniffi_trait_hash(pointer, _status);
					Nostr_sdkKt.uniffiCheckCallStatus(errorHandler, _status);
				} finally {
					if (callCounter.decrementAndGet() == 0L) {
						cleanable.clean();
					}
				}
				// Narrowing to int keeps the low 32 bits of the 64-bit hash, so 0x100000002
				// becomes 2.
				return (int) converter.lift_I7RO_PI(result);
			}
		}
		CoroutineErrors.failWithStateMessage(
			getClass().getSimpleName() + " object has already been destroyed"
		);
		return 0;
	}

	/**
	 * Exposes the cleanable so code outside this class can reach the same cleanup.
	 */
	public final UniffiCleaner.Cleanable getCleanable() {
		return cleanable;
	}

	/**
	 * Returns the stored handle directly, without cloning it or touching callCounter.
	 */
	public final Pointer getPointer() {
		return pointer;
	}

	/**
	* This function makes sure that the Rust object is not freed while the
	* provided block is running.
	*/
	public final <R> R callWithPointer$lib_release(UnaryFunction block) {
		// A null block throws NullPointerException before the counter is touched.
		if (block == null) {
			throw new NullPointerException();
		}
		// Check and increment the call counter, to keep the object alive.
		// This needs a compare-and-set retry loop in case of concurrent updates.
		do {
			long c = callCounter.get();
			if (c == 0L) {
				CoroutineErrors.failWithStateMessage(
					getClass().getSimpleName() + " object has already been destroyed"
				);
				return null; // unreachable
			}
			if (c == Long.MAX_VALUE) {
				CoroutineErrors.failWithStateMessage(
					getClass().getSimpleName() + " call counter would overflow"
				);
				return null; // unreachable
			}
			// Now we can safely do the method call without the pointer being freed concurrently.
			if (callCounter.compareAndSet(c, c + 1L)) {
				break;
			}
		} while (true);

		try {
			// The block gets a fresh clone of the handle, and its result is cast unchecked to R.
			return (R) block.invoke(uniffiClonePointer());
		} finally {
			// This decrement always matches the increment we performed above.
			if (callCounter.decrementAndGet() == 0L) {
				cleanable.clean();
			}
		}
	}

	/**
	 * Holds just the pointer, not the wrapper, so registering it with the cleaner keeps no
	 * reference back to the wrapper.
	 */
	public static final class UniffiCleanAction implements Runnable {
		private final Pointer pointer;
		
		public UniffiCleanAction(Pointer pointer) {
			this.pointer = pointer;
		}

		@Override
		public void run() {
			Pointer pointer = this.pointer;
			// Null for NoPointer instances, which own nothing to free.
			if (pointer != null) {
				UniffiNullRustCallStatusErrorHandler errorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
				UniffiRustCallStatus _status = new UniffiRustCallStatus();
				// Frees the native object; a failure status is raised through the null handler.
				UniffiLib.Companion.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_free_nip96serverconfig(pointer, _status);
				Nostr_sdkKt.uniffiCheckCallStatus(errorHandler, _status);
			}
		}
	}
}
