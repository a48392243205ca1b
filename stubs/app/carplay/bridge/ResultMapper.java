// Stand-in for an R8-merged Function1 of Kotlin/Compose, chosen by kind: 6 formats a byte as two hex
// digits; 12 turns an Offset into an AnimationVector2D (NaN parts when unspecified); 13 turns an
// AnimationVector2D back into an Offset. Not app.carplay.media.ResultMapper.
package app.carplay.bridge;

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
                    return new m.o_2(Float.NaN, Float.NaN);
                }
                return new m.o_2(Offset.x(packed), Offset.y(packed));
            }
            case 13: {
                m.o_2 vector = (m.o_2) value;
                return new Offset(Offset.pack(vector.a, vector.b));
            }
            default:
                return String.format("%02x", ((Byte) value) & 0xFF);
        }
    }
}
