/*
 * Implemented by anything that can hand out its ProviderSource through getProvider.
 */
package unnamed;

public interface ProviderHolder {
    ProviderSource getProvider();
}
