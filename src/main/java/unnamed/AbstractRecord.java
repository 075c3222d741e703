/*
 * Abstract base type that implements Resource and adds no members.
 */
package unnamed;

public abstract class AbstractRecord implements Resource {
}
