// Stand-in for androidx.emoji2 EmojiCompatInitializer.BackgroundDefaultLoader: the context it loads
// the emoji font for.
package app.emoji;

public final class BackgroundFontLoader {
    public final Object context;

    public BackgroundFontLoader(android.content.Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
