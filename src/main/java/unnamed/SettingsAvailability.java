/*
 * An immutable value holding five boolean settings flags, compared by value. equals and hashCode
 * both read all five fields, so two instances with the same flags are equal and hash alike.
 * toString prints each flag beside its name.
 */
package unnamed;

public final class SettingsAvailability {
    public final boolean hasSetup;
    public final boolean hasViewKey;
    public final boolean isAmber;
    public final boolean paytoOnly;
    public final boolean translateCustom;

    public SettingsAvailability(boolean isAmber, boolean hasSetup, boolean paytoOnly, boolean hasViewKey, boolean translateCustom) {
        this.isAmber = isAmber;
        this.hasSetup = hasSetup;
        this.paytoOnly = paytoOnly;
        this.hasViewKey = hasViewKey;
        this.translateCustom = translateCustom;
    }

    /**
     * Identity returns true at once. A null or foreign argument fails the instanceof test, and any
     * single field mismatch returns false.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SettingsAvailability)) {
            return false;
        }
        SettingsAvailability settingsAvailability = (SettingsAvailability) obj;
        if (this.isAmber != settingsAvailability.isAmber || this.hasSetup != settingsAvailability.hasSetup || this.paytoOnly != settingsAvailability.paytoOnly || this.hasViewKey != settingsAvailability.hasViewKey || this.translateCustom != settingsAvailability.translateCustom) {
            return false;
        }
        return true;
    }

    /**
     * Starts from isAmber times 31, then folds hasSetup, paytoOnly and hasViewKey through
     * HashCombiner.combineBoolean with 31, and adds translateCustom last. These are the same fields that
     * equals compares.
     */
    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.translateCustom) + HashCombiner.combineBoolean(HashCombiner.combineBoolean(HashCombiner.combineBoolean(Boolean.hashCode(this.isAmber) * 31, 31, this.hasSetup), 31, this.paytoOnly), 31, this.hasViewKey);
    }

    /**
     * The output begins "SettingsAvailability(isAmber=". The remaining labels and values
     * follow in field order, and ")" ends it.
     */
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("SettingsAvailability(isAmber=");
        builder.append(this.isAmber);
        builder.append(", hasSetup=");
        builder.append(this.hasSetup);
        builder.append(", paytoOnly=");
        builder.append(this.paytoOnly).append(", hasViewKey=").append(this.hasViewKey).append(", translateCustom=");
        return builder.append(this.translateCustom).append(")").toString();
    }
}
