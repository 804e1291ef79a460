/*
 * Stores a Delegate and answers getMagicNumber with the same fixed int on every call, independent
 * of that delegate.
 */
package app.settings;

import app.common.Delegate;

public final class ProviderHolder implements MagicNumberSource {

    public final Delegate delegate;

    public ProviderHolder(Delegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final int getMagicNumber() {
        return 1718776947;
    }
}
