/*
 * Static helpers shared across the app for views, intents, text, lists, device data and error
 * display, with no instance state. The two static regex patterns are compiled once and reused by
 * the email and digit checks. The restart helpers chain to each other: restartAppAndTrack logs and
 * calls restartApp, which calls restartAppOrShowSplash. The cache path and clearing helpers both
 * go through getCacheDirectory. Several list comparisons sort their arguments in place before
 * comparing them, so callers see their lists reordered.
 */
package com.mingle.twine.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.FragmentActivity;

import com.appodeal.ads.NativeAd;
import com.mingle.VenezuelaCupid.R;
import com.mingle.global.utils.Log;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.ProcessPhoenix;
import com.mingle.twine.activities.onboarding.SplashScreenActivity;
import com.mingle.twine.models.TwineConstants;
import com.mingle.twine.models.UserProfileProperty;
import com.mingle.twine.models.UserTag;
import com.mingle.twine.utils.font.CalligraphyTypefaceSpan;
import com.mingle.twine.utils.tracking.TrackingUtil;
import com.neovisionaries.i18n.CountryCode;
import com.neovisionaries.i18n.CurrencyCode;

import io.plaidapp.util.ColorUtils;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import retrofit2.HttpException;

public class TwineUtils {
    /**
     * A cached pool creates threads on demand and reuses idle ones, so runInBackground tasks start
     * without queueing behind each other.
     */
    private static final ExecutorService backgroundExecutor = Executors.newCachedThreadPool();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final Pattern EMAIL_PATTERN = Pattern.compile(
            "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" +
                    "\\@" +
                    "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" +
                    "(" +
                    "\\." +
                    "[a-zA-Z0-9][a-zA-Z0-9\\-]{1,25}" +
                    ")+");
    /**
     * Used with matches(), so the leading and trailing ".*" let the digit or non-digit appear
     * anywhere in the string.
     */
    private static final Pattern DIGIT_PATTERN = Pattern.compile(".*[0-9].*");
    private static final Pattern NON_DIGIT_PATTERN = Pattern.compile(".*[^0-9].*");

