/* StealthAddressKeys' companion (the setup reads it only to load the class). */
package unnamed;

public final class StealthAddressKeysCompanion {
}
