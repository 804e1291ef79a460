/*
 * Records the result and label for a call into PlayerUiState.d. When p runs, it re-enters owner.d
 * with null as the first argument and itself as the second.
 */
package app.settings2;

import V3.d_2;
import X3.c_2;

public final class SettingsContinuation extends c_2 {
    public Object result;
    public int label;
    public final PlayerUiState owner;

    public SettingsContinuation(
        final PlayerUiState owner,
        final d_2 continuation
    ) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object p(final Object result) {
        this.result = result;
        // Flags the resumed call before re-entering the suspended method.
        this.label |= 0x80000000;
        return this.owner.d(null, this);
    }
}
