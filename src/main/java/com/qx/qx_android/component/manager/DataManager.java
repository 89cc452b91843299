/*
 * Drives a paged RecyclerView list with pull-to-refresh and load-more for a subclass that supplies
 * the actual request. A pull on the header starts a refresh, which after a delay clears the list
 * and asks requestPageData for page 1; the adapter's load-more callback asks for the next page
 * instead. The subclass hands results back to setDatas, which replaces or appends adapter data
 * depending on the current page, or to loadFail, which rolls the page counter back. One PageConfig
 * holds the counter shared by all these paths. setAdapterAndRecycler and setRefreshHeaderView have
 * to be called first, or the checks throw IllegalArgumentException.
 */
package com.qx.qx_android.component.manager;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qx.qx_android.component.header.QXHeadersView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public abstract class DataManager<T> implements BaseQuickAdapter.RequestLoadMoreListener, PtrHandler {

    private static final int DEFAULT_PAGE_SIZE = 10;
    private static final int DEFAULT_REFRESH_DELAY = 250;
    /**
     * DEFALULT_PAGE_CONFIG and pageConfig name the same PageConfig object, since pageConfig is
     * only assigned from it at its declaration, so setDatas and loadCompleteOrNot read the same
     * counter that the request paths advance.
     */
    private PageConfig DEFALULT_PAGE_CONFIG = new PageConfig();
    private BaseQuickAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Accumulates every non-empty page passed to setDatas; only reload clears it.
     */
    private List<T> datas = new ArrayList<>();
    private QXHeadersView headersView;
    private PageConfig pageConfig = DEFALULT_PAGE_CONFIG;

    public class PageConfig {
        public int pageSize = DEFAULT_PAGE_SIZE;
        /**
         * Starts at 0 so the first getNextPage call yields page 1, which setDatas treats as the
         * first page.
         */
        private int currentPage = 0;
        public int loadDelay = DEFAULT_REFRESH_DELAY;

        public PageConfig setPageSize(int pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        public PageConfig setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
            return this;
        }

        public PageConfig setLoadDelay(int delay) {
            this.loadDelay = delay;
            return this;
        }

        /**
         * Increments before returning, so from 2 it yields 3 and leaves the counter at 3 even if
         * that request later fails, until loadFail moves it back.
         */
        public int getNextPage() {
            currentPage++;
            return currentPage;
        }

        /**
         * Resets the counter to 1 so the next load-more continues from page 2.
         */
        public int getFirstPage(){
            currentPage=1;
            return currentPage;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The page counter is advanced here, before the request, and loadFail moves it back when a
        // later page fails.
        requestPageData(pageConfig.getNextPage(), pageConfig.pageSize);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
        // Throws if no header was registered; otherwise the library's default content check
        // decides whether a pull may start.
        checkHeaderViewNotNull();
        return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, view, view1);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        checkHeaderViewNotNull();
        // reload runs after loadDelay milliseconds (250 by default), while the onRereshData hook
        // below runs at once, before the list is cleared.
        frame.postDelayed(new Runnable() {
            @Override
            public void run() {
                reload();
            }
        }, pageConfig.loadDelay);
        onRereshData();
    }

    /**
     * Empty hook for subclasses, called at the start of each refresh.
     */
    public void onRereshData(){
    }

    protected abstract void hideLoadingView();

    protected abstract void showLoadingView();

    protected abstract void showEmptyView();

    /**
     * Called with the page already advanced in pageConfig; the result is expected back through
     * setDatas, or through loadFail on error so the counter is rolled back.
     */
    protected abstract void requestPageData(int pageNum, int pageSize);

    /**
     * invoked before set data to adapter so you can only override this when extends DataManager
     *
     * @param adapter
     * @param recyclerView
     */
    @CallSuper
    public void setAdapterAndRecycler(BaseQuickAdapter adapter, RecyclerView recyclerView) {
        this.adapter = adapter;
        this.recyclerView = recyclerView;
        this.recyclerView.setAdapter(this.adapter);
        // Registers this manager for load-more, so the adapter's load-more events reach
        // onLoadMoreRequested.
        this.adapter.setOnLoadMoreListener(this, this.recyclerView);
    }

    /**
     * invoked after request success
     * you never override this !
     * deal data,add to dataList and notify adapter refresh
     *
     * @param list
     */
    @CallSuper
    public void setDatas(List<T> list) {
        checkRecyclerViewAndAdapterNotNull();
        // Three outcomes: a non-empty list is shown, an empty list past page 1 ends load-more, and
        // a null list or an empty first page goes to loadFail.
        if (!(list == null || list.size() == 0)) {
            // Page 1 replaces the adapter contents and closes the refresh header. Later pages
            // append, end the load-more spinner and end load-more when the page is short.
            if (DEFALULT_PAGE_CONFIG.currentPage == 1) {
                adapter.setNewData(list);
                adapter.notifyDataSetChanged();
                hideRefreshView();
                loadCompleteOrNot(list);
                hideLoadingView();
            } else {
                adapter.addData(list);
                adapter.notifyDataSetChanged();
                adapter.loadMoreComplete();
                loadCompleteOrNot(list);
            }
            // Both branches also append to datas, which reload empties before page 1 is requested
            // again.
            this.datas.addAll(list);
        } else if (list != null && DEFALULT_PAGE_CONFIG.currentPage > 1) {
            // An empty later page ends load-more without rolling the counter back.
            adapter.loadMoreEnd(true);
        } else {
            loadFail();
        }

    }

    private void checkRecyclerViewAndAdapterNotNull() {
        if (recyclerView == null || adapter == null) {
            throw new IllegalArgumentException("call setRecyclerViewAndAdapter() first");
        }
    }

    /**
     * if list size < adapter.pageSize : loadEnd
     * else loadComplete
     *
     * @param list
     */
    private void loadCompleteOrNot(List<T> list) {
        // With the default pageSize of 10, a page of 10 leaves load-more open while a page of 7
        // ends it, so a full last page costs one more request whose empty answer then ends
        // load-more in setDatas.
        if (list.size() >= DEFALULT_PAGE_CONFIG.pageSize) {
            return;
        } else {
            if (adapter != null) {
                adapter.loadMoreEnd(true);
            }
        }
    }

    /**
     * refresh view
     *
     * @param headersView
     */
    public void setRefreshHeaderView(QXHeadersView headersView) {
        this.headersView = headersView;
        headersView.setPtrHandler(this);
    }

    private void checkHeaderViewNotNull() {
        if (headersView == null) {
            throw new IllegalArgumentException("headerView must not be null,call setRefreshHeaderView() first");
        }
    }

    /**
     * hide header view
     */
    private void hideRefreshView() {
        checkHeaderViewNotNull();
        headersView.refreshComplete();
    }

    public void loadFail() {
        checkHeaderViewNotNull();
        // Rolls back the advance made by getNextPage: a failed page 3 leaves the counter at 2, so
        // the next load-more asks for page 3 again. Page 1 is never lowered to 0.
        if (pageConfig.currentPage > 1) {
            pageConfig.currentPage--;
        }
        // Ends both the refresh header and the load-more spinner, whichever is active; the adapter
        // has to be set already.
        headersView.refreshComplete();
        adapter.loadMoreComplete();
    }

    public void loadData(int pageNum, int pageSize) {
        // Advances the counter and requests with pageConfig's size, the same request
        // onLoadMoreRequested makes.
        requestPageData(pageConfig.getNextPage(), pageConfig.pageSize);
    }

    public void reload() {
        checkHeaderViewNotNull();
        checkRecyclerViewAndAdapterNotNull();
        // Clears both the local list and the adapter's backing list and redraws before page 1 is
        // requested, so setDatas' page-1 branch starts from nothing.
        datas.clear();
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        requestPageData(pageConfig.getFirstPage(), pageConfig.pageSize);
    }
}
