/*
 * Immutable metadata entry that pairs a capture frame rate with an SVC temporal layer count, built
 * either directly or from a Parcel. Both fields travel through the Parcel as a float followed by
 * an int. equals and hashCode use the same two fields, so instances that compare equal also hash
 * alike.
 */
package media.metadata;

import K1.L;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Capture frame-rate metadata.
 */
public final class CaptureFrameRateMetadata implements L {

  /**
   * The capture frame-rate.
   */
  public final float captureFrameRate;

  /**
   * SVC temporal layer count.
   */
  public final int svcTemporalLayerCount;

  /**
   * Parameters come in the order count then rate, the reverse of the Parcel layout, so callers
   * must not swap them.
   */
  public CaptureFrameRateMetadata(int svcTemporalLayerCount, float captureFrameRate) {
    this.captureFrameRate = captureFrameRate;
    this.svcTemporalLayerCount = svcTemporalLayerCount;
  }

  /**
   * Reads the float before the int, mirroring writeToParcel; changing either order alone would mix
   * up the two values.
   */
  public CaptureFrameRateMetadata(Parcel in) {
    captureFrameRate = in.readFloat();
    svcTemporalLayerCount = in.readInt();
  }

  // Pojos overrides.

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public String toString() {
    return "smta: captureFrameRate=" + captureFrameRate + ", svcTemporalLayerCount="
        + svcTemporalLayerCount;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || CaptureFrameRateMetadata.class != obj.getClass()) {
      return false;
    }
    CaptureFrameRateMetadata other = (CaptureFrameRateMetadata) obj;
    return captureFrameRate == other.captureFrameRate
        && svcTemporalLayerCount == other.svcTemporalLayerCount;
  }

  @Override
  public int hashCode() {
    int result = 17;
    result = 31 * result + ((Float) captureFrameRate).hashCode();
    result = 31 * result + svcTemporalLayerCount;
    return result;
  }

  // Parcelable implementation.

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeFloat(captureFrameRate);
    dest.writeInt(svcTemporalLayerCount);
  }

  public static final Parcelable.Creator<CaptureFrameRateMetadata> CREATOR = new g.a_2(25);
}
