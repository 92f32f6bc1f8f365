/*
 * Orders two dotted version strings through conpareVersion, the only public method, which returns
 * 1, -1 or 0. The first two dot parts are parsed as non-negative ints and compared numerically.
 * The remaining parts are rejoined and passed to comparePatchVersion, which splits on '-' and
 * hands non-numeric pieces to comparePreRelease, which splits on '.' and hands word pieces to
 * checkWords. At both lower levels a number ranks below a word, and when shared pieces tie the
 * patch level favours fewer pieces while the pre-release level favours more. A null input, or a
 * negative or non-numeric first or second part once it is reached, ends in a RuntimeException.
 */
package com.dradevia.genearchDev.utils;

/**
 * 版本号比较工具类
 **/
public class VersionUtil {
    /**
     * Message of the RuntimeException thrown by compareMajorVersion and compareNumericVersion for
     * a negative part; conpareVersion's catch then wraps that exception in another
     * RuntimeException.
     */
    private static String versionCodeLessThan0 = "版本号不能为负";

    /**
     * 根据规则比较两个版本的大小
     *
     * @param rawVersion1 版本1
     * @param rawVersion2 版本2
     * @return 整型。如果 正数 则rawVersion1版本大，负数 则rawVersion2版本大，0则两个版本相同
     */
    public static int conpareVersion(String rawVersion1, String rawVersion2) {
        // Everything in this try is caught below and rethrown wrapped, such as a
        // NumberFormatException from parseInt, an index error when a string has no second part, or
        // the negative-part exception; a null argument fails at the first replace.
        try {
            // 移除空格，占位等没用的字符串
            rawVersion1 = rawVersion1.replace(" ", "");
            rawVersion2 = rawVersion2.replace(" ", "");
            // 移除'+'号后的字符串，作为内测标识，不作为版本的大小的考量
            if (rawVersion1.contains("+")) {
                // Only the text before the first '+' is kept, so '2.0.1+build5' ties with '2.0.1';
                // a string that starts with '+' becomes empty and then fails to parse as a first
                // part.
                rawVersion1 = rawVersion1.substring(0, rawVersion1.indexOf("+"));
            }
            if (rawVersion2.contains("+")) {
                rawVersion2 = rawVersion2.substring(0, rawVersion2.indexOf("+"));
            }
            // split drops trailing empty strings, so '1.2.' yields the same parts as '1.2'.
            String[] version1Array = rawVersion1.split("\\.");
            String[] version2Array = rawVersion2.split("\\.");
            // 存储除了去除 第一和第二个版本号 其余数组拼接的字符串，
            String otherCode1 = "";
            String otherCode2 = "";

            // There are three fixed passes: i = 0 and i = 1 compare the first and second parts,
            // and i = 2 builds and compares the tails; any nonzero result returns at once without
            // reading later parts.
            for (int i = 0; i < 3; i++) {
                /**
                 * 第i+1个版本号
                 * 获取第一个版本号和第二个版本号比较，大就返回1，小就返回-1，等于0 继续比较第二个版本号，直到比较到三个版本号才返回结果
                 * */

                if (i == 0) {
                    // 判别第一个版本号
                    switch (compareMajorVersion(Integer.parseInt(version1Array[0]), Integer.parseInt(version2Array[0]))) {
                        case 1:
                            return 1;
                        case -1:
                            return -1;
                        default:
                            break;
                    }
                } else if (i == 1) {
                    // 判别第二个版本号
                    switch (compareMinorVersion(Integer.parseInt(version1Array[1]), Integer.parseInt(version2Array[1]))) {
                        case 1:
                            return 1;
                        case -1:
                            return -1;
                        default:
                            break;
                    }
                } else {
                    // 判别第三个版本开始的版本符号，把剩余字符拼接成字符串进行比较
                    for (int j = 2; j < version1Array.length; j++) {
                        otherCode1 += version1Array[j];
                        if (j != version1Array.length - 1) {
                            otherCode1 += ".";
                        }
                    }
                    for (int j = 2; j < version2Array.length; j++) {
                        otherCode2 += version2Array[j];
                        if (j != version2Array.length - 1) {
                            otherCode2 += ".";
                        }
                    }
                    // Example: tails '3.4' and '3.10' have no '-', so each stays one piece, fails
                    // parseInt and becomes a word; comparePreRelease then splits them into 3,4 and
                    // 3,10, and the result is -1.
                    switch (comparePatchVersion(otherCode1, otherCode2)) {
                        case 1:
                            return 1;
                        case -1:
                            return -1;
                        default:
                            break;
                    }
                }
            }

            // 如果比较到这里两个版本号都一样，但是两个版本号长度不一样，返回短的版本号更大
            if (version1Array.length != version2Array.length) {
                return (version1Array.length < version2Array.length) ? 1 : -1;
            }
            // 经过前面三个判段，版本号都一样，返回0
            return 0;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 对比第三个版本号以及后面的版本标识
     *
     * @param rawPatchCode1 第一个版本号
     * @param rawPatchCode2 第二个版本号
     * @return 版本1大返回正数，版本2大返回负数，一样返回0
     */
    private static int compareOther(String rawPatchCode1, String rawPatchCode2) {
        // 比较除前两个版本号的其它版本号
        return comparePatchVersion(rawPatchCode1, rawPatchCode2);
    }

    /**
     * 比较大版本号。
     *
     * @param rawMajorVersionCode1 待比较版本的大版本号
     * @param rawMajorVersionCode2 待比较版本的大版本号的基准
     * @return 版本1大返回1，版本2大返回-1，一样返回0
     */
    private static int compareMajorVersion(int rawMajorVersionCode1, int rawMajorVersionCode2) {
        // A first part written '-1' parses to -1 and is rejected here; compareNumericVersion
        // repeats the same check.
        if (rawMajorVersionCode1 < 0 || rawMajorVersionCode2 < 0) {
            throw new RuntimeException(versionCodeLessThan0);
        }
        return compareNumericVersion(rawMajorVersionCode1, rawMajorVersionCode2);
    }

    /**
     * 比较次版本
     *
     * @param rawMinorVersionCode1 待比较版本的次版本号
     * @param rawMinorVersionCode2 待比较版本的次版本号的基准
     * @return 版本1大返回1，版本2大返回-1，一样返回0
     */
    private static int compareMinorVersion(int rawMinorVersionCode1, int rawMinorVersionCode2) {
        // The second part is checked for negatives only inside compareNumericVersion.
        return compareNumericVersion(rawMinorVersionCode1, rawMinorVersionCode2);
    }

    /**
     * 根据规则比较补丁版本和频道号（版本号-预发布版号.频道号）
     *
     * @param rawPatchVersionCode1 第一个版本号
     * @param rawPatchVersionCode2 第二个版本号
     * @return 版本1大返回正数，版本2大返回负数，一样返回0
     */
    private static int comparePatchVersion(String rawPatchVersionCode1, String rawPatchVersionCode2) {
        // 格式：版本号-预发布版本号.频道号
        String[] rawPatchVersionCode1Array = rawPatchVersionCode1.split("-");
        // Splits on '-' alone, so '3-beta.2' becomes '3' and 'beta.2', while a tail with no '-',
        // such as '3.4', stays one piece.
        String[] rawPatchVersionCode2Array = rawPatchVersionCode2.split("-");
        int rawPatchVersionCode1ArrayLength = rawPatchVersionCode1Array.length;
        int rawPatchVersionCode2ArrayLength = rawPatchVersionCode2Array.length;

        // Only positions present in both arrays are compared; if they all tie, the side with fewer
        // pieces is larger, so tail '3' beats '3-beta' and the method returns 1.
        int arrayMinLengthNum = Math.min(rawPatchVersionCode1ArrayLength, rawPatchVersionCode2ArrayLength);
        for (int i = 0; i < arrayMinLengthNum; i++) {
            int version1Number = 0;
            int version2Number = 0;
            String version1Word = null;
            String version2Word = null;

            // A piece that fails parseInt, including an empty piece or one beyond int range, is
            // kept as a word instead of throwing; its number stays 0 and is not used.
            try {
                version1Number = Integer.parseInt(rawPatchVersionCode1Array[i]);
            } catch (Exception e) {
                version1Word = rawPatchVersionCode1Array[i];
            }
            try {
                version2Number = Integer.parseInt(rawPatchVersionCode2Array[i]);
            } catch (Exception e) {
                version2Word = rawPatchVersionCode2Array[i];
            }
            // Two numbers compare numerically, two words go to comparePreRelease, and a number
            // against a word returns at once with the number side lower, so tail '3' against 'rc'
            // gives -1.
            if (version1Word == null && version2Word == null) {
                // 都没出现异常、都是数字的时候
                if (version1Number != version2Number) {
                    return version1Number < version2Number ? -1 : 1;
                }
            } else if (version1Word != null && version2Word != null) {
                // 都出现异常，都是文字的时候
                switch (comparePreRelease(version1Word, version2Word)) {
                    case 1:
                        return 1;
                    case -1:
                        return -1;
                    default:
                        break;
                }
            } else {
                // 一个是文字，一个是数字的情况，规定数字比文字小
                return version1Word == null ? -1 : 1;
            }
        }
        // 经过前面的判断，如果两个版本号都一样，但是长度不一样，短的一方大
        return (rawPatchVersionCode1ArrayLength != rawPatchVersionCode2ArrayLength) ? (rawPatchVersionCode1ArrayLength < rawPatchVersionCode2ArrayLength ? 1 : -1) : 0;
    }

    /**
     * 根据规范比较预发布版本号
     *
     * @param rawPreReleaseVersionCode1 第一个预发布版本号
     * @param rawPreReleaseVersionCode2 第二个预发布版本号
     * @return 版本1大返回正数，版本2大返回负数，一样返回0
     */
    private static int comparePreRelease(String rawPreReleaseVersionCode1, String rawPreReleaseVersionCode2) {
        // 格式：预发布版本号.频道号
        String[] rawPreReleaseVersionCode1Array = rawPreReleaseVersionCode1.split("\\.");
        String[] rawPreReleaseVersionCode2Array = rawPreReleaseVersionCode2.split("\\.");
        int rawPreReleaseVersionCode1ArrayLength = rawPreReleaseVersionCode1Array.length;
        int rawPreReleaseVersionCode2ArrayLength = rawPreReleaseVersionCode2Array.length;

        // Pieces are compared pairwise over the shorter length; if all tie, the side with more
        // pieces is larger, the reverse of comparePatchVersion, so 'beta.2' beats 'beta' and the
        // method returns 1.
        int arrayMinLengthNum = Math.min(rawPreReleaseVersionCode1ArrayLength, rawPreReleaseVersionCode2ArrayLength);
        for (int i = 0; i < arrayMinLengthNum; i++) {
            int version1Number = 0;
            int version2Number = 0;
            String version1Word = null;
            String version2Word = null;
            try {
                version1Number = Integer.parseInt(rawPreReleaseVersionCode1Array[i]);
            } catch (Exception e) {
                version1Word = rawPreReleaseVersionCode1Array[i];
            }
            try {
                version2Number = Integer.parseInt(rawPreReleaseVersionCode2Array[i]);
            } catch (Exception e) {
                version2Word = rawPreReleaseVersionCode2Array[i];
            }

            // Pieces are classified as in comparePatchVersion, with numbers ranked below words, so
            // 'rc.1' against 'rc.x' ties on 'rc' and then returns -1.
            if (version1Word == null && version2Word == null) {
                // 条件1、2都未触发异常，都是数字的情况
                if (version1Number != version2Number) {
                    return version1Number < version2Number ? -1 : 1;
                }
            } else if (version1Word != null && version2Word != null) {
                // 条件1、2都触发异常，都是文字的情况
                switch (checkWords(version1Word, version2Word)) {
                    case 1:
                        return 1;
                    case -1:
                        return -1;
                    default:
                        break;
                }
            } else {
                // 其中一个触发了转数字异常的时候，规定数字比文字小
                return version1Word == null ? -1 : 1;
            }
        }
        // 经过前面的判断之后，具有相同长度的预发布版本号都一样，如果版本号都一样，但是两个版本号长度不一样，长的一方大
        return (rawPreReleaseVersionCode1ArrayLength != rawPreReleaseVersionCode2ArrayLength) ? (rawPreReleaseVersionCode1ArrayLength > rawPreReleaseVersionCode2ArrayLength ? 1 : -1) : 0;
    }

    /**
     * 按字符逐个比较英文序号的大小
     *
     * @param version1Word 版本1的英文
     * @param version2Word 版本2的英文
     * @return 整型。版本1的英文大返回1，小返回-1，相同长度内一样返回0
     */
    private static int checkWords(String version1Word, String version2Word) {
        int version1WordLength = version1Word.length();
        int version2WordLength = version2Word.length();
        // Compares UTF-16 chars over the shorter length only, so 'alpha' against 'alphabet'
        // returns 0. Case counts: 'Beta' sorts below 'alpha' because 'B' (66) is less than 'a'
        // (97).
        int wordCheckArrayMinLength = Math.min(version1WordLength, version2WordLength);
        int loop = 0;
        while (loop < wordCheckArrayMinLength) {
            if (version1Word.charAt(loop) != version2Word.charAt(loop)) {
                return (version1Word.charAt(loop) < version2Word.charAt(loop)) ? -1 : 1;
            }
            loop++;
        }
        // Equal prefixes give 0 whatever the lengths, leaving comparePreRelease to decide by piece
        // count rather than by word length.
        return 0;
    }

    /**
     * 比较数字序号的大小
     *
     * @param rawNumericVersionCode1 数字序号1
     * @param rawNumericVersionCode2 数字序号2
     * @return 整型。1序号大返回1，小返回-1，一样大返回0
     */
    private static int compareNumericVersion(int rawNumericVersionCode1, int rawNumericVersionCode2) {
        if (rawNumericVersionCode1 < 0 || rawNumericVersionCode2 < 0) {
            throw new RuntimeException(versionCodeLessThan0);
        }
        // Plain int ordering: 3 against 10 gives -1, and equal values give 0; negatives were
        // rejected just above for both the first and second parts.
        return (rawNumericVersionCode1 == rawNumericVersionCode2) ? 0 : (rawNumericVersionCode1 < rawNumericVersionCode2) ? -1 : 1;
    }
}
