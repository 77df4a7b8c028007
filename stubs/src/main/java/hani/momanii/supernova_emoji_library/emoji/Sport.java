// Stand-in for SuperNova-Emoji (com.github.hani-momanii:SuperNova-Emoji, not served): the Sport emoji category.
package hani.momanii.supernova_emoji_library.emoji;

public class Sport {
    public static final Emojicon[] DATA = new Emojicon[]{
            Emojicon.fromCodePoint(0x26bd), Emojicon.fromCodePoint(0x1f3c0), Emojicon.fromCodePoint(0x1f3c8), Emojicon.fromCodePoint(0x26be), Emojicon.fromCodePoint(0x1f3be),
            Emojicon.fromCodePoint(0x1f3b1), Emojicon.fromCodePoint(0x1f3c9), Emojicon.fromCodePoint(0x1f3b3), Emojicon.fromCodePoint(0x26f3), Emojicon.fromCodePoint(0x1f6b5),
            Emojicon.fromCodePoint(0x1f6b4), Emojicon.fromCodePoint(0x1f3c1), Emojicon.fromCodePoint(0x1f3c7), Emojicon.fromCodePoint(0x1f3c6), Emojicon.fromCodePoint(0x1f3bf),
            Emojicon.fromCodePoint(0x1f3c2), Emojicon.fromCodePoint(0x1f3ca), Emojicon.fromCodePoint(0x1f3c4), Emojicon.fromCodePoint(0x1f3a3), Emojicon.fromCodePoint(0x1f3af),
            Emojicon.fromCodePoint(0x1f3ae), Emojicon.fromCodePoint(0x1f3b2), Emojicon.fromCodePoint(0x1f3b7), Emojicon.fromCodePoint(0x1f3b8), Emojicon.fromCodePoint(0x1f3ba),
            Emojicon.fromCodePoint(0x1f3bb), Emojicon.fromCodePoint(0x1f3b9), Emojicon.fromCodePoint(0x1f3a4), Emojicon.fromCodePoint(0x1f3a7), Emojicon.fromCodePoint(0x1f3ac),
            Emojicon.fromCodePoint(0x1f3a8),
    };
}
