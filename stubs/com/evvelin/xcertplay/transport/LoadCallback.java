// Stand-in for androidx.emoji2 EmojiCompat.MetadataRepoLoaderCallback (onLoaded/onFailed).
package com.evvelin.xcertplay.transport;

public abstract class LoadCallback {
    /** The emoji font was loaded; repo holds its bytes. */
    public abstract void onLoaded(Object repo);

    public abstract void onFailed(Throwable error);
}
