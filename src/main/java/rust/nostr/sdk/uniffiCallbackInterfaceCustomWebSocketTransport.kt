/*
 * Exposes a Kotlin CustomWebSocketTransport implementation to native code as a table of callbacks.
 * register passes the vtable to the native library. Native code then calls these callbacks with a
 * handle, and each callback looks that handle up in
 * FfiConverterTypeCustomWebSocketTransport.handleMap to find the Kotlin object. supportPing
 * answers at once through an out-parameter. connect answers later through a future callback.
 * uniffiFree drops the handle from the map.
 */
package rust.nostr.sdk

import com.sun.jna.ptr.ByteByReference
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal object uniffiCallbackInterfaceCustomWebSocketTransport {
    /**
     * The entries are in the struct's field order: ping support, connect, then free.
     */
    internal var vtable = UniffiVTableCallbackInterfaceCustomWebSocketTransport.UniffiByValue(
        supportPing,
        connect,
        uniffiFree,
    )

    internal fun register(lib: UniffiLib) {
        lib.uniffi_nostr_sdk_ffi_fn_init_callback_vtable_customwebsockettransport(vtable)
    }

    // Callback function supportPing
    internal object supportPing : UniffiCallbackInterfaceCustomWebSocketTransportMethod0 {
        override fun callback(
                uniffiHandle: Long,
                uniffiOutReturn: ByteByReference,
                uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj = FfiConverterTypeCustomWebSocketTransport.handleMap.get(uniffiHandle)
            val makeCall = { -> uniffiObj.supportPing() }
            // The Boolean is lowered to a byte and written into the out-pointer supplied by the
            // caller.
            val writeReturn = { value: Boolean -> uniffiOutReturn.setValue(FfiConverterBoolean.lower(value)) }
            try {
                writeReturn(makeCall())
            } catch (e: kotlin.Exception) {
                // Report any failure as an unexpected error
                uniffiCallStatus.code = 2
                // The native side reads the exception's toString text from this string buffer.
                uniffiCallStatus.error_buf = FfiConverterString.lower(e.toString())
            }
        }

    }

    // Callback function connect
    internal object connect : UniffiCallbackInterfaceCustomWebSocketTransportMethod1 {
        override fun callback(
                uniffiHandle: Long,
                url: RustBuffer.ByValue,
                mode: RustBuffer.ByValue,
                timeout: RustBuffer.ByValue,
                uniffiFutureCallback: UniffiForeignFutureCompleteRustBuffer,
                uniffiCallbackData: Long,
                uniffiOutReturn: UniffiForeignFuture,
        ) {
            val uniffiObj = FfiConverterTypeCustomWebSocketTransport.handleMap.get(uniffiHandle)
            // This is a suspend lambda, so url, mode and timeout are lifted only when the
            // coroutine runs it.
            val makeCall = suspend {
                uniffiObj.`connect`(
                    FfiConverterString.lift(url), 
                    FfiConverterTypeConnectionMode.lift(mode), 
                    FfiConverterDuration.lift(timeout), 
                )
            }
            // A null adapter is allowed and is lowered as an empty optional. The default call
            // status signals success, and write() copies the struct into native memory before the
            // callback reads it.
            val uniffiHandleSuccess = { returnValue: WebSocketAdapterWrapper? -> 
                val uniffiResult = UniffiForeignFutureStructRustBuffer.UniffiByValue(
                    FfiConverterOptionalTypeWebSocketAdapterWrapper.lower(returnValue),
                    UniffiRustCallStatus.ByValue()
                )
                uniffiResult.write()
                uniffiFutureCallback.callback(uniffiCallbackData, uniffiResult)
            }

            // Errors send an empty RustBuffer as the value, and the call status carries the
            // failure.
            val uniffiHandleError = { callStatus: UniffiRustCallStatus.ByValue ->
                uniffiFutureCallback.callback(
                    uniffiCallbackData,
                    UniffiForeignFutureStructRustBuffer.UniffiByValue(
                        RustBuffer.ByValue(),
                        callStatus,
                    )
                )
            }

            // Run the call in the background and report the outcome through the future callback
            val job = GlobalScope.launch {
                try {
                    uniffiHandleSuccess(makeCall())
                } catch (e: kotlin.Exception) {
                    // A NostrSdkException becomes code 1 with the serialized error. Any other
                    // exception becomes code 2 with its text.
                    if (e is NostrSdkException) {
                        uniffiHandleError(
                            UniffiRustCallStatus.create(1, FfiConverterTypeNostrSdkError.lower(e))
                        )
                    } else {
                        uniffiHandleError(
                            UniffiRustCallStatus.create(2, FfiConverterString.lower(e.toString()))
                        )
                    }
                }
            }
            // The job's handle is returned at once, before the coroutine finishes, and is paired
            // with uniffiForeignFutureFreeImpl.
            val handle = uniffiForeignFutureHandleMap.insert(job)
            uniffiOutReturn.uniffiSetValue(UniffiForeignFuture(handle, uniffiForeignFutureFreeImpl))
        }

    }

    // Callback function uniffiFree
    internal object uniffiFree : UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            // Once the handle is removed, it no longer resolves to the object in this map.
            FfiConverterTypeCustomWebSocketTransport.handleMap.remove(handle)
        }

    }

}
