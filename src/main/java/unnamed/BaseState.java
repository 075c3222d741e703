/*
 * The value of TorUiKt.viewModelLocal where TorSetupContent supplied no Tor view model (ResourceSupplier
 * kind 20): none is there, so a Tor section drawn outside the setup fails when it reads the view
 * model from the local.
 */
package unnamed;

public final class BaseState {

    public static final BaseState INSTANCE = new BaseState();

    private BaseState() {
    }

    @Override
    public String toString() {
        return "BaseState(no Tor view model)";
    }
}
