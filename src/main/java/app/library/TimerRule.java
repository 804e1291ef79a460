/*
 * Immutable scheduled-playback rule: a start time within the day, a repeat pattern, a play length,
 * a track source and a play mode, plus when it last fired. TimerRules.nextTriggerTime reads
 * enabled, the start time and repeat to find the next firing. copy produces variants that differ
 * only in the id, the enabled flag or the last trigger time.
 */
package app.library;

import java.util.List;

public final class TimerRule {
    public final long id;
    public final String name;
    public final boolean enabled;
    /**
     * Minutes after midnight; startHour and startMinute split it, so 450 gives 7 and 30.
     */
    public final int startMinutesOfDay;
    public final TimerRepeat repeat;
    public final long durationMs;
    public final SourceType source;
    /**
     * Nullable, unlike the other references; hashCode maps null to 0.
     */
    public final Long groupId;
    public final List trackIds;
    public final PlayMode playMode;
    /**
     * Kept apart from the schedule; nextTriggerTime does not read it.
     */
    public final long lastTriggeredAt;

    public TimerRule(long id, String name, boolean enabled, int startMinutesOfDay, TimerRepeat repeat, long durationMs, SourceType source, Long groupId, List trackIds, PlayMode playMode, long lastTriggeredAt) {
        this.id = id;
        this.name = name;
        this.enabled = enabled;
        this.startMinutesOfDay = startMinutesOfDay;
        this.repeat = repeat;
        this.durationMs = durationMs;
        this.source = source;
        this.groupId = groupId;
        this.trackIds = trackIds;
        this.playMode = playMode;
        this.lastTriggeredAt = lastTriggeredAt;
    }

    // Copies the rule; a set bit in mask keeps the rule's own value for that field.
    public static TimerRule copy(TimerRule rule, long id, boolean enabled, long lastTriggeredAt, int mask) {
        // Only bits 1, 4 and 1024 are read, for id, enabled and lastTriggeredAt; every other field
        // comes from rule. With mask 1, id stays rule.id while enabled and lastTriggeredAt take
        // the arguments.
        return new TimerRule((mask & 1) != 0 ? rule.id : id, rule.name, (mask & 4) != 0 ? rule.enabled : enabled, rule.startMinutesOfDay, rule.repeat, rule.durationMs, rule.source, rule.groupId, rule.trackIds, rule.playMode, (mask & 1024) != 0 ? rule.lastTriggeredAt : lastTriggeredAt);
    }

    public final int startHour() {
        // Integer division and remainder expect a non-negative value; -30 would give hour 0 and
        // minute -30.
        return this.startMinutesOfDay / 60;
    }

    public final int startMinute() {
        return this.startMinutesOfDay % 60;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TimerRule)) return false;
        TimerRule o = (TimerRule) other;
        // Compares all eleven fields, including lastTriggeredAt, so copies that differ only in
        // lastTriggeredAt are unequal.
        if (this.id != o.id) return false;
        if (!e4.j_2.a(this.name, o.name)) return false;
        if (this.enabled != o.enabled) return false;
        if (this.startMinutesOfDay != o.startMinutesOfDay) return false;
        if (this.repeat != o.repeat) return false;
        if (this.durationMs != o.durationMs) return false;
        if (this.source != o.source) return false;
        if (!e4.j_2.a(this.groupId, o.groupId)) return false;
        if (!e4.j_2.a(this.trackIds, o.trackIds)) return false;
        if (this.playMode != o.playMode) return false;
        return this.lastTriggeredAt == o.lastTriggeredAt;
    }

    @Override
    public final int hashCode() {
        // Hashing dereferences name, repeat, source, trackIds and playMode, so those must be
        // non-null; groupId alone is null-checked.
        int result = Long.hashCode(this.id) * 31;
        result = (result + this.name.hashCode()) * 31;
        result = (result + Boolean.hashCode(this.enabled)) * 31;
        result = (result + Integer.hashCode(this.startMinutesOfDay)) * 31;
        result = (this.repeat.hashCode() + result) * 31;
        result = (result + Long.hashCode(this.durationMs)) * 31;
        result = (this.source.hashCode() + result) * 31;
        Long l = this.groupId;
        result = (result + (l == null ? 0 : l.hashCode())) * 31;
        result = (this.trackIds.hashCode() + result) * 31;
        result = (this.playMode.hashCode() + result) * 31;
        return Long.hashCode(this.lastTriggeredAt) + result;
    }

    @Override
    public final String toString() {
        // Fields are read into locals and then appended in declaration order, with a null groupId
        // printed as "null".
        long id = this.id;
        String name = this.name;
        boolean enabled = this.enabled;
        int startMinutesOfDay = this.startMinutesOfDay;
        TimerRepeat timerRepeat = this.repeat;
        long durationMs = this.durationMs;
        SourceType sourceType = this.source;
        Long l = this.groupId;
        List list = this.trackIds;
        PlayMode playMode = this.playMode;
        long lastTriggeredAt = this.lastTriggeredAt;
        StringBuilder sb = new StringBuilder("TimerRule(id=");
        sb.append(id);
        sb.append(", name=");
        sb.append(name);
        sb.append(", enabled=");
        sb.append(enabled);
        sb.append(", startMinutesOfDay=");
        sb.append(startMinutesOfDay);
        sb.append(", repeat=");
        sb.append(timerRepeat);
        sb.append(", durationMs=");
        sb.append(durationMs);
        sb.append(", source=");
        sb.append(sourceType);
        sb.append(", groupId=");
        sb.append(l);
        sb.append(", trackIds=");
        sb.append(list);
        sb.append(", playMode=");
        sb.append(playMode);
        sb.append(", lastTriggeredAt=");
        sb.append(lastTriggeredAt);
        sb.append(")");
        return sb.toString();
    }
}
