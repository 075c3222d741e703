/*
 * Serializes a GetInfoResponse into a ByteBuffer as eight fields in a fixed order: five optional
 * strings with an optional unsigned int between the fourth and fifth, then a list of Method values
 * and a list of strings. read, write and allocationSize_I7RO_PI must agree on that order field by
 * field, since nothing in the encoding names a field. The RustBuffer entry points pass this
 * converter to FfiConverterRustBuffer.DefaultImpls.
 */
package rust.nostr.sdk;

import java.nio.ByteBuffer;

import org.jetbrains.annotations.NotNull;

public final class FfiConverterTypeGetInfoResponse implements FfiConverterRustBuffer<GetInfoResponse> {
    public static final FfiConverterTypeGetInfoResponse INSTANCE = new FfiConverterTypeGetInfoResponse();

    private FfiConverterTypeGetInfoResponse() {
    }



    @NotNull
    public GetInfoResponse read(@NotNull ByteBuffer buf) {
        // The first four optional strings are alias, color, pubkey and network, in that order.
        // Since they share one converter, a reordered line would silently assign the wrong text.
        // The final null goes to a ninth constructor parameter that has no buffer field.
        return new GetInfoResponse(
            FfiConverterOptionalString.INSTANCE.read(buf),
            FfiConverterOptionalString.INSTANCE.read(buf),
            FfiConverterOptionalString.INSTANCE.read(buf),
            FfiConverterOptionalString.INSTANCE.read(buf),
            FfiConverterOptionalUInt.INSTANCE.read(buf),
            FfiConverterOptionalString.INSTANCE.read(buf),
            FfiConverterSequenceTypeMethod.INSTANCE.read(buf),
            FfiConverterSequenceString.INSTANCE.read(buf),
            null
        );
    }

    public void write(@NotNull GetInfoResponse value, @NotNull ByteBuffer buf) {
        FfiConverterOptionalString.INSTANCE.write(value.getAlias(), buf);
        FfiConverterOptionalString.INSTANCE.write(value.getColor(), buf);
        FfiConverterOptionalString.INSTANCE.write(value.getPubkey(), buf);
        FfiConverterOptionalString.INSTANCE.write(value.getNetwork(), buf);
        // The block height sits between the network and the block hash, so both sides must keep
        // the optional UInt in fifth position.
        FfiConverterOptionalUInt.INSTANCE.write(value.getBlockHeight_0hXNFcg(), buf);
        FfiConverterOptionalString.INSTANCE.write(value.getBlockHash(), buf);
        FfiConverterSequenceTypeMethod.INSTANCE.write(value.getMethods(), buf);
        FfiConverterSequenceString.INSTANCE.write(value.getNotifications(), buf);
    }

    /**
     * Each field adds its own encoded size, and the sum is the exact byte count write needs, so
     * the two methods must change together.
     */
    public long allocationSize_I7RO_PI(@NotNull GetInfoResponse value) {
        return (
            FfiConverterOptionalString.INSTANCE.allocationSize_I7RO_PI(value.getAlias())
                    + FfiConverterOptionalString.INSTANCE.allocationSize_I7RO_PI(value.getColor())
                    + FfiConverterOptionalString.INSTANCE.allocationSize_I7RO_PI(value.getPubkey())
                    + FfiConverterOptionalString.INSTANCE.allocationSize_I7RO_PI(value.getNetwork())
                    + FfiConverterOptionalUInt.INSTANCE.allocationSize_I7RO_PI(value.getBlockHeight_0hXNFcg())
                    + FfiConverterOptionalString.INSTANCE.allocationSize_I7RO_PI(value.getBlockHash())
                    + FfiConverterSequenceTypeMethod.INSTANCE.allocationSize_I7RO_PI(value.getMethods())
                    + FfiConverterSequenceString.INSTANCE.allocationSize_I7RO_PI(value.getNotifications())
        );
    }

    @Override
    public GetInfoResponse liftFromRustBuffer(RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.DefaultImpls.liftFromRustBuffer(this, value);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(GetInfoResponse value) {
        return FfiConverterRustBuffer.DefaultImpls.lowerIntoRustBuffer(this, value);
    }

    @Override
    public GetInfoResponse lift(RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.DefaultImpls.lift(this, value);
    }

    @Override
    public RustBuffer.ByValue lower(GetInfoResponse value) {
        return FfiConverterRustBuffer.DefaultImpls.lower(this, value);
    }
}
