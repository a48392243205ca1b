// Stand-in for Compose ui ContentDrawScope: a draw scope that can draw the node's own content first.
package app.draw;

public class ScopeRef extends app.paint.Drawing {
    private final Runnable content;

    public ScopeRef(android.graphics.Canvas canvas, float width, float height,
            app.compose.unit.LayoutDirection layoutDirection, Runnable content) {
        super(canvas, width, height, layoutDirection);
        this.content = content;
    }

    public void drawContent() {
        if (content != null) {
            content.run();
        }
    }
}
