/*
 * An entry of an in-app navigation stack, compared by equality (CollectRequest kind 7 waits for the
 * top entry to become another one).
 */
package unnamed;

public interface NavEntry {
}
