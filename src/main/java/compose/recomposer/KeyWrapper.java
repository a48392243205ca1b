/*
 * Wraps a Request so it can act as a Keyed entry. Two wrappers are equal when their keys match
 * under Intrinsics.areEqual.
 */
package compose.recomposer;

import collection.Keyed;
import kotlin.jvm.internal.Intrinsics;

public final class KeyWrapper implements Keyed {

    public final Request key;

    public KeyWrapper(Request key) {
        super();
        this.key = key;
    }

    @Override
    public final boolean equals(Object other) {
        boolean matches = false;
        if (other instanceof KeyWrapper candidate) {
            Request compared = candidate.key;
            matches = Intrinsics.areEqual(key, compared);
        }
        return matches;
    }

    @Override
    public final int hashCode() {
        // The hash depends only on the key; for example, a key hash of 2 gives 62.
        return (key.hashCode() * 31);
    }
}
