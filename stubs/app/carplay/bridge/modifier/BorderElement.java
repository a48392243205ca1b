/* Stands in for androidx.compose.foundation.BorderModifierNodeElement (border(width, brush, shape)). */
package app.carplay.bridge.modifier;


public final class BorderElement extends compose.host.ModChain {
    public BorderElement(float width, app.carplay.bridge.graphics.SolidColor brush, Object shape) {
        super(new compose.host.Els.Border(width, brush.value, shape));
    }
}
