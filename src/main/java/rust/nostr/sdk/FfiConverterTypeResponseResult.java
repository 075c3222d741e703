/*
 * Serializes ResponseResult variants as a 4-byte int tag, numbered 1 to 12, followed by the
 * variant's payload, with each payload handled by a response converter singleton.
 * allocationSize_I7RO_PI, write and read walk the cases in the same order with the same tags, so
 * the counted size, the written bytes and the read bytes agree. Unlike the request side, every
 * variant here carries a payload, GetBalance and GetInfo included. Some variants share a payload
 * converter, so only the tag tells them apart. The lift and lower methods forward to
 * FfiConverterRustBuffer.DefaultImpls with this converter.
 */
package rust.nostr.sdk;

import java.nio.ByteBuffer;

import unnamed.Logger;

final public class FfiConverterTypeResponseResult implements FfiConverterRustBuffer<ResponseResult> {
  /**
   * Only instance; the private constructor keeps callers on this shared singleton.
   */
  final public static FfiConverterTypeResponseResult INSTANCE = new FfiConverterTypeResponseResult();

  private FfiConverterTypeResponseResult() {}

  @Override
  public long allocationSize_I7RO_PI(ResponseResult valueIR) {
    if (valueIR instanceof ResponseResult.PayInvoice) {
      ResponseResult.PayInvoice value = (ResponseResult.PayInvoice) valueIR;
      long sum = FfiConverterTypePayInvoiceResponse.INSTANCE.allocationSize_I7RO_PI(value.getPayInvoice()) + 4L;
      return sum;
    } else if (valueIR instanceof ResponseResult.MultiPayInvoice) {
      ResponseResult.MultiPayInvoice value = (ResponseResult.MultiPayInvoice) valueIR;
      // MultiPayInvoice holds the same PayInvoiceResponse type as PayInvoice, read through
      // getPayInvoice, so its size matches a PayInvoice with the same payload.
      long sum = FfiConverterTypePayInvoiceResponse.INSTANCE.allocationSize_I7RO_PI(value.getPayInvoice()) + 4L;
      return sum;
    } else if (valueIR instanceof ResponseResult.PayKeysend) {
      ResponseResult.PayKeysend value = (ResponseResult.PayKeysend) valueIR;
      long sum = FfiConverterTypePayKeysendResponse.INSTANCE.allocationSize_I7RO_PI(value.getPayKeysend()) + 4L;
      return sum;
    } else if (valueIR instanceof ResponseResult.MultiPayKeysend) {
      ResponseResult.MultiPayKeysend value = (ResponseResult.MultiPayKeysend) valueIR;
      // Likewise MultiPayKeysend reuses PayKeysendResponse and getPayKeysend, sized the same as a
      // PayKeysend.
      long sum = FfiConverterTypePayKeysendResponse.INSTANCE.allocationSize_I7RO_PI(value.getPayKeysend()) + 4L;
      return sum;
    } else if (valueIR instanceof ResponseResult.MakeInvoice) {
      ResponseResult.MakeInvoice value = (ResponseResult.MakeInvoice) valueIR;
      long sum = FfiConverterTypeMakeInvoiceResponse.INSTANCE.allocationSize_I7RO_PI(value.getMakeInvoice()) + 4L;
      return sum;
    } else if (valueIR instanceof ResponseResult.LookupInvoice) {
      ResponseResult.LookupInvoice value = (ResponseResult.LookupInvoice) valueIR;
      long sum = FfiConverterTypeLookupInvoiceResponse.INSTANCE.allocationSize_I7RO_PI(value.getLookupInvoice()) + 4L;
      return sum;
    } else if (valueIR instanceof ResponseResult.ListTransactions) {
      ResponseResult.ListTransactions value = (ResponseResult.ListTransactions) valueIR;
      // ListTransactions holds a sequence of LookupInvoiceResponse, so the size comes from the
      // sequence converter rather than the single-item one.
      long sum = FfiConverterSequenceTypeLookupInvoiceResponse.INSTANCE.allocationSize_I7RO_PI(value.getListTransactions()) + 4L;
      return sum;
    } else if (valueIR instanceof ResponseResult.GetBalance) {
      ResponseResult.GetBalance value = (ResponseResult.GetBalance) valueIR;
      long sum = FfiConverterTypeGetBalanceResponse.INSTANCE.allocationSize_I7RO_PI(value.getGetBalance()) + 4L;
      return sum;
    } else if (valueIR instanceof ResponseResult.GetInfo) {
      ResponseResult.GetInfo value = (ResponseResult.GetInfo) valueIR;
      long sum = FfiConverterTypeGetInfoResponse.INSTANCE.allocationSize_I7RO_PI(value.getGetInfo()) + 4L;
      return sum;
    } else if (valueIR instanceof ResponseResult.MakeHoldInvoice) {
      ResponseResult.MakeHoldInvoice value = (ResponseResult.MakeHoldInvoice) valueIR;
      long sum = FfiConverterTypeMakeHoldInvoiceResponse.INSTANCE.allocationSize_I7RO_PI(value.getRes()) + 4L;
      return sum;
    } else if (valueIR instanceof ResponseResult.CancelHoldInvoice) {
      ResponseResult.CancelHoldInvoice value = (ResponseResult.CancelHoldInvoice) valueIR;
      long sum = FfiConverterTypeCancelHoldInvoiceResponse.INSTANCE.allocationSize_I7RO_PI(value.getRes()) + 4L;
      return sum;
    } else if (valueIR instanceof ResponseResult.SettleHoldInvoice) {
      ResponseResult.SettleHoldInvoice value = (ResponseResult.SettleHoldInvoice) valueIR;
      long sum = FfiConverterTypeSettleHoldInvoiceResponse.INSTANCE.allocationSize_I7RO_PI(value.getRes()) + 4L;
      return sum;
    } else {
      // Reached only for a ResponseResult matching none of the branches; 0 is returned if
      // Logger.unreachable returns.
      Logger.unreachable();
      return 0L;
    }}

