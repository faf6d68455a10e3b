package com.le.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import mg.gdx.scene.util.FileManage;

public class Tools implements Constant {

    public static Texture initTexture(String url){
        return FileManage.load(url);
    }

    //重设setOriginCenter
    public static void setOriginCenter(Actor actor){
        // Uses the current size, so call this after sizing; an actor whose size is zero keeps its
        // origin at (0,0).
        actor.setOrigin(actor.getWidth()*0.5f, actor.getHeight()*0.5f);
    }

    //将String变为Int类型
    public static int stringToInt(String value){
        return Integer.valueOf(value);
    }

    /**
     * SimpleDateFormat is not thread-safe, so each thread lazily gets its own instance.
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormater = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyyMMdd");
        }
    };

    public static String stringTime(){
        Date date = new Date();
        return dateFormater.get().format(date);
    }

    //动态分钟秒数文本
    public static String getTimeFormat(int time){
        // Splits seconds into minutes and seconds and zero-pads each to two digits: 125 gives hc 2
        // and mc 5, so "02:05". Minutes are not capped, so 6000 gives "100:00".
        int hc = time/60;
        String h;
        if( String.valueOf(hc).length() == 1){
            h = "0"+hc;
        }else{
            h = ""+hc;
        }
        String m;
        int mc = time%60;
        if( String.valueOf(mc).length() == 1){
            m = h+":0"+mc;
        }else{
            m = h+":"+mc;
        }
        return m;
    }

    //输出数字
    public static void drawNum(Batch batch, Texture ima, int num, int x, int y, int width, int height, int dir){
        // The seven-argument overload draws with the number's right edge at x and its bottom at y,
        // and each dir shifts that anchor by the digit count. Dir 0 centres on x, 3 and 4 put the
        // left edge at x, and 1, 2 and 3 make y the top edge. Dir 5 and 999 pass through
        // unchanged, and any other dir draws nothing.
        if( dir == 0 ){
            drawNum(batch, ima, num, x+(String.valueOf(num).length()*width/2), y, width, height);
        }else if( dir == 1){
            drawNum(batch, ima, num, x, y-height, width, height);
        }else if( dir == 2){
            drawNum(batch, ima, num, x+(String.valueOf(num).length()*width/2), y-height, width, height);
        }else if( dir == 3){
            drawNum(batch, ima, num, x+(String.valueOf(num).length()*width), y-height, width, height);
        }else if( dir == 4){
            drawNum(batch, ima, num, x+(String.valueOf(num).length()*width), y, width, height);
        }else if( dir == 5 || dir == 999){
            drawNum(batch, ima, num, x, y, width, height);
        }
    }
    public static void drawNum(Batch batch, Texture ima, int num, int x, int y, int width, int height) {
        int wc = 1;
        int nc = num;
        while (true) {
            nc /= 10;
            if (nc == 0)
                break;
            wc++;
        }
        int numRe = num;
        for (int i = 0; i < wc; i++) {//wc为总位数
            // This reduces to x - width*(i+1), so digit i, units first, fills the slot i+1 widths
            // left of x. It is cut from column digit*width of a strip holding 0-9 side by side:
            // 305 with width 20 and x 100 draws 5 at 80, 0 at 60 and 3 at 40.
            batch.draw(ima, (wc-1)*width+x-width*i-(wc*width), y, (numRe % 10) * width, 0, width, height);
            numRe /= 10;
        }
    }

    public static Group creatTextLable(float x, float y, String text, float scale, int align, Label.LabelStyle labelStyle){
        Label label = new Label(text, labelStyle);
        Group group = new Group();
        group.addActor(label);
        // Align 0 puts the label's left edge at the group origin, 1 centres it on its preferred
        // width and 2 puts its right edge there; other values leave it at (0,0).
        switch (align) {
            case 0:
                label.setPosition(0, 0);
                break;
            case 1:
                label.setPosition(-label.getPrefWidth()*0.5f, 0);
                break;
            case 2:
                label.setPosition(-label.getPrefWidth(), 0);
                break;
        }
        group.setScale(scale);
        group.setPosition(x, y);
        // The group is never sized, so its origin stays at (0,0), and both the 270-degree
        // counterclockwise turn and the scale pivot on the point x,y.
        setOriginCenter(group);
        group.setRotation(270);
        return group;
    }

    /**
     * Only Labels that are direct children are rewritten; each is resized to the new text and its
     * offset is recomputed from the new preferred width.
     */
    public static void findLabelchangeText(Group group, String text, int align){
        for(Actor ab:group.getChildren()){
            if( ab instanceof Label ){
                Label labt = (Label) ab;
                labt.setText(text);
                labt.setSize(labt.getPrefWidth(), labt.getPrefHeight());
                float xc = 0;
                switch (align) {
                case 0:
                    xc = 0;
                    break;
                case 1:
                    xc = -labt.getPrefWidth()*0.5f;
                    break;
                case 2:
                    xc = -labt.getPrefWidth();
                    break;
                }
                labt.setPosition(xc, 0);
            }
        }
    }

