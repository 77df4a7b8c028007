// Stand-in for androidx.emoji:emoji 1.1.0 (not served): init takes the config and reports the end of loading
// to its callbacks; the host's own font draws the emoji.
package androidx.emoji.text;

import java.util.ArrayList;
import java.util.List;

public class EmojiCompat {
    private static volatile EmojiCompat sInstance;
    private final Config mConfig;

    private EmojiCompat(Config config) {
        mConfig = config;
    }

    public static EmojiCompat init(Config config) {
        sInstance = new EmojiCompat(config);
        for (InitCallback callback : config.mInitCallbacks) {
            callback.onInitialized();
        }
        return sInstance;
    }

    public abstract static class InitCallback {
        public void onInitialized() {
        }

        public void onFailed(Throwable throwable) {
        }
    }

    public abstract static class Config {
        final List<InitCallback> mInitCallbacks = new ArrayList<>();
        boolean mReplaceAll;

        protected Config() {
        }

        public Config registerInitCallback(InitCallback initCallback) {
            mInitCallbacks.add(initCallback);
            return this;
        }

        public Config setReplaceAll(boolean replaceAll) {
            mReplaceAll = replaceAll;
            return this;
        }
    }
}
