/*
 * What a shown snackbar is (its visuals: message, action label, duration); DismissibleResume
 * pairs it with the continuation of the caller waiting for the snackbar's result.
 */
package unnamed;

public interface DismissKey {
}
