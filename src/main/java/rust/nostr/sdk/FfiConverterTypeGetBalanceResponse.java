/*
 * Serializes a GetBalanceResponse as a single unsigned long, the balance, through
 * FfiConverterULong, and rebuilds it from that value. read, write and allocationSize_I7RO_PI each
 * touch only this one field, so the encoded form is exactly what FfiConverterULong writes for it.
 */
package rust.nostr.sdk;

import java.nio.ByteBuffer;

import org.jetbrains.annotations.NotNull;

public final class FfiConverterTypeGetBalanceResponse implements FfiConverterRustBuffer<GetBalanceResponse> {
    public static final FfiConverterTypeGetBalanceResponse INSTANCE = new FfiConverterTypeGetBalanceResponse();

    private FfiConverterTypeGetBalanceResponse() {
    }



    @NotNull
    public GetBalanceResponse read(@NotNull ByteBuffer buf) {
        // The null fills the constructor's second parameter, which has no counterpart in the
        // buffer.
        return new GetBalanceResponse(
            FfiConverterULong.INSTANCE.read_I7RO_PI(buf),
            null
        );
    }

    public void write(@NotNull GetBalanceResponse value, @NotNull ByteBuffer buf) {
        // write_4PLdz1A and allocationSize_PUiSbYQ are the ULong converter's methods for this
        // value, and read_I7RO_PI is their counterpart on the way back.
        FfiConverterULong.INSTANCE.write_4PLdz1A(value.getBalance_s_VKNKU(), buf);
    }

    public long allocationSize_I7RO_PI(@NotNull GetBalanceResponse value) {
        return (
            FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(value.getBalance_s_VKNKU())
        );
    }

    @Override
    public GetBalanceResponse liftFromRustBuffer(RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.DefaultImpls.liftFromRustBuffer(this, value);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(GetBalanceResponse value) {
        return FfiConverterRustBuffer.DefaultImpls.lowerIntoRustBuffer(this, value);
    }

    @Override
    public GetBalanceResponse lift(RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.DefaultImpls.lift(this, value);
    }

    @Override
    public RustBuffer.ByValue lower(GetBalanceResponse value) {
        return FfiConverterRustBuffer.DefaultImpls.lower(this, value);
    }
}
