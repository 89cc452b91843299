/*
 * Runs the screen where a signed-in user finishes signup by choosing a province, city and college
 * and entering an invitation code. On start it loads the location tree from the server, flattens
 * it on a background executor into three parallel picker lists, and opens a three-column picker
 * only after that work has finished. Values passed in the intent prefill and lock either input. On
 * submit it posts the region and the code as two independent requests, and the two flags
 * `isSaveRegion` and `isSendInvitationCode` let `toMainPage` switch to the logged-in state and
 * close the screen only once both steps are done.
 */
package com.evtedor.campus.ui.activities;

import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.alibaba.android.arouter.utils.TextUtils;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.evtedor.campus.R;
import com.evtedor.campus.component.AppExecutors;
import com.evtedor.campus.component.LoginDataManager;
import com.evtedor.campus.component.ParamsManager;
import com.evtedor.campus.component.state.LoginController;
import com.evtedor.campus.component.state.LoginedState;
import com.evtedor.campus.component.state.LogoutState;
import com.evtedor.campus.databinding.ActivityInvitationCodeBinding;
import com.evtedor.campus.http.NET;
import com.evtedor.campus.http.bean.Location;
import com.evtedor.campus.http.bean.User;
import com.evtedor.campus.http.wrapper.BaseObserver;
import com.tendcloud.tenddata.TCAgent;
import com.tendcloud.tenddata.TDAccount;

