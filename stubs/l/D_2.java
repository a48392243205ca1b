/* R8 outlines: the hashCode step (acc + hash(value)) * multiplier for a boolean and a long field. */
package l;

public final class D_2 {
    private D_2() {
    }

    /** (acc + Boolean.hashCode(value)) * multiplier */
    public static int c(int acc, int multiplier, boolean value) {
        return (acc + Boolean.hashCode(value)) * multiplier;
    }

    /** (acc + Long.hashCode(value)) * multiplier */
    public static int d(long value, int acc, int multiplier) {
        return (acc + Long.hashCode(value)) * multiplier;
    }
}
