/* Stands in for androidx.compose.ui.Alignment.Vertical (a = the bias). */
package androidx.compose.ui;

public class AlignmentVertical extends compose.host.Align {
    public AlignmentVertical(float bias) {
        super(compose.host.Align.VERTICAL, bias);
    }
}
