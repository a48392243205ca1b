/* Stands in for androidx.compose.ui.autofill.ContentType (R8-renamed). */
package d0;

public interface m_2 {
}
