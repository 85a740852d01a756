/*
 * Runs the Android launcher under Robolectric with a proxy GL and a shadowed accelerometer, then
 * drives frames, taps and sensor jerks and checks how many sounds the SoundPool shadow has
 * recorded. start() must run first: it adds assets, registers the sensor, creates the activity,
 * swaps in the proxy GL and sizes the surface before the first frame. Each helper ends in frame(),
 * so every input is followed by one draw and one assertion.
 */
package com.ixvono.shotgunsimulator;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadow.api.Shadow.extract;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.hardware.*;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.ixvono.motor.juegos.shotgunsimulator.ShotgunSimulator;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AndroidLauncherTest.GL20Available.class)
public class AndroidLauncherTest {
    /** Stand-in for the OpenGL ES 2.0 check. */
    @Implements(AndroidGraphics.class)
    public static class GL20Available {
        @Implementation
        protected boolean checkGL20() {
            return true;
        }
    }

    /** Stand-in for OpenGL ES: ids and statuses 1, names "". */
    GL10 gl = (GL10) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL10.class, GL20.class}, (p, m, a) -> {
        // Only the last argument is checked, so a call such as glGetShaderiv(shader, pname,
        // buffer) gets 1 written at index 0.
        if (a != null && a[a.length - 1] instanceof IntBuffer status) status.put(0, 1);
        return m.getReturnType() == int.class ? 1 : "";
    });
    Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    ShadowSensorManager sensors;
    AndroidGraphics graphics;

    @Before
    public void start() {
        var app = RuntimeEnvironment.getApplication();
        app.getAssets().addAssetPath("target/assets.zip");
        sensors = shadowOf(app.getSystemService(SensorManager.class));
        sensors.addSensor(accelerometer);
        Robolectric.setupActivity(AndroidLauncher.class);
        graphics = (AndroidGraphics) Gdx.graphics;
        // Later frames send their GL calls to the proxy instead of the backend's own.
        Gdx.gl = Gdx.gl20 = (GL20) gl;
        graphics.onSurfaceChanged(gl, 320, 480);
        // The first frame must play nothing.
        frame(0, 0);
    }

    /** Draws a frame millis after the last, then checks the sounds played so far. */
    void frame(long millis, int played) {
        SystemClock.sleep(millis);
        graphics.onDrawFrame(gl);
        // Reaches through the private soundPool of Gdx.audio to the list its Robolectric shadow
        // keeps.
        List<?> sounds = getField(extract(getField(Gdx.audio, "soundPool")), "playedSounds");
        assertEquals(played, sounds.size());
    }

    void tap(float x, float y, int played) {
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            graphics.getView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        frame(10, played);
    }

    void jerk(float y, long millis, int played) {
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {0, y, 0}).build());
        frame(millis, played);
    }

    @Test
    public void startsTheGame() {
        assertTrue(Gdx.app.getApplicationListener() instanceof ShotgunSimulator);
        // After dispose, a tap plays no sound.
        Gdx.app.getApplicationListener().dispose();
        tap(1, 1, 0);
    }

    @Test
    public void tapsAnywhereShoot() {
        tap(1, 1, 1);
        tap(160, 240, 2);
        graphics.onSurfaceChanged(gl, 640, 960);
        tap(638, 958, 3);
    }

    @Test
    public void jerksReloadAfterEachWait() {
        // A jerk of 16 on y followed by 1400 ms plays nothing; 15.9 after 200 ms more plays
        // nothing either; 16 after 10 ms more plays one.
        jerk(16, 1400, 0);
        jerk(15.9f, 200, 0);
        jerk(16, 10, 1);
        // No second sound within 1000 ms, one by 1600 ms.
        frame(1000, 1);
        frame(600, 2);
    }
}
