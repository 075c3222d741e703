/*
 * Supplies a Handle; TaskDispatcher kind 7 passes it to DecoderSupportCache.fromHandle.
 */
package unnamed;

public interface HandleProvider {
    Handle getHandle();
}
