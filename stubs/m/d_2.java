/* Stands in for animation-core vector converters (R8 name): j.b = the Float to AnimationVector converter. */
package m;

public final class d_2 {
    public static final Converters j = new Converters();

    private d_2() {
    }

    /** b = convertToVector. */
    public static final class Converters {
        public final kotlin.jvm.functions.Function1<Object, Object> b = value -> value;
    }
}
