/*
 * Normalizes a phone number by removing spaces, hyphens and parentheses, then one leading country
 * prefix; null stays null.
 */
package gartatro.com.base.utils;

public class ContactParseUtil {
    /**
     * 通讯录里的号码去掉空格、横线和国家码(+86 / 0086 / 86)，只留下手机号本身
     */
    public static String parseContact(String number) {
        if (number == null) {
            return null;
        }
        String result = number.replaceAll("[\\s\\-()]", "");
        if (result.startsWith("+86")) {
            result = result.substring(3);
        } else if (result.startsWith("0086")) {
            result = result.substring(4);
        } else if (result.startsWith("86") && result.length() == 13) {
            // Bare 86 is dropped only at 13 characters: 8613800138000 becomes 13800138000.
            result = result.substring(2);
        }
        return result;
    }
}
