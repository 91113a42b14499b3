/*
 * Checks the letter a city is indexed under. HanyuPinyinHelper turns the name into lowercase
 * pinyin, and PinyinUtils.getFirstLetter returns its uppercase first letter. Inputs of "0" or "1",
 * an empty string or a non-letter map to fixed group labels instead.
 */
package com.quaberio.chargepoint.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** City index letters: pinyin of the city name, then PinyinUtils' first letter or group. */
public class PinyinUtilsTest {

    @Test
    public void cityNamesGetTheirPinyinInitial() {
        HanyuPinyinHelper helper = new HanyuPinyinHelper();
        assertEquals("beijing", helper.toHanyuPinyin("北京"));
        assertEquals("B", PinyinUtils.getFirstLetter(helper.toHanyuPinyin("北京")));
        assertEquals("G", PinyinUtils.getFirstLetter(helper.toHanyuPinyin("广州")));
        assertEquals("S", HanyuPinyinHelper.getFirstLetter("深圳"));
    }

    @Test
    public void leadingDigitsMarkTheLocatedAndHotGroups() {
        assertEquals("定位", PinyinUtils.getFirstLetter("0"));
        assertEquals("热门", PinyinUtils.getFirstLetter("1"));
        // An empty string and "#" fall into the same group as "0" rather than failing.
        assertEquals("定位", PinyinUtils.getFirstLetter(""));
        assertEquals("定位", PinyinUtils.getFirstLetter("#"));
    }
}
