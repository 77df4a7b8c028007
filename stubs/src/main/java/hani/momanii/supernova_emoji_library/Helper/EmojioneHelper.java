// Stand-in for SuperNova-Emoji (com.github.hani-momanii:SuperNova-Emoji, not served): turns :shortname: codes
// into emoji characters.
package hani.momanii.supernova_emoji_library.Helper;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojioneHelper {
    private static final Pattern SHORTNAME = Pattern.compile(":([-+\\w]+):");
    private static final Map<String, Integer> CODES = new HashMap<>();

    static {
        // Only these twenty shortnames are known, unlike the library's full table, so other codes
        // stay as typed or are removed.
        String[] names = {"smile", "smiley", "grinning", "blush", "wink", "heart_eyes", "kissing_heart", "joy", "sob",
                "cry", "sunglasses", "angry", "thumbsup", "thumbsdown", "ok_hand", "clap", "pray", "heart", "fire", "tada"};
        int[] codes = {0x1f604, 0x1f603, 0x1f600, 0x1f60a, 0x1f609, 0x1f60d, 0x1f618, 0x1f602, 0x1f62d,
                0x1f622, 0x1f60e, 0x1f620, 0x1f44d, 0x1f44e, 0x1f44c, 0x1f44f, 0x1f64f, 0x2764, 0x1f525, 0x1f389};
        for (int i = 0; i < names.length; i++) {
            CODES.put(names[i], codes[i]);
        }
    }

    public static String shortnameToUnicode(String input, boolean removeIfUnsupported) {
        Matcher matcher = SHORTNAME.matcher(input);
        StringBuffer out = new StringBuffer();
        while (matcher.find()) {
            Integer code = CODES.get(matcher.group(1));
            String replacement = code != null ? new String(Character.toChars(code))
                    : removeIfUnsupported ? "" : matcher.group();
            matcher.appendReplacement(out, Matcher.quoteReplacement(replacement));
        }
        matcher.appendTail(out);
        return out.toString();
    }
}
