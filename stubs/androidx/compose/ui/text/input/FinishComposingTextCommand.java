/* Stands in for androidx.compose.ui.text.input.FinishComposingTextCommand. */
package androidx.compose.ui.text.input;

public final class FinishComposingTextCommand extends EditCommand {
}
