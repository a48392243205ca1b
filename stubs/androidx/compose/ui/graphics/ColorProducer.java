// Stand-in for androidx.compose.ui.graphics.ColorProducer: the colour to draw with now.
package androidx.compose.ui.graphics;

public interface ColorProducer {
    long invoke();
}
