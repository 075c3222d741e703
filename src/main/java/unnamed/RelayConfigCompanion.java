/* The companion of RelayConfig3; its members are the class's statics. */
package unnamed;

public final class RelayConfigCompanion {
}
