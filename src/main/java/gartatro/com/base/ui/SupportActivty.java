/*
 * Base activity that tags each added fragment with its class name, so findFragment and popTo can
 * locate fragments by class. Sibling root fragments are added to one container and switched with
 * show/hide in single transactions, and the back key is routed through onBackPressedSupport.
 */
package gartatro.com.base.ui;

import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import gartatro.com.base.ui.fragment.SupportFragment;

/**
 * 管理 Fragment 的 Activity：多个根 Fragment 放在同一个容器里，用 show/hide 切换；
 * Fragment 以类名为 tag 添加，按类查找
 */
public class SupportActivty extends AppCompatActivity {

    /**
     * 加载多个同级根 Fragment，只显示 showPosition 位置的那个
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... toFragments) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            SupportFragment fragment = toFragments[i];
            // Two fragments of the same class would share a tag, so class-based lookup cannot tell
            // them apart.
            ft.add(containerId, fragment, fragment.getClass().getName());
            // Example: three fragments with showPosition 1 leaves index 1 visible and hides 0 and
            // 2; a position outside the range hides them all.
            if (i != showPosition) {
                ft.hide(fragment);
            }
        }
        // commitAllowingStateLoss does not throw after onSaveInstanceState, but such a change can
        // be lost if the activity is restored.
        ft.commitAllowingStateLoss();
    }

    /**
     * 显示 showFragment，隐藏 hideFragment
     */
    public void showHideFragment(SupportFragment showFragment, SupportFragment hideFragment) {
        // The same instance is a no-op; a null hideFragment only shows showFragment.
        if (showFragment == hideFragment) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction().show(showFragment);
        if (hideFragment != null) {
            ft.hide(hideFragment);
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * 按类查找已添加的 Fragment(包括被系统恢复的)
     */
    @SuppressWarnings("unchecked")
    public <T extends SupportFragment> T findFragment(Class<T> fragmentClass) {
        // Returns null when no fragment with that class name tag is added.
        return (T) getSupportFragmentManager().findFragmentByTag(fragmentClass.getName());
    }

    /**
     * 出栈到 targetFragmentClass 对应的 Fragment，includeTargetFragment 为 true 时它也出栈；
     * 找不到该 Fragment 时什么也不做
     */
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        FragmentManager fm = getSupportFragmentManager();
        String tag = targetFragmentClass.getName();
        Fragment target = fm.findFragmentByTag(tag);
        if (target == null) {
            return;
        }
        // The class name is used as the back stack entry name, so this pops only if that
        // fragment's transaction was added to the back stack under the same name; flag 0 leaves
        // that entry in place.
        fm.popBackStackImmediate(tag, includeTargetFragment ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
    }

    @Override
    public void onBackPressed() {
        // Routes the system back key to an overridable method.
        onBackPressedSupport();
    }

    /**
     * 返回键：回退栈里有 Fragment 时先出栈，否则关闭页面
     */
    public void onBackPressedSupport() {
        // Only transactions added with addToBackStack count; the roots from
        // loadMultipleRootFragment are not on the stack, so with only them the activity finishes.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            // finishAfterTransition runs the exit transition where the platform supports it and
            // otherwise just finishes.
            ActivityCompat.finishAfterTransition(this);
        }
    }
}
