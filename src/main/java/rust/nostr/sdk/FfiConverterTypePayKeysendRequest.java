/*
 * Serializes PayKeysendRequest values as five consecutive fields: an optional id, an unsigned long
 * amount, a pubkey string, an optional preimage and a sequence of TLV records. read, write and
 * allocationSize_I7RO_PI walk the fields in that fixed order. The unsigned amount goes through
 * FfiConverterULong methods with their own suffixed names (read_I7RO_PI, allocationSize_PUiSbYQ
 * and write_4PLdz1A) instead of the plain read, write and allocationSize_I7RO_PI used for the
 * other fields.
 */
package rust.nostr.sdk;

import java.nio.ByteBuffer;

public final class FfiConverterTypePayKeysendRequest implements FfiConverterRustBuffer<PayKeysendRequest> {
  public final static FfiConverterTypePayKeysendRequest INSTANCE = new FfiConverterTypePayKeysendRequest();

  private FfiConverterTypePayKeysendRequest() {
  }

  @Override
  public PayKeysendRequest read(ByteBuffer buf) {
      // The sixth constructor argument is passed as null. It has no bytes in the encoding, and
      // write does not emit it.
      return new PayKeysendRequest(
      FfiConverterOptionalString.INSTANCE.read(buf),
      FfiConverterULong.INSTANCE.read_I7RO_PI(buf),
      FfiConverterString.INSTANCE.read(buf),
      FfiConverterOptionalString.INSTANCE.read(buf),
      FfiConverterSequenceTypeKeysendTLVRecord.INSTANCE.read(buf),
      null
      );
  }

  @Override
  public long allocationSize_I7RO_PI(PayKeysendRequest value) {
      // The amount's size is added to the variable-length sizes of the string, the two optional
      // strings and the record sequence. The total therefore changes with the pubkey length, with
      // whether id and preimage are present, and with the number of TLV records.
      return (
              FfiConverterOptionalString.INSTANCE.allocationSize_I7RO_PI(value.getId()) +
              FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(value.getAmount_s_VKNKU()) +
              FfiConverterString.INSTANCE.allocationSize_I7RO_PI(value.getPubkey()) +
              FfiConverterOptionalString.INSTANCE.allocationSize_I7RO_PI(value.getPreimage()) +
              FfiConverterSequenceTypeKeysendTLVRecord.INSTANCE.allocationSize_I7RO_PI(value.getTlvRecords())
      );
  }

  @Override
  public void write(PayKeysendRequest value, ByteBuffer buf) {
          FfiConverterOptionalString.INSTANCE.write(value.getId(), buf);
          FfiConverterULong.INSTANCE.write_4PLdz1A(value.getAmount_s_VKNKU(), buf);
          FfiConverterString.INSTANCE.write(value.getPubkey(), buf);
          FfiConverterOptionalString.INSTANCE.write(value.getPreimage(), buf);
          FfiConverterSequenceTypeKeysendTLVRecord.INSTANCE.write(value.getTlvRecords(), buf);
  }

  @Override
  public PayKeysendRequest liftFromRustBuffer(RustBuffer.ByValue value) {
      return FfiConverterRustBuffer.DefaultImpls.liftFromRustBuffer(this, value);
  }

  @Override
  public RustBuffer.ByValue lowerIntoRustBuffer(PayKeysendRequest value) {
      return FfiConverterRustBuffer.DefaultImpls.lowerIntoRustBuffer(this, value);
  }

  @Override
  public PayKeysendRequest lift(RustBuffer.ByValue value) {
      return FfiConverterRustBuffer.DefaultImpls.lift(this, value);
  }

  @Override
  public RustBuffer.ByValue lower(PayKeysendRequest value) {
      return FfiConverterRustBuffer.DefaultImpls.lower(this, value);
  }
}
