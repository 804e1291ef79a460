/*
 * Holds everything the timer editor shows as one immutable value: the rule being edited plus the
 * group and track lists its pickers offer. The secondary constructor builds a fresh editor state
 * from a start time and a default mask. The companion copy builds a new state from an old one,
 * with a bit mask choosing field by field whether the old value or the argument is used.
 */
package app.playback.work

import app.library.MusicGroup
import app.library.PlayMode
import app.library.SourceType
import app.library.TimerRepeat
import app.library.Track

/** 定时编辑器的状态；groups 与 library 供分组和曲目选择框使用。 */
data class TimerEditState(
    @JvmField val isNew: Boolean,
    @JvmField val name: String,
    @JvmField val hour: Int,
    @JvmField val minute: Int,
    @JvmField val repeat: TimerRepeat,
    @JvmField val enabled: Boolean,
    @JvmField val source: SourceType,
    @JvmField val groupId: Long?,
    @JvmField val trackIds: List<Long>,
    @JvmField val hours: Int,
    @JvmField val minutes: Int,
    @JvmField val playMode: PlayMode,
    @JvmField val groups: List<MusicGroup>,
    @JvmField val library: List<Track>,
) {
    // Bits 4 and 8 of defaultMask reset hour and minute to zero. The rest always starts the same:
    // empty name, ONCE, enabled, all tracks, no group, 0 h 30 min, sequence.
    constructor(hour: Int, minute: Int, defaultMask: Int, isNew: Boolean) : this(
        isNew, "", if (defaultMask and 4 != 0) 0 else hour, if (defaultMask and 8 != 0) 0 else minute,
        TimerRepeat.ONCE, true, SourceType.ALL, null, emptyList(), 0, 30, PlayMode.SEQUENCE, emptyList(), emptyList(),
    )

    /**
     * Example: mask 0x3FDF has every bit but 0x20 set, so it keeps all fields, including isNew,
     * and takes only enabled from the argument. Mask 0 takes every argument and always yields
     * isNew false. For a cleared bit, a null name, repeat, source, trackIds, playMode, groups or
     * library throws NullPointerException from !!, while a null groupId is stored as is.
     */
    companion object {
        /**
         * Each set bit of mask keeps the current field instead of the argument (1 isNew, 2 name,
         * 4 hour ... 0x2000 library). Without bit 1 isNew becomes false.
         */
        @JvmStatic
        fun copy(
            state: TimerEditState, name: String?, hour: Int, minute: Int, repeat: TimerRepeat?, enabled: Boolean,
            source: SourceType?, groupId: Long?, trackIds: List<Long>?, hours: Int, minutes: Int, playMode: PlayMode?,
            groups: List<MusicGroup>?, library: List<Track>?, mask: Int,
        ) = TimerEditState(
            mask and 1 != 0 && state.isNew,
            if (mask and 2 != 0) state.name else name!!,
            if (mask and 4 != 0) state.hour else hour,
            if (mask and 8 != 0) state.minute else minute,
            if (mask and 0x10 != 0) state.repeat else repeat!!,
            if (mask and 0x20 != 0) state.enabled else enabled,
            if (mask and 0x40 != 0) state.source else source!!,
            if (mask and 0x80 != 0) state.groupId else groupId,
            if (mask and 0x100 != 0) state.trackIds else trackIds!!,
            if (mask and 0x200 != 0) state.hours else hours,
            if (mask and 0x400 != 0) state.minutes else minutes,
            if (mask and 0x800 != 0) state.playMode else playMode!!,
            if (mask and 0x1000 != 0) state.groups else groups!!,
            if (mask and 0x2000 != 0) state.library else library!!,
        )
    }
}
