/*
 * Provider whose get builds a new M3.h on every call; ActivityComponent wraps it with Q3.a_2.a.
 */
package app.di;

public final class FactoryProvider implements Q3.c_2 {
    @Override
    public final Object get() {
        return new M3.h();
    }
}
