/* Stands in for androidx.compose.material3.tokens.OutlinedTextFieldTokens colour keys (each a ColorScheme role). */
package app.carplay.bridge.theme;

public final class ComponentPalette {
    /** onSurface. */
    public static final ColorToken textFieldContainer = new ColorToken(16);
    /** onSurface. */
    public static final ColorToken textFieldFocused = new ColorToken(16);
    /** onSurface. */
    public static final ColorToken textFieldLabel = new ColorToken(16);
    /** onSurface. */
    public static final ColorToken textFieldSupporting = new ColorToken(16);
    /** primary. */
    public static final ColorToken switchChecked = new ColorToken(0);
    /** error. */
    public static final ColorToken switchTrack = new ColorToken(22);
    /** primary. */
    public static final ColorToken sliderActive = new ColorToken(0);
    /** primary. */
    public static final ColorToken sliderInactive = new ColorToken(0);
    /** onSurface. */
    public static final ColorToken buttonContainer = new ColorToken(16);
    /** error. */
    public static final ColorToken buttonContent = new ColorToken(22);
    /** primary. */
    public static final ColorToken chipContainer = new ColorToken(0);
    /** outline. */
    public static final ColorToken chipContent = new ColorToken(26);
    /** onSurface. */
    public static final ColorToken iconTint = new ColorToken(16);
    /** error. */
    public static final ColorToken outline = new ColorToken(22);
    /** onSurfaceVariant. */
    public static final ColorToken menuContainer = new ColorToken(18);
    /** onSurfaceVariant. */
    public static final ColorToken menuText = new ColorToken(18);
    /** onSurface. */
    public static final ColorToken cardContainer = new ColorToken(16);
    /** error. */
    public static final ColorToken cardBorderTone = new ColorToken(22);
    /** onSurfaceVariant. */
    public static final ColorToken dividerTone = new ColorToken(18);
    /** onSurfaceVariant. */
    public static final ColorToken badgeContainer = new ColorToken(18);
    /** onSurface. */
    public static final ColorToken badgeText = new ColorToken(16);
    /** error. */
    public static final ColorToken cursorTone = new ColorToken(22);
    /** onSurfaceVariant. */
    public static final ColorToken tooltipTone = new ColorToken(18);
    /** primary. */
    public static final ColorToken progressTone = new ColorToken(0);
    /** onSurfaceVariant. */
    public static final ColorToken progressTrack = new ColorToken(18);
    /** onSurface. */
    public static final ColorToken selectionTone = new ColorToken(16);
    /** error. */
    public static final ColorToken focusTone = new ColorToken(22);
    /** onSurfaceVariant. */
    public static final ColorToken hoverTone = new ColorToken(18);
    /** onSurfaceVariant. */
    public static final ColorToken pressedTone = new ColorToken(18);

    private ComponentPalette() {
    }
}
