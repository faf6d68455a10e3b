/*
 * Builds a trash can from a bottom image and a lid image, which together discard actors. While an
 * actor is dragged, enter opens the lid when that actor overlaps the can and closes it when it
 * leaves. delete closes the lid, removes the actor and adds up the prices of any MaterialsActor
 * children. lostMoney then takes that sum from the running total and floats a fading "- $price"
 * label. A click discards each held Group, unless the guide's conditions block input.
 */
package com.lorravio.actor;

import android.util.Log;

import com.lorravio.manager.DataManager;
import com.lorravio.screen.GameScreen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.le.game.SoundManager;
import com.le.utils.Constant;
import com.le.utils.DeBug;
import com.le.utils.Tools;
import com.mg.spine.GameTexture;

public class GTrashCanGroup extends Group implements Constant{

	Image trashTop,trashBottom;
	float topX,topY;
	GameScreen gameScreen;
	boolean open;
	boolean delete;//等待删除中！！！

	public GTrashCanGroup(GameScreen gameScreen) {
		this.gameScreen = gameScreen;

		GameTexture textures = gameScreen.textureAtlasManager.uiTextureAtlas;
		trashBottom = new Image(textures.findRegion("Garbage"));
		trashTop = new Image(textures.findRegion("Garbagelid"));
		
		// Lines the lid's right edge up with the bottom's right edge at the same y; a 100-wide
		// bottom with a 60-wide lid gives topX 40.
		topX = trashBottom.getX()+trashBottom.getWidth()-trashTop.getWidth();
		topY = trashBottom.getY();
		trashTop.setPosition(topX,topY);		
		
		addActor(trashBottom);
		addActor(trashTop);
		
		
		delete = false;
		// Bounds come from the bottom image alone, so both clicks and overlap tests use its size.
		setBounds(0, 0, trashBottom.getWidth(), trashBottom.getHeight());
		addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				DeBug.Log(getClass(), "\u9410\u7470\u56ae\u9368\u51a8\u6e87\u7edb\ufffd");
				/***引导类做特殊处理的地方****/
				if(gameScreen.gameGroup.guide!=null  //引导类不为空
						&& DataManager.getInstance().getCurrentLv() != 999
						&& (gameScreen.gameGroup.guide.steps<18 //引导步骤小于18的时候，这个按钮都不能点  有引导
								|| (DataManager.getInstance().getCurrentLv() ==1
								&& gameScreen.gameGroup.guide.steps>18
								&& !DataManager.getInstance().getHaveGuide(0))	)
						)
					return;
				/***引导特殊处理结束****/
				for(Actor a : gameScreen.gameGroup.inFingerActors.toArray(new Actor[0])) {
					if(a instanceof  Group) {
						// The flag is true only while this discard block runs.
						delete = true;
						//0级升1级
						gameScreen.gameGroup.lvOne2Two(24);
						putTrashin();
						gameScreen.gameGroup.doingLayer.delete(-1);
						gameScreen.gameGroup.inFingerActors.clear();
						delete = false;
					}
				}
				
			}
		});
		
		
	}
	
	public void enter(Actor a){
		if(Tools.isIntersection(a, this)){
			// Acts only when the open state changes, so repeated calls during a drag do not
			// restart the lid animation.
			if(!open){
				//移动到符合条件的时候，才打开垃圾桶
				putTrashin();
			}
		}else{
			if( open){
				putTrashOver();
			}
		}
	}
	
	public boolean getOpen(){
		return open;
	}
	
	public void delete(Actor deleteActor){
		// The lid closes even when there is nothing to delete.
		putTrashOver();
		
		//没有删除道具，立即返回
		if(deleteActor == null) {
			return;
		}
		
		SoundManager.playSound(YXdelet);
		
		int price = 0;
		DeBug.Log(getClass(), "\u93c0\u60e7\u53c6\u9368\u51a8\u6e87\u7edb\u6391\u57b9\u95c4\ufffd------");
		// The discard counter rises before the price is known, including when the price turns out
		// to be 0.
		DataManager.getInstance().d_discarded ++;
		
			Log.e(""+getClass(), "\u93c0\u60e7\u53c6\u9368\u51a8\u6e87\u7edb\u6391\u57b9\u95c4\ufffd------"+ DataManager.getInstance().d_discarded);
		
		// Only MaterialsActor children of a Group add to the price; any other actor costs 0.
		if(deleteActor instanceof Group){
			DeBug.Log(getClass(), "\u93c0\u60e7\u53c6\u9368\u51a8\u6e87\u7edb\u6391\u57b9\u95c4\ufffd---\u6769\u6b10\u69f8\u6d93\ufffd\u6d93\u72e6roup---");
			Group g = (Group) deleteActor;
			for(Actor actor :g.getChildren()){
				DeBug.Log(getClass(), "\u93c0\u60e7\u53c6\u9368\u51a8\u6e87\u7edb\u6391\u57b9\u95c4\ufffd---\u6769\u6a64roup--\u95b2\u5c84\u6f70\u9428\u52ec\u7d28\u935b\ufffd-"+ actor.getName());
				if(actor instanceof MaterialsActor){
					int citePrice = ((MaterialsActor)actor).getPrice();
					DeBug.Log(getClass(), "\u93b9\u71b7\u3051\u95bd\u8fa8\u669f------"+citePrice);
					price +=citePrice;
				}
			}
		}
		lostMoney(price);
		deleteActor.remove();
	}
	
	public void putTrashin(){
		open = true;
		// Open position is 15 right and 8 down from rest; the final setPosition pins the lid
		// exactly there once the 0.15s move ends.
		final float x = topX+15;
    	final float y = topY-8;
		trashTop.addAction(Actions.sequence(
    			Actions.moveTo(topX+15, topY-8, 0.15f),
    			Actions.run(new Runnable() {
					
					@Override
					public void run() {
						trashTop.setPosition(x, y);
					}
				})
    			));
	}
	
	public void putTrashOver(){
		open = false;
    	trashTop.addAction(Actions.sequence(
    			Actions.moveTo(topX, topY, 0.15f),
    			Actions.run(new Runnable() {
					
					@Override
					public void run() {
						trashTop.setPosition(topX, topY);
					}
				})
    			));
	}
	private void lostMoney(int price){
		DeBug.Log(getClass(),"\u93b9\u71b7\u3051\u951b\ufffd"+price+" \u95bd\ufffd");
		DataManager.getInstance().d_loseMoney+=price;
		// A total that drops to zero or below is clamped to 0.
		DataManager.getInstance().d_total.subValue(price);
		if(DataManager.getInstance().d_total.getInt()<=0)
			DataManager.getInstance().d_total.setValue(0);
		/**显示丢弃金额并滚弹*/
		final Group  group = new Group();
		LabelStyle style = new LabelStyle(gameScreen.textureAtlasManager.textFont, new Color(1,1,1,1));
		final Label label = new Label("- $"+price,style);
		label.setAlignment(Align.left);
		label.setSize(label.getPrefWidth(),label.getPrefHeight());
		label.setPosition(-label.getWidth(),0);
		Tools.setOriginCenter(label);
		group.addActor(label);
		// Width and height are swapped because the group is rotated 270 degrees.
		group.setSize(label.getHeight(), label.getWidth());
		group.setRotation(270);
		// Centres the rotated label on y 45; a label 30 wide makes the group 30 high, so it starts
		// at y 30.
		float startYForLabel =  45-group.getHeight()*0.5f;
		group.setPosition(40, startYForLabel);
		this.addActor(group);
		
		// Drifts to x 140 while fading out over 1.5s, then removes and empties itself.
		group.addAction(Actions.sequence(Actions.parallel(
				Actions.moveTo(140, startYForLabel,1.5f),
				Actions.alpha(0,1.5f)
				)
		,
		Actions.run(new Runnable() {
			@Override
			public void run() {
				group.remove();
				group.clear();
			}
		})
		));
		
	}
	
	
}
