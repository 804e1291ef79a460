/*
 * Holds the app and activity components and builds a map of eight class-name strings, each mapped
 * to Boolean.TRUE and wrapped in a Q3.b_2.
 */
package app.di;

import B.a0_2;

import E3.K;

public final class ModuleRegistry implements ComponentHost, M3.a_2, M3.g_2, P3.a_2 {

    public final AppComponent appComponent;
    public final ActivityComponent activityComponent;

    public ModuleRegistry(AppComponent appComponent, ActivityComponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    public final Q3.b_2 buildClassMap() {
        // The size 8 passed here and to a0_2 matches the eight s calls below.
        E3.q_2.d("expectedSize", 8);
        a0_2 builder = new a0_2(8, 3);

        Boolean marker = Boolean.TRUE;
        builder.s("v3.q", marker);
        builder.s("v3.K", marker);
        builder.s("w3.x", marker);
        builder.s("x3.l", marker);
        builder.s("y3.D", marker);
        builder.s("z3.t", marker);
        builder.s("z3.F", marker);
        builder.s("u3.h", marker);

        K map = builder.c();
        return new Q3.b_2(map);
    }
}
