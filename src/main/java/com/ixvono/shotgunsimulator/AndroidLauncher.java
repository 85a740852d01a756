/*
 * Starts the game on Android: when the activity is created, the libGDX backend is initialized with
 * a new ShotgunSimulator as its listener.
 */
package com.ixvono.shotgunsimulator;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.ixvono.motor.juegos.shotgunsimulator.ShotgunSimulator;

public class AndroidLauncher extends AndroidApplication {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize(new ShotgunSimulator());
    }
}
