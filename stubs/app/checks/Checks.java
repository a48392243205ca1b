/* Stands in for kotlin.jvm.internal.Intrinsics under the renamed name app.checks.Checks; every member hands over to it. */
package app.checks;

import kotlin.jvm.internal.Intrinsics;

public final class Checks {
    private Checks() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
