/* Stands in for androidx.compose.runtime.internal.ComposableLambdaImpl(key, tracked, block), DripCodec's name. */
package render;

public class ItemRenderer extends W.f_2 {
    public ItemRenderer(int key, Object block, boolean tracked) {
        super(key, block);
    }
}
