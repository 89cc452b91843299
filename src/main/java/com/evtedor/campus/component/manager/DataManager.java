/*
 * Drives a paged list shown in a RecyclerView through a BaseQuickAdapter, with pull-to-refresh
 * from a header view. Subclasses fetch a page in requestPageData and hand the result back through
 * setDatas. setDatas replaces the adapter's list when the current page is 1 and appends otherwise.
 * The adapter's load-more callback asks for the next page, while a pull gesture waits loadDelay
 * milliseconds and then reload clears everything and asks for page 1. Call setAdapterAndRecycler
 * and setRefreshHeaderView before data arrives or a refresh starts, since several paths throw when
 * either is missing.
 */
package com.evtedor.campus.component.manager;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtedor.campus.component.header.QXHeadersView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据请求管理入口，分页请求，下拉刷新等逻辑均封装在此Manager内
 */

public abstract class DataManager<T> implements BaseQuickAdapter.RequestLoadMoreListener,PtrHandler {


    private QXHeadersView headersView;
    private BaseQuickAdapter adapter;
    private RecyclerView recyclerView;
    private static final int DEFAULT_REFRESH_DELAY = 250;
    private static final int DEFAULT_PAGE_SIZE = 10;
    /**
     * Holds the paging state. pageConfig points to this same instance, so setDatas and
     * loadCompleteOrNot read the page number that getNextPage and getFirstPage advance.
     */
    private PageConfig DEFALULT_PAGE_CONFIG = new PageConfig();
    private List<T> datas = new ArrayList<>();
    private PageConfig pageConfig = DEFALULT_PAGE_CONFIG;

    @Override
    public void onLoadMoreRequested() {
        // The page counter advances before the request, so on a fresh manager the first load-more
        // asks for page 1, then 2, and so on.
        requestPageData(pageConfig.getNextPage(), pageConfig.pageSize);
    }

    /**
     * Subclasses fetch the page here and must pass the result to setDatas, whose branch depends on
     * the page number already set by the caller.
     */
    protected abstract void requestPageData(int page, int pageSize);


    protected abstract void showEmptyView();

    protected abstract void showLoadingView();

    protected abstract void hideLoadingView();

    /**
     * currentPage starts at 0 and changes only through setCurrentPage, getNextPage or
     * getFirstPage.
     */
    public class PageConfig{
        public int pageSize = DEFAULT_PAGE_SIZE;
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

        public PageConfig setLoadDelay(int loadDelay) {
            this.loadDelay = loadDelay;
            return this;
        }

        /**
         * Not a pure getter: each call increments currentPage, so 2 becomes 3 and 3 is returned.
         */
        public int getNextPage() {
            currentPage++;
            return currentPage;
        }

        /**
         * Resets the counter, so the next getNextPage returns 2.
         */
        public int getFirstPage() {
            currentPage = 1;
            return currentPage;
        }
    }

    /**
     * 设置封装好的Adapter
     */
    public void setAdapterAndRecycler(BaseQuickAdapter adapter, RecyclerView recyclerView) {
        this.adapter = adapter;
        this.recyclerView = recyclerView;
        this.recyclerView.setAdapter(adapter);
        // Registers this manager as the load-more listener, so scrolling to the end calls
        // onLoadMoreRequested.
        this.adapter.setOnLoadMoreListener(this,recyclerView);
    }


    /**
     * 第一页替换数据，其余页追加数据
     *
     * @param list
     */
    public void setDatas(List<T> list) {
        checkRecyclerViewAndAdapterNotNull();
        // A null or empty result stops both the refresh and the load-more indicators without
        // touching the list, which requires the header view to be set.
        if (list == null || list.size() == 0) {//没数据
            loadFail();
            return;
        }

        // Page 1 comes from reload or from the first load-more; it replaces the list and also
        // closes the pull-to-refresh header.
        if (DEFALULT_PAGE_CONFIG.currentPage == 1) {//是第一页数据
            adapter.setNewData(list);
            adapter.notifyDataSetChanged();
            hideRefreshView();
            // Only the first page is checked for being the last one.
            loadCompleteOrNot(list);
            hideLoadingView();
        } else {//不是第一页数据
            // Later pages are appended, and only the load-more footer is finished.
            adapter.addData(list);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        datas.addAll(list);
    }




    private void checkRecyclerViewAndAdapterNotNull() {
        if(recyclerView == null||adapter == null){
            throw new IllegalArgumentException("call setRecyclerViewAndAdapter() first");
        }
    }

    /**
     * A short page means there is no more data. With pageSize 10, a first page of 7 items makes
     * the adapter show its end state and stop asking for more.
     */
    private void loadCompleteOrNot(List<T> list) {
        if (list.size() < DEFALULT_PAGE_CONFIG.pageSize) {//最后一页数据
            if(adapter!=null){
                adapter.loadMoreEnd(true);
            }
        }
    }

    public DataManager() {
    }

    /**
     * 设置刷新头
     *
     * @param headersView
     */
    public void setRefreshHeaderView(QXHeadersView headersView) {
        this.headersView = headersView;
        // The header reports pull gestures back to checkCanDoRefresh and onRefreshBegin.
        this.headersView.setPtrHandler(this);
    }

    private void checkHeaderViewNotNull(){
        if(headersView ==null){
            throw new IllegalArgumentException("headerView must not be null,call setRefreshHeaderView() first");
        }
    }

    private void hideRefreshView() {
        checkHeaderViewNotNull();
            headersView.refreshComplete();
    }

    public void loadFail() {
        checkHeaderViewNotNull();
        headersView.refreshComplete();
        // Stops both indicators so neither keeps spinning after an empty result.
        adapter.loadMoreComplete();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
        checkHeaderViewNotNull();
        // A refresh is allowed only when the content is scrolled to its top, as the library's
        // default check decides.
        return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, content, header);
    }

    @Override
    public void onRefreshBegin(final PtrFrameLayout ptrFrameLayout) {
        checkHeaderViewNotNull();
        //延迟loadDelay毫秒后重新加载第一页
        ptrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                reload();
            }
        }, pageConfig.loadDelay);
        onRereshData();
    }

    /**
     * 下拉刷新开始时回调，子类可重写
     */
    public void onRereshData() {
    }


    //参数未使用，始终请求下一页
    public void loadData(int page, int pageSize) {
        requestPageData(pageConfig.getNextPage(), pageConfig.pageSize);
    }

    public void reload(){
        checkHeaderViewNotNull();
        checkRecyclerViewAndAdapterNotNull();
        // Both lists are emptied before page 1 is requested, so the first-page response replaces
        // the old items instead of mixing with them.
        datas.clear();
        // Clears the adapter's backing list in place and notifies the view at once.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        // getFirstPage sets the counter to 1, which is what makes setDatas take its replace
        // branch.
        requestPageData(pageConfig.getFirstPage(), pageConfig.pageSize);
    }

}
