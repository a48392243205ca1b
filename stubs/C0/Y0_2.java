// Stand-in for Compose foundation SelectionAdjustment / text inclusion strategy, named by its id a.
package C0;

public final class Y0_2 {
    public final int a;

    public Y0_2(int id) {
        this.a = id;
    }

    @Override
    public String toString() {
        return "SelectionAdjustment(" + a + ")";
    }
}
