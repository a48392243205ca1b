/* Stands in for androidx.compose.ui.unit.LayoutDirection (R8 name). */
package Y0;

public enum m_2 {
    Ltr,
    Rtl
}
