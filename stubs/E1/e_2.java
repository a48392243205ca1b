// Stand-in for an R8-merged Function0 of Compose: kind 16 is the default provider of a computed
// composition local ("Unexpected call to default provider"), any other kind is { null }.
package E1;

public final class e_2 implements k2.a_2 {
    public final int kind;

    public e_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object a() {
        if (kind == 16) {
            throw new IllegalStateException("Unexpected call to default provider");
        }
        return null;
    }
}
