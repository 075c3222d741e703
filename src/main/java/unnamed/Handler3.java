/*
 * Single-method callback taking a Session, a long id and an int error code and returning an int.
 */
package unnamed;

public interface Handler3 {
    int handle(Session session, long id, int error);
}
