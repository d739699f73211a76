// Stand-in for the Cocos2d-x engine's Cocos2dxActivity: holds the game view and runs work on its GL thread.
package org.cocos2dx.lib;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.widget.FrameLayout;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class Cocos2dxActivity extends Activity {

    private GLSurfaceView mGLSurfaceView;

    public void init(FrameLayout frameLayout) {
        mGLSurfaceView = new GLSurfaceView(this);
        // Empty renderer draws nothing, unlike Cocos2d-x, whose renderer steps the engine every
        // frame.
        mGLSurfaceView.setRenderer(new GLSurfaceView.Renderer() {
            @Override
            public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            }

            @Override
            public void onSurfaceChanged(GL10 gl, int width, int height) {
            }

            @Override
            public void onDrawFrame(GL10 gl) {
            }
        });
        frameLayout.addView(mGLSurfaceView);
    }

    public void runOnGLThread(Runnable runnable) {
        mGLSurfaceView.queueEvent(runnable);
    }
}
