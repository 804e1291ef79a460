/*
 * Immutable metadata for a motion photo: where the photo data starts and how large it is, the
 * photo's presentation timestamp in microseconds, and where the video data starts and how large it
 * is. Values arrive through the five-argument constructor or from a Parcel. writeToParcel emits
 * the same five longs in the same order the Parcel constructor reads them. equals compares all
 * five fields and hashCode folds in the same five, which keeps the two consistent.
 */
package media.metadata;

import K1.L;

import android.os.Parcel;
import android.os.Parcelable;

import t0.c_2;

/** Motion photo metadata */
public final class MotionPhotoMetadata implements L {

  /**
   * Starting position of the photo data.
   */
  public final long photoStartPosition;

  /**
   * Size of the photo.
   */
  public final long photoSize;

  /**
   * Presentation timestamp of the photo, in microseconds.
   */
  public final long photoPresentationTimestampUs;

  /**
   * Starting position of the video data.
   */
  public final long videoStartPosition;

  /**
   * Size of the video.
   */
  public final long videoSize;

  public MotionPhotoMetadata(
      long photoStartPosition,
      long photoSize,
      long photoPresentationTimestampUs,
      long videoStartPosition,
      long videoSize) {
    this.photoStartPosition = photoStartPosition;
    this.photoSize = photoSize;
    this.photoPresentationTimestampUs = photoPresentationTimestampUs;
    this.videoStartPosition = videoStartPosition;
    this.videoSize = videoSize;
  }

  /**
   * Field order here must match writeToParcel exactly: photo start, photo size, timestamp, video
   * start, video size.
   */
  public MotionPhotoMetadata(Parcel in) {
    photoStartPosition = in.readLong();
    photoSize = in.readLong();
    photoPresentationTimestampUs = in.readLong();
    videoStartPosition = in.readLong();
    videoSize = in.readLong();
  }

  // Pojos overrides.

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public String toString() {
    return "Motion photo metadata: photoStartPosition=" + photoStartPosition
        + ", photoSize=" + photoSize
        + ", photoPresentationTimestampUs=" + photoPresentationTimestampUs
        + ", videoStartPosition=" + videoStartPosition
        + ", videoSize=" + videoSize;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // Because the class is final, this getClass comparison accepts only MotionPhotoMetadata
    // instances.
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    MotionPhotoMetadata other = (MotionPhotoMetadata) obj;
    return photoStartPosition == other.photoStartPosition
        && photoSize == other.photoSize
        && photoPresentationTimestampUs == other.photoPresentationTimestampUs
        && videoStartPosition == other.videoStartPosition
        && videoSize == other.videoSize;
  }

  @Override
  public int hashCode() {
    // Starts at 17 and, for each long in field order, multiplies the running value by 31 and adds
    // the c_2.N result for that field; int overflow simply wraps.
    int result = 17;
    result = 31 * result + c_2.N(photoStartPosition);
    result = 31 * result + c_2.N(photoSize);
    result = 31 * result + c_2.N(photoPresentationTimestampUs);
    result = 31 * result + c_2.N(videoStartPosition);
    result = 31 * result + c_2.N(videoSize);
    return result;
  }

  // Parcelable implementation.

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(photoStartPosition);
    dest.writeLong(photoSize);
    dest.writeLong(photoPresentationTimestampUs);
    dest.writeLong(videoStartPosition);
    dest.writeLong(videoSize);
  }

  public static final Parcelable.Creator<MotionPhotoMetadata> CREATOR = new g.a_2(22);

}
