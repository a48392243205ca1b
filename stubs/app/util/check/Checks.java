/* Stands in for kotlin.jvm.internal.Intrinsics under the renamed name app.util.check.Checks; every member hands over to it. */
package app.util.check;

import kotlin.jvm.internal.Intrinsics;

public final class Checks {
    private Checks() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
