package com.norlabex.rabbit.views.emoji;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns the expression tags in comments, such as "[微笑]", into emoji. The table comes from the
 * asset file "emoji", one "tag,emoji" pair a line; getFileText loads it once.
 */
public class FaceConversionUtil {

    private static final String EMOJI_FILE = "emoji";
    private static final Pattern TAG = Pattern.compile("\\[[^\\[\\]]+\\]");

    private static FaceConversionUtil sInstance;

    private final Map<String, String> emojiMap = new LinkedHashMap<>();

    protected FaceConversionUtil() {
    }

    public static synchronized FaceConversionUtil getInstace() {
        if (sInstance == null) {
            sInstance = new FaceConversionUtil();
        }
        return sInstance;
    }

    /**
     * Loads the emoji table from the assets, unless it is already loaded.
     */
    public synchronized void getFileText(Context context) {
        if (!emojiMap.isEmpty()) {
            return;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(EMOJI_FILE), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int comma = line.indexOf(',');
                if (comma <= 0 || comma == line.length() - 1) {
                    continue;
                }
                emojiMap.put(line.substring(0, comma).trim(), line.substring(comma + 1).trim());
            }
        } catch (IOException e) {
            Log.w("FaceConversionUtil", "no emoji table: " + e.getMessage());
        }
    }

    /**
     * The text with every known tag replaced by its emoji; unknown tags stay as they are.
     */
    public SpannableString getExpressionString(Context context, String text) {
        if (TextUtils.isEmpty(text)) {
            return new SpannableString("");
        }
        getFileText(context);
        Matcher matcher = TAG.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            String emoji = emojiMap.get(matcher.group());
            matcher.appendReplacement(sb, Matcher.quoteReplacement(emoji != null ? emoji : matcher.group()));
        }
        matcher.appendTail(sb);
        return new SpannableString(sb.toString());
    }
}
