/*
 * Result of asking for USB access to a device: already granted, or requested (the
 * AccessAlreadyGranted / AccessRequested family).
 */
package com.evvelin.xcertplay.transport;

public abstract class AccessOutcome {
    /**
     * androidx.emoji2 DefaultEmojiCompatConfig.create, which R8 merged into this class (used by
     * BackgroundTask's emoji font job): null when no emoji font provider is installed.
     */
    public static app.fonts.FontConfig createFontConfig(android.content.Context context) {
        return app.fonts.FontConfig.create(context);
    }
}
