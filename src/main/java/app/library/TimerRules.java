/*
 * Scheduling helpers: isActiveOn tests a repeat pattern against a Calendar day-of-week,
 * nextTriggerTime uses it to find a rule's next start instant, and formatFromExtension maps file
 * extensions to AudioFormat values.
 */
package app.library;

import java.util.Calendar;
import java.util.Locale;

public final class TimerRules {
    public static boolean isActiveOn(TimerRepeat repeat, int calendarDay) {
        boolean active;
        // Matching is by ordinal, so reordering the TimerRepeat constants changes the result.
        int ordinal = repeat.ordinal();
        // Ordinals 0 and 1 (ONCE, DAILY) match every day; 2 (WEEKDAYS) excludes Saturday and
        // Sunday, and anything else matches only those two days.
        if (ordinal != 0 && ordinal != 1) {
            if (ordinal == 2) {
                active = calendarDay != Calendar.SATURDAY && calendarDay != Calendar.SUNDAY;
            } else {
                active = calendarDay == Calendar.SATURDAY || calendarDay == Calendar.SUNDAY;
            }
        } else {
            active = true;
        }
        return active;
    }

    public static long nextTriggerTime(TimerRule rule, long now) {
        // A disabled rule yields 0 rather than a time.
        if (!rule.enabled) return 0L;
        // Calendar.getInstance uses the default time zone, so start times are local wall-clock
        // times.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        calendar.set(Calendar.HOUR_OF_DAY, rule.startHour());
        calendar.set(Calendar.MINUTE, rule.startMinute());
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // An instant equal to now counts as past, so a rule starting exactly now moves to the next
        // day.
        if (calendar.getTimeInMillis() <= now) {
            // Adding to DAY_OF_YEAR rolls over month and year ends.
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        // Advance day by day until the repeat rule matches, at most a week.
        int skipped = 0;
        while (true) {
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            // After seven skips the date is returned even if it is still inactive. Example: 07:30
            // WEEKDAYS at Friday 08:00 tries Saturday, then Sunday, then returns Monday 07:30.
            if (!isActiveOn(rule.repeat, dayOfWeek) && skipped < 7) {
                calendar.add(Calendar.DAY_OF_YEAR, 1);
                skipped++;
            } else {
                return calendar.getTimeInMillis();
            }
        }
    }

    public static AudioFormat formatFromExtension(String extension) {
        // Locale.ROOT lowercasing keeps matching independent of the device locale, so "M4A" maps
        // to MP4; unknown extensions return null.
        String lowerCase = extension.toLowerCase(Locale.ROOT);
        switch (lowerCase) {
            case "mp3":
                return AudioFormat.MP3;
            case "flac":
                return AudioFormat.FLAC;
            case "m4a":
            case "aac":
                return AudioFormat.MP4;
            case "wav":
                return AudioFormat.WAV;
            case "ogg":
            case "oga":
                return AudioFormat.OGG;
            case "opus":
                return AudioFormat.OPUS;
            case "aif":
            case "aiff":
                return AudioFormat.AIFF;
            case "ape":
                return AudioFormat.APE;
            default:
                return null;
        }
    }
}
