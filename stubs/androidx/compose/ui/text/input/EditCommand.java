/* Stands in for androidx.compose.ui.text.input.EditCommand: one IME edit applied to a text field
 * buffer. */
package androidx.compose.ui.text.input;

public abstract class EditCommand {
}
