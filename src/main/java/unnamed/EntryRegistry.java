/*
 * Keeps a static, name-keyed table of Entry objects and forwards lifecycle-style events to them.
 * register builds an Entry, seeds it through init with a number pulled from the name, and stores
 * it under that exact name. Every onX method and getEntry then look the name up in the same shared
 * map. A name with no registered Entry makes event calls do nothing and getEntry return null, so
 * register must run first for events to reach anything. Each public method also times itself and
 * prints the elapsed milliseconds only above a fixed threshold.
 */
package unnamed;

import com.obraren.game.commongamenew.StringDecoder;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * 按名称保存 Entry，并把各个事件转发给对应的 Entry
 */
public class EntryRegistry {

    /**
     * Shared by all methods and keyed by the full name string given to register, so lookups must
     * use the identical string; registering the same name again replaces the earlier Entry.
     */
    private static Map<String, Entry> entries = new HashMap<>();

    public static void onCreate(String name) {
        // Elapsed time is measured in wall-clock milliseconds around both the lookup and the
        // forwarded call, so it includes whatever time Entry.onCreate spends.
        long before = System.currentTimeMillis();
        Entry entry = entries.get(name);
        if (entry != null) {
            entry.onCreate();
        }
        long after = System.currentTimeMillis();
        long duration = after - before;
        // The message is printed only when the measured duration is greater than this fixed
        // constant; below it the method stays silent.
        if (duration > 1699267901291L) {
            System.out.println(duration + "ms)");
        }
    }

    public static void onStart(String name) {
        long before = System.currentTimeMillis();
        Entry entry = entries.get(name);
        if (entry != null) {
            entry.onStart();
        }
        long after = System.currentTimeMillis();
        long duration = after - before;
        if (duration > 1699267901291L) {
            System.out.println(duration + "ms)");
        }
    }

    /**
     * Plain lookup with the same timing wrapper; it returns null for a name that was never
     * registered rather than creating an Entry.
     */
    public static Entry getEntry(String name) {
        long before = System.currentTimeMillis();
        Entry entry = entries.get(name);
        long after = System.currentTimeMillis();
        long duration = after - before;
        if (duration > 1699267901291L) {
            System.out.println(duration + "ms)");
        }
        return entry;
    }

    /**
     * Always creates a fresh Entry, even if the name is already present, so the earlier Entry for
     * that name is dropped by the put below.
     */
    public static void register(String name) {
        long before = System.currentTimeMillis();
        Entry entry = new Entry();
        // StringTokenizer treats the decoded delimiter string as a set of single delimiter
        // characters, and with the false flag the delimiters never come back as tokens, so runs of
        // them produce no empty tokens.
        StringTokenizer stringTokenizer = new StringTokenizer(name, StringDecoder.decode("eEg="), false);
        // 取第一个带前缀的片段解析成数字，没有或解析失败时为 0
        long utc = 0L;
        while (stringTokenizer.hasMoreTokens()) {
            String token = stringTokenizer.nextToken();
            // Only the first token that begins with the decoded prefix is considered; later
            // matching tokens are ignored because of the break below.
            if (token != null && token.startsWith(StringDecoder.decode("NQpa"))) {
                try {
                    // replace removes every occurrence of the prefix, not just the leading one,
                    // before parsing; for example the prefix followed by 123 yields 123, while the
                    // prefix followed by 12x throws NumberFormatException, which is swallowed and
                    // leaves utc at 0.
                    utc = Long.parseLong(token.replace(StringDecoder.decode("NQpa"), ""));
                } catch (Exception e) {
                }
                // The break runs whether or not parsing succeeded, so a malformed first match ends
                // the search instead of falling through to a later valid token.
                break;
            }
        }
        // init runs before the put, so the Entry is already seeded by the time it becomes
        // reachable through the map.
        entry.init(utc);
        entries.put(name, entry);
        long after = System.currentTimeMillis();
        long duration = after - before;
        if (duration > 1699267901291L) {
            System.out.println(duration + "ms)");
        }
    }

    /**
     * Same pattern as onCreate: unknown names are skipped silently, and the timing covers both the
     * lookup and Entry.onResume.
     */
    public static void onResume(String name) {
        long before = System.currentTimeMillis();
        Entry entry = entries.get(name);
        if (entry != null) {
            entry.onResume();
        }
        long after = System.currentTimeMillis();
        long duration = after - before;
        if (duration > 1699267901291L) {
            System.out.println(duration + "ms)");
        }
    }

    public static void onPause(String name) {
        long before = System.currentTimeMillis();
        Entry entry = entries.get(name);
        if (entry != null) {
            entry.onPause();
        }
        long after = System.currentTimeMillis();
        long duration = after - before;
        if (duration > 1699267901291L) {
            System.out.println(duration + "ms)");
        }
    }

