// Stand-in for androidx.emoji2 EmojiCompat.MetadataRepoLoaderCallback (onLoaded/onFailed); its static
// checkRadix is kotlin CharsKt.checkRadix, which R8 merged into the same class.
package com.evvelin.xcertplay.transport;

public abstract class LoadCallback {
    /** The emoji font was loaded; repo holds its bytes. */
    public abstract void onLoaded(Object repo);

    public abstract void onFailed(Throwable error);

    public static int checkRadix(int radix) {
        if (radix < Character.MIN_RADIX || radix > Character.MAX_RADIX) {
            throw new IllegalArgumentException("radix " + radix + " was not in valid range " + Character.MIN_RADIX + ".." + Character.MAX_RADIX);
        }
        return radix;
    }
}
