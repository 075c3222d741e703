/*
 * Single-method interface that supplies a ProviderResult through getRequest.
 */
package unnamed;

public interface RequestFactoryProvider {
    ProviderResult getRequest();
}
