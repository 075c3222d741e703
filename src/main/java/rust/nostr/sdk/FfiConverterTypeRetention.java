/*
 * Serializes a Retention as three optional fields one after another, kinds then time then count,
 * with no tag or header of its own. allocationSize_I7RO_PI adds the three optional converters'
 * sizes, write emits the fields in that order, and read decodes them in the same order.
 */
package rust.nostr.sdk;

import java.nio.ByteBuffer;

final public class FfiConverterTypeRetention implements FfiConverterRustBuffer<Retention> {
  final public static FfiConverterTypeRetention INSTANCE = new FfiConverterTypeRetention();

  private FfiConverterTypeRetention() {}

  @Override
  public long allocationSize_I7RO_PI(Retention valueIR) {
        // The total is just the three field sizes added together, since write puts nothing else.
        long sum = 0L;
    Retention v = valueIR;
    sum += FfiConverterOptionalSequenceTypeRetentionKind.INSTANCE.allocationSize_I7RO_PI(v.getKinds());
        sum += FfiConverterOptionalULong.INSTANCE.allocationSize_I7RO_PI(v.getTime_6VbMDqA());
        sum += FfiConverterOptionalULong.INSTANCE.allocationSize_I7RO_PI(v.getCount_6VbMDqA());
        return sum;
      }

  @Override
  public Retention liftFromRustBuffer(RustBuffer.ByValue buf) {
                    return FfiConverterRustBuffer.DefaultImpls.liftFromRustBuffer(this, buf);
                }

  @Override
  public Retention read(ByteBuffer buf) {
            // Java evaluates constructor arguments left to right, so the three reads consume the
            // buffer in the order write produced it; reordering these arguments would misread the
            // fields.
            return new Retention(FfiConverterOptionalSequenceTypeRetentionKind.INSTANCE.read(buf),FfiConverterOptionalULong.INSTANCE.read(buf),FfiConverterOptionalULong.INSTANCE.read(buf), null);
          }

  @Override
  public void write(Retention value, ByteBuffer buf) {
            // This order is the wire order and must match the argument order in read.
            FfiConverterOptionalSequenceTypeRetentionKind.INSTANCE.write(value.getKinds(), buf);
            FfiConverterOptionalULong.INSTANCE.write(value.getTime_6VbMDqA(), buf);
            FfiConverterOptionalULong.INSTANCE.write(value.getCount_6VbMDqA(), buf);
        }

  @Override
  public RustBuffer.ByValue lowerIntoRustBuffer(Retention value) {
                    return FfiConverterRustBuffer.DefaultImpls.lowerIntoRustBuffer(this, value);
                }

  @Override
  public Retention lift(RustBuffer.ByValue buf) {
                    return FfiConverterRustBuffer.DefaultImpls.lift(this, buf);
                }

  @Override
  public RustBuffer.ByValue lower(Retention value) {
                    return FfiConverterRustBuffer.DefaultImpls.lower(this, value);
                }
}
