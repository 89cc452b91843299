// Stand-in for the Sophix hot-fix SDK (not served by any registry): only the members this program calls.
package com.taobao.sophix;

public class SophixManager {

    private static final SophixManager INSTANCE = new SophixManager();

    private SophixManager() {
    }

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    /**
     * 没有补丁服务器可查询，什么也不加载。
     */
    public void queryAndLoadNewPatch() {
    }
}
