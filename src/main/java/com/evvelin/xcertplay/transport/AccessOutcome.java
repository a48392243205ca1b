/*
 * Result of asking for USB access to a device: already granted, or requested (the
 * AccessAlreadyGranted / AccessRequested family).
 */
package com.evvelin.xcertplay.transport;

import androidx.emoji2.text.FontRequestEmojiCompatConfig;

public abstract class AccessOutcome {
    /**
     * androidx.emoji2 DefaultEmojiCompatConfig.create, kept in this class (used by
     * BackgroundTask's emoji font job): null when no emoji font provider is installed.
     */
    public static FontRequestEmojiCompatConfig createFontConfig(android.content.Context context) {
        return FontRequestEmojiCompatConfig.create(context);
    }
}
