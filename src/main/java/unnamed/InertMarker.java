/*
 * Marker interface that extends Callable1Factory and adds no members.
 */
package unnamed;

public interface InertMarker extends Callable1Factory {

}
