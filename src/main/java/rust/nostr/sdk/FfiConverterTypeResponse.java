/*
 * Passes Response objects across the boundary as a native pointer handle: lift wraps a Pointer in
 * a new Response, and lower takes uniffiClonePointer() from it. read and write store that handle
 * in a buffer as an 8-byte long address, which is why allocationSize_I7RO_PI is fixed at 8
 * whatever the value.
 */
package rust.nostr.sdk;

import com.sun.jna.Pointer;

import java.nio.ByteBuffer;

final public class FfiConverterTypeResponse implements FfiConverter<Response, Pointer> {
  final public static FfiConverterTypeResponse INSTANCE = new FfiConverterTypeResponse();

  private FfiConverterTypeResponse() {}

  @Override
  public Response lift(Pointer pointer) {
                return new Response(pointer);
            }

  @Override
  public Response liftFromRustBuffer(RustBuffer.ByValue buf) {
                    return FfiConverter.DefaultImpls.liftFromRustBuffer(this, buf);
                }

  @Override
  public Pointer lower(Response value) {
                return value.uniffiClonePointer();
            }

  @Override
  public Response read(ByteBuffer buf) {
            return lift(new Pointer(buf.getLong()));
        }

  @Override
  public long allocationSize_I7RO_PI(Response value) {
            return 8L;
        }

  @Override
  public void write(Response value, ByteBuffer buf) {
            // Writes the address of the pointer that lower returns, so each write calls
            // uniffiClonePointer once.
            buf.putLong(Pointer.nativeValue(lower(value)));
        }

  @Override
  public RustBuffer.ByValue lowerIntoRustBuffer(Response value) {
                    return FfiConverter.DefaultImpls.lowerIntoRustBuffer(this, value);
                }
}
