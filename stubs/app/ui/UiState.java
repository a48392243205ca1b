/* Stands in for the library state object one constructor of the merged TypefaceCompatImpl takes and ignores. */
package app.ui;

public interface UiState {
}
