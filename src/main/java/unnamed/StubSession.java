/*
 * Session subclass with no members of its own; all behaviour is inherited.
 */
package unnamed;

public final class StubSession extends Session {
}
