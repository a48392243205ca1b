/* Stands in for androidx.compose.ui.graphics.AndroidPaint's WhenMappings: Paint.Style and
 * Paint.Join ordinals to branch numbers. */
package androidx.compose.ui.graphics;

public final class AndroidPaintWhenMappings {
    public static final int[] $SwitchMap$android$graphics$Paint$Style;
    public static final int[] $SwitchMap$android$graphics$Paint$Join;

    static {
        $SwitchMap$android$graphics$Paint$Style = new int[android.graphics.Paint.Style.values().length];
        $SwitchMap$android$graphics$Paint$Style[android.graphics.Paint.Style.FILL.ordinal()] = 1;
        $SwitchMap$android$graphics$Paint$Style[android.graphics.Paint.Style.STROKE.ordinal()] = 2;
        $SwitchMap$android$graphics$Paint$Style[android.graphics.Paint.Style.FILL_AND_STROKE.ordinal()] = 3;
        $SwitchMap$android$graphics$Paint$Join = new int[android.graphics.Paint.Join.values().length];
        $SwitchMap$android$graphics$Paint$Join[android.graphics.Paint.Join.MITER.ordinal()] = 1;
        $SwitchMap$android$graphics$Paint$Join[android.graphics.Paint.Join.BEVEL.ordinal()] = 2;
        $SwitchMap$android$graphics$Paint$Join[android.graphics.Paint.Join.ROUND.ordinal()] = 3;
    }

    private AndroidPaintWhenMappings() {
    }
}