  @Override
  public ResponseResult liftFromRustBuffer(RustBuffer.ByValue buf) {
                    // Forwards to FfiConverterRustBuffer.DefaultImpls with this converter; no
                    // decoding logic lives here.
                    return FfiConverterRustBuffer.DefaultImpls.liftFromRustBuffer(this, buf);
                }

  @Override
  public ResponseResult read(ByteBuffer buf) {
            // The tag comes first in the buffer, so it is read before any payload and leaves the
            // position at the payload start.
            int index = buf.getInt();
            switch (index) {
              case 1:                 return new ResponseResult.PayInvoice(
                      FfiConverterTypePayInvoiceResponse.INSTANCE.read(buf)
                      );
              // Tag 2 decodes with the same PayInvoiceResponse reader as tag 1; only the tag
              // decides whether the result is a PayInvoice or a MultiPayInvoice.
              case 2:                 return new ResponseResult.MultiPayInvoice(
                      FfiConverterTypePayInvoiceResponse.INSTANCE.read(buf)
                      );
              case 3:                 return new ResponseResult.PayKeysend(
                      FfiConverterTypePayKeysendResponse.INSTANCE.read(buf)
                      );
              // Same for tag 4 against tag 3: both read a PayKeysendResponse.
              case 4:                 return new ResponseResult.MultiPayKeysend(
                      FfiConverterTypePayKeysendResponse.INSTANCE.read(buf)
                      );
              case 5:                 return new ResponseResult.MakeInvoice(
                      FfiConverterTypeMakeInvoiceResponse.INSTANCE.read(buf)
                      );
              case 6:                 return new ResponseResult.LookupInvoice(
                      FfiConverterTypeLookupInvoiceResponse.INSTANCE.read(buf)
                      );
              // Reads a whole sequence of LookupInvoiceResponse items through the sequence
              // converter.
              case 7:                 return new ResponseResult.ListTransactions(
                      FfiConverterSequenceTypeLookupInvoiceResponse.INSTANCE.read(buf)
                      );
              // GetBalance and GetInfo build new objects from their payloads here, unlike the
              // request converter, where those tags read nothing.
              case 8:                 return new ResponseResult.GetBalance(
                      FfiConverterTypeGetBalanceResponse.INSTANCE.read(buf)
                      );
              case 9:                 return new ResponseResult.GetInfo(
                      FfiConverterTypeGetInfoResponse.INSTANCE.read(buf)
                      );
              case 10:                 return new ResponseResult.MakeHoldInvoice(
                      FfiConverterTypeMakeHoldInvoiceResponse.INSTANCE.read(buf)
                      );
              case 11:                 return new ResponseResult.CancelHoldInvoice(
                      FfiConverterTypeCancelHoldInvoiceResponse.INSTANCE.read(buf)
                      );
              case 12:                 return new ResponseResult.SettleHoldInvoice(
                      FfiConverterTypeSettleHoldInvoiceResponse.INSTANCE.read(buf)
                      );
              // Any tag outside 1 to 12, such as 0 or 13, logs an error and throws a
              // RuntimeException after the 4 tag bytes have been consumed.
              default:
                  Logger.error("invalid enum value, something is very wrong!!");
                  throw new RuntimeException("invalid enum value, something is very wrong!!");
            }
        }

