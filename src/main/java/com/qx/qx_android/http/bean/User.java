/*
 * Serializable, read-only user profile. With no setters, a stored or passed copy changes only when
 * the whole object is replaced. roleId and roleName give the role as a number and as a label, and
 * ifShop marks whether the user has a shop.
 */
package com.qx.qx_android.http.bean;

import java.io.Serializable;

/**
 * 用户信息：接口 getUser 返回，LoginDataManager 以 Gson JSON 保存，也随 Intent 传给资料页
 */
public class User implements Serializable {
    //昵称
    private String name;
    //身份名称
    private String roleName;
    //手机号
    private String phone;
    /**
     * Province, city and area are separate strings, and nothing here joins them into one address.
     */
    private String province;
    private String city;
    private String area;
    //头像
    private String avatarUrl;
    //邀请码
    private String invitation;
    //上级邀请码
    private String upInvitation;
    //身份等级
    private int roleId;
    //是否有店铺
    private boolean ifShop;

    public String getName() {
        return name;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getInvitation() {
        return invitation;
    }

    public String getUpInvitation() {
        return upInvitation;
    }

    public int getRoleId() {
        return roleId;
    }

    public boolean isIfShop() {
        return ifShop;
    }
}
