/*
 * Declares one method, getSession, that supplies a b14 object.
 */
package unnamed;

public interface SessionProvider {
	b14 getSession();
}