import gartatro.com.base.componets.WeakHandler;
import gartatro.com.base.net.ApiManager;
import gartatro.com.base.net.exception.ResultErrorException;
import gartatro.com.base.net.model.BaseModel;
import gartatro.com.base.ui.activity.BaseActivity;
import gartatro.com.base.utils.ToastUtils;
import gartatro.com.base.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class InvitationCodeActivity extends BaseActivity<ActivityInvitationCodeBinding> {


    /**
     * Intent extra keys read in `initData`. `checkUserData` puts an existing invitation code and a
     * "province-city-school" string under them, so the matching input is shown filled and
     * read-only.
     */
    public static final String INVITATION_CODE = "INVITATION_CODE";
    public static final String INVITAION_PLACE = "INVITAION_PLACE";

    private DataHandler dataHandler;
    /**
     * Parallel picker columns: `options1Items` holds the provinces, `options2Items[i]` the city
     * names of province i, and `options3Items[i][c]` the college names of city c in province i.
     * `openAreaSelector` indexes all three with the same picked positions.
     */
    private List<Location> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private WeakHandler handler = new WeakHandler();
    /**
     * Becomes true only after `generateAreaDatas` has filled all three lists. Until then a tap on
     * the area field only shows a toast.
     */
    private boolean isLoadData = false;

    /**
     * These flags record which of the two submissions is done. A prefilled intent extra sets its
     * flag at start, and `toMainPage` acts only when both are true.
     */
    protected boolean isSaveRegion = false;//保存位置
    protected boolean isSendInvitationCode = false;//发送邀请码
    protected boolean isTap = false;//是否点击过选择地址

    @Override
    public int getLayoutId() {
        return R.layout.activity_invitation_code;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        setHeaderTitle("填写邀请码");
        showTitleBar();
        hideLeftIcon();

        binding.setClickHandler(new ClickHandler());
        binding.setDataHandler(dataHandler = new DataHandler());

        Intent intent = getIntent();
        if (intent != null) {
            // A non-empty extra fills the field, disables it and marks that step as done. Because
            // the input is disabled, `toUpgradeVip` neither validates it nor sends it again.
            if (!TextUtils.isEmpty(intent.getStringExtra(INVITATION_CODE))) {
                dataHandler.invitationCode.set(intent.getStringExtra(INVITATION_CODE));
                binding.etInvitationCode.setEnabled(false);
                isSendInvitationCode = true;
            }

            if (!TextUtils.isEmpty(intent.getStringExtra(INVITAION_PLACE))) {
                dataHandler.selectedArea.set(intent.getStringExtra(INVITAION_PLACE));
                binding.tvSelectArea.setEnabled(false);
                isSaveRegion = true;
            }
        }


        // The loading overlay stays up until the `requestAreas` callback clears it, on success or
        // on failure.
        dataHandler.loading.set(true);
        dataHandler.loadingText.set("数据加载中...");
        requestAreas();

    }

    public class ClickHandler {

        public void onClickSelectArea(View view) {

            if (isLoadData) {

                openAreaSelector();

            } else {
                ToastUtils.showShort("正在加载省市区数据");
                isTap = true;
            }

        }

        public void onClickToUpgradeVip(View view) {
            toUpgradeVip();
        }


    }


    private void requestAreas() {
        NET.getApi().getLocations()
                .compose(ApiManager.getObservableScheduler())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseModel<List<Location>>>() {
                    @Override
                    public void onSuccess(BaseModel<List<Location>> result) {

                        // A null list leaves the picker lists empty and `isLoadData` false, but
                        // the loading flag below is still cleared.
                        if (result.data != null) {
                            Logger.d(result.data.size());
                            // The guards keep the toast, which shows the college count of the
                            // first city of the first province, from indexing into an empty list.
                            if (!result.data.isEmpty() && !result.data.get(0).getCitys().isEmpty()) {
                                showToast("大学数量为:" + result.data.get(0).getCitys().get(0).getColleges().size());
                            }
                            generateAreaDatas(result.data);
                            // The raw list is kept because `assignAreaId` reads the ids from it
                            // with the picker's indices.
                            dataHandler.location = result.data;
                        }
                        dataHandler.loading.set(false);


                    }

                    @Override
                    public void onFail(ResultErrorException e) {
                        showToast(e.msg);
                        dataHandler.loading.set(false);
                    }
                });
    }


    private void generateAreaDatas(List<Location> data) {

        // The flag is cleared first so the picker stays closed while the lists are rebuilt on the
        // disk I/O executor.
        isLoadData = false;
        showToast("正在处理数据");

        AppExecutors appExecutors = new AppExecutors();
        appExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {

                options1Items = data;

                // Example: a province with city A (colleges x, y) and city B (no colleges) adds
                // ["A","B"] to `options2Items` and [["x","y"],[]] to `options3Items`. Empty names
                // are stored as "", so every position still lines up with the source list.
                for (int i = 0; i < data.size(); i++) {
                    ArrayList<String> options2Content = new ArrayList<>();
                    ArrayList<ArrayList<String>> options3Content = new ArrayList<>();
                    for (int c = 0; c < data.get(i).getCitys().size(); c++) {
                        String cityName = data.get(i).getCitys().get(c).getCity();
                        if (TextUtils.isEmpty(cityName))
                            cityName = "";
                        options2Content.add(cityName);

                        ArrayList<String> options3Content2 = new ArrayList<>();
                        for (int a = 0; a < data.get(i).getCitys().get(c).getColleges().size(); a++) {
                            String areaName = data.get(i).getCitys().get(c).getColleges().get(a).getCollege();
                            if (TextUtils.isEmpty(areaName))
                                areaName = "";
                            options3Content2.add(areaName);

                        }
                        options3Content.add(options3Content2);
                    }
                    options2Items.add(options2Content);
                    options3Items.add(options3Content);
                }

                // The flag is posted through the handler only after the loops end, so a tap can
                // never see partly built lists.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        isLoadData = true;
                    }
                });

            }
        });


    }

    private void openAreaSelector() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Example: picks 0, 1, 2 give the province's picker text, the second city name of
                // that province and the third college of that city, joined as "P-C-S".
                String province = options1Items.get(options1).getPickerViewText();
                String city = options2Items.get(options1).get(option2);
                String area = options3Items.get(options1).get(option2).get(options3);

                dataHandler.selectedArea.set(province + "-" + city + "-" + area);

                assignAreaId(options1, option2, options3);

            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();


        // The last `setPicker` call, with all three lists, sets up the linked columns, where the
        // second and third columns follow the parent selection.
        pvOptions.setPicker(options1Items);
        pvOptions.setPicker(options1Items, options2Items);
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    /**
     * This works only because the picker lists were built from this same list in the same order,
     * so an index in the picker is an index here.
     */
    private void assignAreaId(int options1, int option2, int options3) {
        dataHandler.provinceId = dataHandler.location.get(options1).getId();
        dataHandler.cityId = dataHandler.location.get(options1).getCitys().get(option2).getId();
        dataHandler.areaId = dataHandler.location.get(options1).getCitys().get(option2).getColleges().get(options3).getId();
    }

    /**
     * 请求保存地址选项
     */
    private void requestSaveRegion() {

        // The request carries the three ids chosen in the picker. If the area field is disabled,
        // this method is never called.
        final String token = LoginDataManager.getsInstance(this).getWeixinToken();

        HashMap<String, Object> params = new HashMap<>();
        params.put("clientId", "qx_campus_android");
        params.put("provinceId", dataHandler.provinceId);
        params.put("cityId", dataHandler.cityId);
        params.put("schoolId", dataHandler.areaId);
        params.put("token", token);
        params.put("version", ParamsManager.getVersionCode(this));

        String json = new Gson().toJson(params);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        NET.getApi().getRegion(requestBody)
                .compose(ApiManager.getObservableScheduler())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseModel<String>>() {
                    @Override
                    public void onSuccess(BaseModel<String> result) {
                        // Per the inline note, code 10001 means no phone is bound. The screen then
                        // hands over to `BindPhoneActivity` and closes without marking the region
                        // as saved.
                        if (result.code == 10001) {//手机号没有绑定
                            toBindPhonePage();
                            finish();
                        } else {
                            // Each request's success calls `toMainPage`, so whichever of the two
                            // parallel requests succeeds last closes the screen.
                            isSaveRegion = true;
                            toMainPage();
                        }
                    }

                    @Override
                    public void onFail(ResultErrorException e) {
                        // A failed region save sets LogoutState, as a failed code post does.
                        showToast(e.msg);
                        dataHandler.loading.set(false);
                        LoginController.getInstance().setState(new LogoutState());
                    }
                });
    }


    /**
     * Uses a plain `Observer` rather than `BaseObserver`. Errors and completion are ignored, and a
     * response with null data saves nothing and triggers no navigation.
     */
    private void requestUser() {

        final String token = LoginDataManager.getsInstance(this).getWeixinToken();

        HashMap<String, Object> params = new HashMap<>();
        params.put("clientId", "qx_campus_android");
        params.put("token", token);
        params.put("version", ParamsManager.getVersionCode(Utils.getContext()));

        String json = new Gson().toJson(params);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        NET.getApi().getUser(requestBody)
                .compose(ApiManager.getObservableScheduler())
                .compose(bindToLifecycle())
                .subscribe(new Observer<BaseModel<User>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseModel<User> result) {

                        if (result.data != null) {
                            LoginDataManager.getsInstance(InvitationCodeActivity.this).saveUser(result.data);
                            checkUserData(result.data);
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }


    private void checkUserData(User user) {

        // Relaunches this screen with whichever value the user already has. If both the school
        // name and the up-invitation are set, nothing happens.
        if (TextUtils.isEmpty(user.getSchoolName()) || TextUtils.isEmpty(user.getUpInvitation())) {
            //用户没有选择地址或者没有填写邀请码
            Intent intent = new Intent(InvitationCodeActivity.this, InvitationCodeActivity.class);

            if (!TextUtils.isEmpty(user.getUpInvitation())) {
                intent.putExtra(InvitationCodeActivity.INVITATION_CODE, user.getUpInvitation());
            }

            if (!TextUtils.isEmpty(user.getSchoolName())) {
                intent.putExtra(InvitationCodeActivity.INVITAION_PLACE, user.getProvince() + "-" + user.getCity() + "-" + user.getSchoolName());
            }

            startActivity(intent);
            finish();

        }

    }


    /**
     * @return 是否发送数据
     */
    private boolean checkIfPostData() {

        // True only when both steps are recorded as done, the same test that `toMainPage` uses.
        if (isSaveRegion && isSendInvitationCode) {
            return true;
        }
        return false;
    }


    private void requestWriteInvitationCode() {


        final String token = LoginDataManager.getsInstance(this).getWeixinToken();

        HashMap<String, Object> params = new HashMap<>();
        params.put("clientId", "qx_campus_android");
        params.put("token", token);
        // The code is read from the bound field at call time, so it is whatever the user has typed
        // by then.
        params.put("invitationCode", dataHandler.invitationCode.get());
        params.put("version", ParamsManager.getVersionCode(this));

        String json = new Gson().toJson(params);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        NET.getApi().postInvitationCode(requestBody)
                .compose(ApiManager.getObservableScheduler())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseModel<String>>() {
                    @Override
                    public void onSuccess(BaseModel<String> result) {
                        // The request is marked done before `toMainPage`, which finishes only if
                        // the region step is also done.
                        isSendInvitationCode = true;
                        toMainPage();
                    }

                    @Override
                    public void onFail(ResultErrorException e) {
                        showToast(e.msg);
                        dataHandler.loading.set(false);
                        LoginController.getInstance().setState(new LogoutState());
                    }
                });
    }


    private void toMainPage() {
        // Example: with the place prefilled, `isSaveRegion` is already true. The code request's
        // success sets the second flag, and this branch runs.
        if (isSendInvitationCode && isSaveRegion) {

            showToast("绑定成功");

            String token = LoginDataManager.getsInstance(this).getWeixinToken();

            User user = LoginDataManager.getsInstance(this).getUser();

            // The login token and the stored user's name are reported to TalkingData as both a
            // registration and a login.
            TCAgent.onRegister(token, TDAccount.AccountType.TYPE1, user.getName());
            TCAgent.onLogin(token, TDAccount.AccountType.TYPE1, user.getName());

            // The logged-in state is set before `finish`, so the rest of the app sees the login
            // when this screen closes.
            LoginController.getInstance().setState(new LoginedState());
            finish();

        }

    }


    private void toBindPhonePage() {
        startActivity(new Intent(this, BindPhoneActivity.class));
    }


    /**
     * The ids start at -1, and `assignAreaId` sets all three together, so any one differing from
     * -1 means a pick was made.
     */
    public boolean hasChoicedArea() {
        return dataHandler.provinceId != -1 ||
                dataHandler.cityId != -1 ||
                dataHandler.areaId != -1 ? true : false;
    }

    public boolean hasInvitationCode() {
        return !TextUtils.isEmpty(dataHandler.invitationCode.get());
    }


    private void toUpgradeVip() {


        // Validation checks the area first, then the code, and only for inputs still enabled. The
        // first gap sets a tip and stops the submit.
        if (binding.tvSelectArea.isEnabled() && !hasChoicedArea()) {
            dataHandler.tip.set("请选择省市区");
            return;
        }

        if (binding.etInvitationCode.isEnabled() && !hasInvitationCode()) {
            dataHandler.tip.set("请填写邀请码");
            return;
        }

        dataHandler.loading.set(true);
        dataHandler.loadingText.set("数据发送中...");

        // Each request runs only if its input is editable, so a prefilled step is skipped, and
        // both may be in flight at once.
        if (binding.tvSelectArea.isEnabled()) {
            requestSaveRegion();
        }

        if (binding.etInvitationCode.isEnabled()) {
            requestWriteInvitationCode();
        }

    }


    /**
     * Bound to the layout through `binding.setDataHandler`. Its observable fields drive the area
     * text, the code input, the tip and the loading overlay.
     */
    public class DataHandler {

        public List<Location> location;

        /**
         * -1 marks "nothing picked". Real values come only from `assignAreaId`.
         */
        public int provinceId = -1;
        public int cityId = -1;
        public int areaId = -1;

        public ObservableField<String> selectedArea = new ObservableField<>("请选择你所在的学校");

        public ObservableField<String> invitationCode = new ObservableField<>();

        public ObservableField<String> tip = new ObservableField<>();

        public ObservableBoolean loading = new ObservableBoolean(false);
        public ObservableField<String> loadingText = new ObservableField<>("数据加载中");
    }


}
