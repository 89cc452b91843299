/*
 * Runs a full-screen swipe guide: one page view and one 8dp dot per drawable in mPics, with the
 * pages handed to LauncherAdapter. A separate guidePoint indicator slides across the dot row while
 * swiping, using the dot spacing measured after the first layout pass. On page index 1 the dot row
 * is hidden and a launch button is shown, which opens MainActivity and finishes this screen. Every
 * key press is swallowed.
 */
package com.qx.qx_android.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.qx.qx_android.R;
import com.qx.qx_android.databinding.ActivityEntryBinding;
import com.qx.qx_android.ui.adapter.LauncherAdapter;
import com.qx.qx_android.utils.AppUtils;

import gartatro.com.base.ui.activity.BaseActivity;
import gartatro.com.base.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用启动欢迎页
 */
public class EntryActivity extends BaseActivity<ActivityEntryBinding> {

    /**
     * Sets both the page count and the dot count; onGlobalLayout reads dot child 1, so at least
     * two entries are needed.
     */
    private int[] mPics = { R.drawable.guide1, R.drawable.guide2};
    private List<View> guides;
    private int currentItem;
    private int disPoints;
    private LauncherAdapter adapter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // requestWindowFeature is only valid before content is added to the window, so it runs
        // ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AppUtils.setFirstLauncher(getApplicationContext());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        guides = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0 ; i < mPics.length; i++){
            View view = inflater.inflate(R.layout.item_guide_page, null);
            ((ImageView)view.findViewById(R.id.iv_cover)).setImageDrawable(getResources().getDrawable(mPics[i]));
            guides.add(view);

            View point = new View(getApplicationContext());
            point.setBackgroundResource(R.drawable.point_smiple);
            // The dot size is 8dp converted to pixels, but the 35 left margin on every dot after
            // the first is in raw pixels, so the spacing changes with screen density.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 8), DensityUtils.dip2px(context, 8));
            if (i != 0) {
                layoutParams.leftMargin = 35;
            }
            point.setLayoutParams(layoutParams);
            binding.lvGuidePoints.addView(point);
        }
        adapter = new LauncherAdapter(getApplicationContext(), guides);
        binding.vpGuide.setAdapter(adapter);

        initEvent();
    }

    private void initEvent(){
        binding.tvLaunch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(EntryActivity.this, MainActivity.class);
                startActivity(intent);
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                finish();
            }
        });

        binding.guidePoint.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself, so the spacing is measured only once, after the
                // dots have been laid out.
                binding.guidePoint.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Dot spacing in pixels; for example, at density 2 an 8dp dot is 16px wide, plus
                // the 35px margin, giving 51.
                disPoints = binding.lvGuidePoints.getChildAt(1).getLeft() - binding.lvGuidePoints.getChildAt(0).getLeft();
            }
        });

        binding.vpGuide.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Indicator offset follows the swipe: halfway from page 0 to page 1 with disPoints
                // 51 gives 25.5, which Math.round turns into a 26px margin.
                float distance = disPoints * (position + positionOffset);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.guidePoint.getLayoutParams();
                params.leftMargin = Math.round(distance);
                binding.guidePoint.setLayoutParams(params);

            }

            @Override
            public void onPageSelected(int position) {
                currentItem = position;
                // With two guide drawables, index 1 is the last page, so only that page shows the
                // launch button.
                if (currentItem == 1){
                    binding.rlPoint.setVisibility(View.GONE);
                    binding.tvLaunch.setVisibility(View.VISIBLE);
                }else{
                    binding.tvLaunch.setVisibility(View.GONE);
                    binding.rlPoint.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_entry;
    }

    /**
     * Returning true consumes every key, including back, so the guide can only be left through the
     * launch button.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 屏蔽所有按键
        return true;
    }
}
