// Stand-in for SuperNova-Emoji (com.github.hani-momanii:SuperNova-Emoji, not served): the Electr emoji category.
package hani.momanii.supernova_emoji_library.emoji;

public class Electr {
    public static final Emojicon[] DATA = new Emojicon[]{
            Emojicon.fromCodePoint(0x231a), Emojicon.fromCodePoint(0x1f4f1), Emojicon.fromCodePoint(0x1f4f2), Emojicon.fromCodePoint(0x1f4bb), Emojicon.fromCodePoint(0x1f4bd),
            Emojicon.fromCodePoint(0x1f4be), Emojicon.fromCodePoint(0x1f4bf), Emojicon.fromCodePoint(0x1f4c0), Emojicon.fromCodePoint(0x1f4fc), Emojicon.fromCodePoint(0x1f4f7),
            Emojicon.fromCodePoint(0x1f4f9), Emojicon.fromCodePoint(0x1f3a5), Emojicon.fromCodePoint(0x1f4de), Emojicon.fromCodePoint(0x260e), Emojicon.fromCodePoint(0x1f4df),
            Emojicon.fromCodePoint(0x1f4e0), Emojicon.fromCodePoint(0x1f4fa), Emojicon.fromCodePoint(0x1f4fb), Emojicon.fromCodePoint(0x23f0), Emojicon.fromCodePoint(0x231b),
            Emojicon.fromCodePoint(0x23f3), Emojicon.fromCodePoint(0x1f4e1), Emojicon.fromCodePoint(0x1f50b), Emojicon.fromCodePoint(0x1f50c), Emojicon.fromCodePoint(0x1f4a1),
            Emojicon.fromCodePoint(0x1f526), Emojicon.fromCodePoint(0x1f4b8), Emojicon.fromCodePoint(0x1f4b5), Emojicon.fromCodePoint(0x1f4b0), Emojicon.fromCodePoint(0x1f4b3),
            Emojicon.fromCodePoint(0x1f48e), Emojicon.fromCodePoint(0x1f527), Emojicon.fromCodePoint(0x1f528), Emojicon.fromCodePoint(0x1f529), Emojicon.fromCodePoint(0x1f52b),
            Emojicon.fromCodePoint(0x1f4a3), Emojicon.fromCodePoint(0x1f52a), Emojicon.fromCodePoint(0x1f6ac), Emojicon.fromCodePoint(0x1f48a), Emojicon.fromCodePoint(0x1f489),
            Emojicon.fromCodePoint(0x1f52e), Emojicon.fromCodePoint(0x1f4e9), Emojicon.fromCodePoint(0x1f4e6), Emojicon.fromCodePoint(0x1f4c5), Emojicon.fromCodePoint(0x1f4d6),
            Emojicon.fromCodePoint(0x1f4dd), Emojicon.fromCodePoint(0x270f), Emojicon.fromCodePoint(0x1f50d), Emojicon.fromCodePoint(0x1f512), Emojicon.fromCodePoint(0x1f511),
    };
}
