/*
 * Abstract base holding state, items and a time window; subclasses decide how to start and when it
 * is running.
 */
package app.layout;

import java.util.ArrayList;

import support.StateHolder;

public abstract class TimedAnimation {
    public StateHolder state;
    public ArrayList items;
    public long startTime;
    public long endTime;

    public abstract void start();

    public abstract boolean isRunning();
}
