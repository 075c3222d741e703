/*
 * Mapper that transforms a value with a Compose Density at hand.
 */
package unnamed;
import androidx.compose.ui.unit.Density;

public interface ValueMapper extends BaseMapper {
    Object transform(Density density, Object value);
}
