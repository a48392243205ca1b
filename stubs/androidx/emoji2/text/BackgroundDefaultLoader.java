// Stand-in for androidx.emoji2 EmojiCompatInitializer.BackgroundDefaultLoader: the context it loads
// the emoji font for.
package androidx.emoji2.text;

public final class BackgroundDefaultLoader {
    public final Object context;

    public BackgroundDefaultLoader(android.content.Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
