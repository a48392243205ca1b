/*
 * Copies an RGBA pixel plane from a ByteBuffer into a Bitmap through a native library, which is
 * loaded once when the class initializes. If loading fails, the static availability flag stays
 * false and every copy request returns false without touching the bitmap, so callers can fall back
 * to another copy path. INSTANCE holds no state of its own.
 */
package com.evvelin.xcertplay.media;

import android.graphics.Bitmap;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.nio.ByteBuffer;

public final class NativePixelCopy {
    public static final NativePixelCopy INSTANCE = new NativePixelCopy();
    private static final boolean isAvailable;

    private static final native boolean nativeCopyRgbaPlaneToBitmap(ByteBuffer srcBuffer, int rowStride, int pixelStride, Bitmap dstBitmap, int width, int height);

    private NativePixelCopy() {
    }

    static {
        Object result;
        try {
            System.loadLibrary("xcertplay_pixel");
            result = Unit.INSTANCE;
        } catch (Throwable loadError) {
            result = ResultKt.createFailure(loadError);
        }
        // Any Throwable from loadLibrary, such as UnsatisfiedLinkError, is caught, so class
        // initialization never fails here; the flag is true only when the result is not a Result.Failure.
        isAvailable = !(result instanceof Result.Failure);
    }

    public final boolean isAvailable() {
        return isAvailable;
    }

    public final boolean copyRgbaPlaneToBitmap(ByteBuffer srcBuffer, int rowStride, int pixelStride, Bitmap dstBitmap, int width, int height) {
        Intrinsics.checkNotNullParameter(srcBuffer, "srcBuffer");
        Intrinsics.checkNotNullParameter(dstBitmap, "dstBitmap");
        // Only direct buffers holding 4-byte pixels with a row stride covering the full width are copied natively.
        if (!isAvailable || !srcBuffer.isDirect() || width <= 0 || height <= 0 || pixelStride != 4 || rowStride < width * 4L) {
            // False tells the caller to copy another way. width * 4L is computed in long, so a
            // huge width cannot overflow into a passing comparison; for example, width 1920 needs
            // a rowStride of at least 7680.
            return false;
        }
        return nativeCopyRgbaPlaneToBitmap(srcBuffer, rowStride, pixelStride, dstBitmap, width, height);
    }
}
