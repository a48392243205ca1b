/*
 * Shared constants: a vector with both parts NaN, a TwoWayConverter built from ConverterLambdas kinds 12 and 13,
 * and a SpringSpec seeded with the packed epsilon.
 */
package app.selection;

import androidx.compose.animation.core.AnimationVector2D;
import androidx.compose.animation.core.ConverterLambdas;
import androidx.compose.animation.core.SpringSpec;
import androidx.compose.animation.core.TwoWayConverter;
import androidx.compose.ui.geometry.Offset;

public abstract class SelectionDefaults {
    /**
     * NaN never equals itself, so testing these parts needs isNaN rather than ==.
     */
    public static final AnimationVector2D UNSPECIFIED_VECTOR = new AnimationVector2D(Float.NaN, Float.NaN);
    public static final TwoWayConverter OFFSET_VECTOR_CONVERTER;
    public static final long DEFAULT_EPSILON;
    public static final SpringSpec SPRING_SPEC;

    static {
        ConverterLambdas toVector = new ConverterLambdas(12);
        ConverterLambdas fromVector = new ConverterLambdas(13);
        OFFSET_VECTOR_CONVERTER = new TwoWayConverter(toVector, fromVector);
        // both components 0.01, packed into one long
        DEFAULT_EPSILON = ((long) Float.floatToRawIntBits(0.01f) << 32) | (Float.floatToRawIntBits(0.01f) & 4294967295L);
        // DEFAULT_EPSILON is 0x3C23D70A3C23D70A, because 0.01f has raw bits 0x3C23D70A. Masking
        // the low half keeps a negative int's sign from filling the high half.
        SPRING_SPEC = new SpringSpec(new Offset(DEFAULT_EPSILON));
    }
}
