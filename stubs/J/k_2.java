// Stand-in for Compose foundation ClicksCounter (R8 name): a = the clicks counted for the current press.
package J;

public final class k_2 {
    public int a;

    public k_2(int clicks) {
        this.a = clicks;
    }
}
