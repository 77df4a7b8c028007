// Stand-in for SuperNova-Emoji (com.github.hani-momanii:SuperNova-Emoji, not served): the Cars emoji category.
package hani.momanii.supernova_emoji_library.emoji;

public class Cars {
    public static final Emojicon[] DATA = new Emojicon[]{
            Emojicon.fromCodePoint(0x1f697), Emojicon.fromCodePoint(0x1f695), Emojicon.fromCodePoint(0x1f699), Emojicon.fromCodePoint(0x1f68c), Emojicon.fromCodePoint(0x1f68e),
            Emojicon.fromCodePoint(0x1f693), Emojicon.fromCodePoint(0x1f691), Emojicon.fromCodePoint(0x1f692), Emojicon.fromCodePoint(0x1f690), Emojicon.fromCodePoint(0x1f69a),
            Emojicon.fromCodePoint(0x1f69b), Emojicon.fromCodePoint(0x1f69c), Emojicon.fromCodePoint(0x1f6b2), Emojicon.fromCodePoint(0x1f6a8), Emojicon.fromCodePoint(0x1f694),
            Emojicon.fromCodePoint(0x1f68d), Emojicon.fromCodePoint(0x1f698), Emojicon.fromCodePoint(0x1f696), Emojicon.fromCodePoint(0x1f6a1), Emojicon.fromCodePoint(0x1f6a0),
            Emojicon.fromCodePoint(0x1f69f), Emojicon.fromCodePoint(0x1f683), Emojicon.fromCodePoint(0x1f68b), Emojicon.fromCodePoint(0x1f69d), Emojicon.fromCodePoint(0x1f684),
            Emojicon.fromCodePoint(0x1f685), Emojicon.fromCodePoint(0x1f688), Emojicon.fromCodePoint(0x1f682), Emojicon.fromCodePoint(0x1f686), Emojicon.fromCodePoint(0x1f687),
            Emojicon.fromCodePoint(0x1f68a), Emojicon.fromCodePoint(0x1f689), Emojicon.fromCodePoint(0x1f681), Emojicon.fromCodePoint(0x2708), Emojicon.fromCodePoint(0x1f680),
            Emojicon.fromCodePoint(0x26f5), Emojicon.fromCodePoint(0x1f6a4), Emojicon.fromCodePoint(0x1f6a2), Emojicon.fromCodePoint(0x2693), Emojicon.fromCodePoint(0x26fd),
            Emojicon.fromCodePoint(0x1f6a7), Emojicon.fromCodePoint(0x1f6a6), Emojicon.fromCodePoint(0x1f6a5), Emojicon.fromCodePoint(0x1f3e0), Emojicon.fromCodePoint(0x1f3e2),
            Emojicon.fromCodePoint(0x1f3e5), Emojicon.fromCodePoint(0x1f3eb), Emojicon.fromCodePoint(0x1f3f0), Emojicon.fromCodePoint(0x1f5fc), Emojicon.fromCodePoint(0x1f5fd),
    };
}
