/* Stands in for androidx.compose.ui.Alignment.Horizontal. */
package androidx.compose.ui;

public class AlignmentHorizontal extends compose.host.Align {
    public AlignmentHorizontal(float bias) {
        super(compose.host.Align.HORIZONTAL, bias);
    }
}
