/* Stands in for androidx.compose.ui.autofill.ContentType. */
package androidx.compose.ui.autofill;

public interface ContentType {
}
