/*
 * Replaces the activity's content view with a black vertical layout split into a content area and
 * a grey footer, and sends every setContentView call into that content area so the caller's views
 * sit above the footer. onCreate builds the frame once, filling the content area from
 * base_activity_layout. The setContentView overrides use contentLayout, which buildLayout sets, so
 * they only work once onCreate has run it. The back key needs a second press within two seconds to
 * end the app.
 */
package com.prirozo.musicboard.Activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.prirozo.musicboard.R;

public class HomeActivity extends BaseActivity {
    private boolean inBackground = false;
    private LinearLayout rootLayout;
    private LinearLayout contentLayout;
    private LinearLayout footerLayout;
    /**
     * Time of the last back press that showed the hint. It starts at 0, so the first press always
     * shows the hint, because the current time minus 0 is far more than 2000.
     */
    private long lastBackPressTime = 0;

    @Override
    public boolean isHomeActivity() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run after super.onCreate, because it replaces the children of the window's content
        // frame.
        buildLayout(R.layout.base_activity_layout);
    }

    // 两秒内连按两次返回键退出应用
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Returning true consumes the back press, so the default back handling never finishes this
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            result = true;
            // Example: presses at 10000 and 11500 ms differ by 1500, which is not over 2000, so
            // the app exits. A press at 12500 after one at 10000 differs by 2500, so the hint
            // shows again and a new window starts. A gap of exactly 2000 also exits.
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                Toast.makeText(getApplicationContext(), getString(R.string.press_again_exit), Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
                // Ends the whole process after finishing the activity.
                System.exit(0);
            }

        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onStop() {
        super.onStop();
        inBackground = true;
        Log.d("HomeActivity", "进入后台");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("HomeActivity", "销毁onDestroy");
    }

    // 内容区域占满剩余空间，底部留出一个自适应高度的区域
    private void buildLayout(int layoutId) {
        ViewGroup parent = findViewById(android.R.id.content);
        parent.setBackgroundColor(Color.parseColor("#000000"));
        // Clears whatever the content frame held, so this layout becomes its only child.
        parent.removeAllViews();

        rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setBackgroundColor(Color.parseColor("#000000"));

        contentLayout = new LinearLayout(this);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setBackgroundColor(Color.parseColor("#000000"));
        // Height 0 with weight 1 gives the content area all the height the wrap-height footer
        // leaves over.
        LinearLayout.LayoutParams contentLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        contentLayoutParams.weight = 1;
        contentLayout.setLayoutParams(contentLayoutParams);

        footerLayout = new LinearLayout(this);
        footerLayout.setOrientation(LinearLayout.VERTICAL);
        footerLayout.setGravity(Gravity.CENTER);
        footerLayout.setBackgroundColor(Color.parseColor("#555555"));
        LinearLayout.LayoutParams footLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        footerLayout.setLayoutParams(footLayoutParams);

        rootLayout.addView(contentLayout);
        rootLayout.addView(footerLayout);
        parent.addView(rootLayout);

        // With attachToRoot true, the inflated views are added straight into contentLayout.
        LayoutInflater.from(this).inflate(layoutId, contentLayout, true);

    }

    @Override
    public void setContentView(int layoutResID) {
        // Adds to the content area rather than replacing it, so repeated calls stack views under
        // earlier ones.
        LayoutInflater.from(this).inflate(layoutResID, contentLayout, true);
        Log.d("HomeActivity", "setContentView(int layoutResID)");
    }

    @Override
    public void setContentView(View view) {
        contentLayout.addView(view);
        Log.d("HomeActivity", "setContentView(View view)");
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        contentLayout.addView(view, layoutParams);
        Log.d("HomeActivity", "setContentView(View view, LayoutParams params)");
    }
}
