/*
 * Holds the phone list passed in; the getter returns that same list object.
 */
package gartatro.com.base.utils.bean;

import java.util.List;

/**
 * 通讯录联系人的号码列表
 */
public class Contact {
    private List<String> phoneNums;

    public Contact(List<String> phoneNums) {
        this.phoneNums = phoneNums;
    }

    public List<String> getPhoneNums() {
        return phoneNums;
    }
}
