/*
 * Marks an Executor subtype with no members; subclasses supply execute.
 */
package unnamed;

import java.util.concurrent.Executor;

public abstract class AbstractExecutor implements Executor {}
