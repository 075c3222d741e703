/*
 * Abstract subtype of ListFactory that adds no members of its own.
 */
package unnamed;

public abstract class AbstractEntryPoint extends ListFactory {}
