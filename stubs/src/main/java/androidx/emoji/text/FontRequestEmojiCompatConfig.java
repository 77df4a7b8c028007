// Stand-in for androidx.emoji:emoji 1.1.0 (not served): an EmojiCompat config naming a downloadable font,
// which cannot be fetched here.
package androidx.emoji.text;

import android.content.Context;

import androidx.core.provider.FontRequest;

public class FontRequestEmojiCompatConfig extends EmojiCompat.Config {
    public FontRequestEmojiCompatConfig(Context context, FontRequest request) {
    }
}
