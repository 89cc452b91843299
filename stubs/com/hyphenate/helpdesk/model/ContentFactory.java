// Stand-in for the Hyphenate helpdesk SDK (not served by any registry): only the members this program calls.
package com.hyphenate.helpdesk.model;

public class ContentFactory {

    /**
     * 返回一个空的访客信息；参数（调用处为 null）不读取。
     */
    public static VisitorInfo createVisitorInfo(Object from) {
        return new VisitorInfo();
    }
}
