// Stand-in for SuperNova-Emoji (com.github.hani-momanii:SuperNova-Emoji, not served): the Symbols emoji category.
package hani.momanii.supernova_emoji_library.emoji;

public class Symbols {
    public static final Emojicon[] DATA = new Emojicon[]{
            Emojicon.fromCodePoint(0x2764), Emojicon.fromCodePoint(0x1f49b), Emojicon.fromCodePoint(0x1f499), Emojicon.fromCodePoint(0x1f49c), Emojicon.fromCodePoint(0x1f49a),
            Emojicon.fromCodePoint(0x1f494), Emojicon.fromCodePoint(0x1f497), Emojicon.fromCodePoint(0x1f493), Emojicon.fromCodePoint(0x1f495), Emojicon.fromCodePoint(0x1f496),
            Emojicon.fromCodePoint(0x1f49e), Emojicon.fromCodePoint(0x1f498), Emojicon.fromCodePoint(0x1f49d), Emojicon.fromCodePoint(0x1f49f), Emojicon.fromCodePoint(0x2728),
            Emojicon.fromCodePoint(0x1f31f), Emojicon.fromCodePoint(0x1f4ab), Emojicon.fromCodePoint(0x1f4a5), Emojicon.fromCodePoint(0x1f4a2), Emojicon.fromCodePoint(0x2757),
            Emojicon.fromCodePoint(0x2753), Emojicon.fromCodePoint(0x2755), Emojicon.fromCodePoint(0x2754), Emojicon.fromCodePoint(0x1f4a4), Emojicon.fromCodePoint(0x1f4a8),
            Emojicon.fromCodePoint(0x1f4a6), Emojicon.fromCodePoint(0x1f3b6), Emojicon.fromCodePoint(0x1f3b5), Emojicon.fromCodePoint(0x1f525), Emojicon.fromCodePoint(0x1f4af),
            Emojicon.fromCodePoint(0x2705), Emojicon.fromCodePoint(0x274c), Emojicon.fromCodePoint(0x2b55), Emojicon.fromCodePoint(0x1f51e), Emojicon.fromCodePoint(0x1f197),
            Emojicon.fromCodePoint(0x1f192), Emojicon.fromCodePoint(0x1f195), Emojicon.fromCodePoint(0x1f193), Emojicon.fromCodePoint(0x1f199), Emojicon.fromCodePoint(0x1f196),
            Emojicon.fromCodePoint(0x2714), Emojicon.fromCodePoint(0x2716), Emojicon.fromCodePoint(0x2795), Emojicon.fromCodePoint(0x2796), Emojicon.fromCodePoint(0x27a1),
            Emojicon.fromCodePoint(0x2b05), Emojicon.fromCodePoint(0x2b06), Emojicon.fromCodePoint(0x2b07), Emojicon.fromCodePoint(0x1f504), Emojicon.fromCodePoint(0x1f51d),
    };
}
