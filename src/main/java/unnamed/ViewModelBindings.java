/*
 * Immutable holder that carries a model store, its factory and the creation extras together as one
 * value.
 */
package unnamed;

public final class ViewModelBindings {
   public final ModelStore modelStore;
   public final ModelFactory factory;
   public final CreationExtras extras;

   public ViewModelBindings(ModelStore modelStore, ModelFactory factory, CreationExtras extras) {
      this.modelStore = modelStore;
      this.factory = factory;
      this.extras = extras;
   }
}
