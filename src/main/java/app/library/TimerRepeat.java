/*
 * Repeat choice for a timer; TimerRules.isActiveOn maps each one to days of the week.
 */
package app.library;

public enum TimerRepeat {
    ONCE, DAILY, WEEKDAYS, WEEKENDS
}
