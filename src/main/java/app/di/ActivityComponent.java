/*
 * Keeps the AppComponent, a self reference and one provider built by Q3.a_2.a from a
 * FactoryProvider, whose get returns a new M3.h.
 */
package app.di;

public final class ActivityComponent implements N3.a_2, N3.e_2, P3.a_2 {

    public final AppComponent appComponent;
    public final ActivityComponent self;
    public final Q3.c_2 viewModelProvider;

    public ActivityComponent(AppComponent appComponent) {
        this.self = this;
        this.appComponent = appComponent;
        this.viewModelProvider = Q3.a_2.a(new FactoryProvider());
    }
}
