package com.dradevia.genearchDev.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Pinyin of Chinese text (through pinyin4j), for sorting and indexing names. Characters that are
 * not Chinese are kept as they are.
 */
public class PinyinUtils {

    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /**
     * The first letter of each character's pinyin, upper case: "张三" gives "ZS".
     */
    public static String converterToFirstSpell(String chinese) {
        StringBuilder result = new StringBuilder();
        if (chinese == null) {
            return "";
        }
        for (char c : chinese.toCharArray()) {
            String pinyin = pinyinOf(c);
            result.append(pinyin == null ? c : pinyin.charAt(0));
        }
        return result.toString().toUpperCase();
    }

    /**
     * The whole pinyin without tones, lower case: "张三" gives "zhangsan".
     */
    public static String getPingYin(String chinese) {
        StringBuilder result = new StringBuilder();
        if (chinese == null) {
            return "";
        }
        for (char c : chinese.toCharArray()) {
            String pinyin = pinyinOf(c);
            result.append(pinyin == null ? String.valueOf(c) : pinyin);
        }
        return result.toString();
    }

    /**
     * The first reading of a Chinese character, or null for any other character.
     */
    private static String pinyinOf(char c) {
        if (c < 128) {
            return null;
        }
        try {
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            return readings == null || readings.length == 0 ? null : readings[0];
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return null;
        }
    }
}
