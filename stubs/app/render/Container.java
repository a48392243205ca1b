// Stand-in for a Compose foundation background node: the brush it fills with.
package app.render;

public final class Container {
    public Brush brush;

    public Container(Brush brush) {
        this.brush = brush;
    }
}
