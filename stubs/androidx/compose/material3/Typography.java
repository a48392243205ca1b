// Stand-in for androidx.compose.material3.Typography: the font sizes in sp of the text styles.
package androidx.compose.material3;

public final class Typography {
    public final float[] sizesSp;

    public Typography(float... sizesSp) {
        this.sizesSp = sizesSp.clone();
    }
}
