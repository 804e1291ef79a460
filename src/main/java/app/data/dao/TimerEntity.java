/*
 * Holds one immutable timer record of eleven fields, with value equality and a matching hash over
 * all of them and a toString that names each field.
 */
package app.data.dao;

import common.StringHashing;

import e4.j_2;

import hashing.Hashing;

import numbers.IntUtil;

public final class TimerEntity {

    public final long id;

    public final String name;
    public final boolean enabled;
    public final int startMinutesOfDay;
    public final String repeatKind;
    public final long durationMs;
    public final String source;
    public final Long groupId;
    public final String trackIdsCsv;
    public final String playMode;
    public final long lastTriggeredAt;

    /**
     * Five string arguments go through j_2.f with their own name before anything is stored;
     * groupId is the only reference argument not passed to it.
     */
    public TimerEntity(long id, String name, boolean enabled, int startMinutesOfDay,
                       String repeatKind, long durationMs, String source,
                       Long groupId, String trackIdsCsv, String playMode, long lastTriggeredAt) {
        j_2.f(name, "name");
        j_2.f(repeatKind, "repeatKind");
        j_2.f(source, "source");
        j_2.f(trackIdsCsv, "trackIdsCsv");
        j_2.f(playMode, "playMode");
        this.id = id;
        this.name = name;
        this.enabled = enabled;
        this.startMinutesOfDay = startMinutesOfDay;
        this.repeatKind = repeatKind;
        this.durationMs = durationMs;
        this.source = source;
        this.groupId = groupId;
        this.trackIdsCsv = trackIdsCsv;
        this.playMode = playMode;
        this.lastTriggeredAt = lastTriggeredAt;
    }

    /**
     * Compares fields in declaration order and returns false at the first difference; primitives
     * use ==, while reference fields, groupId included, go through j_2.a.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TimerEntity)) {
            return false;
        }
        TimerEntity timerEntity = (TimerEntity) other;
        if (this.id != timerEntity.id) {
            return false;
        }
        if (!j_2.a(this.name, timerEntity.name)) {
            return false;
        }
        if (this.enabled != timerEntity.enabled) {
            return false;
        }
        if (this.startMinutesOfDay != timerEntity.startMinutesOfDay) {
            return false;
        }
        if (!j_2.a(this.repeatKind, timerEntity.repeatKind)) {
            return false;
        }
        if (this.durationMs != timerEntity.durationMs) {
            return false;
        }
        if (!j_2.a(this.source, timerEntity.source)) {
            return false;
        }
        if (!j_2.a(this.groupId, timerEntity.groupId)) {
            return false;
        }
        if (!j_2.a(this.trackIdsCsv, timerEntity.trackIdsCsv)) {
            return false;
        }
        if (!j_2.a(this.playMode, timerEntity.playMode)) {
            return false;
        }
        return this.lastTriggeredAt == timerEntity.lastTriggeredAt;
    }

    /**
     * Threads one running value through the hashing helpers in field order, each step taking 31 as
     * its multiplier argument, so every field that equals compares also feeds the hash.
     */
    @Override
    public int hashCode() {
        int iHashBoolean = Hashing.hashBoolean(StringHashing.hashString(Long.hashCode(this.id) * 31, 31, this.name), 31, this.enabled);
        int iHashLong = StringHashing.hashString(Hashing.hashLong(StringHashing.hashString(IntUtil.hashInt(this.startMinutesOfDay, iHashBoolean, 31), 31, this.repeatKind), 31, this.durationMs), 31, this.source);
        Long l = this.groupId;
        // A null groupId adds 0, and lastTriggeredAt is added last without a further
        // multiplication.
        return Long.hashCode(this.lastTriggeredAt) + StringHashing.hashString(StringHashing.hashString((iHashLong + (l == null ? 0 : l.hashCode())) * 31, 31, this.trackIdsCsv), 31, this.playMode);
    }

    /**
     * Lists every field by name in declaration order; null values print as "null" through string
     * concatenation.
     */
    @Override
    public String toString() {
        return "TimerEntity(id=" + this.id + ", name=" + this.name + ", enabled=" + this.enabled
                + ", startMinutesOfDay=" + this.startMinutesOfDay + ", repeatKind=" + this.repeatKind
                + ", durationMs=" + this.durationMs + ", source=" + this.source + ", groupId=" + this.groupId
                + ", trackIdsCsv=" + this.trackIdsCsv + ", playMode=" + this.playMode
                + ", lastTriggeredAt=" + this.lastTriggeredAt + ")";
    }
}
