/*
 * Shows a full-screen sequence of guide images. initData shows the first drawable in res, and each
 * tap, through the layout-bound ClickHandler, shows the next one until the array runs out, then
 * opens MainActivity and finishes. The back key is consumed, while other keys pass through.
 */
package com.qx.qx_android.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.qx.qx_android.R;
import com.qx.qx_android.databinding.ActivityGuideBinding;

import gartatro.com.base.ui.activity.BaseActivity;

/**
 * 启动页
 */
public class GuideActivity extends BaseActivity<ActivityGuideBinding> {

    private int[] res;
    /**
     * Index of the next image to show; it is already 1 after initData shows res[0].
     */
    private int index=0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        binding.setClickHandler(new ClickHandler());
        res=new int[]{
                R.drawable.new_guide3,
                R.drawable.new_guide5
        };
        binding.ivGuide.setImageResource(res[index]);
        index++;
    }
    private void toMainPage(){
        Intent touchIntent = new Intent(GuideActivity.this,MainActivity.class);
        startActivity(touchIntent);
        finish();
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }
    public class ClickHandler{
        public void onClickNextGuide(View view){
            // With two images, the first tap shows res[1] and moves index to 2, and the second tap
            // goes to MainActivity.
            if(index<res.length){
                binding.ivGuide.setImageResource(res[index]);
                index++;
            }else{
                toMainPage();
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is swallowed in dispatchKeyEvent, so neither its down nor its up event reaches the
        // normal back handling.
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
            return true;
        }else{
            return super.dispatchKeyEvent(event);
        }
    }
}
