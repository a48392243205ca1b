/* Stands in for Compose's throwIllegalArgumentException outline. */
package graphics;

public final class Invariants {
    private Invariants() {
    }

    public static void require(String message) {
        throw new IllegalArgumentException(message);
    }
}
