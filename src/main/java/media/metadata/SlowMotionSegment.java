package media.metadata;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Locale;

/**
 * A timestamp range within a video that is played in slow motion.
 */
public final class SlowMotionSegment implements Parcelable {

  /**
   * Slow motion segment start time in milliseconds.
   */
  public final long startTimeMs;

  /**
   * Slow motion segment end time in milliseconds.
   */
  public final long endTimeMs;

  /**
   * The slow motion speed divisor associated with the segment.
   */
  public final int speedDivisor;

  /**
   * The argument order is divisor first, then start and end, unlike the field order. The checked
   * condition needs start strictly before end, so a zero-length segment with equal times does not
   * meet it.
   */
  public SlowMotionSegment(int speedDivisor, long startTimeMs, long endTimeMs) {
    N1.b_2.c(startTimeMs < endTimeMs);
    this.startTimeMs = startTimeMs;
    this.endTimeMs = endTimeMs;
    this.speedDivisor = speedDivisor;
  }

  // Pojos overrides.

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public String toString() {
    // Locale.US keeps the numbers in ASCII digits whatever the device locale is.
    return String.format(Locale.US, "Segment: startTimeMs=%d, endTimeMs=%d, speedDivisor=%d",
        startTimeMs, endTimeMs, speedDivisor);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || SlowMotionSegment.class != obj.getClass()) {
      return false;
    }
    SlowMotionSegment other = (SlowMotionSegment) obj;
    return startTimeMs == other.startTimeMs
        && endTimeMs == other.endTimeMs
        && speedDivisor == other.speedDivisor;
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(new Object[] {startTimeMs, endTimeMs, speedDivisor});
  }

  // Parcelable implementation.

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The creator must read start, end and divisor back in this order.
    dest.writeLong(startTimeMs);
    dest.writeLong(endTimeMs);
    dest.writeInt(speedDivisor);
  }

  public static final Parcelable.Creator<SlowMotionSegment> CREATOR = new g.a_2(24);
}
