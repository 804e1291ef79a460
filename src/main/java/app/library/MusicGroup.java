/*
 * Immutable value for a named group of tracks, compared and hashed on all four fields, so two
 * groups with the same id but different counts are unequal; TrackFieldSelector kind 12 reads
 * groupId as a key.
 */
package app.library;

public final class MusicGroup {
    public final long groupId;
    public final String name;
    public final int trackCount;
    public final long createdAt;

    /**
     * Arguments come in a different order from the fields: track count first, then id, creation
     * time and name.
     */
    public MusicGroup(int trackCount, long groupId, long createdAt, String name) {
        this.groupId = groupId;
        this.name = name;
        this.trackCount = trackCount;
        this.createdAt = createdAt;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MusicGroup)) return false;
        MusicGroup o = (MusicGroup) other;
        if (this.groupId != o.groupId) return false;
        if (!java.util.Objects.equals(this.name, o.name)) return false;
        if (this.trackCount != o.trackCount) return false;
        return this.createdAt == o.createdAt;
    }

    @Override
    public final int hashCode() {
        // Hashing dereferences name, so name must be non-null here even though equals accepts null
        // names.
        int result = Long.hashCode(this.groupId) * 31;
        result = (result + this.name.hashCode()) * 31;
        result = (result + Integer.hashCode(this.trackCount)) * 31;
        return Long.hashCode(this.createdAt) + result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MusicGroup(id=");
        sb.append(groupId);
        sb.append(", name=");
        sb.append(name);
        sb.append(", trackCount=");
        sb.append(trackCount);
        sb.append(", createdAt=");
        sb.append(createdAt);
        sb.append(")");
        return sb.toString();
    }
}
