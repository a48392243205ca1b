// Stand-in for an R8-merged Function1 of Kotlin/Compose, chosen by kind: 6 formats a byte as two hex
// digits; 12 turns an Offset into an AnimationVector2D (NaN parts when unspecified); 13 turns an
// AnimationVector2D back into an Offset. Not app.carplay.media.ResultMapper.
package app.carplay.bridge;

import androidx.compose.animation.core.AnimationVector2D;
import androidx.compose.ui.geometry.Offset;
import kotlin.jvm.functions.Function1;

public final class ResultMapper implements Function1<Object, Object> {
    public final int kind;

    public ResultMapper(int kind) {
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
