// Stand-in for the MetadataRepoLoaderCallback of androidx.emoji2 EmojiCompatInitializer's background
// loader: forwards the result, then shuts the loader's executor down.
package androidx.emoji2.text;

import java.util.concurrent.ThreadPoolExecutor;

public final class ExecutorLoadCallback extends MetadataRepoLoaderCallback {
    public final MetadataRepoLoaderCallback target;
    public final ThreadPoolExecutor executor;

    public ExecutorLoadCallback(MetadataRepoLoaderCallback target, ThreadPoolExecutor executor) {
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