    public static boolean isNullOrEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * Only a FragmentActivity can count as alive; a plain Activity, an application context or null
     * returns false, as does an activity that is finishing or destroyed.
     */
    public static boolean isActivityAlive(Context context) {
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            if (activity.isFinishing()) return false;
            return !activity.isDestroyed();
        } else {
            return false;
        }
    }

    /**
     * Each of the 16 digest bytes is formatted as two lowercase hex digits, zero padded, giving a
     * 32-character string; if MD5 is unavailable the result is an empty string.
     */
    public static String md5(String toEncrypt) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(toEncrypt.getBytes());
            byte[] messageDigest = digest.digest();
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                hexString.append(String.format("%02x", aMessageDigest));
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void runInBackground(Runnable runnable) {
        backgroundExecutor.execute(runnable);
    }

    public static void openPlayStore(Context context) {
        Uri uri = Uri.parse("market://details?id=com.mingle.VenezuelaCupid");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store screen off the back stack, and NEW_DOCUMENT with
        // MULTIPLE_TASK opens it as its own task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // Fallback for devices with no app handling the store scheme: the same listing is
            // opened as a web page in whatever app views URLs.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.mingle.VenezuelaCupid")));
        }
    }

    public static void restartAppAndTrack() {
        TrackingUtil.logResetApp();
        restartApp(true);
    }

    public static void restartApp(boolean auto) {
        restartAppOrShowSplash(auto, false);
    }

    /**
     * Uses the application instance as context, so the splash path needs FLAG_ACTIVITY_NEW_TASK;
     * CLEAR_TASK then removes every existing activity in the task, giving the splash a fresh
     * stack.
     */
    public static void restartAppOrShowSplash(boolean auto, boolean isRatingApp) {
        Context context = TwineApplication.getInstance();
        if (auto) {
            ProcessPhoenix.triggerRebirth(context);
        } else {
            Intent intent = new Intent(context, SplashScreenActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // The splash screen receives isRatingApp under the "is_rating_app" extra; the
            // automatic rebirth path does not pass it.
            intent.putExtra("is_rating_app", isRatingApp);
            context.startActivity(intent);
        }
    }

    public static void sendEmail(Context context, String email, String subject, String message) {
        try {
            // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email
            // addresses; a missing handler falls through to the toast.
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:" + email));
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_TEXT, message);
            context.startActivity(Intent.createChooser(intent, "Send mail..."));
        } catch (android.content.ActivityNotFoundException anfe) {
            Toast.makeText(context, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

    public static void setBadgeCount(TextView textView, long count) {
        if (textView == null) {
            return;
        }

        // Zero and negative counts hide the badge; counts 1 to 99 show the number, and 100 or more
        // show the tw_badge_count_max string.
        if (count > 0) {
            textView.setVisibility(View.VISIBLE);
            if (count <= 99) {
                textView.setText(String.valueOf(count));
            } else {
                textView.setText(textView.getContext().getString(R.string.tw_badge_count_max));
            }
        } else {
            // INVISIBLE rather than GONE, so the badge keeps its space and the surrounding layout
            // does not shift.
            textView.setVisibility(View.INVISIBLE);
        }
    }

    public static void tintDrawable(int color, Drawable drawable) {
        // Any exception is printed and swallowed, so a drawable that cannot be tinted is left
        // unchanged instead of crashing the caller.
        try {
            // set color support for ShapeDrawable, GradientDrawable & ColorDrawable
            if (drawable instanceof ShapeDrawable) {
                ((ShapeDrawable) drawable.mutate()).getPaint().setColor(color);
            } else if (drawable instanceof GradientDrawable) {
                ((GradientDrawable) drawable.mutate()).setColor(color);
            } else if (drawable instanceof ColorDrawable) {
                ((ColorDrawable) drawable.mutate()).setColor(color);
            } else if (drawable instanceof StateListDrawable) {
                // A StateListDrawable has no single color; its per-state children are reached
                // through the shared constant state and tinted one by one by recursion.
                DrawableContainer.DrawableContainerState drawableContainerState =
                        (DrawableContainer.DrawableContainerState) drawable.getConstantState();
                Drawable[] children = drawableContainerState.getChildren();
                for (Drawable child : children) {
                    if (child != null) {
                        tintDrawable(color, child);
                    }
                }
            } else if (drawable instanceof RippleDrawable) {
                // Each layer is tinted first, then the ripple itself gets a color list: pressed
                // and focused use a scrim of the color made by ColorUtils.scrimify at 0.5, and the
                // empty state set, listed last, matches every other state and uses the plain
                // color.
                int nLayer = ((RippleDrawable) drawable).getNumberOfLayers();
                for (int i = 0; i < nLayer; i++) {
                    tintDrawable(color, ((RippleDrawable) drawable).getDrawable(i));
                }
                // tint ripple
                int p = ColorUtils.scrimify(color, .5f);
                int[] pressed = {p, p, color};
                int[][] states = {{android.R.attr.state_pressed},
                        {android.R.attr.state_focused},
                        new int[]{}};
                ColorStateList rippleColors = new ColorStateList(states, pressed);
                ((RippleDrawable) drawable.mutate()).setColor(rippleColors);
            } else {
                // Drawable types not listed above, such as bitmaps, are reported in the log and
                // left untouched.
                Log.warn(TwineUtils.class.getSimpleName(), "Not a valid background type");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void tintSwitch(Context context, SwitchCompat switchCompat, @ColorRes int colorId) {
        // Unchecked state is listed first and checked second; thumbColors and trackColors follow
        // the same order, so index 1 is always the checked color from colorId.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked}
        };

        // Thumb colors.
        int[] thumbColors = new int[]{
                TwineUtils.resolveColorAttr(context, R.attr.colorSwitchThumbNormal),
                ContextCompat.getColor(context, colorId)
        };

        // Track colors.
        int[] trackColors = new int[]{
                TwineUtils.resolveColorAttr(context, android.R.attr.colorForeground),
                ContextCompat.getColor(context, colorId)
        };

        DrawableCompat.setTintList(DrawableCompat.wrap(switchCompat.getTrackDrawable()), new ColorStateList(states, trackColors));
        DrawableCompat.setTintList(DrawableCompat.wrap(switchCompat.getThumbDrawable()), new ColorStateList(states, thumbColors));
    }

    /**
     * A null activity is a no-op; otherwise the system app details screen for this package opens
     * outside the recent-apps list and is not kept on the back stack.
     */
    public static void openAppSettings(final Activity activity) {
        if (activity == null) return;

        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("package:com.mingle.VenezuelaCupid"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

        activity.startActivity(intent);
    }

    /**
     * The whole string must match EMAIL_PATTERN, not just part of it; email must be non-null or
     * matcher throws.
     */
    public static boolean isValidEmail(String email) {
        return EMAIL_PATTERN.matcher(email).matches();
    }

    /**
     * The separator is appended by string concatenation of the File, so the result is the cache
     * directory's path followed by "/".
     */
    public static String getCacheDirectoryPath(Context context) {
        return getCacheDirectory(context) + "/";
    }

    /**
     * Deletes only the direct entries of the cache directory; a subdirectory that still has files
     * in it is not deleted, because File.delete removes only empty directories.
     */
    public static void clearCacheDirectory(Context context) {
        File fileOrDirectory = TwineUtils.getCacheDirectory(context);
        File[] files = fileOrDirectory.listFiles();
        for (File file : files) {
            file.delete();
        }
    }

    /**
     * Two ads count as the same when both are null or when title, call-to-action text and rating
     * all match; other fields are not compared.
     */
    public static boolean isSameNativeAd(NativeAd nativeAd1, NativeAd nativeAd2) {
        if (nativeAd1 == null && nativeAd2 == null) {
            return true;
        } else if (nativeAd1 == null || nativeAd2 == null) {
            return false;
        } else {
            if (!areEqual(nativeAd1.getTitle(), nativeAd2.getTitle())) {
                return false;
            }
            if (!areEqual(nativeAd1.getCallToAction(), nativeAd2.getCallToAction())) {
                return false;
            }
            if (nativeAd1.getRating() != nativeAd2.getRating()) {
                return false;
            }
            return true;
        }
    }

    public static boolean isSameStringList(ArrayList<String> list1, ArrayList<String> list2) {
        if (list1 == null && list2 == null) {
            return true;
        } else if (list1 == null || list2 == null) {
            return false;
        } else {
            if (list1.size() != list2.size()) {
                return false;
            }
            // Sorting both lists in place makes the comparison ignore order, so ["b","a"] equals
            // ["a","b"]; callers' lists stay sorted afterwards.
            Collections.sort(list1);
            Collections.sort(list2);
            for (int i = 0; i < list1.size(); i++) {
                if (list1.get(i).compareTo(list2.get(i)) != 0) {
                    return false;
                }
            }
            return true;
        }
    }

    public static boolean isSameProfilePropertyList(ArrayList<UserProfileProperty> list1, ArrayList<UserProfileProperty> list2) {
        if (list1 == null && list2 == null) {
            return true;
        } else if (list1 == null || list2 == null) {
            return false;
        } else {
            if (list1.size() != list2.size()) {
                return false;
            }
            // Relies on UserProfileProperty's compareTo both for ordering and for equality;
            // elements that compare as 0 count as the same.
            Collections.sort(list1);
            Collections.sort(list2);
            for (int i = 0; i < list1.size(); i++) {
                if (list1.get(i).compareTo(list2.get(i)) != 0) {
                    return false;
                }
            }
            return true;
        }
    }

    public static boolean isSameUserTagList(ArrayList<UserTag> list1, ArrayList<UserTag> list2) {
        if (list1 == null && list2 == null) {
            return true;
        } else if (list1 == null || list2 == null) {
            return false;
        } else {
            if (list1.size() != list2.size()) {
                return false;
            }
            // Same order-insensitive comparison for tags, done through UserTag's compareTo; both
            // input lists are reordered.
            Collections.sort(list1);
            Collections.sort(list2);
            for (int i = 0; i < list1.size(); i++) {
                if (list1.get(i).compareTo(list2.get(i)) != 0) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Tries each start position from the last one that fits down to 0; for a="Hello" and b="LL", i
     * starts at 3 ("lo", no match), then i=2 ("ll") matches, so the result is true. If b is longer
     * than a the loop never runs and the result is false, and an empty b always matches.
     */
    public static boolean containsIgnoreCase(String a, String b) {
        if (a == null || b == null) return false;

        final int length = b.length();
        if (length == 0) return true;

        for (int i = a.length() - length; i >= 0; i--) {
            if (a.regionMatches(true, i, b, 0, length))
                return true;
        }
        return false;
    }

    public interface LayoutParamsUpdateCallback<T extends ViewGroup.LayoutParams> {
        void apply(ViewGroup.LayoutParams layoutParams);
    }

    /**
     * The clip label and the confirmation toast use the same string; any failure is shown to the
     * user as a short toast with the exception message.
     */
    public static void copyToClipboard(Context context, String content) {
        try {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData.newPlainText(context.getString(R.string.tw_copied_to_clipboard), content);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(context, context.getString(R.string.tw_copied_to_clipboard), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Global layout can fire before the view has a size, so the wrapper keeps waiting until width
     * and height are both positive, then unregisters itself and calls the listener exactly once.
     */
    public static void runOnGlobalLayout(final View view, final ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (view == null || listener == null)
            return;
        // wait for layout inflate successful
        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (view.getMeasuredWidth() > 0 && view.getMeasuredHeight() > 0) {
                        // Takes the view's current observer rather than the one captured above,
                        // since a view's ViewTreeObserver can be replaced after attachment.
                        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        listener.onGlobalLayout();
                    }
                }
            });
        }
    }

    /**
     * Waits for a positive measured size like runOnGlobalLayout, calling the listener once and
     * then removing the wrapper.
     */
    public static void runOnPreDraw(final View view, final ViewTreeObserver.OnPreDrawListener listener) {
        if (view == null || listener == null)
            return;
        // wait for layout inflate successful
        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    if (view.getMeasuredWidth() > 0 && view.getMeasuredHeight() > 0) {
                        view.getViewTreeObserver().removeOnPreDrawListener(this);
                        listener.onPreDraw();
                    }
                    // Always returns true so each frame is drawn whether or not the wrapped
                    // listener ran; the wrapped listener's own return value is ignored.
                    return true;
                }
            });
        }
    }

    /**
     * The callback changes the existing params object in place; passing it back through
     * setLayoutParams makes the view request a new layout with the change.
     */
    public static void updateLayoutParams(View view, LayoutParamsUpdateCallback callback) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        callback.apply(layoutParams);
        view.setLayoutParams(layoutParams);
    }

    /**
     * Null-safe equality: two nulls are equal, and otherwise a's equals decides.
     */
    public static boolean areEqual(Object a, Object b) {
        return (a == null && b == null) || (a != null && a.equals(b));
    }

    public static SpannableStringBuilder highlightText(String text, Typeface typeface, String... highlights) {
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        // The full text is appended as is; highlighting only adds spans, and a null or empty
        // highlight list or a null typeface returns it unstyled.
        spannable.append(text);
        if (highlights == null || highlights.length <= 0 || typeface == null)
            return spannable;
        for (String highlight : highlights) {
            if (highlight == null || highlight.isEmpty() || text == null)
                continue;
            int index = text.indexOf(highlight);
            while (index >= 0) {
                // a span object can only be attached once, so each occurrence gets its own
                CalligraphyTypefaceSpan typefaceSpan = new CalligraphyTypefaceSpan(typeface);
                spannable.setSpan(typefaceSpan, index, index + highlight.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The next search starts one character after the last match, so overlapping
                // occurrences are all styled: in "aaa" with highlight "aa", spans cover 0 to 2 and
                // 1 to 3. Matching is case-sensitive.
                index = text.indexOf(highlight, index + 1);
            }
        }
        return spannable;
    }

    public static Spanned fromHtml(String content) {
        Spanned result;
        // API 24 added the flags overload; FROM_HTML_MODE_LEGACY keeps the same parsing as the
        // older single-argument call used below.
        if (Build.VERSION.SDK_INT >= 24) {
            result = Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY);
        } else {
            result = Html.fromHtml(content);
        }
        return result;
    }

    public static String generateRandomId() {
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXZY0123456789";
        StringBuilder builder = new StringBuilder();
        Random random = new Random();

        // Twenty characters are drawn from the alphabet string, then the current time in
        // milliseconds is appended, so the id is those 20 characters followed by the decimal
        // digits of the timestamp.
        for (int i = 0; i < 20; i++) {
            char c = chars.charAt(random.nextInt(chars.length()));
            builder.append(c);
        }

        long time = System.currentTimeMillis();
        builder.append(time);
        return builder.toString();
    }

    public static String formatBadgeCount(Context context, int badgeCount) {
        // Counts below 99 are shown as numbers; 99 and above return tw_badge_count_max.
        if (badgeCount < 99) {
            return String.valueOf(badgeCount);
        } else {
            return context.getString(R.string.tw_badge_count_max);
        }
    }

    public static String getCountryCodeForCurrency(String currencyCode) {
        if (!TextUtils.isEmpty(currencyCode)) {
            // The currency code is looked up without case sensitivity; a country code comes back
            // only when the currency is used by exactly one country, and otherwise, or for an
            // empty or unknown code, the result is "".
            CurrencyCode currency = CurrencyCode.getByCode(currencyCode, false);
            if (currency != null) {
                final List<CountryCode> countryCodes = currency.getCountryList();
                if (countryCodes != null && countryCodes.size() == 1 && countryCodes.get(0) != null) {
                    return countryCodes.get(0).getAlpha2();
                }
            }
        }
        return "";
    }

    public static String generateDeviceId(Context context) {
        final String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // With an Android ID the result is the current milliseconds, a dash, then the ID; without
        // one a random UUID string is used.
        if (androidId != null && !TextUtils.isEmpty(androidId)) {
            String timeStamp = String.valueOf(System.currentTimeMillis());
            return timeStamp + "-" + androidId;
        }
        return UUID.randomUUID().toString();
    }

    public static int getGenderValue(String gender) {
        // The gender must be a key of GENDER_MAP; a missing key gives a null value, and unboxing
        // it to int throws NullPointerException.
        return TwineConstants.GENDER_MAP.get(gender);
    }

    /**
     * External cache is preferred when present; a null context returns null, and an exception
     * while checking external storage falls back to the internal cache directory.
     */
    public static File getCacheDirectory(Context context) {
        if (context == null) {
            return null;
        }
        try {
            if (context.getExternalCacheDir() != null) {
                return context.getExternalCacheDir();
            } else {
                return context.getCacheDir();
            }
        } catch (Exception e) {
            return context.getCacheDir();
        }
    }

    public static int getLookingForGenderValue(String lookingForGender) {
        // Same precondition as getGenderValue: the value must be a key of GENDER_LOOKING_FOR_MAP,
        // or unboxing the missing value throws.
        return TwineConstants.GENDER_LOOKING_FOR_MAP.get(lookingForGender);
    }

    public static int resolveColorAttr(Context context, int resId) {
        TypedValue tv = new TypedValue();
        if (context.getTheme().resolveAttribute(resId, tv, true)) {
            // Only integer-typed values and string-typed references are handled; any other type,
            // or an attribute missing from the theme, returns 0.
            if (tv.type >= TypedValue.TYPE_FIRST_INT && tv.type <= TypedValue.TYPE_LAST_INT) {
                // It's a literal integer or ARGB color.
                return tv.data;
            } else if (tv.type == TypedValue.TYPE_STRING) {
                // Assumed to be a ColorStateList.
                return context.getResources().getColor(tv.resourceId);
            }
        }
        return 0;
    }

    public static void handleHttpError(Activity activity, Throwable t) {
        // Only HttpException shows a dialog: the parsed server message is preferred, and the
        // throwable's own message is used when that is empty; other throwables are ignored.
        if (t instanceof HttpException) {
            String errorMessage = TwineApplication.getInstance().getRetrofitHelper().getErrorMessage(t);
            if (!TextUtils.isEmpty(errorMessage)) {
                TwineDialogHelper.showSimpleDialog(activity, activity.getString(R.string.tw_error), errorMessage, null);
            } else {
                TwineDialogHelper.showSimpleDialog(activity, activity.getString(R.string.tw_error), t.getMessage(), null);
            }
        }
    }

    /**
     * True when at least one character is not a digit: "12a" gives true, "123" gives false, and an
     * empty string gives false.
     */
    public static boolean containsNonDigit(String s) {
        return NON_DIGIT_PATTERN.matcher(s).matches();
    }

    /**
     * True when at least one digit appears anywhere: "a1" gives true, and an empty string gives
     * false.
     */
    public static boolean containsDigit(String s) {
        return DIGIT_PATTERN.matcher(s).matches();
    }

    public static boolean isSameList(List list1, List list2) {
        // The reference check covers both lists being null as well as the same list passed twice.
        if (list1 == list2) {
            return true;
        } else if (list1 == null || list2 == null) {
            return false;
        } else {
            if (list1.size() != list2.size()) {
                return false;
            }
            // Raw lists are sorted in place by natural order, so their elements must be mutually
            // Comparable or sort throws ClassCastException; after sorting, List.equals compares
            // element by element.
            Collections.sort(list1);
            Collections.sort(list2);
            return list1.equals(list2);
        }
    }

    /**
     * Finalization and garbage collection are only requested; the runtime decides whether and when
     * memory is actually freed.
     */
    public static void freeMemory() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }
}
