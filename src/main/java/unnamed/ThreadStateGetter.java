/*
 * Reads one piece of session state from SessionManager on each call to a(), with caseId choosing
 * which. Cases 0 and 1 look for a CustomValue in two different holders and return null when the
 * held value is of another type. Any other caseId reports whether p.c currently holds a
 * ValueCheck.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ThreadStateGetter implements Function0 {
    public final SessionManager sessionManager;
    public final byte caseId;

    public ThreadStateGetter(SessionManager sessionManager, byte caseId) {
        this.caseId = caseId;
        this.sessionManager = sessionManager;
    }

    @Override
    public final Object invoke() {
        CustomValue customValue;
        CustomValue customValue2;
        byte caseIndex = this.caseId;
        Object result = null;
        SessionManager sessionManager = this.sessionManager;
        switch (caseIndex) {
            case 0:
                Object value = sessionManager.v.o.getValue();
                if (value instanceof CustomValue) {
                    customValue = (CustomValue) value;
                } else {
                    customValue = null;
                }
                return customValue != null ? customValue.a : result;
            case 1:
                Object value2 = sessionManager.u.getValue();
                if (value2 instanceof CustomValue) {
                    customValue2 = (CustomValue) value2;
                } else {
                    customValue2 = null;
                }
                // Returns null both when the value is not a CustomValue and when its content a is
                // null; otherwise the content is wrapped in a new mb5 on every call.
                if (customValue2 != null) {
                    oj5 content = customValue2.a;
                    if (content != null) {
                        result = new mb5(content);
                    }
                }
                return result;
            default:
                // Boxed as a Boolean so it fits the Object return type.
                return Boolean.valueOf(sessionManager.p.c.getValue() instanceof ValueCheck);
        }
    }
}
