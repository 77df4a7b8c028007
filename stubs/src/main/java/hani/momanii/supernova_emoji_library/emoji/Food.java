// Stand-in for SuperNova-Emoji (com.github.hani-momanii:SuperNova-Emoji, not served): the Food emoji category.
package hani.momanii.supernova_emoji_library.emoji;

public class Food {
    public static final Emojicon[] DATA = new Emojicon[]{
            Emojicon.fromCodePoint(0x2615), Emojicon.fromCodePoint(0x1f375), Emojicon.fromCodePoint(0x1f376), Emojicon.fromCodePoint(0x1f37c), Emojicon.fromCodePoint(0x1f37a),
            Emojicon.fromCodePoint(0x1f37b), Emojicon.fromCodePoint(0x1f378), Emojicon.fromCodePoint(0x1f379), Emojicon.fromCodePoint(0x1f377), Emojicon.fromCodePoint(0x1f374),
            Emojicon.fromCodePoint(0x1f355), Emojicon.fromCodePoint(0x1f354), Emojicon.fromCodePoint(0x1f35f), Emojicon.fromCodePoint(0x1f357), Emojicon.fromCodePoint(0x1f356),
            Emojicon.fromCodePoint(0x1f35d), Emojicon.fromCodePoint(0x1f35b), Emojicon.fromCodePoint(0x1f364), Emojicon.fromCodePoint(0x1f371), Emojicon.fromCodePoint(0x1f363),
            Emojicon.fromCodePoint(0x1f365), Emojicon.fromCodePoint(0x1f359), Emojicon.fromCodePoint(0x1f358), Emojicon.fromCodePoint(0x1f35a), Emojicon.fromCodePoint(0x1f35c),
            Emojicon.fromCodePoint(0x1f372), Emojicon.fromCodePoint(0x1f362), Emojicon.fromCodePoint(0x1f361), Emojicon.fromCodePoint(0x1f373), Emojicon.fromCodePoint(0x1f35e),
            Emojicon.fromCodePoint(0x1f369), Emojicon.fromCodePoint(0x1f36e), Emojicon.fromCodePoint(0x1f366), Emojicon.fromCodePoint(0x1f368), Emojicon.fromCodePoint(0x1f367),
            Emojicon.fromCodePoint(0x1f382), Emojicon.fromCodePoint(0x1f370), Emojicon.fromCodePoint(0x1f36a), Emojicon.fromCodePoint(0x1f36b), Emojicon.fromCodePoint(0x1f36c),
            Emojicon.fromCodePoint(0x1f36d), Emojicon.fromCodePoint(0x1f36f), Emojicon.fromCodePoint(0x1f34e), Emojicon.fromCodePoint(0x1f34f), Emojicon.fromCodePoint(0x1f34a),
            Emojicon.fromCodePoint(0x1f34b), Emojicon.fromCodePoint(0x1f352), Emojicon.fromCodePoint(0x1f347), Emojicon.fromCodePoint(0x1f349), Emojicon.fromCodePoint(0x1f353),
            Emojicon.fromCodePoint(0x1f351), Emojicon.fromCodePoint(0x1f348), Emojicon.fromCodePoint(0x1f34c), Emojicon.fromCodePoint(0x1f350), Emojicon.fromCodePoint(0x1f34d),
            Emojicon.fromCodePoint(0x1f360), Emojicon.fromCodePoint(0x1f346), Emojicon.fromCodePoint(0x1f345), Emojicon.fromCodePoint(0x1f33d),
    };
}
