/* Stands in for androidx.compose.animation.core.VectorConvertersKt: FloatToVector, the Float to AnimationVector1D
 * converter. */
package androidx.compose.animation.core;

public final class VectorConvertersKt {
    public static final Converters FloatToVector = new Converters();

    private VectorConvertersKt() {
    }

    /** b = convertToVector. */
    public static final class Converters {
        public final kotlin.jvm.functions.Function1<Object, Object> convertToVector = value -> value;
    }
}
