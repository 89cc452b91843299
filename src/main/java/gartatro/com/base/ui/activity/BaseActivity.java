/*
 * Hosts every page inside a shared frame: onCreate sets the base layout, wires the back arrow and
 * the right-hand title text, inflates the subclass layout from getLayoutId() through data binding
 * into the content FrameLayout, then calls initData. The title helpers use views found in
 * onCreate, so they work from initData onward. On destroy a BehaviorSubject emits, and every
 * Observable composed with bindToLifecycle() stops there.
 */
package gartatro.com.base.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import gartatro.com.base.R;
import gartatro.com.base.ui.SupportActivty;
import gartatro.com.base.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Activity的基类：
 * 以 activity_base 为外层布局(标题栏 + 内容)，子类布局 getLayoutId() 通过 DataBinding 放进内容区，
 * 在 onCreate 里同步调用 initData；标题栏默认隐藏，需要时 showTitleBar()
 */
public abstract class BaseActivity<V extends ViewDataBinding> extends SupportActivty {
    /**
     * Binding of the subclass layout; it is null until onCreate has inflated it, so initData is
     * the first place a subclass can read it.
     */
    protected V binding;
    protected Context context;

    private View titleBar;
    private TextView tvTitle;
    private TextView tvRight;
    // 发出值表示页面已销毁，bindToLifecycle 的订阅随之结束
    private final BehaviorSubject<Boolean> destroyed = BehaviorSubject.create();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The base layout must be set before the findViewById calls below, which look up its title
        // bar, right text and content frame.
        setContentView(R.layout.activity_base);
        titleBar = findViewById(R.id.base_title_bar);
        tvTitle = findViewById(R.id.base_tv_title);
        tvRight = findViewById(R.id.base_tv_right);
        findViewById(R.id.base_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow goes through onBackPressedSupport of the parent class rather than
                // calling finish directly.
                onBackPressedSupport();
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickRightText();
            }
        });
        FrameLayout content = findViewById(R.id.base_fl_content);
        // Inflated with attachToRoot true, so the binding's root already sits in the content frame
        // under the title bar.
        binding = DataBindingUtil.inflate(getLayoutInflater(), getLayoutId(), content, true);
        // Called last so subclasses can use binding, context and the title helpers inside
        // initData.
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Emitted before super.onDestroy so bound streams stop while the page's views still exist.
        destroyed.onNext(true);
        super.onDestroy();
    }

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    public void hideTitleBar() {
        titleBar.setVisibility(View.GONE);
    }

    public void showTitleBar() {
        titleBar.setVisibility(View.VISIBLE);
    }

    public void setHeaderTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * 标题栏右侧文字，点击回调 onClickRightText()
     */
    public void setRightText(String text) {
        tvRight.setText(text);
        // Making the view visible here means setting text is enough to show the right-hand action.
        tvRight.setVisibility(View.VISIBLE);
    }

    /**
     * 标题栏右侧文字的点击事件，子类重写
     */
    protected void onClickRightText() {
    }

    /**
     * 用 Application 的 Context 弹出，onCreate 之前也能用
     */
    public void showToast(String text) {
        ToastUtils.showShort(text);
    }

    /**
     * 状态栏透明，内容(图片)延伸到状态栏下面
     */
    public void setImgTransparent(Activity activity) {
        // Works on the window of the activity passed in, which need not be this one; below KitKat
        // nothing changes.
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent flag is cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS added because
            // setStatusBarColor only takes effect under those conditions; the layout flags let
            // content draw beneath the bar.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // KitKat has no status bar color call, so the translucent flag is what lets content
            // show through.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 订阅在页面销毁(onDestroy)时结束
     */
    public <T> ObservableTransformer<T, T> bindToLifecycle() {
        final Observable<Boolean> end = destroyed;
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // takeUntil ends the upstream when destroyed emits; because the subject keeps its
                // last value, a stream bound after onDestroy ends at once.
                return upstream.takeUntil(end);
            }
        };
    }
}