    public static Group creatTextLable(TextureRegion ima, float imasx, float imasy, float imax, float imay, String text, float x, float y, float scale, int align, Label.LabelStyle labelStyle){
        Group group = new Group();
        Image image = new Image(ima);
        image.setScale(imasx, imasy);
        group.addActor(image);
        // getWidth and getHeight ignore the image scale, so the group keeps the region's unscaled
        // size whatever imasx and imasy are.
        group.setSize(image.getWidth(), image.getHeight());
        Label label = new Label(text, labelStyle);
        Group labelgroup = new Group();
        labelgroup.addActor(label);
        switch (align) {
        case 0:
            label.setPosition(0, 0);
            break;
        case 1:
            label.setPosition(-label.getPrefWidth()*0.5f, 0);
            break;
        case 2:
            label.setPosition(-label.getPrefWidth(), 0);
            break;
        }
        labelgroup.setScale(scale);
        labelgroup.setPosition(x, y);
        setOriginCenter(labelgroup);
        labelgroup.setRotation(270);
        group.addActor(labelgroup);
        group.setPosition(imax, imay);
        return group;
    }

    /**
     * Treats a nested Group as the label holder and an Image as the background, matching the image
     * overload of creatTextLable.
     */
    public static void findLabelchangeText(Group group, float imasx, float imasy, float imax, float imay, String text, float x, float y, int align){
		for ( Actor ab : group.getChildren() ) {
			if( ab instanceof Group){
				findLabelchangeText((Group) ab, text, align);
				ab.setPosition(x, y);
			}else if( ab instanceof Image){
				((Image) ab).setScale(imasx, imasy);
				group.setSize(ab.getWidth(), ab.getHeight());
			}
        }
		group.setPosition(imax, imay);
    }

    //选择排序
    public static int[] selectionSort(int[] arrays) {
        // Swaps whenever a later slot is larger, so the array is sorted in place from largest to
        // smallest and returned: {3,1,2} becomes {3,2,1}.
        int temp;
        for (int i = 0; i < arrays.length; i++) {
            for (int j = i + 1; j < arrays.length; j++) {
                if (arrays[i] < arrays[j]){
                    temp = arrays[i];
                    arrays[i] = arrays[j];
                    arrays[j] = temp;
                }
            }
        }
        return arrays;
    }

    //获取数组中的最大值
    public static int getMaxValue(int... values) {
        // Sorts values in place in descending order and returns the first; an array passed
        // directly is reordered for the caller, and calling with no arguments throws
        // ArrayIndexOutOfBoundsException.
        int temp = 0;
        for( int y = 0; y < values.length; y++ ){
            for( int i = y + 1; i < values.length; i++ ){
                if(values[y] < values[i]){
                    temp = values[i];
                    values[i] = values[y];
                    values[y] = temp;
                }
            }
        }
        return values[0];
    }

    //获取指定目录下的所有文件名
    public static ArrayList<String> getFileNameList(String folder){
        // Collects bare names without their folder, so equal names in different subfolders repeat;
        // a path that is not a readable directory makes list() return null and adds nothing.
        ArrayList<String> ar = new ArrayList<String>();
        File fobj = new File(folder);
        String fiNameList[] = fobj.list();
        for( int i = 0; fiNameList != null && i < fiNameList.length; i++){
            File ob = new File(folder+"/"+fiNameList[i]);
            if( ob.isDirectory()){
                ar.addAll(getFileNameList(folder+"/"+fiNameList[i]));
            }else if( ob.isFile()){
                ar.add(fiNameList[i]);
            }
        }
        return ar;
    }

    //列出指定文件夹下面的所有文件名
    public static ArrayList<String> logFileList(String url){
        ArrayList<String> ob = new ArrayList<String>();
        FileHandle fh = Gdx.files.internal(url);
        File fil = fh.file();
        File ls[] = fil.listFiles();
        DeBug.Log(ls + "");
        return ob;
    }

    //判断两个Actor是否相交
    public static boolean isIntersection(Actor actor1, Actor actor2){
        //取最大的x与最大的y来构建交集的左下角
        float maxX = (actor1.getX()>=actor2.getX())?actor1.getX():actor2.getX();
        float maxY = (actor1.getY()>=actor2.getY())?actor1.getY():actor2.getY();
        //取最小的x+width与最小的y+height来构建交集的右上角
        float minXw = (actor1.getX()+actor1.getWidth()<=actor2.getX()+actor2.getWidth())?actor1.getX()+actor1.getWidth():actor2.getX()+actor2.getWidth();
        float minYh = (actor1.getY()+actor1.getHeight()<=actor2.getY()+actor2.getHeight())?actor1.getY()+actor1.getHeight():actor2.getY()+actor2.getHeight();
        //判断左下角与右上角
        if(!(maxX>minXw) && !(maxY>minYh)){
            // The not-greater tests let actors that only share an edge count: x spans 0-10 and
            // 10-20 give maxX 10 and minXw 10. Scale, rotation and parent transforms are ignored.
            return true;
        }else{
            return false;
        }
    }

    //从大到小排序
    public static ArrayList<Integer> sortingArrayList(ArrayList<Integer> sod){
        // Bubble sort in place, largest first, returning the same list; a null element throws
        // NullPointerException when compared.
        for ( int c = 0; c < sod.size()-1; c++ ) {
            for ( int d = 1; d < sod.size(); d++ ) {
                if( sod.get(d-1).compareTo(sod.get(d)) < 0 ){
                    Integer temp = sod.get(d-1);
                    sod.set(d-1, sod.get(d));
                    sod.set(d, temp);
                }
            }
        }
        return sod;
    }

}
