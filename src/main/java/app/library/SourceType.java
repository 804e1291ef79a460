/*
 * Track source of a TimerRule, read alongside its groupId and trackIds fields.
 */
package app.library;

public enum SourceType {
    ALL, GROUP, TRACKS
}
