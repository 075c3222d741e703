/*
 * Serializes the RequestParams variants to and from a byte buffer as a 4-byte int tag followed by
 * the chosen variant's payload, handing each payload to the matching request converter's
 * singleton. allocationSize_I7RO_PI, write and read walk the same twelve cases with the same tags,
 * 1 to 12, so the size counted, the bytes written and the bytes read all line up for one value.
 * The remaining methods forward to FfiConverterRustBuffer.DefaultImpls, passing this converter,
 * and add no encoding logic of their own.
 */
package rust.nostr.sdk;

import java.nio.ByteBuffer;

import unnamed.Logger;

final public class FfiConverterTypeRequestParams implements FfiConverterRustBuffer<RequestParams> {
  /**
   * Single shared instance; the private constructor below means callers reach this class only
   * through this field.
   */
  final public static FfiConverterTypeRequestParams INSTANCE = new FfiConverterTypeRequestParams();

  private FfiConverterTypeRequestParams() {}

  @Override
  public long allocationSize_I7RO_PI(RequestParams valueIR) {
    if (valueIR instanceof RequestParams.PayInvoice) {
      RequestParams.PayInvoice value = (RequestParams.PayInvoice) valueIR;
      long sum = FfiConverterTypePayInvoiceRequest.INSTANCE.allocationSize_I7RO_PI(value.getPayInvoice()) + 4L;
      return sum;
    } else if (valueIR instanceof RequestParams.MultiPayInvoice) {
      RequestParams.MultiPayInvoice value = (RequestParams.MultiPayInvoice) valueIR;
      long sum = FfiConverterTypeMultiPayInvoiceRequest.INSTANCE.allocationSize_I7RO_PI(value.getMultiPayInvoice()) + 4L;
      return sum;
    } else if (valueIR instanceof RequestParams.PayKeysend) {
      RequestParams.PayKeysend value = (RequestParams.PayKeysend) valueIR;
      long sum = FfiConverterTypePayKeysendRequest.INSTANCE.allocationSize_I7RO_PI(value.getPayKeysend()) + 4L;
      return sum;
    } else if (valueIR instanceof RequestParams.MultiPayKeysend) {
      RequestParams.MultiPayKeysend value = (RequestParams.MultiPayKeysend) valueIR;
      long sum = FfiConverterTypeMultiPayKeysendRequest.INSTANCE.allocationSize_I7RO_PI(value.getMultiPayKeysend()) + 4L;
      return sum;
    } else if (valueIR instanceof RequestParams.MakeInvoice) {
      RequestParams.MakeInvoice value = (RequestParams.MakeInvoice) valueIR;
      long sum = FfiConverterTypeMakeInvoiceRequest.INSTANCE.allocationSize_I7RO_PI(value.getMakeInvoice()) + 4L;
      return sum;
    } else if (valueIR instanceof RequestParams.LookupInvoice) {
      RequestParams.LookupInvoice value = (RequestParams.LookupInvoice) valueIR;
      long sum = FfiConverterTypeLookupInvoiceRequest.INSTANCE.allocationSize_I7RO_PI(value.getLookupInvoice()) + 4L;
      return sum;
    } else if (valueIR instanceof RequestParams.ListTransactions) {
      RequestParams.ListTransactions value = (RequestParams.ListTransactions) valueIR;
      long sum = FfiConverterTypeListTransactionsRequest.INSTANCE.allocationSize_I7RO_PI(value.getListTransactions()) + 4L;
      return sum;
    } else if (valueIR instanceof RequestParams.GetBalance) {
      // GetBalance and GetInfo carry no payload, so only the 4 tag bytes count.
      long sum = 4L;
      return sum;
    } else if (valueIR instanceof RequestParams.GetInfo) {
      long sum = 4L;
      return sum;
    } else if (valueIR instanceof RequestParams.MakeHoldInvoice) {
      RequestParams.MakeHoldInvoice value = (RequestParams.MakeHoldInvoice) valueIR;
      long sum = FfiConverterTypeMakeHoldInvoiceRequest.INSTANCE.allocationSize_I7RO_PI(value.getReq()) + 4L;
      return sum;
    } else if (valueIR instanceof RequestParams.CancelHoldInvoice) {
      RequestParams.CancelHoldInvoice value = (RequestParams.CancelHoldInvoice) valueIR;
      long sum = FfiConverterTypeCancelHoldInvoiceRequest.INSTANCE.allocationSize_I7RO_PI(value.getReq()) + 4L;
      return sum;
    } else if (valueIR instanceof RequestParams.SettleHoldInvoice) {
      RequestParams.SettleHoldInvoice value = (RequestParams.SettleHoldInvoice) valueIR;
      long sum = FfiConverterTypeSettleHoldInvoiceRequest.INSTANCE.allocationSize_I7RO_PI(value.getReq()) + 4L;
      return sum;
    } else {
      // Reached only by a RequestParams that matches none of the checks above; 0 is returned if
      // Logger.unreachable returns.
      Logger.unreachable();
      return 0L;
    }}

