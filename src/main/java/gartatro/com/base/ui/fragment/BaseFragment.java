/*
 * Builds each fragment's view by inflating the subclass layout through data binding and placing it
 * inside a shared outer layout, then hands control to the subclass through initData. onCreateView
 * runs bindUI first, so binding and rootView are already set by the time onViewCreated calls
 * initData.
 */
package gartatro.com.base.ui.fragment;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import gartatro.com.base.R;
import gartatro.com.base.databinding.FragmentBaseBinding;
import gartatro.com.base.utils.ToastUtils;

/**
 * Fragment的基类
 *
 */
public abstract class BaseFragment<V extends ViewDataBinding> extends SupportFragment {
    /**
     * Binding of the subclass layout from getLayoutId; it stays null until onCreateView has run.
     */
    protected V binding;
    protected LayoutInflater layoutInflater;
    protected View rootView;
    private FragmentBaseBinding parentBinding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.layoutInflater = inflater;
        return bindUI(getLayoutId());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after bindUI, so subclasses can use binding and rootView here.
        initData(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 要传过来实现的操作
     */
    protected abstract void initData(Bundle savedInstanceState);


    /**
     * 绑定ViewDataBinding XML，将BaseXml作为背景，绑定子xml布局
     */
    private View bindUI(@LayoutRes int layoutResID) {
        parentBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_base, null, false);
        binding = DataBindingUtil.inflate(getLayoutInflater(), layoutResID, null, false);
        // Clears the outer container so that it holds only the subclass layout's root.
        parentBinding.flContainer.removeAllViews();
        parentBinding.flContainer.addView(binding.getRoot());
        // rootView is the inner layout's root, while the outer layout's root is what the fragment
        // returns as its view.
        rootView = binding.getRoot();
        return parentBinding.getRoot();
    }

    protected abstract int getLayoutId();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    protected void showToast(String text) {
        ToastUtils.showShort(text);
    }

}
