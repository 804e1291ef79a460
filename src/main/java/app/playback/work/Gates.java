package app.playback.work;

/**
 * Immutable snapshot of five boolean gates. equals and hashCode both use all five fields, so two
 * snapshots with the same flags are equal.
 */
public final class Gates {
    public final boolean exactAlarm;
    public final boolean batteryOptimized;
    public final boolean notifications;
    public final boolean batteryPrompted;
    public final boolean backgroundRestricted;

    public Gates(boolean exactAlarm, boolean batteryOptimized, boolean notifications, boolean batteryPrompted, boolean backgroundRestricted) {
        this.exactAlarm = exactAlarm;
        this.batteryOptimized = batteryOptimized;
        this.notifications = notifications;
        this.batteryPrompted = batteryPrompted;
        this.backgroundRestricted = backgroundRestricted;
    }

    // A set bit in mask keeps the current value of the matching field.
    public static Gates copy(Gates gates, boolean exactAlarm, boolean batteryOptimized, boolean notifications, boolean batteryPrompted, boolean backgroundRestricted, int mask) {
        // Mask bits: 1 exactAlarm, 2 batteryOptimized, 4 notifications, 8 batteryPrompted, 16
        // backgroundRestricted. For example, mask 8 keeps gates.batteryPrompted and takes the
        // other four from the arguments.
        boolean newExactAlarm = (mask & 1) != 0 ? gates.exactAlarm : exactAlarm;
        boolean newBatteryOptimized = (mask & 2) != 0 ? gates.batteryOptimized : batteryOptimized;
        boolean newNotifications = (mask & 4) != 0 ? gates.notifications : notifications;
        boolean newBatteryPrompted = (mask & 8) != 0 ? gates.batteryPrompted : batteryPrompted;
        boolean newBackgroundRestricted = (mask & 16) != 0 ? gates.backgroundRestricted : backgroundRestricted;
        // With mask 0 no field of gates is read, so this still makes a null gates throw.
        gates.getClass();
        return new Gates(newExactAlarm, newBatteryOptimized, newNotifications, newBatteryPrompted, newBackgroundRestricted);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) { return true; }
        if (!(o instanceof Gates)) { return false; }
        Gates other = (Gates) o;
        if (this.exactAlarm != other.exactAlarm) { return false; }
        if (this.batteryOptimized != other.batteryOptimized) { return false; }
        if (this.notifications != other.notifications) { return false; }
        if (this.batteryPrompted != other.batteryPrompted) { return false; }
        return this.backgroundRestricted == other.backgroundRestricted;
    }

    @Override
    public final int hashCode() {
        // Combines the same five fields that equals compares, keeping equal objects on equal
        // hashes.
        int hash = (Boolean.hashCode(this.exactAlarm) * 31 + Boolean.hashCode(this.batteryOptimized)) * 31;
        hash = (hash + Boolean.hashCode(this.notifications)) * 31;
        hash = (hash + Boolean.hashCode(this.batteryPrompted)) * 31;
        return Boolean.hashCode(this.backgroundRestricted) + hash;
    }

    @Override
    public final String toString() {
        return "Gates(exactAlarm=" + this.exactAlarm + ", batteryOptimized=" + this.batteryOptimized + ", notifications=" + this.notifications + ", batteryPrompted=" + this.batteryPrompted + ", backgroundRestricted=" + this.backgroundRestricted + ")";
    }
}
