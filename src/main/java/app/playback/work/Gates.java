/*
 * Holds five boolean flags as an immutable value with field-by-field equals, hashCode and
 * toString. copy builds a new instance in which each mask bit chooses, per field, between the
 * existing instance and the passed argument, so a caller can change some flags and keep the rest.
 */
package app.playback.work;

public final class Gates {
    public final boolean exactAlarm;
    public final boolean batteryOptimizationIgnored;
    public final boolean notifications;
    public final boolean exactAlarmPromptShown;
    public final boolean backgroundRestricted;

    public Gates(boolean exactAlarm, boolean batteryOptimizationIgnored, boolean notifications, boolean exactAlarmPromptShown, boolean backgroundRestricted) {
        this.exactAlarm = exactAlarm;
        this.batteryOptimizationIgnored = batteryOptimizationIgnored;
        this.notifications = notifications;
        this.exactAlarmPromptShown = exactAlarmPromptShown;
        this.backgroundRestricted = backgroundRestricted;
    }

    // A set bit in mask keeps the current value of the matching field.
    public static Gates copy(Gates gates, boolean exactAlarm, boolean batteryOptimizationIgnored, boolean notifications, boolean exactAlarmPromptShown, boolean backgroundRestricted, int mask) {
        // Mask bits: 1 exactAlarm, 2 batteryOptimizationIgnored, 4 notifications, 8
        // exactAlarmPromptShown, 16 backgroundRestricted. For example, mask 8 keeps
        // gates.exactAlarmPromptShown and takes the other four from the arguments.
        boolean newExactAlarm = (mask & 1) != 0 ? gates.exactAlarm : exactAlarm;
        boolean newBatteryOptimizationIgnored = (mask & 2) != 0 ? gates.batteryOptimizationIgnored : batteryOptimizationIgnored;
        boolean newNotifications = (mask & 4) != 0 ? gates.notifications : notifications;
        boolean newExactAlarmPromptShown = (mask & 8) != 0 ? gates.exactAlarmPromptShown : exactAlarmPromptShown;
        boolean newBackgroundRestricted = (mask & 16) != 0 ? gates.backgroundRestricted : backgroundRestricted;
        // getClass makes a null gates throw NullPointerException even when mask is 0 and none of
        // its fields was read.
        gates.getClass();
        // Mask 31 yields a copy equal to gates, and mask 0 ignores its values entirely; the
        // original instance is never changed.
        return new Gates(newExactAlarm, newBatteryOptimizationIgnored, newNotifications, newExactAlarmPromptShown, newBackgroundRestricted);
    }

    @Override
    public final boolean equals(Object o) {
        // Compares all five fields; null and instances of other classes are never equal.
        if (this == o) { return true; }
        if (!(o instanceof Gates)) { return false; }
        Gates other = (Gates) o;
        if (this.exactAlarm != other.exactAlarm) { return false; }
        if (this.batteryOptimizationIgnored != other.batteryOptimizationIgnored) { return false; }
        if (this.notifications != other.notifications) { return false; }
        if (this.exactAlarmPromptShown != other.exactAlarmPromptShown) { return false; }
        return this.backgroundRestricted == other.backgroundRestricted;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so with all five flags false
        // the result is 1180475285. Field order matters: swapping two differing flags changes the
        // hash.
        int hash = (Boolean.hashCode(this.exactAlarm) * 31 + Boolean.hashCode(this.batteryOptimizationIgnored)) * 31;
        hash = (hash + Boolean.hashCode(this.notifications)) * 31;
        hash = (hash + Boolean.hashCode(this.exactAlarmPromptShown)) * 31;
        return Boolean.hashCode(this.backgroundRestricted) + hash;
    }

    @Override
    public final String toString() {
        // Lists the fields in declaration order, as in Gates(exactAlarm=true,
        // batteryOptimizationIgnored=false, ...).
        return "Gates(exactAlarm=" + this.exactAlarm + ", batteryOptimizationIgnored=" + this.batteryOptimizationIgnored + ", notifications=" + this.notifications + ", exactAlarmPromptShown=" + this.exactAlarmPromptShown + ", backgroundRestricted=" + this.backgroundRestricted + ")";
    }
}
