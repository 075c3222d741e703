/*
 * Creates view models from a class alone: every entry point funnels into createForClass, and
 * creation parameters are ignored.
 */
package unnamed;

/**
 * Default [ViewModelFactory] that delegates to [ActionHelperAlt.create].
 */
public class DefaultViewModelFactory implements ViewModelFactory {
    public static DefaultViewModelFactory INSTANCE = new DefaultViewModelFactory();

    @Override
    public ViewModelBase createForClass(Class cls) {
        return ActionHelperAlt.create(cls);
    }

    @Override
    public ViewModelBase createForClassWithParams(Class cls, CreationParams creationParams) {
        return createForClass(cls);
    }

    @Override
    public final ViewModelBase createForType(KClass kClass, CreationParams creationParams) {
        // The KClass is converted to its Java class before delegating.
        return createForClassWithParams(AppUtils.getJavaClass(kClass), creationParams);
    }
}
