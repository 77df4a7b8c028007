/*
 * Maps app language codes to locales and display names, and applies the chosen language to
 * contexts and configurations. A fixed, ordered table holds the supported languages, and codes
 * from outside pass through normalizeLanguageCode before lookup. The chosen code is persisted
 * through UserSharedPrefs and cached in a static field. wrapContext and applyConfiguration resolve
 * the saved language; when none matches, they fall back to the device language and save it. They
 * then set that locale as the JVM default and on the configuration.
 */
package com.mingle.twine.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import com.google.android.gms.common.util.CollectionUtils;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.models.UserProfileProperty;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class LanguageUtil {

    /**
     * Cache of the saved code. It is read from preferences only while it is null or empty and is
     * overwritten by saveLanguage, so once it is set, preference changes made elsewhere are not
     * picked up.
     */
    private static String currentLanguage;

    /**
     * LinkedHashMap keeps insertion order, so code and option lists start with English and follow
     * this order. The second argument builds the Locale and differs from the key in some entries:
     * id uses in, fil uses tl, and fr-CA, pt-BR and pt-PT use the bare language.
     */
    private static final Map<String, Language> languages = new LinkedHashMap<String, Language>() {{
        put("en", new Language("en", "en", "English"));
        put("da", new Language("da", "da", "Danske"));
        put("de", new Language("de", "de", "Deutsch"));
        put("es", new Language("es", "es", "Español"));
        put("fr", new Language("fr", "fr", "Français"));
        put("fr-CA", new Language("fr-CA", "fr", "Français (Canada)"));
        put("id", new Language("id", "in", "Indonesian"));
        put("it", new Language("it", "it", "Italiano"));
        put("ms", new Language("ms", "ms", "Melayu"));
        put("nl", new Language("nl", "nl", "Nederlands"));
        put("nb", new Language("nb", "nb", "Norsk"));
        put("pt-BR", new Language("pt-BR", "pt", "Português (Brasil)"));
        put("pt-PT", new Language("pt-PT", "pt", "Português (Portugal)"));
        put("fi", new Language("fi", "fi", "Suomi"));
        put("sv", new Language("sv", "sv", "Svenska"));
        put("fil", new Language("fil", "tl", "Tagalog"));
        put("vi", new Language("vi", "vi", "Tiếng Việt"));
        put("tr", new Language("tr", "tr", "Türk"));
        put("el", new Language("el", "el", "Ελληνική"));
        put("th", new Language("th", "th", "ไทย"));
        put("zh", new Language("zh", "zh", "中国 (简体)"));
        put("ja", new Language("ja", "ja", "日本語"));
        put("ko", new Language("ko", "ko", "한국어"));
        put("ru", new Language("ru", "ru", "русский"));
    }};

    public static String[] getLanguageCodes() {
        return languages.keySet().toArray(new String[0]);
    }

    public static ArrayList<UserProfileProperty> toLanguageOptions(ArrayList<String> languageCodes) {
        ArrayList<UserProfileProperty> options = new ArrayList<>();

        // Keeps the caller's original code as the option key and drops codes that are still
        // unknown after normalizing. For example, [in, xx] gives one option (in, Indonesian), and
        // null or empty input gives an empty list.
        if (!CollectionUtils.isEmpty(languageCodes)) {
            for (String code : languageCodes) {
                Language language = languages.get(normalizeLanguageCode(code));
                if (language != null)
                    options.add(new UserProfileProperty(code, language.displayName));
            }
        }

        return options;
    }

    public static ArrayList<UserProfileProperty> getLanguageOptions() {
        ArrayList<UserProfileProperty> result = new ArrayList<>();
        for (Map.Entry<String, Language> entry : languages.entrySet()) {
            result.add(new UserProfileProperty(entry.getKey(), entry.getValue().displayName));
        }
        return result;
    }

    public static ArrayList<String> getLanguageNames(ArrayList<String> languageCodes) {
        ArrayList<String> result = new ArrayList<>();

        if(!CollectionUtils.isEmpty(languageCodes)) {
            for (String code : languageCodes) {
                Language language = languages.get(normalizeLanguageCode(code));
                if (language != null)
                    result.add(language.displayName);
            }
        }

        return result;
    }

    public static String getLanguageName(String languageCode) {
        Language language = languages.get(normalizeLanguageCode(languageCode));
        // Unknown or null codes give an empty name rather than null.
        return language != null ? language.displayName : "";
    }

    public static String getCurrentLanguageCode(Context context) {
        String savedLanguage = getSavedLanguage(context);

        // A saved code is returned after normalizing but is not checked against the table. Without
        // one, the device language is used, and it is not saved here.
        if (!TextUtils.isEmpty(savedLanguage)) {
            return normalizeLanguageCode(savedLanguage);
        } else {
            Language deviceLang = getDeviceLanguage(context);
            return deviceLang.code;
        }
    }

    private static Language getDeviceLanguage(Context context) {

        Locale locale = null;
        // The first entry of the locale list is the user's top preference; older versions expose
        // only a single locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList localeList = context.getResources().getConfiguration().getLocales();
            locale = localeList.get(0);
        } else {
            locale = context.getResources().getConfiguration().locale;
        }

        Language language = null;

        if (locale != null) {
            String localLanguage = locale.getLanguage();
            String localCountry = locale.getCountry();

            // Tries the language with its country first. For example, pt_BR gives pt-BR, which is
            // a key. fr_FR gives fr-FR, which misses, so normalized fr is looked up next; pt_AO
            // falls back to pt-PT the same way.
            StringBuilder languageBuilder = new StringBuilder(localLanguage);
            if (!TextUtils.isEmpty(localCountry)) { //if locale languages has country
                languageBuilder.append("-").append(localCountry);
            }

            // First try to find language with locale.with country
            language = languages.get(languageBuilder.toString());
            // If not found try to find language without country
            if (language == null) {
                language = languages.get(normalizeLanguageCode(localLanguage));
            }
        }

        // English is in the table, so this last fallback keeps the method from returning null.
        if (language == null) {
            language = languages.get(Locale.ENGLISH.getLanguage());
        }

        return language;
    }

    public static String normalizeLanguageCode(String languageCode) {

        String result = languageCode;
        // Comparisons ignore case, except the zh prefix check, which turns any zh variant such as
        // zh-TW into zh. Inputs not matched here, including null, are returned unchanged.
        if ("in".equalsIgnoreCase(result)) {
            result = "id";
        } else if ("fr-rCA".equalsIgnoreCase(result)) {
            result = "fr-CA";
        } else if ("pt-rBR".equalsIgnoreCase(result)) {
            result = "pt-BR";
        } else if ("pt".equalsIgnoreCase(result)) {
            result = "pt-PT";
        } else if (result != null && result.startsWith("zh")) {
            result = "zh";
        } else if ("tl".equalsIgnoreCase(result)) {
            result = "fil";
        }
        return result;
    }

    public static void setLanguage(Context context, String languageCode) {
        // An exact key wins; otherwise the normalized code is tried, e.g. pt-rBR is saved as
        // pt-BR. A code unknown in both forms is ignored, and the previous choice stays.
        if (languages.containsKey(languageCode)) {
            saveLanguage(context, languageCode);
        } else {
            //Check codes in converted codes
            String normalizedCode = normalizeLanguageCode(languageCode);
            if (languages.containsKey(normalizedCode)) {
                saveLanguage(context, normalizedCode);
            }
        }
    }

    private static String getSavedLanguage(Context context) {
        if (TextUtils.isEmpty(currentLanguage)) {
            currentLanguage = UserSharedPrefs.getInstance().getLanguageCode(context);
        }
        return currentLanguage;
    }

    private static void saveLanguage(Context context, String languageCode) {
        currentLanguage = languageCode;
        UserSharedPrefs.getInstance().setLanguageCode(context, languageCode);
    }

    public static Context wrapContext(Context context) {
        // The saved code is looked up as stored, without normalizing. A missing or unknown code is
        // replaced by the device language, which is then saved so later calls skip detection.
        Language language = languages.get(getSavedLanguage(context));
        if (language == null) {
            language = getDeviceLanguage(context);
            //save detected language
            saveLanguage(context, language.code);
        }

        Locale locale = new Locale(language.localeCode);
        Resources res = context.getResources();
        if (res != null) {
            Configuration configuration = res.getConfiguration();
            // Also sets the process-wide default Locale, so default-locale formatting follows the
            // app language. The returned context must be used for resources to reflect the change.
            Locale.setDefault(locale);
            configuration.setLocale(locale);
            context = context.createConfigurationContext(configuration);
        }

        return context;
    }

    public static Configuration applyConfiguration(Context context, Configuration configuration) {
        Language language = languages.get(getSavedLanguage(context));
        if (language == null) {
            language = getDeviceLanguage(context);
            //save detected language
            saveLanguage(context, language.code);
        }

        // Same resolution as wrapContext, but the given configuration is changed in place and
        // returned, and no new context is created.
        Locale locale = new Locale(language.localeCode);
        Locale.setDefault(locale);

        configuration.setLocale(locale);

        return configuration;
    }

    private static final class Language {
        String code; //language code used as key
        String localeCode; //language code used to build the Locale
        String displayName; //language name displayed on the UI

        Language(String code, String localeCode, String displayName) {
            this.code = code;
            this.localeCode = localeCode;
            this.displayName = displayName;
        }
    }
}
