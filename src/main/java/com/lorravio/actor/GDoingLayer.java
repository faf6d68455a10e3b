/*
 * Builds a burger on a plate in the work area and lets the player hand it off. beginDo shows the
 * plate and arms a listener on the inner group. putInTray adds a material, maps every material to
 * its index in structure, has Suan.jisuan compute an order, and chuli reorders, lays out and names
 * the group from that order. In drag mode the group follows the finger and is checked against the
 * trash can and customers on release; in click mode a click selects it with a blinking ring.
 * delete animates the group away and delete1 resets the state, including the listener, so beginDo
 * must run again before the next burger.
 */
package com.lorravio.actor;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.le.game.SoundManager;
import com.le.utils.Constant;
import com.le.utils.DeBug;
import com.evnetia.burger.tycoon.MyGame;

import java.util.ArrayList;

/**该类用来做工作区里漢堡的加工处理
 * 
 *
 */	
public class GDoingLayer extends Group implements Constant{

	/**
	 * Holds the material actors of the current burger; its size and origin are set by chuli, its
	 * name by getString, and its position by beginDo and the listener.
	 */
	Group group;
	Image panziImage;
	Image panziWaiQuanImage;
	GameGroup gameGroup;
	//手指点中的位置与group坐标的差距
	float spacingX,spacingY;
	/**漢堡的上下*/
	MaterialsActor top,bottom;
	/**存漢堡里是包含的东西*/
	ArrayList<MaterialsActor> isDoingHamburg = new ArrayList<MaterialsActor>();
	/**是否正在加工漢堡*/
	public boolean isDoing;
	/**
	 * All three children start hidden; nothing shows until beginDo.
	 */
	public GDoingLayer(GameGroup gameGroup) {
		this.gameGroup = gameGroup;
		group = new Group();
		panziImage = new Image(gameGroup.gameScreen.textureAtlasManager.uiTextureAtlas.findRegion("disc"));
		panziWaiQuanImage = new Image(gameGroup.gameScreen.textureAtlasManager.uiTextureAtlas.findRegion("disc1"));
		addActor(panziImage);
		addActor(panziWaiQuanImage);
		addActor(group);
		panziWaiQuanImage.setVisible(false);
		panziImage.setVisible(false);
		group.setVisible(false);
		// Shifts the whole layer, plate included, by the shared horizontal offset.
		setX(GameGroup.offestX);
		isDoing = false;
	}
	/**調用该方法開始加工汉堡*/
	public void beginDo() {
		isDoing = true;
		group.setPosition(Position.HamburgPosition[0], Position.HamburgPosition[1]);
		panziImage.setPosition(Position.panziPosition[0], Position.panziPosition[1]);
		panziWaiQuanImage.setPosition(Position.panziPosition[0], Position.panziPosition[1]);
		DeBug.Log(getClass(), "-----------\u5a23\u8bf2\u59de\u9429\u6a3a\u74d9-0122222222222222222------------");
		panziWaiQuanImage.setVisible(false);
		panziImage.setVisible(true);
		// addActor detaches the group from any parent first, so this reattaches it after removal
		// and puts it above both plate images.
		addActor(group);
		group.setVisible(true);
		// clear() drops the children, actions and listeners of the last burger, so only the
		// listener added below is active.
		group.clear();
		group.addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// The offset between finger and group position, taken in stage coordinates, keeps
				// the group from jumping under the finger while it is dragged.
				if (!MyGame.getInstance().click) {
					spacingX = event.getStageX() - group.getX();
					spacingY = event.getStageY() - group.getY();
					groupActions();
				}
				// ClickListener returns true here, so drag and up events keep coming to this
				// listener.
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Only click mode selects on click; the name refresh below runs in both modes.
				if (MyGame.getInstance().click) {
					choose();
					gameGroup.lvOne2Two(15);
					gameGroup.lvOne2Two(18);
					gameGroup.lvOne2Two(28);
				}
				getString();
				DeBug.Log(getClass(), "\u7039\u65a4\u7d30"+group.getWidth()+"       \u6942\u6a48\u7d30"+group.getHeight());
			}
			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				super.touchDragged(event, x, y, pointer);
				// In click mode the burger moves by selection, not by dragging.
				if (MyGame.getInstance().click) 
					return;
				group.setPosition(event.getStageX() - spacingX, event.getStageY() - spacingY);
				DeBug.Log(getClass(), "X:"+group.getX()+"     Y:"+group.getY());
				//检查是否拖进了垃圾桶或顾客区域
				gameGroup.trashCanGroup.enter(group);
				gameGroup.npcLayer.enter(group);
				if (MyGame.getInstance().scale) {
					float rightX = gameGroup.deskActor.getX()+gameGroup.deskActor.getWidth();
					if (group.getX()>rightX) {
						DeBug.Log(getClass(),"pppp:::"+ (group.getX()-rightX));
						// Past the desk's right edge the group shrinks by 0.005 per pixel, floored
						// at 0.5: 60 px beyond gives 1 - 0.3 = 0.7, and 100 px or more gives 0.5.
						float v = 1 - (group.getX()-rightX)*0.005f;
						if (v<0.5f) {
							v=0.5f;
						}
						group.setScale(v);
					}
				}
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				if (MyGame.getInstance().click) {
					return;
				}
				// Scale is restored before the outcome is decided, so a returned burger is drawn
				// at full size.
				group.setScale(1);
				// An open trash can takes priority over a customer; since click is false here,
				// delete(999) skips the fly-away table and resets at once.
				if (gameGroup.trashCanGroup.getOpen()) 
					delete(999);
				else {
					// If no customer accepts the burger, a warning is shown and it snaps back to
					// its place on the plate.
					boolean pass = gameGroup.npcLayer.pass(group);
					if (pass) 
						delete(999);
					else {
						DeBug.Log(getClass(), "\u7480\ufe40\u61a1\u95bf\u6b12\ue1e4------------------222222222");
						gameGroup.addWarning(pass);
						group.setPosition(Position.HamburgPosition[0],
								Position.HamburgPosition[1]);
					}
				}
			}
		});
	}
	
	/**先播放移动动画，动画结束后再把漢堡从盘子上移除*/
	public void delete(final int id){
		
		// Wrapping delete1 in a run action makes it fire only after the move finishes.
		final RunnableAction remove = Actions.run(new Runnable() {
			
			@Override
			public void run() {
				delete1(id);
			}
		});
		// Click mode with the trash can's delete flag set flies the burger to a fixed point;
		// otherwise id picks one of three targets.
		if (MyGame.getInstance().click &&gameGroup.trashCanGroup.delete) {
			group.addAction(Actions.sequence(Actions.moveTo(105, 160, 0.1f),remove));
		}
		else {
			// Ids 0 to 2 select a target; a larger id, such as 999, resets at once with no
			// animation.
			int id1 [][] = {{301,226},{301,482},{301,626}};
			if (id<id1.length) 
				group.addAction(Actions.sequence(Actions.moveTo(id1[id][0], id1[id][1], 0.1f),remove));
			else 
				delete1(999);
		}
	}
	/**
	 * Resets the layer for the next burger; only an id of -1 also passes the group to the trash
	 * can first.
	 */
	private void delete1(int delete){
		isDoing = false;
		if (delete == -1) {
			gameGroup.trashCanGroup.delete(group);
		}
		for (Actor actor : group.getChildren()) {
			actor.remove();
		}
		group.setWidth(0);
		group.setHeight(0);
		group.setName("");
		// clear() also removes the listener from beginDo, so the group cannot be dragged again
		// until beginDo adds a new one.
		group.clear();
		isDoingHamburg.clear();
		panziImage.setVisible(false);
		panziWaiQuanImage.clearActions();
		panziWaiQuanImage.setVisible(false);
		top=null;
		bottom=null;
	}
	/**选中漢堡，并让盘子外圈闪烁*/
	public void choose() {
		groupActions();
		gameGroup.putInFinger(group);
		panziWaiQuanImage.setVisible(true);
		// Old actions are cleared first so repeated selection does not stack blink loops; the ring
		// then fades between alpha 0.6 and 1 every 0.3 s.
		panziWaiQuanImage.clearActions();
		panziWaiQuanImage.addAction(Actions.forever(Actions.sequence(Actions.alpha(0.6f, 0.3f), Actions.alpha(1, 0.3f))));
	}
	
	/**取消选中，并隐藏盘子外圈*/
	public void clearChoose() {
		// Deselecting empties the game's whole in-finger list, not only this burger.
		gameGroup.inFingerActors.clear();
		panziWaiQuanImage.clearActions();
		panziWaiQuanImage.setVisible(false);
	}
	/**漢堡被点中时的缩放动画*/
	private void groupActions () {
		group.addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.1f),Actions.scaleTo(1, 1, 0.1f)));
	}
	
	/**往盘子里添加东西，并重新排列、计算长度*/
	public void putInTray(MaterialsActor actor,Actor dragActor){
		DeBug.Log(getClass(),"\u9366\u3126\u6581\u934f\u30e6\u58ad\u9429\u6a39\u7ba3\u9353\u5d87\u6e45\u942a\u5b2c\u5e47\u9366\u3129\u5677\u95c8\u3221\u6e41\u9351\u72b1\u91dc\u9417\u2541\u6427----------: "+isDoingHamburg.size());
		DeBug.Log(getClass(),"\u9366\u3126\u58ad\u9429\ufffd----------: "+actor.getName());
		// Listeners are stripped before the size check, so a refused material loses them too.
		actor.clearListeners();
		if (MyGame.getInstance().click) {
			clearChoose();
		}
		if (MyGame.getInstance().noClick) {
			choose();
		}
		DeBug.Log(getClass(),"\u9366\u3126\u58ad\u9429\ufffd--1111111111--------: "+actor.getName());
		// A burger holds at most six materials; a seventh is refused without a sound and never
		// joins the group.
		if (isDoingHamburg.size()>=6) {
			for (MaterialsActor actor2 : isDoingHamburg) {
				DeBug.Log(getClass(),"---------------------------------:::::"+actor2.getName());
			}
			return;
		}
		SoundManager.playSound(YXdoHamburg);
		DeBug.Log(getClass(),"\u9366\u3126\u58ad\u9429\ufffd--211222222222222--------: "+actor.getName());
		isDoingHamburg.add(actor);
		DeBug.Log(getClass(),"////////////:"+isDoingHamburg.size());
		stretch();
		DeBug.Log(getClass(),"\u9366\u3126\u58ad\u9429\ufffd--33333333333333--------: "+actor.getName());
		group.addActor(actor);
		DeBug.Log(getClass(),"\u9366\u3126\u58ad\u9429\ufffd--44444444444--------: "+actor.getName());
		// Order matters: the actor must be in isDoingHamburg before hamburg() maps names to
		// indexes, and chuli then rearranges both the list and the children.
		chuli(Suan.jisuan(hamburg()));
	}
	
	/**放入一个新材料时的拉伸动画*/
	private void stretch(){
		// The squeeze to 0.9 width and back is scaled around the origin that chuli sets at the
		// left middle.
		group.addAction(Actions.sequence(Actions.scaleTo(0.9f, 1, 0.1f),Actions.scaleTo(1, 1, 0.2f,Interpolation.circleOut)));
	}
	
	/**判斷收入來的东西 在小漢堡里 是否已经存在，防少重复放入同一个*/
	public boolean isHaveThePart(MaterialsActor actor){
		// Only names listed in mTheOnlyPart are limited to one copy; any other name returns false.
		for (int i = 0; i < mTheOnlyPart.length; i++) {
			if (actor.getName().equals(mTheOnlyPart[i])) {
				for (MaterialsActor actor2: isDoingHamburg) {
					if (actor2.getName().equals(actor.getName())) {
						DeBug.Log(getClass(), "\u701b\u6a3a\u6e6a\u9429\u7a3f\u6093\u935e\ue219\u7af4\u9417\u2541\u6427\u9286\u5098\ufffd\u5098\ufffd\u5098\ufffd\ufffd");
						return true;
					}
				}
			}
		}
		return false;
	}
	/** 在正在加工的漢堡里按名字查找材料*/
	public MaterialsActor findMaterialsActor(String name){
		// Returns the first match in the current order, or null when none matches.
		for (MaterialsActor actor : isDoingHamburg) {
			if (actor.getName().equals(name)) {
				return actor;
			}
		}
		return null;
	}
	
	/**拼出漢堡的名字，并设为group的名字*/
	private String getString () {
		// Each name gets a trailing comma, so materials A and B give "A,B,"; an empty burger gives
		// an empty name.
		String string = "";
		for (MaterialsActor actor : isDoingHamburg) {
			string += actor.getName() +",";
		}
		DeBug.Log(getClass(), "\u8930\u64b3\u58a0\u59f9\u590a\u724e\u9428\u52eb\u6095\u701b\u694b\u7d30"+string);
		group.setName(string);
		return string;
	}
	
	/**把盘子里的材料换算成在structure里的下标*/
	private int[] hamburg () {
		ArrayList<Integer> ingredients = new ArrayList<Integer>();
		DeBug.Log(getClass(), "\u935f\u5a42\u6669\u935f\u5a42\u6669\u935f\u5a4f\u7d30"+isDoingHamburg.size());
		// A name missing from structure adds no index and leaves its actor's index unchanged; the
		// indexes follow the list order.
		for (MaterialsActor actor : isDoingHamburg) {
			for (int i = 0; i < structure.length; i++) {
				if (actor.getName().equals(structure[i])) {
					ingredients.add(i);
					actor.setIndex(i);
				}
			}
		}
		int array [] = new int [ingredients.size()];
		for (int i = 0; i < array.length; i++) {
			array[i] = ingredients.get(i);
		}
		return array;
	}
	
	/**按计算出的下标顺序重新排列盘子里的材料，
	 * 再摆放位置并计算盘子的长度*/
	private void chuli(ArrayList<Integer> array){
			DeBug.Log(getClass(), "\u5bee\ufffd\u6fee\u5b2a\ue629\u941e\ufffd--------------------");
			for (MaterialsActor actor:isDoingHamburg) {
				DeBug.Log(getClass(), "\u5bee\ufffd\u6fee\u5b2a\ue629\u941e\ufffd-------------------\u93c9\u612d\u67a1\u935a\u5d85\u74e7\u951b\ufffd"+actor.getName());
			}
			// For each index in the given order, every material with that structure name moves
			// from the old list to isDo; a later repeat of the same index finds none left, so
			// equal materials end up together at their first position.
			ArrayList <MaterialsActor>isDo = new ArrayList<MaterialsActor>();
			for (int i = 0; i < array.size(); i++) {
				Integer integer = array.get(i);
				for (int j = 0; j < structure.length; j++) {
					if (integer==j) {
						for (MaterialsActor actor:isDoingHamburg) {
							if (actor.getName().equals(structure[j])) {
								isDo.add(actor);
							}
						}
						for (MaterialsActor actor:isDo) {
							isDoingHamburg.remove(actor);
						}
					}
				}
			}
			// The field now points at a new list, so other code should not hold on to the old one;
			// materials whose index is not in the order leave the list but stay children of group.
			isDoingHamburg = isDo;
			DeBug.Log("\u6fb6\u52ed\u608a\u7039\u5c7e\u579a---------------------");
			for (MaterialsActor actor:isDo) {
				DeBug.Log(getClass(), "\u6fb6\u52ed\u608a\u7039\u5c7e\u579a---------------------\u93c9\u612d\u67a1\u935a\u5d85\u74e7\u951b\ufffd"+actor.getName());
			}
				for (int j = 0; j < isDo.size(); j++) {
					MaterialsActor actor = isDo.get(j);
					// toFront in list order makes later materials draw on top; each is placed 12
					// px right of the previous one.
					actor.toFront();
					actor.setPosition(j*12, 0);
				}
				if (isDo.size()<=0) {
					return;
				}
				MaterialsActor actor = isDo.get(0);
				MaterialsActor actor1 = isDo.get(isDo.size()-1);
				// Width runs from the first material's left edge to the last one's right edge:
				// materials at x 0, 12 and 24 with a last width of 80 give 104.
				int i = (int) (actor1.getX()+actor1.getWidth());
				int i3 = (int) (i-actor.getX());
				group.setWidth(i3);
				group.setHeight(actor.getHeight());
				// An origin at the left middle makes scale animations grow and shrink from the
				// left edge.
				group.setOrigin(0, group.getHeight() * 0.5f);
				getString();
				}
	
	/**
	 * Computes the stacking order from structure indexes.
	 */
	static class Suan{
		
		/**计算盘子里素材的排列顺序*/
		public static  ArrayList<Integer> jisuan(int []people){
			// The timing is only used for the printed elapsed milliseconds.
			long star = System.currentTimeMillis();
			// people1 holds each distinct index once, largest first.
			int [] people1 = removeE(people);
			ArrayList<Integer>[] play = new ArrayList[people1.length];
			for (int i = 0; i < play.length; i++) {
				play[i] = new ArrayList<Integer>();
			}
			for (int i = 0; i < people.length; i++) {
				System.out.println("**\u951b\ufffd"+people[i]);
			}
			// play[j] gathers every occurrence of people1[j], one bucket per distinct index.
			for (int i = 0; i < people.length; i++) {
				for (int j = 0; j < people1.length; j++) {
					if (people[i] ==people1[j]) {
						play[j].add(people[i]);
					}
				}
			}
			int k = 0;
			for (int i = 0; i < play.length; i++) {
				if (play [i].size()>k) {
					k= play[i].size();
				}
			}
			ArrayList<Integer> play1 = new ArrayList<Integer>();
			// Round-robin over the buckets: each pass takes one item from every non-empty bucket
			// in descending order, so for [2,5,2,0] the buckets [5], [2,2], [0] give 5, 2, 0 and
			// then 2, making [5,2,0,2].
			for (int i = 0; i < k; i++) {
				for (int j = 0; j < play.length; j++) {
						if (play[j].size()>0) {
							play1.add(play[j].remove(0));
						}
				}
			}
			
			// integer and integer2 are boxed, so the remove calls below delete the first element
			// equal to that value, not the element at that position.
			Integer integer = Constant.structure.length-1;
			Integer integer2 = 0;
			if (play1.size()>0) {
				
				if (play1.get(0)==0) {
					play1.remove(integer2);
					DeBug.Log("----------\u6fb6\u0443\u76ac\u951b\ufffd"+play1.size());
					if (play1.size()>0) {
						play1.set(play1.size()-1, integer2);
					}else {
						play1.add(integer2);
					}
				}if (play1.get(play1.size()-1)==integer) {
					play1.remove(integer);
					if (play1.size()>0) {
						play1.set(0, integer);
					}else {
						play1.add(integer);
					}
				}
			}
			for (int i = 0; i < play1.size(); i++) {
				System.out.print(play1.get(i)+",");
			}
			long end = System.currentTimeMillis();
			System.out.println("\u93c3\u5815\u68ff\u951b\ufffd"+(end-star));
			return play1;
			
		}
		
		
		/**去除盘子有的重复素材*/
		public static int [] removeE(int people []){
			int q [] = new int [people.length];
			int a = 0,b = 0;
			// q[a] becomes -1 whenever the same value occurs later, so only the last occurrence of
			// each value survives: [2,5,2,0] becomes [-1,5,2,0].
			for ( a = 0; a < q.length;a++) {
				q[a] = people[a];
				for ( b = a+1; b < q.length;b++ ) {
					q[b]= people[b];
					if (q[a] == q[b]) {
						q[a] = -1;
					}
				}
			}						
			ArrayList<Integer> people1 = new ArrayList<Integer>();
			// Indexes from hamburg() are never negative, so -1 only marks dropped duplicates.
			for (a= 0; a < q.length;a++ ) {
					if (q[a]!=-1) 
						people1.add(q[a]);
			}
			int w[] = new int [people1.size()];
			for (a = 0; a < w.length; a++) {
				w[a] = people1.get(a);
			}	
			// Sorting largest first turns the example into [5,2,0].
			return selectionSort(w);
		}
		
		/**选择排序（从大到小）*/
		public static int [] selectionSort (int people[]){
			int a = 0,b = 0;
			for (a = 0; a < people.length;a++ ) {
				for (b = a+1; b < people.length;b++) {
					if (people[a]<people[b]) {
						int t = people[a];
						people[a] = people[b];
						people[b] = t;
					}
				}
			}
			for (a = 0; a < people.length;a++ ) {
				System.out.print(people [a] + ",");
			}
			return people; 
		}
}}
