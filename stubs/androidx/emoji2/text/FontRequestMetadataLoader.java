// Stand-in for androidx.emoji2 FontRequestEmojiCompatConfig.FontRequestMetadataLoader: reads the emoji
// font from its provider on the given executor and reports the bytes (or the failure).
package androidx.emoji2.text;

import android.content.Context;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.concurrent.Executor;

public final class FontRequestMetadataLoader {
    public final Object lock = new Object();
    public Executor executor;
    public final Context context;
    public final Uri fontUri;

    public FontRequestMetadataLoader(Context context, Uri fontUri) {
        this.context = context;
        this.fontUri = fontUri;
    }

    public void load(MetadataRepoLoaderCallback callback) {
        Executor runOn;
        synchronized (lock) {
            runOn = executor;
        }
        Runnable job = () -> {
            try (InputStream in = context.getContentResolver().openInputStream(fontUri)) {
                if (in == null) {
                    throw new RuntimeException("Unable to open the emoji font " + fontUri);
                }
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    bytes.write(buffer, 0, n);
                }
                // Passes raw bytes, where emoji2 passes a MetadataRepo.
                callback.onLoaded(bytes.toByteArray());
            } catch (Throwable t) {
                callback.onFailed(t);
            }
        };
        // With no executor the read runs inline, while emoji2 makes its own background executor.
        if (runOn != null) {
            runOn.execute(job);
        } else {
            job.run();
        }
    }
}
