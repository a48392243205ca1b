// Stand-in for androidx.emoji2 FontRequestEmojiCompatConfig, built as DefaultEmojiCompatConfig.create
// does: from an installed content provider that answers androidx.content.action.LOAD_EMOJI_FONT.
package androidx.emoji2.text;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

public final class FontRequestEmojiCompatConfig {
    public static final String LOAD_EMOJI_FONT = "androidx.content.action.LOAD_EMOJI_FONT";

    public final FontRequestMetadataLoader metadataLoader;

    public FontRequestEmojiCompatConfig(FontRequestMetadataLoader metadataLoader) {
        this.metadataLoader = metadataLoader;
    }

    /** Null when no font provider is installed. */
    public static FontRequestEmojiCompatConfig create(Context context) {
        List<ResolveInfo> providers = context.getPackageManager()
                .queryIntentContentProviders(new Intent(LOAD_EMOJI_FONT), 0);
        // Takes the first provider with an authority, skipping the system-app and signature checks
        // DefaultEmojiCompatConfig makes before building a FontRequest.
        for (ResolveInfo info : providers) {
            ProviderInfo provider = info.providerInfo;
            if (provider != null && provider.authority != null) {
                Uri uri = new Uri.Builder().scheme("content").authority(provider.authority).appendPath("emoji").build();
                return new FontRequestEmojiCompatConfig(new FontRequestMetadataLoader(context, uri));
            }
        }
        return null;
    }
}
