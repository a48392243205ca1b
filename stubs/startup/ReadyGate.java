/* Stands in for androidx.emoji2 EmojiCompat: load state (0 loading, 1 loaded, 2 failed), waiting callbacks, main handler. */
package startup;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class ReadyGate {
    private static volatile ReadyGate instance;

    public final Object lock = new ReentrantReadWriteLock();
    public final Collection<state.StateSubscriber> pending = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public int state;

    public static ReadyGate instance() {
        if (instance == null) {
            synchronized (ReadyGate.class) {
                if (instance == null) {
                    instance = new ReadyGate();
                }
            }
        }
        return instance;
    }

    public int currentState() {
        ((ReentrantReadWriteLock) this.lock).readLock().lock();
        try {
            return this.state;
        } finally {
            ((ReentrantReadWriteLock) this.lock).readLock().unlock();
        }
    }
}
