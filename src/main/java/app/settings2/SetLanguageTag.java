/*
 * Action that applies languageTag to a w1.b_2 preferences object. k binds a copy through m and
 * runs that copy's p, which hands the tag to d under LANGUAGE_TAG or removes that key when the tag
 * is null.
 */
package app.settings2;

import V3.d_2;
import X3.i_2;
import d4.e_2;
import R3.o_2;

public final class SetLanguageTag extends i_2 implements e_2 {
    public Object preferences;
    public final String languageTag;

    public SetLanguageTag(final String languageTag, final d_2 continuation) {
        super(2, continuation);
        this.languageTag = languageTag;
    }

    @Override
    public final Object k(final Object preferences, final Object data) {
        // Runs on a newly bound instance and always returns o_2.a.
        final SetLanguageTag action = (SetLanguageTag) this.m((d_2) data, (w1.b_2) preferences);
        final o_2 unit = o_2.a;
        action.p(unit);
        return unit;
    }

    @Override
    public final d_2 m(
        final d_2 data,
        final Object preferences
    ) {
        final SetLanguageTag action = new SetLanguageTag(this.languageTag, data);
        action.preferences = preferences;
        return action;
    }

    @Override
    public final Object p(final Object result) {
        P2.f_2.D(result);
        final w1.b_2 mutable = (w1.b_2) this.preferences;
        final w1.d_2 key = SettingsKeys.LANGUAGE_TAG;
        final String value = this.languageTag;
        // Only null removes the key; unlike SetForcedEncoding, an empty string is passed to d and
        // kept.
        if (value == null) {
            e4.j_2.f(key, "key");
            mutable.b();
            mutable.a.remove(key);
        } else {
            mutable.d(key, value);
        }
        return o_2.a;
    }
}
