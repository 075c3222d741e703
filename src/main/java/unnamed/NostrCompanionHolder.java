/*
 * Exposes the shared CompanionImpl.INSTANCE as a constant named Companion on this interface.
 */
package unnamed;

public interface NostrCompanionHolder {

    CompanionImpl Companion = CompanionImpl.INSTANCE;
}
