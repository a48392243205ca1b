// Stand-in for the draw argument of an indication layer (a brush drawn over pressed or hovered content).
package app.render;

public class Layer extends Brush {
    public Layer(int argb) {
        super(argb);
    }
}
