/* Stands in for androidx.compose.material3.SelectableChipColors. */
package app.animation;


public class ChipColors extends compose.host.Ui.ChipColorsImpl {
    public ChipColors(long selectedContainer, long selectedLabel) {
        super(selectedContainer, selectedLabel);
    }
}
