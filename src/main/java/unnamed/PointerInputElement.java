/*
 * Describes a pointer-input modifier by key, extraKey and handler. a creates a fresh ql6 node; b
 * updates an existing node in place and resets its handler state only when a key changes or the
 * handler's class differs. equals compares keys with areEqual and the handler by identity, and
 * hashCode is built from the same three values, so equal elements hash alike.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class PointerInputElement extends ak3 {
    public final Object key;
    public final Object extraKey;
    public final PointerInputEventHandler handler;


    public PointerInputElement(Object key, Object obj, PointerInputEventHandler pointerInputEventHandler, int i) {
        // Bit value 2 in i marks extraKey as not supplied, which stores null whatever obj holds.
        obj = (i & 2) != 0 ? null : obj;

        this.key = key;
        this.extraKey = obj;
        this.handler = pointerInputEventHandler;
    }

    @Override
    public final uj3 a() {
        Object obj = this.extraKey;
        PointerInputEventHandler pointerInputEventHandler = this.handler;
        Object obj2 = this.key;
        return new ql6(obj2, obj, pointerInputEventHandler);
    }

    @Override
    public final void b(uj3 node) {
        ql6 pointerNode = (ql6) node;
        Object obj = pointerNode.key;
        Object obj2 = this.key;
        boolean areEqual = ComposeUtils.areEqual(obj, obj2);
        pointerNode.key = obj2;
        Object obj3 = pointerNode.extraKey;
        Object obj4 = this.extraKey;
        // z becomes true when either key changed. A handler of a different class forces a reset as
        // well. A new handler instance of the same class, with both keys unchanged, is swapped in
        // without a reset.
        boolean z = !ComposeUtils.areEqual(obj3, obj4) ? true : !areEqual;
        pointerNode.extraKey = obj4;
        Class<?> cls = pointerNode.handler.getClass();
        PointerInputEventHandler newHandler = this.handler;
        boolean z2 = cls == newHandler.getClass() ? z : true;
        if (z2) {
            pointerNode.resetHandler();
        }
        pointerNode.handler = newHandler;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj instanceof PointerInputElement)) {
            PointerInputElement other = (PointerInputElement) obj;
            Object obj3 = other.key;
            Object obj4 = this.key;
            if (ComposeUtils.areEqual(obj4, obj3) && ComposeUtils.areEqual(this.extraKey, other.extraKey)) {
                PointerInputEventHandler ownHandler = this.handler;
                PointerInputEventHandler otherHandler = other.handler;
                // Handlers are compared by reference, so two distinct but equivalent handler
                // instances make the elements unequal.
                if (ownHandler != otherHandler) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Object obj = this.key;
        int hashCode = (obj != null ? obj.hashCode() : 0) * 31;
        Object obj2 = this.extraKey;
        // Computes (hash(key) * 31 + hash(extraKey)) * 961 + hash(handler), with null keys hashing
        // to 0. Example: key 1, extraKey 2, handler 3 gives 33 * 961 + 3 = 31716.
        return this.handler.hashCode() + ((hashCode + (obj2 != null ? obj2.hashCode() : 0)) * 961);
    }
}
