package com.quaberio.chargepoint.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Hanyu pinyin of Chinese names (pinyin4j), for sorting and indexing the city list.
 */
public class HanyuPinyinHelper {

    private final HanyuPinyinOutputFormat mFormat = new HanyuPinyinOutputFormat();

    public HanyuPinyinHelper() {
        mFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        // Without tones, so readings carry no tone digit: "bei", not "bei3".
        mFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // ü is written as v: 绿 gives "lv".
        mFormat.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /**
     * The pinyin of each Chinese character, lower case and without tones, run together
     * ("北京" gives "beijing"); other characters are kept as they are. A character with several
     * readings takes its first one.
     */
    public String toHanyuPinyin(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // Works per char, so a character outside the Basic Multilingual Plane passes through as
        // its two halves unchanged.
        for (char c : text.toCharArray()) {
            String[] readings = null;
            try {
                // Returns null for a character that is not Chinese, which is then kept as it is.
                readings = PinyinHelper.toHanyuPinyinStringArray(c, mFormat);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // the format above is a valid combination
            }
            if (readings != null && readings.length > 0) {
                sb.append(readings[0]);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * The first letter of the text's pinyin in upper case ("北京" gives "B"), or "#" when the text
     * does not start with a Chinese character or a Latin letter.
     */
    public static String getFirstLetter(String text) {
        // Only the first character is converted, and a new helper is built on each call.
        String pinyin = text == null || text.isEmpty() ? "" : new HanyuPinyinHelper().toHanyuPinyin(text.substring(0, 1));
        if (pinyin.length() > 0) {
            char first = Character.toUpperCase(pinyin.charAt(0));
            // A digit or symbol falls outside A–Z: "1号" gives "#"; a Latin "a" gives "A".
            if (first >= 'A' && first <= 'Z') {
                return String.valueOf(first);
            }
        }
        return "#";
    }
}
