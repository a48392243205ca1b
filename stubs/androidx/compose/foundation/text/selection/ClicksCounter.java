// Stand-in for Compose foundation ClicksCounter: the clicks counted for the current press.
package androidx.compose.foundation.text.selection;

public final class ClicksCounter {
    public int clicks;

    public ClicksCounter(int clicks) {
        this.clicks = clicks;
    }
}
