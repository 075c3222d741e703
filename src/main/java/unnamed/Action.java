/*
 * A no-argument action the merged callbacks run and are passed as (Kotlin's Function0): the logout
 * dialog's confirm (SwitchLambda2), the poll buttons' clicks, the setup screens' actions.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public interface Action extends Function0 {
}
