/*
 * Drives a step-numbered tutorial overlay on top of the game screens. A caller invokes guide(n),
 * and each step shows or moves a bobbing arrow, rewrites the text of a welcome or introduction
 * caption group, slides in an animated character with a backdrop, or draws a tiled frame around a
 * screen region. Steps advance through click listeners this group puts on itself: ListenOwn moves
 * to steps+1, and the listener added at the end of guider's animation chain maps the dialogue
 * steps to their successors. The group's size is switched between full screen and zero, so its own
 * bounds either catch touches or let only its children be hit. init must run before guide, because
 * it builds the shared actors that the steps reuse.
 */
package com.lorravio.actor;

import com.lorravio.manager.DataManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.le.game.LeActor;
import com.le.utils.Constant;
import com.le.utils.DeBug;
import com.le.utils.Tools;
import com.mg.spine.GameTexture;
import com.mg.spine.SpineWidget;
import com.evnetia.burger.tycoon.MyGame;

import java.util.Iterator;

/**
 * Implementing Constant is what makes SCREEN_WIDTH, SCREEN_HIGHT, GUIDE_STRING and mood usable
 * here without qualification.
 */
public class Guide extends Group implements Constant{
    /**
     * Wraps the character spine widget; init scales it by 1.5 and rotates it 270, and guider()
     * slides it from y 974 down to 704.
     */
    private Group guider;
    /**游戏主体代码*/
    private MyGame myGame;
    /**欢迎群组*/
    private Group welcomeGroup;
    private Image arrow;

    /**
     * Caption group for steps 5 to 9; each of those steps rewrites its text and position through
     * Tools.findLabelchangeText.
     */
    private Group introduce;
    /**框*/
    Frame frame;

    private Image bjImage;

    /**
     * Current step. Starting at 999 lets the first guide call with any real step number pass the
     * equality check.
     */
    public int steps = 999;
    private GameTexture guideAtlas;
    private SpineWidget guiderSpine;

    /**
     * Row of the material the arrow points at in steps 24 to 26, or -1 when there is none; taken
     * from findNeededMaterial.
     */
    int materialIndex = -1;
    /**
     * Last non-negative index that findNeededMaterial found, kept across calls and returned by
     * getID.
     */
    int neededMaterialIndex = 0;
    /**
     * Does no setup; init must be called once MyGame's texture atlases and game screen exist.
     */
    public Guide() {
        setName("");
    }

    public void init(){
        setSize(SCREEN_WIDTH, SCREEN_HIGHT);
        myGame = MyGame.getInstance();
        guideAtlas = myGame.textureAtlasManager.guideAtlas;
        // findNpc returns null when no widget named "man" exists, so the game screen's spine
        // widgets must already be loaded.
        SpineWidget guiderSpineCache = findNpc("man");
        guider = new Group();
        // A new widget is built from the cached one's atlas and skeleton data, so adding it to
        // this group does not pull the game screen's own instance out of its parent.
        guiderSpine = new SpineWidget(guiderSpineCache.atlas,guiderSpineCache.skeletonData,1);

        TextureAtlas.AtlasRegion bjRegion = guideAtlas.findRegion("guidebj");

        bjImage = new Image(bjRegion);
        Label.LabelStyle style = new Label.LabelStyle(myGame.textureAtlasManager.textFont, Color.WHITE);
        welcomeGroup = Tools.creatTextLable(GameGroup.offestX+30,615,GUIDE_STRING[0],0.7f,0, style);
        arrow = new Image(guideAtlas.findRegion("arrow"));
        introduce = Tools.creatTextLable(bjRegion,0.3f,0.4f,Position.guideIntorduceXY[0][0],Position.guideIntorduceXY[0][1],
                GUIDE_STRING[2],5,5,0.85f,2,style);
        guider.addActor(guiderSpine);
        guider.setScale(1.5f);
        guider.setRotation(270);
        // Backdrop and caption start fully transparent; guider() fades them in.
        bjImage.setColor(1, 1, 1, 0);
        welcomeGroup.setColor(1, 1, 1, 0);
        // Centres the backdrop vertically on y 427, then shifts it down by 20.
        bjImage.setPosition(GameGroup.offestX, 427 - bjImage.getHeight() * 0.5f-20);
        guider.setPosition(-15, 974);
        guiderSpine.play(mood[0],false);
        frame = new Frame();
    }
/**
 * Set true in steps 16 and 19 and cleared when the character dialogue is dismissed.
 */
boolean haveGuider = false;
    /**
     * Full screen at once, then zero size after 0.1 s: for that moment the group's own bounds
     * cover the screen, and afterwards only its children, such as the arrow, can be hit.
     */
    private void setsize() {
        setSize(SCREEN_WIDTH, SCREEN_HIGHT);
        addAction(Actions.delay(0.1f,Actions.run(new Runnable() {
            @Override
            public void run() {
                setSize(0,0);
            }
        })));

    }

