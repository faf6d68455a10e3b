/*
 * Builds a clipped panel of material slots laid out in columns of four, showing a material actor
 * for each unlocked slot and a lock icon for each locked one. startGame discards the old columns
 * and calls layer, which rebuilds one Group per column and places it by its index relative to
 * currentROW. turnUp and turnDown change currentROW within its limits, and moveGroup slides every
 * column to its new x. draw clips to the panel's bounds so that only the two columns inside it are
 * visible.
 */
package com.lorravio.actor;

import com.lorravio.screen.GameScreen;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.le.utils.Constant;
import com.le.utils.DeBug;
import com.evnetia.burger.tycoon.MyGame;

import java.util.ArrayList;
import java.util.Iterator;

public class GContainerGroup extends Group implements Constant{
    /**
     * The material count is read once, when the class is loaded, so the MyGame instance and its
     * hamburgInfos list must already exist at that point.
     */
    private static int length = MyGame.getInstance().hamburgInfos.size();
    private static final int MAX_MATERIAL_NUMBER = length;
    public ArrayList<MaterialsActor> materialsActors=new ArrayList<>();
    ArrayList<Image> lockImages=new ArrayList<Image>();
    boolean [] unLock=new boolean[length];
    ArrayList<Group> groups=new ArrayList<Group>();
    private int vertical=4;
    /**
     * Integer division rounds down, and the constructor adds one when there is a remainder; for
     * example, 10 materials give 10/4=2 and 2*4≠10, so there are 3 columns.
     */
    private int horizontal=MAX_MATERIAL_NUMBER/vertical;
    private int w=90;
    private int h=90;

    int currentROW =0;
    private int width;
    private int height;
    GameScreen game;

    public GContainerGroup(GameScreen game){
        this.game=game;
        // The panel is two columns wide and four slots tall (180 by 360), so at most two columns
        // fall inside the clip area at any time.
        width=w*2;
        height=h*vertical;
        setBounds(0,0,width,height);
        setName("ContainerLayer");
        if(horizontal* vertical!= MAX_MATERIAL_NUMBER){
            horizontal=horizontal+1;
        }
        box = game.textureAtlasManager.uiTextureAtlas.findRegion("elementbox");
        mlockRegion = game.textureAtlasManager.uiTextureAtlas.findRegion("mlock");
    }


    public void startGame(){
        // Old columns are taken off the stage before new ones are built; materialsActors and
        // lockImages are emptied only by clearLayer.
        currentROW =0;
        for(Group group:groups){
            DeBug.Log(getClass(),"\u5a13\u546f\u608a\u9429\u6391\u74d9\u934f\u51aa\u790c================");
            if(group!=null){
                group.remove();
            }
        }
        groups.clear();
        layer();
    }

