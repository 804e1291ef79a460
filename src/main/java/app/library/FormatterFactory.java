/*
 * Supplier behind per-thread formatters: SortComparators passes kind 0 to ThreadLocal.withInitial,
 * so each thread builds its own collator on first use.
 */
package app.library;


import java.text.Collator;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.function.Supplier;

// Creates the per-thread collator or date format chosen by kind.
public final class FormatterFactory implements Supplier {
    public final int kind;

    public FormatterFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        // Every call builds a new object, because SimpleDateFormat and Collator keep mutable
        // state; kinds 1 to 4 pick a pattern under Locale.US, and any other kind reuses kind 3's
        // pattern.
        switch (this.kind) {
            case 0:
                Collator collator = Collator.getInstance(Locale.CHINA);
                // Case and accent differences still separate keys.
                collator.setStrength(Collator.TERTIARY);
                return collator;
            case 1:
                return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
            case 2:
                return new SimpleDateFormat("MM-dd HH:mm", Locale.US);
            case 3:
                return new SimpleDateFormat("MM-dd HH:mm:ss", Locale.US);
            case 4:
                return new SimpleDateFormat("HH:mm", Locale.US);
            default:
                return new SimpleDateFormat("MM-dd HH:mm:ss", Locale.US);
        }
    }
}
