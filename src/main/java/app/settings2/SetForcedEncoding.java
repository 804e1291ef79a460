/*
 * Action that applies forcedEncoding to a w1.b_2 preferences object. k binds a copy through m and
 * runs that copy's p. p then either hands the value to d under FORCED_ENCODING or removes that
 * key.
 */
package app.settings2;

import V3.d_2;
import X3.i_2;
import d4.e_2;
import R3.o_2;

public final class SetForcedEncoding extends i_2 implements e_2 {
    public Object preferences;
    public final String forcedEncoding;

    public SetForcedEncoding(final String forcedEncoding, final d_2 continuation) {
        super(2, continuation);
        this.forcedEncoding = forcedEncoding;
    }

    @Override
    public final Object k(final Object preferences, final Object data) {
        // Runs on a newly bound instance and returns o_2.a whichever branch p takes.
        final SetForcedEncoding action = (SetForcedEncoding) this.m((d_2) data, (w1.b_2) preferences);
        final o_2 unit = o_2.a;
        action.p(unit);
        return unit;
    }

    @Override
    public final d_2 m(
        final d_2 data,
        final Object preferences
    ) {
        // The copy keeps the same string reference, including null or an empty string.
        final SetForcedEncoding action = new SetForcedEncoding(this.forcedEncoding, data);
        action.preferences = preferences;
        return action;
    }

    @Override
    public final Object p(final Object result) {
        P2.f_2.D(result);
        final w1.b_2 mutable = (w1.b_2) this.preferences;
        final w1.d_2 key = SettingsKeys.FORCED_ENCODING;
        final String value = this.forcedEncoding;
        // An empty encoding removes the key instead of storing it.
        if (value == null || value.length() == 0) {
            e4.j_2.f(key, "key");
            mutable.b();
            mutable.a.remove(key);
        } else {
            // Reached only for a non-empty string such as "UTF-8"; a whitespace-only value like "
            // " still counts as non-empty and is passed to d.
            mutable.d(key, value);
        }
        return o_2.a;
    }
}
