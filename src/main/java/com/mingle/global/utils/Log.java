/*
 * Wraps android.util.Log behind one shared level filter. Each method compares config.level with
 * its own priority, logs only at or above that level, and returns the byte count from
 * android.util.Log, or 0 when the message is filtered out. The tag-and-message methods call
 * android.util.Log directly. The Format and StackTrace variants go through Print, which builds its
 * own tag and, at debug level or below, adds the caller's location, the time and the thread name.
 * Changing the level through getConfig affects every later call.
 */
package com.mingle.global.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class Log {
    private static final BaseConfig config = new BaseConfig();
    private static final Print printer = new Print();

    public static int debug(String tag, String msg) {
        // Priorities are the android.util.Log constants, from VERBOSE 2 up to ERROR 6. After
        // setLevel(WARN), for example, debug and info return 0 while warn and error still write.
        return config.level <= android.util.Log.DEBUG ? android.util.Log.d(tag, msg) : 0;
    }

    public static int debugFormat(Object msgFormat, Object... msg) {
        if (config.level > android.util.Log.DEBUG) {
            return 0;
        } else {
            msgFormat = Print.toText(msgFormat);
            // The message is treated as a format only when arguments are given, so a lone "%" in a
            // plain message never reaches String.format.
            if (msg.length > 0) {
                msgFormat = String.format((String) msgFormat, msg);
            }

            return printer.println(android.util.Log.DEBUG, (String) msgFormat);
        }
    }

    public static int debugStackTrace(final Throwable tr) {
        return config.level <= android.util.Log.DEBUG ? printer.println(android.util.Log.DEBUG, android.util.Log.getStackTraceString(tr)) : 0;
    }

    public static int error(String tag, String msg) {
        return config.level <= android.util.Log.ERROR ? android.util.Log.e(tag, msg) : 0;
    }

    public static int errorWithThrowable(String tag, String msg, Throwable tr) {
        return config.level <= android.util.Log.ERROR ? android.util.Log.e(tag, msg, tr) : 0;
    }

    public static int errorFormat(Object msgFormat, Object... msg) {
        if (config.level > android.util.Log.ERROR) {
            return 0;
        } else {
            msgFormat = Print.toText(msgFormat);
            if (msg.length > 0) {
                msgFormat = String.format((String) msgFormat, msg);
            }

            return printer.println(android.util.Log.ERROR, (String) msgFormat);
        }
    }

    public static int errorStackTrace(final Throwable tr) {
        return config.level <= android.util.Log.ERROR ? printer.println(android.util.Log.ERROR, android.util.Log.getStackTraceString(tr)) : 0;
    }

    /**
     * Config exposes only setLevel, so callers can change the threshold but not the tag.
     */
    public static Config getConfig() {
        return config;
    }

    public static int info(String tag, String msg) {
        return config.level <= android.util.Log.INFO ? android.util.Log.i(tag, msg) : 0;
    }

    public static int verbose(String tag, String msg) {
        return config.level <= android.util.Log.VERBOSE ? android.util.Log.v(tag, msg) : 0;
    }

    public static int warn(String tag, String msg) {
        return config.level <= android.util.Log.WARN ? android.util.Log.w(tag, msg) : 0;
    }

    public static int warnWithThrowable(String tag, String msg, Throwable tr) {
        return config.level <= android.util.Log.WARN ? android.util.Log.w(tag, msg, tr) : 0;
    }

    public static class BaseConfig implements Config {
        protected int level;
        protected String label;
        protected String tag;

        protected BaseConfig() {
            // VERBOSE is the lowest priority, so every message passes by default; the tag starts
            // empty.
            this.level = android.util.Log.VERBOSE;
            this.label = "";
            this.tag = "";
        }

        @Override
        public void setLevel(int level) {
            this.level = level;
        }
    }

    private static class Print {
        private static String toText(Object msg) {
            return msg == null ? "" : msg.toString();
        }

        protected static String getTag() {
            if (Log.config.level <= android.util.Log.DEBUG) {
                // Index 5 relies on a fixed call depth from the public Log method through println
                // into getTag; an extra or missing layer in that chain would point at the wrong
                // frame. The location is added only when the level allows debug output.
                StackTraceElement location = Thread.currentThread().getStackTrace()[5];
                return Log.config.tag + '/' + location.getFileName() + ':' + location.getLineNumber();
            } else {
                return Log.config.tag;
            }
        }

        public int println(int priority, String msg) {
            return android.util.Log.println(priority, Print.getTag(), this.formatMessage(msg));
        }

        protected String formatMessage(String msg) {
            if (Log.config.level <= android.util.Log.DEBUG) {
                // A new SimpleDateFormat is created on each call, so no formatter instance is
                // shared between threads. The output is the time, the thread name and the message,
                // separated by spaces.
                return String.format("%s %s %s", (
                        (new SimpleDateFormat("HH:mm:ss.SSS", Locale.US)).format(System.currentTimeMillis())), (Thread.currentThread().getName()), (msg));
            } else {
                return msg;
            }
        }
    }

    public interface Config {
        void setLevel(int level);
    }
}
