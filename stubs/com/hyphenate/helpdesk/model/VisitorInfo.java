// Stand-in for the Hyphenate helpdesk SDK (not served by any registry): only the members this program calls.
package com.hyphenate.helpdesk.model;

import java.io.Serializable;

/**
 * 访客信息；可放进 Intent。
 */
public class VisitorInfo implements Serializable {

    private String nickName;
    private String name;
    private String phone;
    private String companyName;
    private String description;

    public VisitorInfo nickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public VisitorInfo name(String name) {
        this.name = name;
        return this;
    }

    public VisitorInfo phone(String phone) {
        this.phone = phone;
        return this;
    }

    public VisitorInfo companyName(String companyName) {
        this.companyName = companyName;
        return this;
    }

    public VisitorInfo description(String description) {
        this.description = description;
        return this;
    }
}
