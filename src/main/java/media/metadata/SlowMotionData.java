/*
 * Immutable wrapper around a list of slow-motion segments that rejects lists whose segments
 * overlap or run backwards in time. Equality and hashing delegate to the list, and the list is
 * written to a Parcel with writeList.
 */
package media.metadata;

import K1.L;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Slow-motion metadata.
 */
public final class SlowMotionData implements L {

  /**
   * Slow motion segments.
   */
  public final ArrayList<SlowMotionSegment> segments;

  public SlowMotionData(ArrayList<SlowMotionSegment> segments) {
    this.segments = segments;
    // Walks adjacent pairs, and a segment starting before the previous segment's end sets the
    // flag; [0,100) then [100,200) passes since 100 < 100 is false, while [0,100) then [50,150) is
    // flagged. Empty or single-element lists never set it.
    boolean outOfOrderSegmentsDetected = false;
    if (!segments.isEmpty()) {
      long lastSegmentEndTimeMs = segments.get(0).endTimeMs;
      for (int i = 1; i < segments.size(); i++) {
        if (segments.get(i).startTimeMs < lastSegmentEndTimeMs) {
          outOfOrderSegmentsDetected = true;
          break;
        }
        lastSegmentEndTimeMs = segments.get(i).endTimeMs;
      }
    }
    N1.b_2.c(!outOfOrderSegmentsDetected);
  }

  // Pojos overrides.

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public String toString() {
    return "SlowMotion: segments=" + segments;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || SlowMotionData.class != obj.getClass()) {
      return false;
    }
    SlowMotionData other = (SlowMotionData) obj;
    return segments.equals(other.segments);
  }

  @Override
  public int hashCode() {
    return segments.hashCode();
  }

  // Parcelable implementation.

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeList(segments);
  }

  public static final Parcelable.Creator<SlowMotionData> CREATOR = new g.a_2(23);
}
