/*
 * Hosts the game in a GLSurfaceView with an OpenGL ES 2.0 context drawn by GameRenderer. It passes
 * each lifecycle callback, activity result, new intent, Back press and permission answer on to
 * DPSAnySdkPlatformBridge's static methods. On the way up the super call runs before the bridge;
 * on the way down (pause, stop, destroy, Back) the bridge is told first.
 */
package dps.any.sdk;

import android.app.Activity;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

/**
 * The game's Activity: shows the game's GLSurfaceView and hands it, with every lifecycle call,
 * to DPSAnySdkPlatformBridge.
 */
public class AppActivity extends Activity {

    /**
     * Set only in onCreate; onResume and onPause use it without a null check, so they rely on
     * onCreate having run.
     */
    private GLSurfaceView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mView = new GLSurfaceView(this);
        // GLSurfaceView requires the client version to be set before setRenderer starts the GL
        // thread.
        mView.setEGLContextClientVersion(2);
        mView.setRenderer(new GameRenderer());
        setContentView(mView);
        // Runs last, so the bridge receives a view that already has its renderer and is the
        // content view.
        DPSAnySdkPlatformBridge.onCreate(savedInstanceState, this, getIntent(), mView);
    }

    @Override
    protected void onStart() {
        super.onStart();
        DPSAnySdkPlatformBridge.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        DPSAnySdkPlatformBridge.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The GL thread resumes before the bridge does; onPause reverses this, telling the bridge
        // before the GL thread pauses.
        mView.onResume();
        DPSAnySdkPlatformBridge.onResume();
    }

    @Override
    protected void onPause() {
        DPSAnySdkPlatformBridge.onPause();
        mView.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        DPSAnySdkPlatformBridge.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        DPSAnySdkPlatformBridge.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DPSAnySdkPlatformBridge.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        DPSAnySdkPlatformBridge.onNewIntent(intent);
    }

    @Override
    public void onBackPressed() {
        DPSAnySdkPlatformBridge.onClickBack();
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        DPSAnySdkPlatformBridge.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