  @Override
  public RequestParams liftFromRustBuffer(RustBuffer.ByValue buf) {
                    // Hands the work to FfiConverterRustBuffer.DefaultImpls, giving it this
                    // converter as the one whose methods handle RequestParams.
                    return FfiConverterRustBuffer.DefaultImpls.liftFromRustBuffer(this, buf);
                }

  @Override
  public RequestParams read(ByteBuffer buf) {
            // The tag must be read first because write puts it ahead of the payload; afterwards
            // the buffer position sits at the payload start.
            int index = buf.getInt();
            // Each tag maps to the variant with the same number in write, and the payload
            // converter then reads from the current position, moving the buffer past that
            // variant's bytes.
            switch (index) {
              case 1:                 return new RequestParams.PayInvoice(
                      FfiConverterTypePayInvoiceRequest.INSTANCE.read(buf)
                      );
              case 2:                 return new RequestParams.MultiPayInvoice(
                      FfiConverterTypeMultiPayInvoiceRequest.INSTANCE.read(buf)
                      );
              case 3:                 return new RequestParams.PayKeysend(
                      FfiConverterTypePayKeysendRequest.INSTANCE.read(buf)
                      );
              case 4:                 return new RequestParams.MultiPayKeysend(
                      FfiConverterTypeMultiPayKeysendRequest.INSTANCE.read(buf)
                      );
              case 5:                 return new RequestParams.MakeInvoice(
                      FfiConverterTypeMakeInvoiceRequest.INSTANCE.read(buf)
                      );
              case 6:                 return new RequestParams.LookupInvoice(
                      FfiConverterTypeLookupInvoiceRequest.INSTANCE.read(buf)
                      );
              case 7:                 return new RequestParams.ListTransactions(
                      FfiConverterTypeListTransactionsRequest.INSTANCE.read(buf)
                      );
              // GetBalance and GetInfo return their shared INSTANCE rather than a new object, and
              // read no further bytes because write puts none after their tags.
              case 8:                 return RequestParams.GetBalance.INSTANCE;
              case 9:                 return RequestParams.GetInfo.INSTANCE;
              case 10:                 return new RequestParams.MakeHoldInvoice(
                      FfiConverterTypeMakeHoldInvoiceRequest.INSTANCE.read(buf)
                      );
              case 11:                 return new RequestParams.CancelHoldInvoice(
                      FfiConverterTypeCancelHoldInvoiceRequest.INSTANCE.read(buf)
                      );
              case 12:                 return new RequestParams.SettleHoldInvoice(
                      FfiConverterTypeSettleHoldInvoiceRequest.INSTANCE.read(buf)
                      );
              // Any tag outside 1 to 12, such as 0 or 13, logs an error and throws a
              // RuntimeException, with the 4 tag bytes already consumed from the buffer.
              default:
                  Logger.error("invalid enum value, something is very wrong!!");
                  throw new RuntimeException("invalid enum value, something is very wrong!!");
            }
        }

