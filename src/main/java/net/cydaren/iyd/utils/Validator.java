/*
 * Checks whether a string is a mainland mobile number by full-pattern match; null is rejected
 * before matching, so the check never throws.
 */
package net.cydaren.iyd.utils;

import java.util.regex.Pattern;

/**
 * 输入校验。
 */
public class Validator {

    /** 中国大陆手机号：1 开头，第二位 3-9，共 11 位 */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private Validator() {
    }

    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
