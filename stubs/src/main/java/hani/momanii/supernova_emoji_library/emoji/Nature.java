// Stand-in for SuperNova-Emoji (com.github.hani-momanii:SuperNova-Emoji, not served): the Nature emoji category.
package hani.momanii.supernova_emoji_library.emoji;

public class Nature {
    public static final Emojicon[] DATA = new Emojicon[]{
            Emojicon.fromCodePoint(0x1f436), Emojicon.fromCodePoint(0x1f43a), Emojicon.fromCodePoint(0x1f431), Emojicon.fromCodePoint(0x1f42d), Emojicon.fromCodePoint(0x1f439),
            Emojicon.fromCodePoint(0x1f430), Emojicon.fromCodePoint(0x1f438), Emojicon.fromCodePoint(0x1f42f), Emojicon.fromCodePoint(0x1f428), Emojicon.fromCodePoint(0x1f43b),
            Emojicon.fromCodePoint(0x1f437), Emojicon.fromCodePoint(0x1f42e), Emojicon.fromCodePoint(0x1f417), Emojicon.fromCodePoint(0x1f435), Emojicon.fromCodePoint(0x1f412),
            Emojicon.fromCodePoint(0x1f434), Emojicon.fromCodePoint(0x1f411), Emojicon.fromCodePoint(0x1f418), Emojicon.fromCodePoint(0x1f43c), Emojicon.fromCodePoint(0x1f427),
            Emojicon.fromCodePoint(0x1f426), Emojicon.fromCodePoint(0x1f424), Emojicon.fromCodePoint(0x1f425), Emojicon.fromCodePoint(0x1f423), Emojicon.fromCodePoint(0x1f414),
            Emojicon.fromCodePoint(0x1f40d), Emojicon.fromCodePoint(0x1f422), Emojicon.fromCodePoint(0x1f41b), Emojicon.fromCodePoint(0x1f41d), Emojicon.fromCodePoint(0x1f41c),
            Emojicon.fromCodePoint(0x1f41e), Emojicon.fromCodePoint(0x1f40c), Emojicon.fromCodePoint(0x1f419), Emojicon.fromCodePoint(0x1f41a), Emojicon.fromCodePoint(0x1f420),
            Emojicon.fromCodePoint(0x1f41f), Emojicon.fromCodePoint(0x1f42c), Emojicon.fromCodePoint(0x1f433), Emojicon.fromCodePoint(0x1f40b), Emojicon.fromCodePoint(0x1f404),
            Emojicon.fromCodePoint(0x1f490), Emojicon.fromCodePoint(0x1f338), Emojicon.fromCodePoint(0x1f337), Emojicon.fromCodePoint(0x1f340), Emojicon.fromCodePoint(0x1f339),
            Emojicon.fromCodePoint(0x1f33b), Emojicon.fromCodePoint(0x1f33a), Emojicon.fromCodePoint(0x1f341), Emojicon.fromCodePoint(0x1f343), Emojicon.fromCodePoint(0x1f342),
            Emojicon.fromCodePoint(0x1f33f), Emojicon.fromCodePoint(0x1f33e), Emojicon.fromCodePoint(0x1f344), Emojicon.fromCodePoint(0x1f335), Emojicon.fromCodePoint(0x1f334),
            Emojicon.fromCodePoint(0x1f332), Emojicon.fromCodePoint(0x1f333), Emojicon.fromCodePoint(0x1f31e), Emojicon.fromCodePoint(0x1f31d), Emojicon.fromCodePoint(0x1f31a),
            Emojicon.fromCodePoint(0x2b50), Emojicon.fromCodePoint(0x2600), Emojicon.fromCodePoint(0x26c5), Emojicon.fromCodePoint(0x2601), Emojicon.fromCodePoint(0x26a1),
            Emojicon.fromCodePoint(0x2614), Emojicon.fromCodePoint(0x2744), Emojicon.fromCodePoint(0x26c4), Emojicon.fromCodePoint(0x1f308), Emojicon.fromCodePoint(0x1f30a),
    };
}