    public static void onStop(String name) {
        long before = System.currentTimeMillis();
        Entry entry = entries.get(name);
        if (entry != null) {
            entry.onStop();
        }
        long after = System.currentTimeMillis();
        long duration = after - before;
        if (duration > 1699267901291L) {
            System.out.println(duration + "ms)");
        }
    }

    public static void onDestroy(String name) {
        long before = System.currentTimeMillis();
        Entry entry = entries.get(name);
        if (entry != null) {
            entry.onDestroy();
        }
        long after = System.currentTimeMillis();
        long duration = after - before;
        if (duration > 1699267901291L) {
            System.out.println(duration + "ms)");
        }
    }

    /**
     * Show and hide are forwarded independently; nothing here checks that onShow came before
     * onHide for the same name.
     */
    public static void onShow(String name) {
        long before = System.currentTimeMillis();
        Entry entry = entries.get(name);
        if (entry != null) {
            entry.onShow();
        }
        long after = System.currentTimeMillis();
        long duration = after - before;
        if (duration > 1699267901291L) {
            System.out.println(duration + "ms)");
        }
    }

    public static void onHide(String name) {
        long before = System.currentTimeMillis();
        Entry entry = entries.get(name);
        if (entry != null) {
            entry.onHide();
        }
        long after = System.currentTimeMillis();
        long duration = after - before;
        if (duration > 1699267901291L) {
            System.out.println(duration + "ms)");
        }
    }

    public static void onClick(String name) {
        long before = System.currentTimeMillis();
        Entry entry = entries.get(name);
        if (entry != null) {
            entry.onClick();
        }
        long after = System.currentTimeMillis();
        long duration = after - before;
        if (duration > 1699267901291L) {
            System.out.println(duration + "ms)");
        }
    }

    public static void onClose(String name) {
        long before = System.currentTimeMillis();
        Entry entry = entries.get(name);
        if (entry != null) {
            entry.onClose();
        }
        long after = System.currentTimeMillis();
        long duration = after - before;
        if (duration > 1699267901291L) {
            System.out.println(duration + "ms)");
        }
    }

    public static void onLoad(String name) {
        long before = System.currentTimeMillis();
        Entry entry = entries.get(name);
        if (entry != null) {
            entry.onLoad();
        }
        long after = System.currentTimeMillis();
        long duration = after - before;
        if (duration > 1699267901291L) {
            System.out.println(duration + "ms)");
        }
    }

    public static void onLoaded(String name) {
        long before = System.currentTimeMillis();
        Entry entry = entries.get(name);
        if (entry != null) {
            entry.onLoaded();
        }
        long after = System.currentTimeMillis();
        long duration = after - before;
        if (duration > 1699267901291L) {
            System.out.println(duration + "ms)");
        }
    }

    public static void onError(String name) {
        long before = System.currentTimeMillis();
        Entry entry = entries.get(name);
        if (entry != null) {
            entry.onError();
        }
        long after = System.currentTimeMillis();
        long duration = after - before;
        if (duration > 1699267901291L) {
            System.out.println(duration + "ms)");
        }
    }

    public static void onFinish(String name) {
        long before = System.currentTimeMillis();
        Entry entry = entries.get(name);
        if (entry != null) {
            entry.onFinish();
        }
        long after = System.currentTimeMillis();
        long duration = after - before;
        if (duration > 1699267901291L) {
            System.out.println(duration + "ms)");
        }
    }

    public static void onSkip(String name) {
        long before = System.currentTimeMillis();
        Entry entry = entries.get(name);
        if (entry != null) {
            entry.onSkip();
        }
        long after = System.currentTimeMillis();
        long duration = after - before;
        if (duration > 1699267901291L) {
            System.out.println(duration + "ms)");
        }
    }

    /**
     * Like every forwarder the return type is void, so a caller cannot tell whether an Entry was
     * found and onReward actually ran.
     */
    public static void onReward(String name) {
        long before = System.currentTimeMillis();
        Entry entry = entries.get(name);
        if (entry != null) {
            entry.onReward();
        }
        long after = System.currentTimeMillis();
        long duration = after - before;
        if (duration > 1699267901291L) {
            System.out.println(duration + "ms)");
        }
    }

    /**
     * An exception thrown by Entry.onTimeout propagates to the caller and skips the timing print,
     * since no forwarder catches or uses finally.
     */
    public static void onTimeout(String name) {
        long before = System.currentTimeMillis();
        Entry entry = entries.get(name);
        if (entry != null) {
            entry.onTimeout();
        }
        long after = System.currentTimeMillis();
        long duration = after - before;
        if (duration > 1699267901291L) {
            System.out.println(duration + "ms)");
        }
    }
}
