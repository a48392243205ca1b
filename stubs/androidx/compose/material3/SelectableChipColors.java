/* Stands in for androidx.compose.material3.SelectableChipColors. */
package androidx.compose.material3;


public class SelectableChipColors extends compose.host.Ui.ChipColorsImpl {
    public SelectableChipColors(long selectedContainer, long selectedLabel) {
        super(selectedContainer, selectedLabel);
    }
}
