/*
 * FileBackedStore's companion object. Its one member, the snapshot Json, is the static
 * FileBackedStore.lazy.
 */
package unnamed;

public final class StoreCompanion {
}
