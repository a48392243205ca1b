// Stand-in for Compose foundation's text layout state holder: state keeps the latest layout result.
package ui;

public final class DelegatingIntrinsics {
    public final m.c_2.Value state = new m.c_2.Value(null);
}