  @Override
  public void write(RequestParams value, ByteBuffer buf) {
            // Checks variants in the same order as allocationSize_I7RO_PI and always writes the
            // tag before the payload, which is the order read expects.
            if (value instanceof RequestParams.PayInvoice) {
              RequestParams.PayInvoice obj = (RequestParams.PayInvoice) value;
              // The tag takes the 4 bytes that allocationSize_I7RO_PI adds for every variant.
              buf.putInt(1);
              FfiConverterTypePayInvoiceRequest.INSTANCE.write(obj.getPayInvoice(), buf);
            } else if (value instanceof RequestParams.MultiPayInvoice) {
              RequestParams.MultiPayInvoice obj = (RequestParams.MultiPayInvoice) value;
              buf.putInt(2);
              FfiConverterTypeMultiPayInvoiceRequest.INSTANCE.write(obj.getMultiPayInvoice(), buf);
            } else if (value instanceof RequestParams.PayKeysend) {
              RequestParams.PayKeysend obj = (RequestParams.PayKeysend) value;
              buf.putInt(3);
              FfiConverterTypePayKeysendRequest.INSTANCE.write(obj.getPayKeysend(), buf);
            } else if (value instanceof RequestParams.MultiPayKeysend) {
              RequestParams.MultiPayKeysend obj = (RequestParams.MultiPayKeysend) value;
              buf.putInt(4);
              FfiConverterTypeMultiPayKeysendRequest.INSTANCE.write(obj.getMultiPayKeysend(), buf);
            } else if (value instanceof RequestParams.MakeInvoice) {
              RequestParams.MakeInvoice obj = (RequestParams.MakeInvoice) value;
              buf.putInt(5);
              FfiConverterTypeMakeInvoiceRequest.INSTANCE.write(obj.getMakeInvoice(), buf);
            } else if (value instanceof RequestParams.LookupInvoice) {
              RequestParams.LookupInvoice obj = (RequestParams.LookupInvoice) value;
              buf.putInt(6);
              FfiConverterTypeLookupInvoiceRequest.INSTANCE.write(obj.getLookupInvoice(), buf);
            } else if (value instanceof RequestParams.ListTransactions) {
              RequestParams.ListTransactions obj = (RequestParams.ListTransactions) value;
              buf.putInt(7);
              FfiConverterTypeListTransactionsRequest.INSTANCE.write(obj.getListTransactions(), buf);
            } else if (value instanceof RequestParams.GetBalance) {
              // Nothing follows the tag for GetBalance (8) or GetInfo (9).
              buf.putInt(8);
            } else if (value instanceof RequestParams.GetInfo) {
              buf.putInt(9);
            } else if (value instanceof RequestParams.MakeHoldInvoice) {
              RequestParams.MakeHoldInvoice obj = (RequestParams.MakeHoldInvoice) value;
              buf.putInt(10);
              // MakeHoldInvoice, CancelHoldInvoice and SettleHoldInvoice keep their request under
              // getReq rather than a getter named after the variant.
              FfiConverterTypeMakeHoldInvoiceRequest.INSTANCE.write(obj.getReq(), buf);
            } else if (value instanceof RequestParams.CancelHoldInvoice) {
              RequestParams.CancelHoldInvoice obj = (RequestParams.CancelHoldInvoice) value;
              buf.putInt(11);
              FfiConverterTypeCancelHoldInvoiceRequest.INSTANCE.write(obj.getReq(), buf);
            } else if (value instanceof RequestParams.SettleHoldInvoice) {
              RequestParams.SettleHoldInvoice obj = (RequestParams.SettleHoldInvoice) value;
              buf.putInt(12);
              FfiConverterTypeSettleHoldInvoiceRequest.INSTANCE.write(obj.getReq(), buf);
            } else {
              Logger.unreachable();
            }
  }

  @Override
  public RustBuffer.ByValue lowerIntoRustBuffer(RequestParams value) {
                    // lowerIntoRustBuffer, lift and lower only forward to
                    // FfiConverterRustBuffer.DefaultImpls with this converter; any change to the
                    // byte layout belongs in allocationSize_I7RO_PI, write and read instead.
                    return FfiConverterRustBuffer.DefaultImpls.lowerIntoRustBuffer(this, value);
                }

  @Override
  public RequestParams lift(RustBuffer.ByValue buf) {
                    return FfiConverterRustBuffer.DefaultImpls.lift(this, buf);
                }

  @Override
  public RustBuffer.ByValue lower(RequestParams value) {
                    return FfiConverterRustBuffer.DefaultImpls.lower(this, value);
                }
}
