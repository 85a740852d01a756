/*
 * Shows a full-screen shotgun picture under an invisible button that fills the screen; a tap on it
 * plays the shot sound. Each frame, a strong enough accelerometer Y reading plays the reload
 * sound, with a 1.5-second countdown between reloads. create loads all assets before building the
 * stage, and sizes come from getX and getY scaled to the window at that moment.
 */
package com.ixvono.motor.juegos.shotgunsimulator;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public class ShotgunSimulator extends Game {
    Stage stage;
    AssetManager assets;
    Sound reload;
    Sound shot;

    /**
     * Countdown in seconds, starting full, so no reload can sound during the first 1.5 seconds.
     */
    float reloadTime = RELOAD_WAITING;
    static final float RELOAD_WAITING = 1.5f;

    @Override
    public void create() {
        // The world size equals the window size at creation, and the stretch viewport scales it to
        // later sizes.
        stage = new Stage(new StretchViewport(getX(1), getY(1)));
        Gdx.input.setInputProcessor(stage);

        assets = new AssetManager();

        assets.load("sonidos/reload.mp3", Sound.class);
        assets.load("sonidos/shot.mp3", Sound.class);
        assets.load("skins/uiskin.json", Skin.class);
        assets.load("imagenes/shotgun.png", Texture.class);
        // Blocks until all four assets are loaded, so the get calls below find them.
        assets.finishLoading();

        reload = assets.get("sonidos/reload.mp3", Sound.class);
        shot = assets.get("sonidos/shot.mp3", Sound.class);
        Skin skin = assets.get("skins/uiskin.json", Skin.class);

        Image fondo = new Image(assets.get("imagenes/shotgun.png", Texture.class));
        fondo.setFillParent(true);
        stage.addActor(fondo);

        TextButton boton = new TextButton("SHOT", skin);
        boton.setBounds(getX(0), getY(0), getX(1), getY(1));
        boton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                shot.play();
            }
        });
        stage.addActor(boton);
        // Alpha 0 hides the button while it still takes clicks.
        boton.setColor(1,1,1,0);
    }

    @Override
    public void render() {
        super.render();
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act();
        stage.draw();

        // The int cast truncates, so 15.9 becomes 15 and does not trigger; a reading of 16 or more
        // is needed.
        int y =(int) Gdx.input.getAccelerometerY();
        reloadTime -= Gdx.graphics.getDeltaTime();

        if (y > 15 && reloadTime < 0) {
            reload.play();
            reloadTime = RELOAD_WAITING;
        }
    }

    /**
     * For example, 0.5 on an 800-pixel-wide window gives 400.
     */
    float getX(float indice) {
        //indice es un numero del cero al uno;
        return Gdx.graphics.getWidth() * indice;
    }

    float getY(float indice) {
        return Gdx.graphics.getHeight() * indice;
    }

    @Override
    public void resize(int width, int height) {
        stage.getViewport().update(width, height);
        super.resize(width, height);
    }

    @Override
    public void dispose() {
        stage.dispose();
        assets.dispose();
        super.dispose();
    }
}
