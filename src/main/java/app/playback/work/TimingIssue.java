/*
 * Holds two int ids and an onAction callback as a value type with equals, hashCode and toString
 * over all three fields. The constructor throws on a null onAction before setting any field.
 */
package app.playback.work;

public final class TimingIssue {
    public final int labelRes;
    public final int textRes;
    public final kotlin.jvm.functions.Function0 onAction;

    public TimingIssue(int labelRes, int textRes, kotlin.jvm.functions.Function0 onAction) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onAction, "onAction");
        this.labelRes = labelRes;
        this.textRes = textRes;
        this.onAction = onAction;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TimingIssue)) {
            return false;
        }
        TimingIssue issue = (TimingIssue) other;
        if (this.labelRes != issue.labelRes) {
            return false;
        }
        if (this.textRes != issue.textRes) {
            return false;
        }
        // onAction is compared through its own equals, so two issues with the same ids but
        // different onAction objects may be unequal.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.onAction, issue.onAction)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so labelRes 1 and textRes 2 give (1*31+2)*31
        // = 1023 before onAction.hashCode() is added.
        int hash = Integer.hashCode(this.labelRes) * 31;
        hash = (hash + Integer.hashCode(this.textRes)) * 31;
        return this.onAction.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return "TimingIssue(labelRes=" + this.labelRes + ", textRes=" + this.textRes + ", onAction=" + this.onAction + ")";
    }
}
