/*
 * A Permission identified by a set of action strings that starts with just its name. equals and
 * hashCode use only that set, and getActions prints it. implies grants another
 * NamedActionPermission that has the same name or whose actions all lie in this set, and refuses
 * every other Permission type.
 */
package unnamed;

import java.security.Permission;
import java.util.HashSet;

public final class NamedActionPermission extends Permission {
    public final HashSet actions = new HashSet<>();
    
    public NamedActionPermission(String str) {
        super(str);
        actions.add(str);
    }
    
    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof NamedActionPermission && actions.equals(((NamedActionPermission) obj).actions))
            return true;
        
        return false;
    }
    
    @Override
    public final String getActions() {
        return actions.toString();
    }
    
    @Override
    public final int hashCode() {
        return actions.hashCode();
    }
    
    @Override
    public final boolean implies(Permission permission) {
        if (permission instanceof NamedActionPermission) {
            NamedActionPermission other = (NamedActionPermission) permission;
            if (getName().equals(other.getName()) || actions.containsAll(other.actions))
                return true;
        }
        return false;
    }
}
