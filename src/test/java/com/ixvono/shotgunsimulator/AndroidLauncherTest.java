package com.ixvono.shotgunsimulator;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.ixvono.motor.juegos.shotgunsimulator.ShotgunSimulator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AndroidLauncherTest.GL20Available.class)
public class AndroidLauncherTest {
    /** Stand-in for the phone's OpenGL ES 2.0 check, whose EGL natives Robolectric lacks. */
    @Implements(AndroidGraphics.class)
    public static class GL20Available {
        @Implementation
        protected boolean checkGL20() {
            return true;
        }
    }

    @Test
    public void startsTheGame() {
        AndroidLauncher launcher = Robolectric.setupActivity(AndroidLauncher.class);
        assertTrue(launcher.getApplicationListener() instanceof ShotgunSimulator);
    }
}
