/*
 * Sound board screen: thirty-six buttons each trigger a short sound through SoundPlayUtils, five
 * check boxes pick one looping background track played through a MediaPlayer, and a record button
 * toggles RecordUtils. Sound loading runs on a worker thread and fills musicId, which maps view
 * ids to sound numbers or raw resources. myHandler brings results back to the main thread to hide
 * the loading overlay and to re-enable the record button. A call-state listener stops music and
 * recording when the phone rings, and onDestroy releases the players, the listener and the
 * recording.
 */
package com.prirozo.musicboard.Activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.prirozo.musicboard.R;
import com.prirozo.musicboard.adTools.BannerAdUtils;
import com.prirozo.musicboard.utils.RecordUtils;
import com.prirozo.musicboard.utils.SoundPlayUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class MainActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.banner_contianer) ViewGroup banner;
    @BindView(R.id.main_progressbar) CircleProgressBar progressBar;
    @BindView(R.id.main_progressbar_bg) ViewGroup progressBar_bg;
    private CheckBox recordVoice;
    private ArrayList<Button> RbuttonArrayList = new ArrayList<>();
    private ArrayList<CheckBox> BgmArrayList = new ArrayList<>();
    /**
     * Starting value copied into every view's tag_select flag; onClick also writes it, but only
     * the per-view tags decide how a tap toggles.
     */
    private boolean isSelected=false;
    /**
     * True while a recording started by recordVoice is running; the ringing handler resets it.
     */
    private boolean isStart=false;
    /**
     * Reassigned by play on every track choice; pause, the call listener and onDestroy act on
     * whichever instance is current.
     */
    private MediaPlayer mp = new MediaPlayer();
    private OnePhoneStateListener phoneStateListener = new OnePhoneStateListener();

    /**
     * Keys are view ids. Values are 1-based sound numbers for the buttons and raw resource ids for
     * the track boxes, filled by loadSoundPool on the worker thread.
     */
    HashMap<Integer,Integer> musicId = new HashMap<>();

    /**
     * Built during construction on the main thread, so its callback runs there and may change
     * views. Message 0 ends loading: it hides the spinner and its backdrop and asks BannerAdUtils
     * for the banner. Message 1 re-enables the record button after the recording delay.
     */
    private Handler myHandler =new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what==0){
                progressBar.setVisibility(View.GONE);
                progressBar_bg.setVisibility(View.GONE);
                BannerAdUtils.returnAdView(banner,MainActivity.this,false);
            }
            else if (message.what==1){
                recordVoice.setEnabled(true);
            }
            // Returning false lets the Handler's own handleMessage run as well, which does nothing
            // here.
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base frame built in super.onCreate must exist before this call; the layout is
        // appended to that frame's content area.
        setContentView(R.layout.music);
        getSupportActionBar().hide();
        // Binding must follow setContentView so the annotated views can be found; it also wires
        // back() to button_back.
        ButterKnife.bind(this);

        // Listens for call state changes so a ringing call can stop music and recording; onDestroy
        // unregisters the listener.
        TelephonyManager telephonyManager= (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
        //获取TelephonyManager服务
        telephonyManager.listen(phoneStateListener,PhoneStateListener.LISTEN_CALL_STATE);
        progressBar.setVisibility(View.VISIBLE);
        progressBar_bg.setVisibility(View.VISIBLE);
        // The backdrop consumes every touch it receives while sounds load.
        progressBar_bg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // The order of the buttons here fixes their sound numbers: Dr_1 gets 1, Dr_6 gets 6, Pe_1
        // gets 7, and so on up to Le_6 at 36.
        Button Dr_1 = findViewById(R.id.Dr_1);
        RbuttonArrayList.add(Dr_1);
        Button Dr_2 = findViewById(R.id.Dr_2);
        RbuttonArrayList.add(Dr_2);
        Button Dr_3 = findViewById(R.id.Dr_3);
        RbuttonArrayList.add(Dr_3);
        Button Dr_4 = findViewById(R.id.Dr_4);
        RbuttonArrayList.add(Dr_4);
        Button Dr_5 = findViewById(R.id.Dr_5);
        RbuttonArrayList.add(Dr_5);
        Button Dr_6 = findViewById(R.id.Dr_6);
        RbuttonArrayList.add(Dr_6);

        Button Pe_1 = findViewById(R.id.Pe_1);
        RbuttonArrayList.add(Pe_1);
        Button Pe_2 = findViewById(R.id.Pe_2);
        RbuttonArrayList.add(Pe_2);
        Button Pe_3 = findViewById(R.id.Pe_3);
        RbuttonArrayList.add(Pe_3);
        Button Pe_4 = findViewById(R.id.Pe_4);
        RbuttonArrayList.add(Pe_4);
        Button Pe_5 = findViewById(R.id.Pe_5);
        RbuttonArrayList.add(Pe_5);
        Button Pe_6 = findViewById(R.id.Pe_6);
        RbuttonArrayList.add(Pe_6);

        Button Sy_1 = findViewById(R.id.Sy_1);
        RbuttonArrayList.add(Sy_1);
        Button Sy_2 = findViewById(R.id.Sy_2);
        RbuttonArrayList.add(Sy_2);
        Button Sy_3 = findViewById(R.id.Sy_3);
        RbuttonArrayList.add(Sy_3);
        Button Sy_4 = findViewById(R.id.Sy_4);
        RbuttonArrayList.add(Sy_4);
        Button Sy_5 = findViewById(R.id.Sy_5);
        RbuttonArrayList.add(Sy_5);
        Button Sy_6 = findViewById(R.id.Sy_6);
        RbuttonArrayList.add(Sy_6);

        Button Me_1 = findViewById(R.id.Me_1);
        RbuttonArrayList.add(Me_1);
        Button Me_2 = findViewById(R.id.Me_2);
        RbuttonArrayList.add(Me_2);
        Button Me_3 = findViewById(R.id.Me_3);
        RbuttonArrayList.add(Me_3);
        Button Me_4 = findViewById(R.id.Me_4);
        RbuttonArrayList.add(Me_4);
        Button Me_5 = findViewById(R.id.Me_5);
        RbuttonArrayList.add(Me_5);
        Button Me_6 = findViewById(R.id.Me_6);
        RbuttonArrayList.add(Me_6);

        Button Lo_1 = findViewById(R.id.Lo_1);
        RbuttonArrayList.add(Lo_1);
        Button Lo_2 = findViewById(R.id.Lo_2);
        RbuttonArrayList.add(Lo_2);
        Button Lo_3 = findViewById(R.id.Lo_3);
        RbuttonArrayList.add(Lo_3);
        Button Lo_4 = findViewById(R.id.Lo_4);
        RbuttonArrayList.add(Lo_4);
        Button Lo_5 = findViewById(R.id.Lo_5);
        RbuttonArrayList.add(Lo_5);
        Button Lo_6 = findViewById(R.id.Lo_6);
        RbuttonArrayList.add(Lo_6);

        Button Le_1 = findViewById(R.id.Le_1);
        RbuttonArrayList.add(Le_1);
        Button Le_2 = findViewById(R.id.Le_2);
        RbuttonArrayList.add(Le_2);
        Button Le_3 = findViewById(R.id.Le_3);
        RbuttonArrayList.add(Le_3);
        Button Le_4 = findViewById(R.id.Le_4);
        RbuttonArrayList.add(Le_4);
        Button Le_5 = findViewById(R.id.Le_5);
        RbuttonArrayList.add(Le_5);
        Button Le_6 = findViewById(R.id.Le_6);
        RbuttonArrayList.add(Le_6);


        // The order of the boxes matches idArr in loadSoundPool, so BGM_1 plays bgm1 and BGM_4
        // plays bgm7.
        CheckBox BGM_1 = findViewById(R.id.BGM_1);
        BgmArrayList.add(BGM_1);
        CheckBox BGM_2 = findViewById(R.id.BGM_2);
        BgmArrayList.add(BGM_2);
        CheckBox BGM_3 = findViewById(R.id.BGM_3);
        BgmArrayList.add(BGM_3);
        CheckBox BGM_4 = findViewById(R.id.BGM_4);
        BgmArrayList.add(BGM_4);
        CheckBox BGM_5 = findViewById(R.id.BGM_5);
        BgmArrayList.add(BGM_5);

        // Every button and box starts with its tag_select flag set to false, which is the value
        // isSelected holds at this point.
        for (Button but : RbuttonArrayList) {
            but.setOnClickListener(this);
            but.setTag(R.id.tag_select,isSelected );
        }
        for (CheckBox but : BgmArrayList) {
            but.setOnClickListener(this);
            but.setTag(R.id.tag_select,isSelected );
        }

        recordVoice = findViewById(R.id.button_recode);
        recordVoice.setOnClickListener(this);

        // Loading runs off the main thread; any exception is printed and not rethrown.
        new Thread(
            new Runnable() {
                @Override
                public void run() {
                    try {
                        loadSoundPool();
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        ).start();

    }
    /**
     * Gives SoundPlayUtils the handler it reports through, then fills musicId. idArr must have at
     * least as many entries as BgmArrayList; here both have five.
     */
    void loadSoundPool(){
        SoundPlayUtils.init(this);
        SoundPlayUtils.listener(myHandler);
        for (int i=1;i<=RbuttonArrayList.size();i++) {
            musicId.put(RbuttonArrayList.get(i-1).getId(), i);
        }
        int [] idArr = new int[]{R.raw.bgm1,R.raw.bgm3,R.raw.bgm5,R.raw.bgm7,R.raw.bgm8};
        for (int i=0;i<BgmArrayList.size();i++) {
            musicId.put(BgmArrayList.get(i).getId(), idArr[i]);
        }
    }
    @Override
    public void onClick(View view) {
        // The record button, the track boxes and, through the default branch, every sound button
        // share this listener.
        switch (view.getId()){
            case R.id.button_recode:
                recordVoice();
                // The button stays disabled until message 1 arrives a second later, so rapid taps
                // cannot start and stop a recording in quick succession.
                recordVoice.setEnabled(false);
                break;
            case R.id.BGM_1:
            case R.id.BGM_2:
            case R.id.BGM_3:
            case R.id.BGM_4:
            case R.id.BGM_5:
                // A check box toggles itself before this runs, so all boxes are cleared first and
                // only the chosen state is set back below.
                clearBgm();
                CheckBox but =(CheckBox)view;
                boolean isSel= (boolean) view.getTag(R.id.tag_select);
                // The tag, not the checked state, records whether this track was the one playing.
                // Example: with BGM_2 playing, a tap on BGM_4 finds its tag false, so play starts
                // bgm7, BGM_4 is checked and BGM_2's tag is cleared; tapping BGM_4 again pauses
                // it.
                if (isSel){
                    if (mp.isPlaying()){
                        pause();
                    }
                    but.setChecked(false);
                    isSelected=false;
                    view.setTag(R.id.tag_select,false);
                } else {
                    play(musicId.get(view.getId()));
                    but.setChecked(true);
                    isSelected=true;
                    // The loop that played before is no longer selected.
                    for (CheckBox other : BgmArrayList) other.setTag(R.id.tag_select,false);
                    view.setTag(R.id.tag_select,true);
                }
                break;
            default:
                // Sound buttons pass their 1-based number from musicId to SoundPlayUtils.
                SoundPlayUtils.play(musicId.get(view.getId()));
                break;
        }
    }

    private void recordVoice() {
        // Each call alternates between start and stop; isStart records which one was done last.
        if (!isStart) {
            RecordUtils.startRecord(this);
            isStart=true;
        } else {
            RecordUtils.stopRecord(this);
            isStart=false;
        }
        // Posts message 1 after one second, so the handler re-enables the record button on the
        // main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                    myHandler.sendEmptyMessage(1);
                } catch (InterruptedException e){
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void clearBgm() {
        for (CheckBox but : BgmArrayList) {
            but.setChecked(false);
        }
    }
    private void play(int soundId) {
        try{
            // Releasing first stops the previous loop before the new track starts.
            mp.release();
            // create returns a new prepared player that replaces the released one. Any exception in
            // this block is only printed.
            mp= MediaPlayer.create(this,soundId);
            mp.setVolume(20,20);
            // Looping keeps the track playing until another box is tapped, the same box is tapped
            // again, a call rings or the screen is destroyed.
            mp.setLooping(true);
            mp.start();
        } catch (Exception e){
            e.printStackTrace();
        }
    }
    private void pause(){
        // Pausing keeps this player, but the next selection replaces it in play, so playback never
        // resumes from the paused point.
        mp.pause();
    }

    /**
     * Opens RootActivity and finishes this screen, so it leaves the back stack.
     */
    @OnClick(R.id.button_back)
    void back(){
        startActivity(new Intent(this, RootActivity.class));
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the short sounds, stops call-state callbacks with LISTEN_NONE so the listener
        // no longer fires, frees the track player and stops any recording.
        SoundPlayUtils.release();
        ((TelephonyManager)getSystemService(TELEPHONY_SERVICE)).listen(phoneStateListener,PhoneStateListener.LISTEN_NONE);

        if (mp !=null) mp.release();
        RecordUtils.stopRecord(this);
    }
    /**
     * Reacts only to ringing: it stops the track player and the recording and marks recording as
     * stopped, so the next record tap starts a new one. Idle and off-hook do nothing.
     */
    class  OnePhoneStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state){
                case TelephonyManager.CALL_STATE_RINGING:  //中断录音和音乐
                    mp.stop();
                    RecordUtils.stopRecord(MainActivity.this);
                    isStart=false;
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    break;
            }
            super.onCallStateChanged(state, incomingNumber);

        }
    }
}
