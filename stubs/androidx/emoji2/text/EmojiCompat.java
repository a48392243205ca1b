/* Stands in for androidx.emoji2 EmojiCompat: load state (0 loading, 1 loaded, 2 failed), waiting callbacks, main handler. */
package androidx.emoji2.text;

import android.os.Handler;
import android.os.Looper;
import androidx.compose.ui.text.platform.EmojiLoadStateCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class EmojiCompat {
    private static volatile EmojiCompat instance;

    public final Object lock = new ReentrantReadWriteLock();
    public final Collection<EmojiLoadStateCallback> pending = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public int state;

    /**
     * Creates an instance on first call, unlike emoji2, which throws IllegalStateException when
     * EmojiCompat was never initialized.
     */
    public static EmojiCompat get() {
        if (instance == null) {
            synchronized (EmojiCompat.class) {
                if (instance == null) {
                    instance = new EmojiCompat();
                }
            }
        }
        return instance;
    }

    public int getLoadState() {
        ((ReentrantReadWriteLock) this.lock).readLock().lock();
        try {
            return this.state;
        } finally {
            ((ReentrantReadWriteLock) this.lock).readLock().unlock();
        }
    }
}
