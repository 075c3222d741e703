/*
 * Where observers of a lifecycle owner register: a adds one, f removes it.
 */
package unnamed;

public interface Registration {
    void a(Listener3 observer);

    void f(Listener3 observer);
}