  @Override
  public void write(ResponseResult value, ByteBuffer buf) {
            // Branches run in the same order and use the same tags as read, and each puts the tag
            // before calling the payload writer, which is the order read relies on.
            if (value instanceof ResponseResult.PayInvoice) {
              ResponseResult.PayInvoice obj = (ResponseResult.PayInvoice) value;
              buf.putInt(1);
              FfiConverterTypePayInvoiceResponse.INSTANCE.write(obj.getPayInvoice(), buf);
            } else if (value instanceof ResponseResult.MultiPayInvoice) {
              ResponseResult.MultiPayInvoice obj = (ResponseResult.MultiPayInvoice) value;
              buf.putInt(2);
              // Writes tag 2 with the PayInvoiceResponse writer, so a MultiPayInvoice and a
              // PayInvoice with equal payloads differ only in their first 4 bytes.
              FfiConverterTypePayInvoiceResponse.INSTANCE.write(obj.getPayInvoice(), buf);
            } else if (value instanceof ResponseResult.PayKeysend) {
              ResponseResult.PayKeysend obj = (ResponseResult.PayKeysend) value;
              buf.putInt(3);
              FfiConverterTypePayKeysendResponse.INSTANCE.write(obj.getPayKeysend(), buf);
            } else if (value instanceof ResponseResult.MultiPayKeysend) {
              ResponseResult.MultiPayKeysend obj = (ResponseResult.MultiPayKeysend) value;
              buf.putInt(4);
              FfiConverterTypePayKeysendResponse.INSTANCE.write(obj.getPayKeysend(), buf);
            } else if (value instanceof ResponseResult.MakeInvoice) {
              ResponseResult.MakeInvoice obj = (ResponseResult.MakeInvoice) value;
              buf.putInt(5);
              FfiConverterTypeMakeInvoiceResponse.INSTANCE.write(obj.getMakeInvoice(), buf);
            } else if (value instanceof ResponseResult.LookupInvoice) {
              ResponseResult.LookupInvoice obj = (ResponseResult.LookupInvoice) value;
              buf.putInt(6);
              FfiConverterTypeLookupInvoiceResponse.INSTANCE.write(obj.getLookupInvoice(), buf);
            } else if (value instanceof ResponseResult.ListTransactions) {
              ResponseResult.ListTransactions obj = (ResponseResult.ListTransactions) value;
              buf.putInt(7);
              // The sequence writer handles the whole list of LookupInvoiceResponse items after
              // tag 7.
              FfiConverterSequenceTypeLookupInvoiceResponse.INSTANCE.write(obj.getListTransactions(), buf);
            } else if (value instanceof ResponseResult.GetBalance) {
              ResponseResult.GetBalance obj = (ResponseResult.GetBalance) value;
              buf.putInt(8);
              // GetBalance carries a GetBalanceResponse payload after tag 8, which the tag-8 case
              // in read decodes back.
              FfiConverterTypeGetBalanceResponse.INSTANCE.write(obj.getGetBalance(), buf);
            } else if (value instanceof ResponseResult.GetInfo) {
              ResponseResult.GetInfo obj = (ResponseResult.GetInfo) value;
              buf.putInt(9);
              FfiConverterTypeGetInfoResponse.INSTANCE.write(obj.getGetInfo(), buf);
            } else if (value instanceof ResponseResult.MakeHoldInvoice) {
              ResponseResult.MakeHoldInvoice obj = (ResponseResult.MakeHoldInvoice) value;
              buf.putInt(10);
              // The three hold-invoice variants keep their payload under getRes.
              FfiConverterTypeMakeHoldInvoiceResponse.INSTANCE.write(obj.getRes(), buf);
            } else if (value instanceof ResponseResult.CancelHoldInvoice) {
              ResponseResult.CancelHoldInvoice obj = (ResponseResult.CancelHoldInvoice) value;
              buf.putInt(11);
              FfiConverterTypeCancelHoldInvoiceResponse.INSTANCE.write(obj.getRes(), buf);
            } else if (value instanceof ResponseResult.SettleHoldInvoice) {
              ResponseResult.SettleHoldInvoice obj = (ResponseResult.SettleHoldInvoice) value;
              buf.putInt(12);
              FfiConverterTypeSettleHoldInvoiceResponse.INSTANCE.write(obj.getRes(), buf);
            } else {
              Logger.unreachable();
            }
  }

  @Override
  public RustBuffer.ByValue lowerIntoRustBuffer(ResponseResult value) {
                    // These three forward to FfiConverterRustBuffer.DefaultImpls with this
                    // converter and hold no encoding logic themselves.
                    return FfiConverterRustBuffer.DefaultImpls.lowerIntoRustBuffer(this, value);
                }

  @Override
  public ResponseResult lift(RustBuffer.ByValue buf) {
                    return FfiConverterRustBuffer.DefaultImpls.lift(this, buf);
                }

  @Override
  public RustBuffer.ByValue lower(ResponseResult value) {
                    return FfiConverterRustBuffer.DefaultImpls.lower(this, value);
                }
}