    TextureRegion box;
    TextureRegion mlockRegion;
    private void layer(){
        long time1 = System.currentTimeMillis();
        for(int i=0;i<horizontal;i++){
            Group group = new Group();
            group.setSize(w,vertical*h);
            // Only the last column can be short; with 10 materials, i=2 gives 12>10, so num=10%4=2
            // slots.
            int num=vertical;
            if((i+1)*vertical>MAX_MATERIAL_NUMBER){
                num=MAX_MATERIAL_NUMBER%vertical;
            }
            DeBug.Log(getClass(),"-----------------");
            for(int j=0;j<num;j++){
                //第一排 0 1 2 3
                int index=vertical*i+j;

                Image image = new Image(box);
                // Slots are filled from the top down; j=0 gives y=360-90=270.
                image.setPosition(0, height - h * (j + 1));
                group.addActor(image);

                // This runs once per slot, before hamburgerUnLock is compared below: it calls
                // tiaozhanMoShi outside zhengchangModel and getUnLockData inside it, and skips
                // both only while a guide exists at step 3.
                MyGame instance = MyGame.getInstance();
                if(instance.guide!=null){
                    if(instance.guide.steps!=3){
                        if(instance.getGameModel() != zhengchangModel){
                            instance.tiaozhanMoShi();
                        }else{
                            instance.getUnLockData();
                        }
                    }
                }else{
                    if(instance.getGameModel() != zhengchangModel){
                        instance.tiaozhanMoShi();
                    }else{
                        instance.getUnLockData();
                    }
                }
                // Every index below hamburgerUnLock gets a clickable material, and every other
                // slot gets a lock icon.
                if(index<MyGame.getInstance().hamburgerUnLock){
                    MaterialsInfo materialsInfo = MyGame.getInstance().hamburgInfos.get(index);
                    int type=materialsInfo.getType();
                    int price=materialsInfo.getPrice();
                    final String name=materialsInfo.getName();
                    DeBug.Log(getClass(),index+"   \u7459\uff49\u6523\u6d93\ue045\u669f "+MyGame.getInstance().hamburgerUnLock+"      \u5bb8\u8336\u0412\u95bf\u4f78\u608e\u93b4\u612e\u58bf\u935d\u4f8a\u7d30"+name);
                    // The picture is looked up in the show atlas under the material name plus
                    // "_show".
                    TextureAtlas.AtlasRegion atlasRegion = game.textureAtlasManager.showTextureAtlas.findRegion(name
                            + "_show");
                    final MaterialsActor materialsActor = new MaterialsActor(name,index,type,price,atlasRegion);
                    // Centred in the 90x90 box: half the box size minus half the actor size on
                    // each axis.
                    materialsActor.setPosition(
                            image.getWidth()*0.5f-materialsActor.getWidth()*0.5f,
                            height - h * (j + 1)+image.getHeight()*0.5f-materialsActor.getHeight()*0.5f);
                    // The click listener only logs the material name and then passes the event on
                    // to ClickListener.
                    materialsActor.addListener(new ClickListener(){
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            DeBug.Log(getClass(),"Name:"+materialsActor.getName());
                            super.clicked(event, x, y);
                        }
                    });
                    image.setName(name);
                    group.addActor(materialsActor);
                    materialsActors.add(materialsActor);
                }else{
                    final Image lock = new Image(mlockRegion);
                    group.addActor(lock);
                    lock.setPosition(
                            image.getWidth()*0.5f-lock.getWidth()*0.5f,
                            height - h * (j + 1)+image.getHeight()*0.5f-lock.getHeight()*0.5f);

                    lockImages.add(lock);
                }

            }
            // Column 0 is on the right: with currentROW=0, i=0 gives x=90, i=1 gives 0, and i=2
            // gives -90, which is outside the clip area.
            group.setPosition(width- (i+1-currentROW)*group.getWidth(),0);
            addActor(group);
            groups.add(group);
        }
        long time2 = System.currentTimeMillis();
        DeBug.Log(getClass(),"\u9354\u72ba\u6d47\u93c3\u5815\u68ff0 0  0 00 0 0 00\u951b\u6c3e\u7d30\u951b\u6c3e\u7d30"+(time2-time1));
    }

    public void clearLayer(){
        lockImages.clear();
        materialsActors.clear();
    }

    public void turnUp(){
        if(currentROW <=0){
            return;
        }
        currentROW --;
        moveGroup();
    }
    public void turnDown(){
        // The upper limit keeps the last two columns visible; with 3 columns, currentROW stops at
        // 1, so the columns sit at x=180 (clipped), 90 and 0.
        if(currentROW >=(groups.size()-2)){
            return;
        }
        currentROW ++;
        moveGroup();
    }

    private void moveGroup(){
        for(int i = 0; i< groups.size(); i++){
            final Group group = groups.get(i);
            // columns scrolled out of view take no touches
            if(currentROW >0){
                if(i< currentROW){
                    group.setTouchable(Touchable.disabled);
                }else{
                    group.setTouchable(Touchable.enabled);
                }
            }else{
                group.setTouchable(Touchable.enabled);
            }
            // This is the same placement formula layer uses, so a column lands where a rebuild at
            // this currentROW would put it.
            final float x=width-(i+1- currentROW)*group.getWidth();
            // The 0.1-second move is followed by a run step that sets the final x directly.
            group.addAction(Actions.sequence(Actions.moveTo(x, 0, 0.1f),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            group.setPosition(x,0);
                         }
                    })));
        }

    }
    /**
     * Searches linearly and returns the first actor whose name matches, or null if none does.
     */
    public MaterialsActor findMaterialsActor(String name) {
        Iterator<MaterialsActor> iterator = materialsActors.iterator();
        while(iterator.hasNext()){
            MaterialsActor actor = iterator.next();
            if(actor.getName().equals(name)){
                return actor;
            }
        }
        return null;
    }

    /**
     * Searches linearly and returns the first actor with the given slot index, or null if none has
     * it.
     */
    public MaterialsActor findMaterialsActor(int index) {
        Iterator<MaterialsActor> iterator = materialsActors.iterator();
        while(iterator.hasNext()){
            MaterialsActor actor = iterator.next();
            if(actor.getIndex()==index){
                return actor;
            }
        }
        return null;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Clipping to the group's own bounds hides every column placed outside 0..width.
        clipBegin(getX(), getY(), getWidth(), getHeight());
        super.draw(batch,parentAlpha);
        clipEnd();
    }
}
