/*
 * Mutable anchor record of position, coordinate, direction and validity, with kind fixed at
 * construction.
 */
package app.layout;

public final class AnchorInfo {
    public int position;
    public int coordinate;
    public boolean layoutFromEnd;
    public boolean valid;
    public final int kind;

    public AnchorInfo(int kind) {
        this.kind = kind;
    }

    @Override
    public String toString() {
        // Only kind 0 gets the field-by-field text; other kinds use Object's default.
        switch (kind) {
            case 0:
                return "AnchorInfo{mPosition=" + position + ", mCoordinate=" + coordinate + ", mLayoutFromEnd=" + layoutFromEnd + ", mValid=" + valid + "}";
            default:
                return super.toString();
        }
    }
}
