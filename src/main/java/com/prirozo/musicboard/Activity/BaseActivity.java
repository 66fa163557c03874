/*
 * Wraps every subclass screen in a black vertical frame: a content area that takes all the space
 * left over and, beneath it, a grey container sized to its contents. onCreate builds this frame
 * and inflates the base layout into the content area. The setContentView overrides then append
 * subclass views to that same area, so subclasses must call super.onCreate before setting their
 * content. It also adds a double-press back exit, a status bar color helper, a rating dialog that
 * opens the app's store page, and dp/px conversion.
 */
package com.prirozo.musicboard.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.prirozo.musicboard.R;

public class BaseActivity extends AppCompatActivity {
    private static final String BASEACTIVITY_TAG="BaseActivity";
    public ViewGroup bannerView;
    private LinearLayout bannerViewLinearLayout;
    private LinearLayout parentLinearLayout;
    private LinearLayout subActivityContentLinearLayout; //子类Activity的正常内容Layout
    private boolean isEnterBackGround = false;
    /**
     * Time in milliseconds of the last back press that showed the warning toast; 0 means there has
     * been none yet, so the first press only warns.
     */
    private long exitTime = 0; //用于实现两次后退才退出
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        initContentView(R.layout.base_activity_layout);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
            // A press more than 2000 ms after the last warning only warns and restarts the window.
            // Example: presses at t=10000 and t=11500 are 1500 apart, so the second one exits; a
            // press at t=12500 instead (2500 apart) would warn again.
            if ((System.currentTimeMillis() - exitTime) > 2000){
                Toast.makeText(getApplicationContext(), getString(R.string.press_again_exit),
                        Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            }
            else{
                // finish closes this activity, then System.exit ends the whole process, so other
                // activities in the task go with it.
                finish();
                System.exit(0);

            }
            // Consuming the back key keeps the framework's default back handling from also
            // finishing the activity on the first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop(){
        super.onStop();
        isEnterBackGround = true;
        Log.d(BASEACTIVITY_TAG,"进入后台");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(BASEACTIVITY_TAG,"销毁onDestroy");
    }

    private void initContentView(int resourceID){

        // Takes the window's content root and clears it, so the frame built below becomes its only
        // child.
        ViewGroup rootViewGroup = findViewById(android.R.id.content);
        rootViewGroup.setBackgroundColor(Color.parseColor("#000000"));
        rootViewGroup.removeAllViews();

        parentLinearLayout = new LinearLayout(this);
        parentLinearLayout.setOrientation(LinearLayout.VERTICAL);
        parentLinearLayout.setBackgroundColor(Color.parseColor("#000000"));

        subActivityContentLinearLayout = new LinearLayout(this);
        subActivityContentLinearLayout.setOrientation(LinearLayout.VERTICAL);
        subActivityContentLinearLayout.setBackgroundColor(Color.parseColor("#000000"));
        // Height 0 with weight 1 makes the content area fill all the vertical space the banner
        // container does not use.
        LinearLayout.LayoutParams contentLayoutparams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                0,
                1f);
        subActivityContentLinearLayout.setLayoutParams(contentLayoutparams);


        bannerViewLinearLayout = new LinearLayout(this);
        bannerViewLinearLayout.setOrientation(LinearLayout.VERTICAL);
        bannerViewLinearLayout.setGravity(Gravity.CENTER);
        bannerViewLinearLayout.setBackgroundColor(Color.parseColor("#555555"));
        LinearLayout.LayoutParams bannerViewlayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        bannerViewLinearLayout.setLayoutParams(bannerViewlayoutParams);
        // Adding the content first places it above the banner container in the vertical parent.
        parentLinearLayout.addView(subActivityContentLinearLayout);
        parentLinearLayout.addView(bannerViewLinearLayout);

        rootViewGroup.addView(parentLinearLayout);

        // The base layout goes into the content area first; layouts a subclass sets later are
        // appended after it, inside the same vertical container.
        LayoutInflater.from(this).inflate(resourceID,subActivityContentLinearLayout,true);

    }

    /**
     * Routes subclass layouts into the content area instead of replacing the window content, which
     * keeps the frame. The content area must already exist, so these overrides work only after
     * BaseActivity.onCreate has run.
     */
    @Override
    public void setContentView(int layoutResID) {
        LayoutInflater.from(this).inflate(layoutResID,subActivityContentLinearLayout,true);
        Log.d(BASEACTIVITY_TAG,"setContentView(int layoutResID)");
    }

    @Override
    public void setContentView(View view) {
        subActivityContentLinearLayout.addView(view);
        Log.d(BASEACTIVITY_TAG,"setContentView(View view)");
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        subActivityContentLinearLayout.addView(view,params);
        Log.d(BASEACTIVITY_TAG,"setContentView(View view, LayoutParams params)");
    }



    //设置Android5以上状态栏颜色沉浸式实现
    public final void setWindowStatusBarColor(Activity activity, int color) {
        try {
            // From Lollipop on, the window must draw system bar backgrounds for setStatusBarColor
            // to take effect; on older versions the method does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(color);

            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Hooks for subclasses to override; the defaults are false here and true for
     * shouldShowBannerView.
     */
    public boolean isHomeActivity(){
        return false;
    }

    public boolean shouldShowBannerView(){
        return true;
    }

    /**
     * Empty callbacks that subclasses may override to react when ads finish loading.
     */
    public void interstitialAdLoadSuccess(){};
    public void bannerViewLoadSuccess(){};






    /**
     * Shows a cancellable rating dialog; only the positive button acts, opening the app's store
     * page through gotoGuGePlay.
     */
    public final void showPingLunAlert(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.Comment));


        builder.setMessage(getString(R.string.Rate_Us));

        builder.setPositiveButton(getString(R.string.Sure),new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                gotoGuGePlay();
            }
        });
        builder.setNegativeButton(getString(R.string.Cancel),new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setCancelable(true);
        builder.create().show();
    }

    /**
     * Tries the store app through the market: scheme first. If starting it throws, for example
     * because no app handles that URI, it falls back to the store's web page.
     */
    private void gotoGuGePlay(){
        try{
            goGuGePlayApp();
        }
        catch (Exception e) {
            goWebGuGePlay();
        }
    }

    private void goWebGuGePlay(){
        String packageName = getPackageName();
        Intent intent = new Intent("android.intent.action.VIEW");
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName);
        intent.setData(uri);
        startActivity(intent);
    }
    private void goGuGePlayApp() throws Exception{
        String packageName = getPackageName();
        Intent intent = new Intent("android.intent.action.VIEW");
        Uri uri = Uri.parse("market://details?id=" + packageName);
        intent.setData(uri);
        // NEW_TASK opens the store in its own task rather than on top of this one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /***
     *  将dip值装换为px
     */
    public static int dip2px(Context context, float dpValue) {
        // Density is pixels per dp, and adding 0.5 before the int cast rounds positive values to
        // the nearest pixel. Example: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    /**
     * 将px为单位的值转化成dip或dp
     */

    public static int px2dip(Context context, float pxValue) {
        // Inverse of dip2px with the same rounding: 30 px at density 2.75 gives 10.91 + 0.5, which
        // truncates to 11 dp.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
