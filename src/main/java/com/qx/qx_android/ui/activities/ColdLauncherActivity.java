/*
 * Shows the logged-in user plus three grids of selectable tags (age range, personal tags and
 * likes), each backed by its own CheckBoxAdapter and item-click listener. initData puts the user
 * into DataHandler for data binding, creates the adapters, attaches them and their listeners, then
 * fills them from hardcoded lists. The age and tag adapters are built with true and the likes
 * adapter with false. Only the likes listener limits how many items can be checked, capping it at
 * four and writing the current count into the header text.
 */
package com.qx.qx_android.ui.activities;

import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;

import com.qx.qx_android.R;
import com.qx.qx_android.component.LoginDataManager;
import com.qx.qx_android.databinding.ActivityColdLauncherBinding;
import com.qx.qx_android.http.bean.CheckBoxBeanList;
import com.qx.qx_android.http.bean.User;
import com.qx.qx_android.ui.adapter.CheckBoxAdapter;
import com.yanzhenjie.sofia.Sofia;

import gartatro.com.base.ui.activity.BaseActivity;
import gartatro.com.base.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ColdLauncherActivity extends BaseActivity<ActivityColdLauncherBinding> {

    /**
     * Data-binding holder for the layout; it exists only after initData runs.
     */
    private DataHandler dataHandler;

    /**
     * Lists currently filled only by testInitData; the adapters receive them through setData.
     */
    private CheckBoxBeanList ageData, tagData, niceData;
    private CheckBoxAdapter ageAdapter, tagAdapter, niceAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Draws content under the status bar with light status icons; 0 as an ARGB colour is fully
        // transparent.
        Sofia.with(this).statusBarLightFont().invasionStatusBar().statusBarBackground(0);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        dataHandler = new DataHandler();
        // Reads the cached login user once; this code pushes no later change from LoginDataManager
        // into the field.
        dataHandler.user.set(LoginDataManager.getsInstance(Utils.getContext()).getUser());
        binding.setDataHandler(dataHandler);

        // Age and tag grids pass true and the likes grid passes false; the four-item limit is
        // enforced in niceListener, not here.
        ageAdapter = new CheckBoxAdapter(this, true);
        tagAdapter = new CheckBoxAdapter(this, true);
        niceAdapter = new CheckBoxAdapter(this, false);

        // The listener fields are set by field initialisers when the activity is constructed, so
        // they are non-null by the time initData runs.
        binding.gvAge.setAdapter(ageAdapter);
        binding.gvAge.setOnItemClickListener(ageListener);
        binding.gvTag.setAdapter(tagAdapter);
        binding.gvTag.setOnItemClickListener(tagListener);
        binding.gvNice.setAdapter(niceAdapter);
        binding.gvNice.setOnItemClickListener(niceListener);

        //TODO 测试数据
        testInitData();
    }

    //TODO 测试数据
    void testInitData(){
        //年龄适用范围
        ageData = new CheckBoxBeanList();
        // Ids run 1 to 20 across all three lists, so no id repeats between grids.
        List<CheckBoxBeanList.CheckBoxBean> list = new ArrayList<>();
        list.add(new CheckBoxBeanList.CheckBoxBean(1,"70后"));
        list.add(new CheckBoxBeanList.CheckBoxBean(2,"80后"));
        list.add(new CheckBoxBeanList.CheckBoxBean(3,"90后"));
        ageData.setBeans(list);
        // notifyDataSetChanged after setData makes the grid redraw with the new beans.
        ageAdapter.setData(ageData);
        ageAdapter.notifyDataSetChanged();

        //我的标签
        tagData = new CheckBoxBeanList();
        List<CheckBoxBeanList.CheckBoxBean> list2 = new ArrayList<>();
        list2.add(new CheckBoxBeanList.CheckBoxBean(4,"学生"));
        list2.add(new CheckBoxBeanList.CheckBoxBean(5,"军人"));
        list2.add(new CheckBoxBeanList.CheckBoxBean(6,"老师"));
        list2.add(new CheckBoxBeanList.CheckBoxBean(7,"工程师"));
        list2.add(new CheckBoxBeanList.CheckBoxBean(8,"产品经理"));
        list2.add(new CheckBoxBeanList.CheckBoxBean(9,"医生"));
        list2.add(new CheckBoxBeanList.CheckBoxBean(10,"大堂经理"));
        tagData.setBeans(list2);
        tagAdapter.setData(tagData);
        tagAdapter.notifyDataSetChanged();

        //我喜欢什么
        niceData = new CheckBoxBeanList();
        List<CheckBoxBeanList.CheckBoxBean> list3 = new ArrayList<>();
        list3.add(new CheckBoxBeanList.CheckBoxBean(11,"衣服"));
        list3.add(new CheckBoxBeanList.CheckBoxBean(12,"运动器材"));
        list3.add(new CheckBoxBeanList.CheckBoxBean(13,"家电"));
        list3.add(new CheckBoxBeanList.CheckBoxBean(14,"家具"));
        list3.add(new CheckBoxBeanList.CheckBoxBean(15,"文具"));
        list3.add(new CheckBoxBeanList.CheckBoxBean(16,"建材"));
        list3.add(new CheckBoxBeanList.CheckBoxBean(17,"电子产品"));
        list3.add(new CheckBoxBeanList.CheckBoxBean(18,"零食"));
        list3.add(new CheckBoxBeanList.CheckBoxBean(19,"杂货"));
        list3.add(new CheckBoxBeanList.CheckBoxBean(20,"宠物"));
        niceData.setBeans(list3);
        niceAdapter.setData(niceData);
        niceAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cold_launcher;
    }

    /**
     * Inner class bound to the layout's dataHandler variable; user is observable, so later set
     * calls refresh bound views.
     */
    public class DataHandler {
        public ObservableField<User> user = new ObservableField<>();
    }

    /**
     * Age and tag clicks go straight to setChecked with no limit, and the returned count is
     * ignored.
     */
    AdapterView.OnItemClickListener ageListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ageAdapter.setChecked(position);
        }
    };

    AdapterView.OnItemClickListener tagListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            tagAdapter.setChecked(position);
        }
    };

    AdapterView.OnItemClickListener niceListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // A click on an item that is already checked always reaches setChecked without the
            // limit check, and the returned count refreshes the header.
            if (niceAdapter.getItem(position).isChecked()){
                int count = niceAdapter.setChecked(position);
                binding.tvNice.setText("我喜欢什么（"+count+"/4）");
            }else{
                // An unchecked item is passed on only while fewer than four are checked; with four
                // checked, a fifth click just shows the toast and the header stays at 4/4.
                if (niceAdapter.getCheckedCount() >= 4){
                    showToast("最多只能选择4个标签");
                }else{
                    int count = niceAdapter.setChecked(position);
                    binding.tvNice.setText("我喜欢什么（"+count+"/4）");
                }
            }
        }
    };
}
