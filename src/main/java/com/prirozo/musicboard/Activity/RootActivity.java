package com.prirozo.musicboard.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.prirozo.musicboard.R;

/**
 * Home screen and launcher. RootActivity_ViewBinding binds the three buttons and their clicks.
 */
public class RootActivity extends HomeActivity {
    Button root_user;
    Button root_wave;
    Button root_main;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.root);
        ButterKnife.bind(this);
    }

    void clickUser(View view) {
        showPingLunAlert();
    }

    void clickWave(View view) {
        // This version has no wave screen of its own: the board opens instead.
        clickMain(view);
    }

    void clickMain(View view) {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
