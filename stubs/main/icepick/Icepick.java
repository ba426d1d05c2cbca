// Stands in for icepick.Icepick, which restores a target's @State fields from a saved Bundle.
package icepick;

import android.os.Bundle;

/**
 * Restores saved instance state into annotated fields of a target.
 */
public final class Icepick {

    private Icepick() {
    }

    /**
     * The app marks no field with @State, so there is nothing to copy out of state.
     */
    public static <T> void restoreInstanceState(T target, Bundle state) {
    }
}
