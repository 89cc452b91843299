/*
 * Wraps the list of interest options shown as checkboxes. The outer list is replaced as a whole
 * through setBeans, while each option keeps a fixed id and title and carries its own mutable
 * checked flag, which starts false.
 */
package com.qx.qx_android.http.bean;

import java.util.List;

/**
 * 兴趣选择的一组选项
 */
public class CheckBoxBeanList {
    private List<CheckBoxBean> beans;

    public List<CheckBoxBean> getBeans() {
        return beans;
    }

    public void setBeans(List<CheckBoxBean> beans) {
        this.beans = beans;
    }

    public static class CheckBoxBean {
        private int id;
        private String title;
        private boolean checked;

        public CheckBoxBean(int id, String title) {
            this.id = id;
            this.title = title;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
