package unnamed;

public interface ValueMapper extends BaseMapper {
    /**
     * Converts value using the density argument. This is the single abstract method.
     */
    Object transform(sw0 density, Object value);
}
