/*
 * Operations resource group from the server: keyType says which kind of popup the group drives,
 * and resourceResVos carries its entries. Each entry holds an image, a link, a title and text,
 * plus newVersion for update entries and isForceClose for whether a tap outside closes the popup.
 */
package com.qx.qx_android.http.bean;

import java.util.List;

/**
 * 运营资源：keyType 3 为强制更新，11 为消息弹窗，另有新人弹窗
 */
public class ResourceBean {
    private int keyType;
    private List<ResourceListBean> resourceResVos;

    public int getKeyType() {
        return keyType;
    }

    public List<ResourceListBean> getResourceResVos() {
        return resourceResVos;
    }

    public static class ResourceListBean {
        private String id;
        private String imageUrl;
        private String url;
        private String title;
        //1 为点击外部可关闭
        private int isForceClose;
        private String content;
        private String newVersion;

        public String getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public int getIsForceClose() {
            return isForceClose;
        }

        public String getContent() {
            return content;
        }

        public String getNewVersion() {
            return newVersion;
        }
    }
}
