// Stand-in for a merged Function1 chosen by kind: 12 turns an Offset into an AnimationVector2D (NaN parts
// when unspecified) and 13 turns an AnimationVector2D back into an Offset (the Offset VectorConverter of
// Compose animation-core); 6 formats a byte as two hex digits (kotlin joinToString's transform, used by the
// app's packet log). Not app.carplay.media.ResultMapper.
package androidx.compose.animation.core;

import androidx.compose.ui.geometry.Offset;
import kotlin.jvm.functions.Function1;

public final class ConverterLambdas implements Function1<Object, Object> {
    public final int kind;

    public ConverterLambdas(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 12: {
                long packed = ((Offset) value).packedValue;
                if (packed == 0x7FC000007FC00000L) {
                    return new AnimationVector2D(Float.NaN, Float.NaN);
                }
                return new AnimationVector2D(Offset.x(packed), Offset.y(packed));
            }
            case 13: {
                AnimationVector2D vector = (AnimationVector2D) value;
                return new Offset(Offset.pack(vector.v1, vector.v2));
            }
            default:
                return String.format("%02x", ((Byte) value) & 0xFF);
        }
    }
}
