package app.sections;

/**
 * Route key, label resource id and icon for one navItems entry.
 */
public final class NavItem {
    public final String route;
    public final int labelRes;
    public final q0.e_2 icon;

    public NavItem(String route, int labelRes, q0.e_2 icon) {
        this.route = route;
        this.labelRes = labelRes;
        this.icon = icon;
    }
}
