/*
 * Holds one immutable snapshot of the timer editor form: start time, repeat, enabled flag, music
 * source with its group or track selection, play duration, play mode, and the group and library
 * lists the pickers read. The view model keeps one instance in a state flow and swaps in new ones
 * made by copy, whose bit mask picks which fields keep their current values. equals and hashCode
 * cover all fourteen fields, so two snapshots with the same contents count as equal.
 */
package app.playback.work;

import app.library.PlayMode;
import app.library.SourceType;
import app.library.TimerRepeat;

import java.util.List;

public final class TimerEditState {

    /**
     * True only while a timer is being created; copy resets it to false unless mask bit 1 is set.
     */
    public final boolean isNew;
    public final String name;
    /**
     * Start time of day; the screen's next-trigger preview turns it into minutes as hour * 60 +
     * minute.
     */
    public final int hour;
    public final int minute;
    public final TimerRepeat repeat;
    public final boolean enabled;
    public final SourceType source;
    /**
     * May be null when no group is chosen; the group picker receives it as the preselected entry.
     */
    public final Long groupId;
    public final List trackIds;
    /**
     * Play duration, as distinct from the start time in hour and minute; the short constructor
     * sets it to 0 hours 30 minutes.
     */
    public final int hours;
    public final int minutes;
    public final PlayMode playMode;
    public final List groups;
    public final List library;

    public TimerEditState(boolean isNew, String name, int hour, int minute, TimerRepeat repeat, boolean enabled, SourceType source, Long groupId, List trackIds, int hours, int minutes, PlayMode playMode, List groups, List library) {
        e4.j_2.f(name, "name");
        e4.j_2.f(repeat, "repeat");
        e4.j_2.f(source, "source");
        e4.j_2.f(trackIds, "trackIds");
        e4.j_2.f(playMode, "playMode");
        e4.j_2.f(groups, "groups");
        e4.j_2.f(library, "library");
        this.isNew = isNew;
        this.name = name;
        this.hour = hour;
        this.minute = minute;
        this.repeat = repeat;
        this.enabled = enabled;
        this.source = source;
        this.groupId = groupId;
        this.trackIds = trackIds;
        this.hours = hours;
        this.minutes = minutes;
        this.playMode = playMode;
        this.groups = groups;
        this.library = library;
    }

    // Bits 4 and 8 of defaultMask reset hour and minute to zero.
    public TimerEditState(int hour, int minute, int defaultMask, boolean isNew) {
        // Other defaults: empty name, ONCE, enabled, ALL source, no group, SEQUENCE play mode, and
        // S3.w_2.j for the three lists. Only bits 4 and 8 of defaultMask are read, so 16370
        // (0x3FF2) keeps the given hour and minute, while 16382 (0x3FFE) sets both to 0.
        this(
            isNew,
            "",
            (defaultMask & 4) != 0 ? 0 : hour,
            (defaultMask & 8) != 0 ? 0 : minute,
            TimerRepeat.ONCE,
            true,
            SourceType.ALL,
            null,
            S3.w_2.j,
            0,
            30,
            PlayMode.SEQUENCE,
            S3.w_2.j,
            S3.w_2.j
        );
    }

