// Stand-in for the MetadataRepoLoaderCallback of androidx.emoji2 EmojiCompatInitializer's background
// loader: forwards the result, then shuts the loader's executor down.
package app.fonts;

import com.evvelin.xcertplay.transport.LoadCallback;

import java.util.concurrent.ThreadPoolExecutor;

public final class ExecutorLoadCallback extends LoadCallback {
    public final LoadCallback target;
    public final ThreadPoolExecutor executor;

    public ExecutorLoadCallback(LoadCallback target, ThreadPoolExecutor executor) {
        this.target = target;
        this.executor = executor;
    }

    @Override
    public void onLoaded(Object repo) {
        try {
            target.onLoaded(repo);
        } finally {
            executor.shutdown();
        }
    }

    @Override
    public void onFailed(Throwable error) {
        try {
            target.onFailed(error);
        } finally {
            executor.shutdown();
        }
    }
}
