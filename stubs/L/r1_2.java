// Stand-in for Material3 Typography (R8 name): the font sizes in sp of the text styles.
package L;

public final class r1_2 {
    public final float[] sizesSp;

    public r1_2(float... sizesSp) {
        this.sizesSp = sizesSp.clone();
    }
}
