// Stand-in for Compose ui-text FinishComposingTextCommand.
package app.text.edit;

public final class FinishComposing extends EditCommand {
}
