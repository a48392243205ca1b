// Stand-in for Compose ui-text DeleteAllCommand.
package app.text.edit;

public final class DeleteAll extends EditCommand {
}
