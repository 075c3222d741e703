/*
 * Base for dispatchers that are themselves a context element under DefaultsHolder.KEY and answer
 * lookups as an Interceptor. get and minusKey accept either that key itself or a KeyImpl whose key
 * matches and whose selector accepts this dispatcher. By default dispatch hands the work to the
 * default registry, and yielding goes through DispatchHelper.
 */
package unnamed;

public abstract class AbstractDispatcher extends ContextElement implements Interceptor {
    public static final KeyImpl Key = new KeyImpl(DefaultsHolder.KEY, new SelectorLambda((byte)12));

    public AbstractDispatcher() {
        super(DefaultsHolder.KEY);
    }

    @Override
    public final Interceptor get(ContextKey key) {
        key.getClass();
        if (key instanceof KeyImpl) {
            KeyImpl keyImpl = (KeyImpl) key;
            // A KeyImpl matches when it is this element's key or wraps it; the selector then
            // decides, and a null from it means no match.
            if (this.key == keyImpl || keyImpl.key == this.key) {
                Interceptor t = (Interceptor) keyImpl.selector.invoke(this);
                if (t != null) {
                    return t;
                }
                return null;
            }
        } else if (DefaultsHolder.KEY == key) {
            return this;
        }
        return null;
    }

    public void dispatch(ExecContext context, Runnable block) {
        context.getClass();
        block.getClass();
        DispatcherRegistry.DEFAULT.dispatch(context, block);
    }

    public void dispatchYield(ExecContext context, Runnable block) {
        DispatchHelper.dispatchFrom(this, context, block);
    }

    /**
     * Every dispatcher except UnconfinedDispatcher reports that a dispatch is needed, whatever the
     * context.
     */
    public boolean isDispatchNeeded(ExecContext context) {
        return !(this instanceof UnconfinedDispatcher);
    }

    /**
     * The parallelism is validated before this dispatcher is wrapped in h03, so an invalid value
     * throws before any wrapper exists.
     */
    public AbstractDispatcher limitedParallelism(int parallelism) {
        Checks.checkParallelism(parallelism);
        return new h03(this, parallelism);
    }

    @Override
    public String toString() {
        return new StringBuilder(getClass().getSimpleName()).append('@').append(StringUtilsKt.toHexString(this)).toString();
    }

    @Override
    public final ExecContext minusKey(ContextKey key) {
        ExecContext result = this;
        key.getClass();
        if (key instanceof KeyImpl) {
            KeyImpl keyImpl = (KeyImpl) key;
            // Mirrors get: when the key would find this element the result is the empty context;
            // otherwise this context is returned unchanged.
            if (this.key != keyImpl && keyImpl.key != this.key) {
                return this;
            }
            if (keyImpl.selector.invoke(this) == null) {
                return result;
            }
        } else if (DefaultsHolder.KEY != key) {
            return result;
        }
        result = IoContext.EMPTY;
        return result;
    }
}
