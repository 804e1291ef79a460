/*
 * Immutable value pairing a navigation route string with a numeric label resource id and a vector
 * icon.
 */
package app.sections;

public final class NavItem {
    public final String route;
    public final int labelRes;
    public final androidx.compose.ui.graphics.vector.ImageVector icon;

    public NavItem(String route, int labelRes, androidx.compose.ui.graphics.vector.ImageVector icon) {
        this.route = route;
        this.labelRes = labelRes;
        this.icon = icon;
    }
}
