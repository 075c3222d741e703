/*
 * BaseHandler variant whose entry point takes an input, a SuspendAction and a continuation, and
 * returns Object.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public interface SuspendingHandler extends BaseHandler {
   Object invokeSuspending(HandlerInput input, SuspendAction action, ContinuationImpl continuation);
}