    // Each set bit in mask keeps the current value of the matching field instead of the argument.
    public static TimerEditState copy(TimerEditState state, String name, int hour, int minute, TimerRepeat repeat, boolean enabled, SourceType source, Long groupId, List trackIds, int hours, int minutes, PlayMode playMode, List groups, List library, int mask) {
        // Mask bits, lowest first: 1 isNew, 2 name, 4 hour, 8 minute, 16 repeat, 0x20 enabled,
        // 0x40 source, 0x80 groupId, 0x100 trackIds, 0x200 hours, 0x400 minutes, 0x800 playMode,
        // 0x1000 groups, 0x2000 library. There is no isNew argument, so a clear bit 1 yields
        // false. A mask of 0x3FFF keeps every field.
        boolean newIsNew = (mask & 1) != 0 ? state.isNew : false;
        String newName = (mask & 2) != 0 ? state.name : name;
        int newHour = (mask & 4) != 0 ? state.hour : hour;
        int newMinute = (mask & 8) != 0 ? state.minute : minute;
        TimerRepeat newRepeat = (mask & 16) != 0 ? state.repeat : repeat;
        boolean newEnabled = (mask & 0x20) != 0 ? state.enabled : enabled;
        SourceType newSource = (mask & 0x40) != 0 ? state.source : source;
        Long newGroupId = (mask & 0x80) != 0 ? state.groupId : groupId;
        List newTrackIds = (mask & 0x100) != 0 ? state.trackIds : trackIds;
        int newHours = (mask & 0x200) != 0 ? state.hours : hours;
        int newMinutes = (mask & 0x400) != 0 ? state.minutes : minutes;
        PlayMode newPlayMode = (mask & 0x800) != 0 ? state.playMode : playMode;
        List newGroups = (mask & 0x1000) != 0 ? state.groups : groups;
        List newLibrary = (mask & 0x2000) != 0 ? state.library : library;
        state.getClass();
        e4.j_2.f(newName, "name");
        e4.j_2.f(newRepeat, "repeat");
        e4.j_2.f(newSource, "source");
        e4.j_2.f(newTrackIds, "trackIds");
        e4.j_2.f(newPlayMode, "playMode");
        e4.j_2.f(newGroups, "groups");
        e4.j_2.f(newLibrary, "library");
        return new TimerEditState(newIsNew, newName, newHour, newMinute, newRepeat, newEnabled, newSource, newGroupId, newTrackIds, newHours, newMinutes, newPlayMode, newGroups, newLibrary);
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof TimerEditState)) {
            return false;
        }
        if(this.isNew != ((TimerEditState)other).isNew) {
            return false;
        }
        if(!e4.j_2.a(this.name, ((TimerEditState)other).name)) {
            return false;
        }
        if(this.hour != ((TimerEditState)other).hour) {
            return false;
        }
        if(this.minute != ((TimerEditState)other).minute) {
            return false;
        }
        if(this.repeat != ((TimerEditState)other).repeat) {
            return false;
        }
        if(this.enabled != ((TimerEditState)other).enabled) {
            return false;
        }
        if(this.source != ((TimerEditState)other).source) {
            return false;
        }
        if(!e4.j_2.a(this.groupId, ((TimerEditState)other).groupId)) {
            return false;
        }
        if(!e4.j_2.a(this.trackIds, ((TimerEditState)other).trackIds)) {
            return false;
        }
        if(this.hours != ((TimerEditState)other).hours) {
            return false;
        }
        if(this.minutes != ((TimerEditState)other).minutes) {
            return false;
        }
        if(this.playMode != ((TimerEditState)other).playMode) {
            return false;
        }
        if(!e4.j_2.a(this.groups, ((TimerEditState)other).groups)) {
            return false;
        }
        return e4.j_2.a(this.library, ((TimerEditState)other).library);
    }

    @Override
    public final int hashCode() {
        // Folds the same fields as equals in the same order, multiplying by 31 between steps, so
        // equal states give equal hashes.
        int result = B.s_2.b(Boolean.hashCode(this.isNew) * 31, 31, this.name);
        result = u.i_2.a(this.hour, result, 31);
        result = u.i_2.a(this.minute, result, 31);
        result = t.c_2.c((this.repeat.hashCode() + result) * 31, 31, this.enabled);
        result = (this.source.hashCode() + result) * 31;
        Long groupId = this.groupId;
        // groupId is the one field tested for null here, and a null value contributes 0.
        result = (result + (groupId == null ? 0 : groupId.hashCode())) * 31;
        result = (this.trackIds.hashCode() + result) * 31;
        result = u.i_2.a(this.hours, result, 31);
        result = u.i_2.a(this.minutes, result, 31);
        result = (this.playMode.hashCode() + result) * 31;
        result = (this.groups.hashCode() + result) * 31;
        return this.library.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "TimerEditState(isNew=" + this.isNew + ", name=" + this.name + ", hour=" + this.hour + ", minute=" + this.minute + ", repeat=" + this.repeat + ", enabled=" + this.enabled + ", source=" + this.source + ", groupId=" + this.groupId + ", trackIds=" + this.trackIds + ", hours=" + this.hours + ", minutes=" + this.minutes + ", playMode=" + this.playMode + ", groups=" + this.groups + ", library=" + this.library + ")";
    }
}
