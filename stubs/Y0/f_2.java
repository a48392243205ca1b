// Stand-in for Compose ui unit Dp: a float value in density-independent pixels.
package Y0;

public final class f_2 {
    public final float a;

    public f_2(float value) {
        this.a = value;
    }

    /** equals of two Dp values */
    public static boolean b(float first, float second) {
        return Float.compare(first, second) == 0;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof f_2 && b(((f_2) other).a, a);
    }

    @Override
    public int hashCode() {
        return Float.hashCode(a);
    }

    @Override
    public String toString() {
        return a + ".dp";
    }
}
