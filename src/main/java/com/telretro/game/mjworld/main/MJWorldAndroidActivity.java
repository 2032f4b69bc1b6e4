/*
 * Launch activity. onCreate sets up a fullscreen landscape window and a GLSurfaceView inside the
 * root layout, with GameView as its renderer and touch target. It then registers the accelerometer
 * tracker, links MahjongGameScreen and MahjongRenderer through statics and starts the game. The
 * pause, resume and stop callbacks toggle the static MahjongRenderer.soundMuted and the GL thread.
 * Back shows the exit prompt. The statics instance, game, glView and adInstance are read by the
 * task and listener classes.
 */
package com.telretro.game.mjworld.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Process;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.telretro.a.SensorTracker;
import com.telretro.d.GameView;
import com.telretro.game.mjworld.mainhzf.R;

import java.util.Locale;

public class MJWorldAndroidActivity extends Activity {

    GameView renderer = null;
    /**
     * Set only after the game is wired up, so tasks that run earlier see null.
     */
    public static MJWorldAndroidActivity instance = null;
    public static GLSurfaceView glView = null;
    public static RelativeLayout rootLayout = null;
    static MahjongRenderer game = null;
    MahjongGameScreen host = null;
    /**
     * Taken when the class is first loaded, not on each onCreate.
     */
    public static long startTime = System.currentTimeMillis();
    SensorTracker sensorTracker = null;
    public static com.greystripe.sdk.h adInstance = null;
    public static String language = null;
    /**
     * Stays 1 until onCreate reads the display metrics.
     */
    public static float density = 1f;
    /**
     * Raised by ExitPromptTask and cleared by both exit buttons.
     */
    boolean exitDialogShowing = false;
    AlertDialog exitDialog = null;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // UpdateDialogTask searches this code for "cn" to choose between two text sets.
        language = Locale.getDefault().getLanguage();
        // Android requires window features to be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.main);
        glView = new GLSurfaceView(this);
        // findViewById can only find R.id.main after setContentView above.
        rootLayout = (RelativeLayout)findViewById(R.id.main);
        rootLayout.addView(glView);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        density = metrics.density;
        System.out.println("density: " + density);
        Rect glViewSize = new Rect();
        glView.getHitRect(glViewSize);
        renderer = new GameView(glViewSize, glView);
        SurfaceHolder holder = glView.getHolder();
        // The single GameView receives surface callbacks, touches and GL frames.
        holder.addCallback(renderer);
        glView.setTouchDelegate(renderer);
        renderer.useLowFrameRate();
        sensorTracker = new SensorTracker();
        SensorManager sensors = (SensorManager) getSystemService(SENSOR_SERVICE);
        sensors.registerListener(sensorTracker, sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
        host = new MahjongGameScreen(this);
        // The game comes from the screen that created it. The static MahjongRenderer.screen points
        // back to that screen, so dialog listeners can clear its suspended flag.
        game = host.host;
        // onKeyDown reads this flag: the exit prompt is offered only while sound is not muted.
        MahjongRenderer.soundMuted = false;
        MahjongRenderer.screen = host;
        host.host = game;
        instance = this;
        renderer.addSprite(game);
        renderer.addTouchListener(host);
        renderer.addLayer(sensorTracker);
        sensorTracker.attachView(renderer);
        // GLSurfaceView allows setRenderer only once, and its onPause/onResume below depend on it
        // having been called here.
        glView.setRenderer(renderer);

        // Created on the UI thread and reused by NameDialogTask as its dialog view.
        game.nameInput = new EditText(this);
        game.initGame();
        // A failure here is printed and does not stop the activity from starting.
        try {
            com.flurry.android.e.a( this, "YOUR_FLURRY_API_KEY" );
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i("Main", "onCreate: onCreate");
        // The window is locked to landscape, so a portrait configuration at this point ends the
        // process outright.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            Process.killProcess(Process.myPid());
        }
    }

    @Override
    protected void onDestroy() {
        // handleExit runs before the references are cleared. The try block keeps a failure there
        // from skipping super.onDestroy and the process kill.
        try {
            game.handleExit();
            glView = null;
            game = null;
            host = null;
            renderer = null;
            MahjongRenderer.screen = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i("Main", "Main: onDestroy");
        super.onDestroy();
        try {
            com.flurry.android.e.a(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Killing the process also resets every static field before the next launch.
        Process.killProcess(Process.myPid());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With no game, or with sound muted, back falls through to the default handling. Otherwise
        // the prompt is posted to the UI thread and the key is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && game == null) {
            return super.onKeyDown(keyCode, event);
        } else if (keyCode == KeyEvent.KEYCODE_BACK && !MahjongRenderer.soundMuted) {
            runOnUiThread(new ExitPromptTask(this));
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i("Main", "onPause: onPause");
        // Mute on pause and pause the GL thread; onResume restores both.
        MahjongRenderer.soundMuted = true;
        glView.onPause();
        // Same portrait guard as in onCreate.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            Process.killProcess(Process.myPid());
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MahjongRenderer.soundMuted = false;
        glView.onResume();
        Log.i("Main", "onResume: onResume");
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        GameView.identityBundle(bundle);
        Log.w(getClass().getName(), "SIS called");
    }

    @Override
    protected void onStop() {
        // Muting here is undone only by onResume, which the lifecycle runs before the activity is
        // visible again.
        MahjongRenderer.soundMuted = true;
        Log.i("Main", "Main: onStop");
        super.onStop();
    }
}
