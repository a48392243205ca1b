// Stand-in for androidx.emoji2 EmojiCompat.MetadataRepoLoaderCallback (onLoaded/onFailed).
package androidx.emoji2.text;

public abstract class MetadataRepoLoaderCallback {
    /** The emoji font was loaded; repo holds its bytes. */
    public abstract void onLoaded(Object repo);

    public abstract void onFailed(Throwable error);
}
