/*
 * i73: a navigation graph, R8's name of the graph class in the navigation code (the controller's
 * graph, the destination whose hierarchy a popUpTo walks). It is a destination (MapEntry) whose
 * start destination names where it opens; t is the graph id counter's base, read before a graph is
 * walked, as MapEntry.r is for plain destinations.
 */
package unnamed;

public class i73 extends MapEntry {
    public static int t;

    public i73(String route, int id, MapEntry startDestination) {
        super(route, id);
        this.start = startDestination;
    }
}
