package unnamed;

/**
 * Declares a node-handling contract whose only default, accepts, returns true for every uj3; all
 * other methods must be implemented.
 */
public interface MediaSink {
    default boolean accepts(final uj3 node) {
        return true;
    }
    
    boolean canHandle(final uj3 node);

    int count();
    
    void write(final ov2 layoutNode, final long position, final oe2 result, final int type, final boolean inLayer);

    boolean matches(final oe2 result, final ov2 layoutNode);

    boolean remove(final ov2 layoutNode);
}
