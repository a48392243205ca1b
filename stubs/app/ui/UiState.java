/* Stands in for the library state object one constructor of the merged LocalIdentityCheck takes and ignores. */
package app.ui;

public interface UiState {
}
