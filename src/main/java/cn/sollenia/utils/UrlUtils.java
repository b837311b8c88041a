package cn.sollenia.utils;

import android.net.Uri;
import android.util.Patterns;

/**
 * Turns what a user typed into an address to open.
 */
public class UrlUtils {

    /**
     * Text that looks like a web address is opened as one ("http://" is added when it has no
     * scheme); any other text becomes a web search for it.
     */
    public static String converKeywordLoadOrSearch(String keyword) {
        String text = keyword.trim();
        if (text.matches("^[a-zA-Z][a-zA-Z0-9+.-]*://.+")) {
            return text;
        }
        if (Patterns.WEB_URL.matcher(text).matches()) {
            return "http://" + text;
        }
        return "https://www.baidu.com/s?wd=" + Uri.encode(text);
    }
}
