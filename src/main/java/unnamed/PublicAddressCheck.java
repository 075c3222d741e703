/*
 * Decides whether an internet address may be contacted as a public host.
 */
package unnamed;

public interface PublicAddressCheck {
    boolean isPublicAddress(java.net.InetAddress address);
}
