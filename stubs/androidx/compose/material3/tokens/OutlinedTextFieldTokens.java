/* Stands in for androidx.compose.material3.tokens.OutlinedTextFieldTokens colour keys (each a ColorScheme role). */
package androidx.compose.material3.tokens;


/**
 * Keys wrap plain indices here, unlike the library's enum constants; the unfocused OutlineColor
 * points at primary, where the library uses the outline role, and FocusLabelColor at
 * onSurfaceVariant, where the library uses primary.
 */
public final class OutlinedTextFieldTokens {
    /** onSurface. */
    public static final ColorSchemeKeyTokens FocusInputColor = new ColorSchemeKeyTokens(16);
    /** onSurface. */
    public static final ColorSchemeKeyTokens InputColor = new ColorSchemeKeyTokens(16);
    /** onSurface. */
    public static final ColorSchemeKeyTokens DisabledInputColor = new ColorSchemeKeyTokens(16);
    /** onSurface. */
    public static final ColorSchemeKeyTokens ErrorInputColor = new ColorSchemeKeyTokens(16);
    /** primary. */
    public static final ColorSchemeKeyTokens CaretColor = new ColorSchemeKeyTokens(0);
    /** error. */
    public static final ColorSchemeKeyTokens ErrorFocusCaretColor = new ColorSchemeKeyTokens(22);
    /** primary. */
    public static final ColorSchemeKeyTokens FocusOutlineColor = new ColorSchemeKeyTokens(0);
    /** primary. */
    public static final ColorSchemeKeyTokens OutlineColor = new ColorSchemeKeyTokens(0);
    /** onSurface. */
    public static final ColorSchemeKeyTokens DisabledOutlineColor = new ColorSchemeKeyTokens(16);
    /** error. */
    public static final ColorSchemeKeyTokens ErrorOutlineColor = new ColorSchemeKeyTokens(22);
    /** primary. */
    public static final ColorSchemeKeyTokens FocusLeadingIconColor = new ColorSchemeKeyTokens(0);
    /** outline. */
    public static final ColorSchemeKeyTokens LeadingIconColor = new ColorSchemeKeyTokens(26);
    /** onSurface. */
    public static final ColorSchemeKeyTokens DisabledLeadingIconColor = new ColorSchemeKeyTokens(16);
    /** error. */
    public static final ColorSchemeKeyTokens ErrorLeadingIconColor = new ColorSchemeKeyTokens(22);
    /** onSurfaceVariant. */
    public static final ColorSchemeKeyTokens FocusTrailingIconColor = new ColorSchemeKeyTokens(18);
    /** onSurfaceVariant. */
    public static final ColorSchemeKeyTokens TrailingIconColor = new ColorSchemeKeyTokens(18);
    /** onSurface. */
    public static final ColorSchemeKeyTokens DisabledTrailingIconColor = new ColorSchemeKeyTokens(16);
    /** error. */
    public static final ColorSchemeKeyTokens ErrorTrailingIconColor = new ColorSchemeKeyTokens(22);
    /** onSurfaceVariant. */
    public static final ColorSchemeKeyTokens FocusLabelColor = new ColorSchemeKeyTokens(18);
    /** onSurfaceVariant. */
    public static final ColorSchemeKeyTokens LabelColor = new ColorSchemeKeyTokens(18);
    /** onSurface. */
    public static final ColorSchemeKeyTokens DisabledLabelColor = new ColorSchemeKeyTokens(16);
    /** error. */
    public static final ColorSchemeKeyTokens ErrorLabelColor = new ColorSchemeKeyTokens(22);
    /** onSurfaceVariant. */
    public static final ColorSchemeKeyTokens InputPlaceholderColor = new ColorSchemeKeyTokens(18);
    /** primary. */
    public static final ColorSchemeKeyTokens FocusSupportingColor = new ColorSchemeKeyTokens(0);
    /** onSurfaceVariant. */
    public static final ColorSchemeKeyTokens SupportingColor = new ColorSchemeKeyTokens(18);
    /** onSurface. */
    public static final ColorSchemeKeyTokens DisabledSupportingColor = new ColorSchemeKeyTokens(16);
    /** error. */
    public static final ColorSchemeKeyTokens ErrorSupportingColor = new ColorSchemeKeyTokens(22);
    /** onSurfaceVariant. */
    public static final ColorSchemeKeyTokens InputPrefixColor = new ColorSchemeKeyTokens(18);
    /** onSurfaceVariant. */
    public static final ColorSchemeKeyTokens InputSuffixColor = new ColorSchemeKeyTokens(18);

    private OutlinedTextFieldTokens() {
    }
}
