/*
 * The context a ScopeWrapper (kotlinx.coroutines' ContextScope) was built with, handed out as its
 * Handle.
 */
package unnamed;

public interface ExecutionContext extends Handle {
}
