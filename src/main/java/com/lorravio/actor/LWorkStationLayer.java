/*
 * Builds the work-station layer: a tiled background, three game groups stacked down the screen,
 * and a strip with two turn buttons that call turnUp and turnDown on the container group. The
 * constructor places each child relative to one already placed, adds them so the strip draws above
 * the groups, then wires the listeners. startGame and clearGame pass lifecycle calls on to the
 * children. The down button also removes the hand image once, using the shared DataManager hand
 * flag.
 */
package com.lorravio.actor;

import com.lorravio.manager.DataManager;
import com.lorravio.screen.GameScreen;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.le.game.LeButton;
import com.le.utils.Constant;
import com.le.utils.DeBug;
import com.mg.spine.GameTexture;

public class LWorkStationLayer extends Group implements Constant{
    Texture bj;

    GameGroup gameGroup;
    Image turnButtonBjImage;
    LeButton turnUpButton;
    LeButton turnDownButton;
    GContainerGroup containerLayer;
    GDrinksGroup         drinksGroup;
    GTrashCanGroup       trashCanLayer;

    public LWorkStationLayer(GameGroup gameGroup) {
        GameScreen gameScreen = gameGroup.gameScreen;

        GameTexture uiTextureAtlas = gameScreen.textureAtlasManager.uiTextureAtlas;
        this.gameGroup = gameGroup;

        bj = gameScreen.textureAtlasManager.bj;
        turnButtonBjImage = new Image(uiTextureAtlas.findRegion("groundbj"));

        turnUpButton = new LeButton(new TextureRegion(uiTextureAtlas.findRegion("turnup")));
        turnDownButton = new LeButton(new TextureRegion(uiTextureAtlas.findRegion("turndown")));

        // Pins the button strip to the top edge, 5 px right of GameGroup.offestX; both buttons
        // take their position from this image, so it must be placed first.
        turnButtonBjImage.setPosition(GameGroup.offestX + 5, SCREEN_HIGHT - turnButtonBjImage.getHeight());
        // The up button sits 15 px in from the strip's right end and the down button 15 px from
        // its left, both centred on the strip and lowered 3 px.
        turnUpButton.setPosition(turnButtonBjImage.getX() + turnButtonBjImage.getWidth() - turnUpButton.getWidth() - 15, turnButtonBjImage.getY() + turnButtonBjImage.getHeight() * .5f - turnUpButton.getWidth() * .5f - 3);
        turnDownButton.setPosition(turnButtonBjImage.getX() + 15, turnButtonBjImage.getY() + turnButtonBjImage.getHeight() * .5f - turnDownButton.getWidth() * .5f - 3);

        containerLayer = new GContainerGroup(gameScreen);
        // The container hangs 48 px below the top; drinks and then trash are stacked directly
        // under it by reading the previous group's Y, so this placement order matters.
        containerLayer.setPosition(GameGroup.offestX + 5, SCREEN_HIGHT - containerLayer.getHeight() - 48);

        drinksGroup = new GDrinksGroup(gameGroup);
        drinksGroup.setPosition(containerLayer.getX(), containerLayer.getY() - drinksGroup.getHeight());

        trashCanLayer =new GTrashCanGroup(gameScreen);
        trashCanLayer.setPosition(drinksGroup.getX(),drinksGroup.getY()-trashCanLayer.getHeight());

        // Add order is draw order: the groups come first so the strip and buttons render over
        // them.
        addActor(containerLayer);
        addActor(drinksGroup);
        addActor(trashCanLayer);
        addActor(turnButtonBjImage);
        addActor(turnUpButton);
        addActor(turnDownButton);


        buttonListen();
    }


    public void startGame() {
        containerLayer.startGame();
        drinksGroup.startGame();
    }

    /**
     * Only the container is cleared; the drinks and trash groups keep their state.
     */
    public void clearGame(){
        containerLayer.clearLayer();
    }

    private void buttonListen() {
        turnUpButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                containerLayer.turnUp();
                super.clicked(event, x, y);
            }
        });

        turnDownButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                containerLayer.turnDown();
                // The hand image is removed on the first down click only; clearing the shared flag
                // makes later clicks skip this block.
                if (DataManager.getInstance().hand) {
                    DataManager.getInstance().hand = false;
                    if (gameGroup == null) {
                        DeBug.Log(getClass(), "\u5a13\u544a\u5799\u7f01\u52ec\u69f8\u7ecc\ufffd-------");
                    }
                    if (gameGroup.handImage == null) {
                        DeBug.Log(getClass(), "\u93b5\u5b2a\u6d58\u93c4\ue21c\u2516-------");
                    }
                    gameGroup.handImage.remove();
                }
                super.clicked(event, x, y);
            }
        });

        // Logs the stage coordinates of every click that lands on this layer or on any of its
        // children.
        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                DeBug.Log(getClass(), "  x:" + event.getStageX() + "             Y:" + event.getStageY());
                super.clicked(event, x, y);
            }
        });
    }


    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Tiles bj in 15 rows 57 px apart, starting at y 0, 57 and so on up to 798, each row drawn
        // 62 px wider than the texture.
        for (int i = 0; i < 15; i++) {
            batch.draw(bj, 0, i * 57, bj.getWidth()+62, bj.getHeight());
        }
        // Children are drawn after the tiles so they appear over the background.
        super.draw(batch, parentAlpha);
    }
}
