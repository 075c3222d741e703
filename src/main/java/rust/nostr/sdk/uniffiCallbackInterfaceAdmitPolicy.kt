/*
 * Lets native code run a Kotlin AdmitPolicy object that it refers to by a Long handle. Each method
 * callback looks the object up by handle and wraps the converted arguments in a suspend call. It
 * launches that call in GlobalScope and returns a handle to the pending future through
 * uniffiOutReturn straight away. The result or error is delivered later through the supplied
 * completion callback, tagged with uniffiCallbackData. The vtable bundles the three callbacks, and
 * register passes it to the native library.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal object uniffiCallbackInterfaceAdmitPolicy {
    internal object admitConnection: UniffiCallbackInterfaceAdmitPolicyMethod0 {
        override fun callback(
            `uniffiHandle`: Long,
            `relayUrl`: Pointer,
            uniffiFutureCallback: UniffiForeignFutureCompleteRustBuffer,
            uniffiCallbackData: Long,
            `uniffiOutReturn`: UniffiForeignFuture,
        ) {
            // Resolves the Kotlin implementation synchronously, and the suspend block below
            // captures the resulting object.
            val uniffiObj = FfiConverterTypeAdmitPolicy.handleMap.get(uniffiHandle)
            // Arguments are lifted inside the suspend block, so conversion runs within the
            // coroutine's try below and a lifting failure is reported as an error status rather
            // than thrown here.
            val makeCall = suspend {
                uniffiObj.`admitConnection`(FfiConverterTypeRelayUrl.lift(`relayUrl`),
                )
            }

            // A null result and a real AdmitStatus both go through the optional converter, paired
            // with a default call status.
            val uniffiHandleSuccess = { returnValue: AdmitStatus? ->
                val uniffiResult = UniffiForeignFutureStructRustBuffer.UniffiByValue(
                    FfiConverterOptionalTypeAdmitStatus.lower(returnValue),
                    UniffiRustCallStatus.ByValue(),
                )
                // Copy the struct fields into native memory before handing it over
                uniffiResult.write()
                uniffiFutureCallback.callback(
                    uniffiCallbackData,
                    uniffiResult,
                )
                Unit
            }
            // The error path sends an empty RustBuffer, so only callStatus carries information.
            val uniffiHandleError = { callStatus: UniffiRustCallStatus.ByValue ->
                uniffiFutureCallback.callback(
                    uniffiCallbackData,
                    UniffiForeignFutureStructRustBuffer.UniffiByValue(
                        RustBuffer.ByValue(),
                        callStatus,
                    ),
                )
                Unit
            }

            val uniffiLaunchCoroutine =
                { uniffiBlock: suspend () -> AdmitStatus? ->
                    GlobalScope.launch {
                    // Every outcome ends in exactly one call to uniffiFutureCallback, either the
                    // success handler or the error handler.
                    try {
                        val returnValue = uniffiBlock()
                        uniffiHandleSuccess(returnValue)
                    } catch (e: kotlin.Exception) {
                        // Code 1 marks a NostrSdkException lowered as the SDK error type. Any
                        // other exception gets code 2 with its toString text, e.g. an
                        // IllegalStateException("x") becomes the string
                        // "java.lang.IllegalStateException: x".
                        if (e is NostrSdkException) {
                            uniffiHandleError(UniffiRustCallStatus.create(1.toByte(), FfiConverterTypeNostrSdkError.lower(e)))
                        } else {
                            uniffiHandleError(UniffiRustCallStatus.create(2.toByte(), FfiConverterString.lower(e.toString())))
                        }
                    }
                }
            }
            val `uniffiCoroutine` = uniffiLaunchCoroutine(makeCall)
            // The coroutine Job is stored under a new handle, and uniffiForeignFutureFreeImpl
            // travels with it so the native side can release that entry.
            val `uniffiHandle` = uniffiForeignFutureHandleMap.insert(`uniffiCoroutine`)
            `uniffiOutReturn`.uniffiSetValue(
                UniffiForeignFuture(
                        `uniffiHandle`,
                        uniffiForeignFutureFreeImpl
                ),
            )
        }
    }

    /**
     * Follows the same flow as admitConnection with three arguments: the relay URL and event
     * arrive as pointers, and the subscription id as a RustBuffer string.
     */
    internal object admitEvent: UniffiCallbackInterfaceAdmitPolicyMethod1 {
        override fun callback(
            `uniffiHandle`: Long,
            `relayUrl`: Pointer,
            `subscriptionId`: RustBuffer.ByValue,
            `event`: Pointer,
            uniffiFutureCallback: UniffiForeignFutureCompleteRustBuffer,
            uniffiCallbackData: Long,
            `uniffiOutReturn`: UniffiForeignFuture,
        ) {
            val uniffiObj = FfiConverterTypeAdmitPolicy.handleMap.get(uniffiHandle)
            val makeCall = suspend {
                uniffiObj.`admitEvent`(FfiConverterTypeRelayUrl.lift(`relayUrl`),
                    FfiConverterString.lift(`subscriptionId`),
                    FfiConverterTypeEvent.lift(`event`),
                )
            }

            val uniffiHandleSuccess = { returnValue: AdmitStatus? ->
                val uniffiResult = UniffiForeignFutureStructRustBuffer.UniffiByValue(
                    FfiConverterOptionalTypeAdmitStatus.lower(returnValue),
                    UniffiRustCallStatus.ByValue(),
                )
                // Copy the struct fields into native memory before handing it over
                uniffiResult.write()
                uniffiFutureCallback.callback(
                    uniffiCallbackData,
                    uniffiResult,
                )
                Unit
            }
            val uniffiHandleError = { callStatus: UniffiRustCallStatus.ByValue ->
                uniffiFutureCallback.callback(
                    uniffiCallbackData,
                    UniffiForeignFutureStructRustBuffer.UniffiByValue(
                        RustBuffer.ByValue(),
                        callStatus,
                    ),
                )
                Unit
            }

            val uniffiLaunchCoroutine =
                { uniffiBlock: suspend () -> AdmitStatus? ->
                    GlobalScope.launch {
                    try {
                        val returnValue = uniffiBlock()
                        uniffiHandleSuccess(returnValue)
                    } catch (e: kotlin.Exception) {
                        if (e is NostrSdkException) {
                            uniffiHandleError(UniffiRustCallStatus.create(1.toByte(), FfiConverterTypeNostrSdkError.lower(e)))
                        } else {
                            uniffiHandleError(UniffiRustCallStatus.create(2.toByte(), FfiConverterString.lower(e.toString())))
                        }
                    }
                }
            }
            val `uniffiCoroutine` = uniffiLaunchCoroutine(makeCall)
            val `uniffiHandle` = uniffiForeignFutureHandleMap.insert(`uniffiCoroutine`)
            `uniffiOutReturn`.uniffiSetValue(
                UniffiForeignFuture(
                        `uniffiHandle`,
                        uniffiForeignFutureFreeImpl
                ),
            )
        }
    }

    internal object uniffiFree: UniffiCallbackInterfaceFree {
        @Throws(InternalException::class)
        override fun callback(`handle`: Long) {
            // Called when the native side drops its handle, this removes the map entry that keeps
            // the Kotlin object.
            FfiConverterTypeAdmitPolicy.handleMap.remove(`handle`)
        }
    }

    /**
     * The constructor is positional, so the order must match the vtable struct's field order.
     * Holding the struct in this object's field keeps it and its callbacks reachable for JNA.
     */
    internal var vtable = UniffiVTableCallbackInterfaceAdmitPolicy.UniffiByValue(
        admitConnection,
        admitEvent,
        uniffiFree,
    )

    // Registers the foreign callback with the Rust side.
    internal fun register(lib: UniffiLib) {
        // Must run before native code calls any AdmitPolicy method through this vtable.
        lib.uniffi_nostr_sdk_ffi_fn_init_callback_vtable_admitpolicy(vtable)
    }
}
