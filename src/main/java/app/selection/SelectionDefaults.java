/*
 * Shared constants: a size with both parts NaN, an m.c0_2 built from ResultMapper kinds 12 and 13,
 * and an m.J_2 seeded with the packed epsilon.
 */
package app.selection;

import androidx.compose.ui.geometry.Offset;

public abstract class SelectionDefaults {
    /**
     * NaN never equals itself, so testing these parts needs isNaN rather than ==.
     */
    public static final m.o_2 UNSPECIFIED_SIZE = new m.o_2(Float.NaN, Float.NaN);
    public static final m.c0_2 DEFAULT_SPRING_SPEC;
    public static final long DEFAULT_EPSILON;
    public static final m.J_2 DEFAULT_DECAY;

    static {
        app.carplay.bridge.ResultMapper resultMapper = new app.carplay.bridge.ResultMapper(12);
        app.carplay.bridge.ResultMapper resultMapper2 = new app.carplay.bridge.ResultMapper(13);
        DEFAULT_SPRING_SPEC = new m.c0_2(resultMapper, resultMapper2);
        // both components 0.01, packed into one long
        DEFAULT_EPSILON = ((long) Float.floatToRawIntBits(0.01f) << 32) | (Float.floatToRawIntBits(0.01f) & 4294967295L);
        // DEFAULT_EPSILON is 0x3C23D70A3C23D70A, because 0.01f has raw bits 0x3C23D70A. Masking
        // the low half keeps a negative int's sign from filling the high half.
        DEFAULT_DECAY = new m.J_2(new Offset(DEFAULT_EPSILON));
    }
}
