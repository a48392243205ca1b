/*
 * Thin static wrappers that build Android text-layout and editor objects and read a USB device
 * from an intent, each as a single call. The text helpers fix the spacing and padding arguments so
 * callers pass only what varies, and getUsbDevice returns Object so callers cast it themselves.
 */
package app.carplay.bridge;

import android.content.Intent;
import android.graphics.text.LineBreakConfig;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.inputmethod.EditorBoundsInfo;

public abstract class PlatformHelpers {

    public static LineBreakConfig.Builder newLineBreakConfigBuilder() {
        return new LineBreakConfig.Builder();
    }

    public static android.text.BoringLayout.Metrics measureBoring(CharSequence text, TextPaint paint, TextDirectionHeuristic textDir) {
        // Passing null for the metrics argument makes isBoring allocate fresh metrics. The result
        // is null when the text cannot be laid out as one boring line, so check it before calling
        // newBoringLayout.
        return BoringLayout.isBoring(text, paint, textDir, true, null);
    }

    public static android.text.BoringLayout newBoringLayout(
        CharSequence text,
        TextPaint paint,
        int width,
        Layout.Alignment alignment,
        android.text.BoringLayout.Metrics metrics,
        boolean includePad,
        TextUtils.TruncateAt ellipsize,
        int ellipsizedWidth
    ) {
        // Spacing multiplier 1.0 and extra 0.0 keep the font's natural line height, and the final
        // true turns on fallback line spacing.
        return new BoringLayout(
            text,
            paint,
            width,
            alignment,
            1.0F,
            0.0F,
            metrics,
            includePad,
            ellipsize,
            ellipsizedWidth,
            true
        );
    }

    public static EditorBoundsInfo.Builder newEditorBoundsInfoBuilder() {
        return new EditorBoundsInfo.Builder();
    }

    public static Object getUsbDevice(Intent intent) {
        return intent.getParcelableExtra(UsbManager.EXTRA_DEVICE, UsbDevice.class);
    }

    public static void applyLineBreakConfig(StaticLayout.Builder builder, LineBreakConfig lineBreakConfig) {
        builder.setLineBreakConfig(lineBreakConfig);
    }
}
