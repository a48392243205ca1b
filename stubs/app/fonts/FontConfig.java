// Stand-in for androidx.emoji2 FontRequestEmojiCompatConfig, built as DefaultEmojiCompatConfig.create
// does: from an installed content provider that answers androidx.content.action.LOAD_EMOJI_FONT.
package app.fonts;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

public final class FontConfig {
    public static final String LOAD_EMOJI_FONT = "androidx.content.action.LOAD_EMOJI_FONT";

    public final FontMetadataLoader metadataLoader;

    public FontConfig(FontMetadataLoader metadataLoader) {
        this.metadataLoader = metadataLoader;
    }

    /** Null when no font provider is installed. */
    public static FontConfig create(Context context) {
        List<ResolveInfo> providers = context.getPackageManager()
                .queryIntentContentProviders(new Intent(LOAD_EMOJI_FONT), 0);
        for (ResolveInfo info : providers) {
            ProviderInfo provider = info.providerInfo;
            if (provider != null && provider.authority != null) {
                Uri uri = new Uri.Builder().scheme("content").authority(provider.authority).appendPath("emoji").build();
                return new FontConfig(new FontMetadataLoader(context, uri));
            }
        }
        return null;
    }
}