    /**
     * Ignores a repeat of the current step, so a second call with the same number cannot rerun a
     * step's side effects. Every path ends in toFront, so the overlay stays above siblings added
     * in the meantime.
     */
    public void guide(int steps){
        if (steps == this.steps)return;
        this.steps = steps;
            DeBug.Log(getClass(),""+steps);
            switch (steps){
                case 0:
                    guider();
                    // The group grows to full screen only after 0.1 s; from then on its own bounds
                    // receive the tap that guider's dismissal listener waits for.
                    addAction(Actions.delay(0.1f,Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            setSize(SCREEN_WIDTH, SCREEN_HIGHT);
                        }
                    })));
                    delay(steps);
                    break;
                case 1:
                    //开始箭头方
                    arrowS();
                    setsize();
                    // The arrow goes into the map group instead of this overlay, so it moves with
                    // that group; step 2 removes it again.
                    myGame.chooseScreen.chooseGroup.mapGroup.addActor(arrow);
                    break;
                case 2://----------------------------------------关卡
                    setsize();
                    arrow.remove();
                    break;
                case 3://---------------------------------------3
                    // Hands control to MyGame without changing this overlay's size or children.
                    MyGame.getInstance().tiaozhanMoShi();
                    break;
                case 4://-------------------------------------4
                    Tools.findLabelchangeText(welcomeGroup,GUIDE_STRING[1],0);
                    welcomeGroup.setPosition(GameGroup.offestX+45, 615);
                    guider();
                    delay(steps);
                    break;
                case 5:
                    // Installs the tap-to-advance listener that carries the guide from step 5
                    // through step 10.
                    ListenOwn();
                    addActor(introduce);
                    arrowPosition(209,160,2);
                    // The caption is placed from the arrow's new coordinates, so arrowPosition has
                    // to run before this call.
                    Tools.findLabelchangeText(introduce,0.3f,0.4f,arrow.getX(),arrow.getY(),
                            GUIDE_STRING[2],5,5,2);
                    delay(steps);
                    break;
                case 6:
                    arrowPosition(164,160,2);
                    Tools.findLabelchangeText(introduce,0.3f,0.5f,arrow.getX(),arrow.getY(),
                            GUIDE_STRING[3],5,5,2);
                    delay(steps);
                    break;
                case 7:
                    arrowPosition(117,160,2);
                    Tools.findLabelchangeText(introduce,0.3f,0.4f,arrow.getX(),arrow.getY(),
                            GUIDE_STRING[4],5,5,2);
                    delay(steps);
                    break;
                case 8:
                    // Unlike steps 5 to 7, the caption is anchored at a fixed table entry shifted
                    // by offestX rather than at the arrow, and the frame appears in its tall
                    // layout.
                    arrowPosition(GameGroup.offestX+260,469,1);
                    Tools.findLabelchangeText(introduce,0.3f,0.45f, Position.guideIntorduceXY[3][0]+GameGroup.offestX,Position.guideIntorduceXY[3][1],
                            GUIDE_STRING[5],5,5,2);
                    frame.setType(0);
                    addActor(frame);
                    delay(steps);
                    break;
                case 9:
                    // Switches the frame to the short layout before the arrow moves to the lower
                    // area.
                    frame.setType(1);
                    arrowPosition(300,169,1);
                    Tools.findLabelchangeText(introduce,0.3f,0.47f, Position.guideIntorduceXY[4][0]+40,Position.guideIntorduceXY[4][1],
                            GUIDE_STRING[6],5,5,2);
                    delay(steps);
                    break;
                case 10:
                    // Removes the tap-to-advance listener and every actor from steps 5 to 9,
                    // restarts the game group, and after 0.5 s shows the dialogue again; its
                    // dismissal listener then jumps to step 24.
                    clearListeners();
                    frame.remove();
                    arrow.remove();
                    introduce.remove();
                    myGame.gameScreen.gameGroup.clearGame();
                    myGame.gameScreen.gameGroup.ready();
                    addAction(Actions.delay(0.5f, Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            Tools.findLabelchangeText(welcomeGroup,GUIDE_STRING[7],0);
                            welcomeGroup.setPosition(GameGroup.offestX+45, 615);
                            guider();
                            delay(10);
                        }
                    })));
                    // Full screen is set straight away, while the dialogue itself appears only
                    // after the 0.5 s delay.
                    setSize(SCREEN_WIDTH, SCREEN_HIGHT);
                    break;
                case 11:
                    // Nothing in this class advances steps 11 to 15, so each following guide call
                    // has to come from outside.
                    clearListeners();
                    setsize();
                    arrowPosition(GameGroup.offestX+240,779,1);
                    break;
                case 12:
                    arrowPosition(GameGroup.offestX+240,689,1);
                    break;
                case 13:
                    arrowPosition(GameGroup.offestX+240,599,1);
                    break;
                case 14:
                    arrowPosition(GameGroup.offestX+325,509,1);
                    break;
                case 15:
                    arrowPosition(GameGroup.offestX+280,639,2);
                    break;
                case 16:
                    haveGuider = true;
                    arrow.remove();
                    setSize(SCREEN_WIDTH, SCREEN_HIGHT);
                    Tools.findLabelchangeText(welcomeGroup,GUIDE_STRING[8],0);
                    welcomeGroup.setPosition(GameGroup.offestX+45, 615);
                    guider();
                    delay(16);
                    break;
                case 17:
                    // Shrinks to zero at once, leaving only the arrow hit-testable.
                    setSize(0,0);
                    DeBug.Log(getClass(),"");
                    arrowPosition(GameGroup.offestX+325,509,1);
                    break;
                case 18:
                    arrowPosition(GameGroup.offestX+260,170,1);
                    break;
                case 19:
                    arrow.remove();
                    haveGuider =true;
                    delay(19);
                    break;
                case 20:
                DeBug.Log(getClass(),"");
                myGame.gameScreen.gameGroup.uiLayer.showPuaseBtn();
                setsize();
                // Records the guide state with value 0 and detaches the overlay from its parent;
                // step 23 records 1 instead.
                DataManager.getInstance().setHaveGuide(0);
                remove();

                    break;
                case 21:
                    setsize();
                    arrowPosition(GameGroup.offestX+135,423,1);
                    break;
                case 22:
                    arrowPosition(GameGroup.offestX+280,639,2);
                    break;
                case 23:
                    arrow.remove();
                    DataManager.getInstance().setHaveGuide(1);
                    break;
                case 24:
                    clearListeners();
                    setsize();
                    // Points at the next material the customer still needs. Rows are 90 units
                    // apart, so index 2 gives y = 779 - 180 = 599, the same spot as step 13. When
                    // no row qualifies, guide(27) points where step 14 does.
                    materialIndex = findNeededMaterial();
                    if (materialIndex >=0){
                        arrowPosition(GameGroup.offestX+240, 779-materialIndex *90, 1);
                    }else{
                        // Turns a -2 result (material already on the doing layer) into -1.
                        materialIndex = -1;
                        // This recursive call sets steps to 27 before it returns, and toFront then
                        // runs once more in the outer call.
                        guide(27);
                    }
                    break;
                case 25:
                    setsize();
                    materialIndex = findNeededMaterial();
                    if (materialIndex >=0){
                        arrowPosition(GameGroup.offestX+240, 779-materialIndex *90, 1);
                    }else{
                        materialIndex = -1;
                        guide(27);
                    }
                    break;
                case 26:
                    setsize();
                    materialIndex  = findNeededMaterial();
                    if (materialIndex >=0){
                        arrowPosition(GameGroup.offestX+240, 779-materialIndex *90, 1);
                    }else{
                        materialIndex = -1;
                        guide(27);
                    }
                    break;
                case 27:
                    setsize();
                        arrowPosition(GameGroup.offestX+325,509,1);
                    break;
                case 28:
                    setsize();
                    arrowPosition(GameGroup.offestX+280,639,2);
                    break;
            }

        toFront();

    }

    /**
     * Looks only at the first demand of npcActor[1] and searches it only when it is a
     * GHamburgGroup; any other demand gives -1. Container materials are walked in order, and the
     * first index whose name is in the demand but not on the doing layer is returned. If none
     * qualifies but some demanded material is already on the doing layer, the result is -2,
     * otherwise -1. Example: demand holds rows 0 and 2, and row 0 is already being made, so the
     * result is 2.
     */
    private int findNeededMaterial() {

        Actor a;
        a = myGame.gameScreen.gameGroup.npcLayer.npcActor[1].demandActorList.get(0);
        if (a instanceof GHamburgGroup){
            GContainerGroup containerGroup = myGame.gameScreen.gameGroup.containerLayer;
            GDoingLayer doingLayer = myGame.gameScreen.gameGroup.doingLayer;



            int cache = -1;
            for (int i = 0; i <containerGroup.materialsActors.size() ; i++) {
                String name = containerGroup.findMaterialsActor(i).getName();

                MaterialsActor actor = ((GHamburgGroup)a).findMaterialsActor(name);
                MaterialsActor actorDoing = doingLayer.findMaterialsActor(name);
                if (actor!=null&&actorDoing ==null){
                    // Only a hit updates neededMaterialIndex, so getID still returns the previous
                    // hit after a -1 or -2 result.
                    neededMaterialIndex = i;
                    return i;
                }
                else if (actor!=null&&actorDoing !=null) {
                    cache = -2;
                }
            }
            return cache;


        }

        return -1;
    }

    public int getID(){
        return neededMaterialIndex;
    }

    /**
     * The listener reads steps at tap time, so each tap moves on from whatever step is current,
     * and steps+1 never trips guide's equality check.
     */
    private void ListenOwn() {
        setSize(SCREEN_WIDTH, SCREEN_HIGHT);
        addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                DeBug.Log(getClass(),"");
                guide(steps+1);
            }
        });
    }
    /**
     * Resets the character, backdrop and caption, then chains a 0.6 s wait, a 0.3 s slide down,
     * the looping mood[1] animation, a 0.3 s backdrop fade and a 0.3 s caption fade. The dismissal
     * listener is added only at the end, 1.5 s after the call.
     */
    private void guider(){
        guider.setPosition(-15, 974);
        bjImage.setColor(1, 1, 1, 0);
        welcomeGroup.setColor(1, 1, 1, 0);
        addActor(bjImage);
        addActor(welcomeGroup);
        addActor(guider);
        guider.addAction(Actions.sequence(Actions.delay(0.6f),Actions.moveTo(-15, 704, 0.3f), Actions.run(new Runnable() {
            @Override
            public void run() {
                guider.setPosition(-15,704);
                guiderSpine.play(mood[1],true);
                bjImage.addAction(Actions.sequence(Actions.alpha(1,0.3f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        welcomeGroup.addAction(Actions.sequence(Actions.alpha(1, 0.3f), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                System.out.println("");
                                // On tap it removes the dialogue actors and every listener, this
                                // one included, then maps dialogue steps 0, 4, 10, 16 and 19 to 1,
                                // 5, 24, 17 and 20; any other step leaves the guide where it is.
                                addListener(new ClickListener(){
                                    @Override
                                    public void clicked(InputEvent event, float x, float y) {
                                        super.clicked(event, x, y);
                                        removeGuider();
                                        clearListeners();
                                        haveGuider =false;
                                        switch (steps){
                                            case 0:
                                                guide(1);
                                                break;
                                            case 4:
                                                guide(5);
                                                break;
                                            case 10:
                                                guide(24);
                                                break;
                                            case 16:
                                                guide(17);
                                                break;
                                            case 19:
                                                guide(20);
                                                break;
                                        }
                                    }
                                });
                            }
                        })));
                    }
                }

                )));
            }
        })));
    }
    public  void removeGuider(){
        guider.remove();
        welcomeGroup.remove();
        bjImage.remove();
    }
    /**
     * 箭头左右摆动
     */
    public Actor arrowS(){
        // Unlike arrowPosition, this does not add the arrow to any group; step 1 puts it into the
        // map group itself. It bobs 15 units right over 0.5 s, then jumps back, forever.
        arrow.clearActions();
        arrow.setPosition(207,6742);
        arrow.setRotation(0);
        arrow.addAction(Actions.repeat(-1, Actions.sequence(Actions.moveTo(222,6742,0.5f),
                Actions.moveTo(207,6742))));
        return  arrow;
    }

    /**
     * 箭头方向
     * @param x x坐标
     * @param y y坐标
     * @param a a方向
     *          0---右方 1--左方 2--上方3--向下
     */
    private void arrowPosition(float x,float y,int a){
        // If step 1 left the arrow in the map group, adding it here moves it back into this
        // overlay.
        addActor(arrow);
        // Stops the previous bobbing loop, which would otherwise keep running alongside the new
        // one.
        arrow.clearActions();
        DeBug.Log(getClass(),""+y);

        arrow.setPosition(x,y);
        int aX = 0;
        int aY = 0;
        // The direction sets the rotation and a 15-unit nudge. For example, a = 1 at (300,169)
        // rotates the arrow 180 and bobs it between x 300 and 285. Any other value of a keeps the
        // last rotation with no offset, so the arrow stands still.
        switch (a){
            case 0:
                arrow.setRotation(0);
                aX = 15;
                break;
            case 1:
                arrow.setRotation(180);
                aX = -15;
                break;
            case 2:
                arrow.setRotation(270);
                aY = -15;
                break;
            case 3:
                arrow.setRotation(90);
                aY = 15;
                break;
        }
        // repeat(-1) loops forever; the second moveTo has no duration, so the return is an instant
        // jump.
        arrow.addAction(Actions.repeat(-1, Actions.sequence(Actions.moveTo(x+aX,y+aY,0.5f),
                Actions.moveTo(x,y))));
    }

    /**
     * 按名字找到NPC
     * @param s NPC名字
     * @return 找到的NPC，没有则为null
     */
    private SpineWidget findNpc(String s) {
        SpineWidget npc;
        // Linear scan by exact name; the first match wins.
        Iterator<SpineWidget> iterator = myGame.gameScreen.getSpineWidgets().iterator();
        while (iterator.hasNext()){
            npc = iterator.next();
            if (npc.getName().equals(s))return npc;
        }
        return null;
    }

    private void delay(int i) {
    }


    /**
     * Draws an outline from repeated tiles of one texture at fixed screen positions shifted by
     * offestX; type 0 gives a tall box and type 1 a short one. setType must run before it is
     * drawn, because the counts start at 0 and nothing would be drawn.
     */
    class Frame extends LeActor{
        /**
         * This initializer reads myGame, so a Frame can only be created after init has set it, as
         * init does.
         */
        Texture texture =  myGame.textureAtlasManager.wTexture;
        int widthCount ;
        int heightCount;
        int type ;

        public void setType(int type) {
            this.type = type;
            switch (type){
                case 0:
                    // Integer division: with a 20-wide texture, 190/20 = 9, plus 1 gives 10 tiles
                    // spanning 200, which reaches past the right column at x 190. Height 620/20
                    // gives 31 tiles.
                    widthCount = ( 190/texture.getWidth()+1);
                    heightCount = 620/texture.getHeight();
                    break;
                case 1:
                    widthCount = ( 190/texture.getWidth()+1);
                    heightCount = 90/texture.getHeight();
                    break;
            }
        }

        public Frame(){

        }
        @Override
        public void draw(Batch batch, float parentAlpha) {
            super.draw(batch, parentAlpha);
            Color color = getColor();
            // Multiplies the actor's alpha by the parent's, so fading the guide fades the frame
            // too.
            batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
            switch (type){
                case 0:
                    for (int i = 0; i <widthCount ; i++) {
                        batch.draw(texture,i*texture.getWidth() + GameGroup.offestX,185);
                        // Type 0 puts the bottom edge at y 185 and the top edge one tile below
                        // SCREEN_HIGHT - 45, with side columns rising from 185 at x 0 and 190.
                        batch.draw(texture,i*texture.getWidth() + GameGroup.offestX,SCREEN_HIGHT - texture.getHeight()-45);
                    }
                    for (int i = 0; i <heightCount ; i++) {
                        batch.draw(texture,0+ GameGroup.offestX,texture.getHeight()*i+185);
                        batch.draw(texture,190+ GameGroup.offestX,texture.getHeight()*i+185);
                    }
                    break;
                case 1:
                    for (int i = 0; i <widthCount ; i++) {
                        // Type 1 puts its rows at y 100 and 193, with side columns starting at
                        // 105.
                        batch.draw(texture,i*texture.getWidth() + GameGroup.offestX,100);
                        batch.draw(texture,i*texture.getWidth() + GameGroup.offestX,193);
                    }
                    for (int i = 0; i <heightCount ; i++) {
                        batch.draw(texture,0+ GameGroup.offestX,texture.getHeight()*i+105);

                        batch.draw(texture,190+ GameGroup.offestX,texture.getHeight()*i+105);
                    }
                    break;
            }
        }
    }
}
