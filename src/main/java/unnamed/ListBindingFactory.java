/*
 * Supplier that, on each get, fetches the current list from the provider and binds it under the
 * source binding's key through the holder's Closer, returning that result.
 */
package unnamed;

import java.util.List;

public final class ListBindingFactory extends LambdaBase implements Clock2 {
    public final BindingHolder holder;
    public final ListProvider listProvider;
    public final BindingSource source;

    public ListBindingFactory(BindingHolder bindingHolder, ListProvider listProvider, BindingSource bindingSource) {
        super(0);
        this.listProvider = listProvider;
        this.source = bindingSource;
        this.holder = bindingHolder;
    }

    @Override
    public final Object get() {
        BindingHolder bindingHolder = this.holder;
        Closer closer = bindingHolder.closer;
        // A null closer fails here, before the list is fetched.
        closer.getClass();
        List list = this.listProvider.get();
        long key = this.source.binding.key;
        return closer.bind(key, list);
    }
}
