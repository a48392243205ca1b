// Stand-in for Compose ui-text EditCommand: one IME edit applied to a text field buffer.
package app.text.edit;

public abstract class EditCommand {
}
