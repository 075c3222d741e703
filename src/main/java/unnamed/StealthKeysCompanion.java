/* StealthKeys' companion; none of its members has a caller in the build. */
package unnamed;

public final class StealthKeysCompanion {
}
