/*
 * Builds a burger as a group of MaterialsActor layers from a comma-separated list of ingredient
 * names, laid out left to right 12 units apart. doHamburg creates the actors into isDoingHamburg,
 * and hamburgAddMaterials orders and lays them out by ingredient bucket. hamburg then maps each
 * name to its index in Constant.structure, Suan.jisuan reorders those indices, and chuli rebuilds
 * isDoingHamburg in that order and lays it out again. After each non-empty layout, the group's
 * width, height, origin and name (the joined ingredient names) are reset, and findMaterialsActor
 * searches whatever list isDoingHamburg holds at that moment.
 */
package com.lorravio.actor;

import com.lorravio.screen.GameScreen;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.le.utils.Constant;
import com.le.utils.DeBug;
import com.le.utils.Tools;
import com.evnetia.burger.tycoon.MyGame;

import java.util.ArrayList;

public class GHamburgGroup extends Group implements Constant {

    /**
     * Actors of the burger being built. doHamburg appends to this list, hamburgAddMaterials
     * reorders it in place, and chuli replaces it with a new list.
     */
    ArrayList<MaterialsActor> isDoingHamburg = new ArrayList<>();
    GameScreen gameScreen;

    /**
     * The screen comes from the MyGame singleton, whose gameScreen must already be set.
     */
    public GHamburgGroup() {
        gameScreen = MyGame.getInstance().gameScreen;

    }

    /**
     * Takes names such as "hamburgBottom,beef,hamburgTop" and makes one actor per name, added both
     * as a child and to isDoingHamburg. It then lays the burger out by bucket order, and again by
     * the order Suan.jisuan builds from structure indices.
     */
    public void doHamburg(String strs) {
        String[] names = strs.split(",");
        for (int i = 0; i < names.length; i++) {

            // findRegion returns null for a name missing from oTextureAtlas, and that null is
            // passed to MaterialsActor as it is.
            TextureAtlas.AtlasRegion t = gameScreen.textureAtlasManager.oTextureAtlas.findRegion(names[i]);
            DeBug.Log(getClass(), "\u934b\u6c2d\u773d\u936b\u2605\u7d30" + names[i]);
            MaterialsActor m = new MaterialsActor(t);
            m.setName(names[i]);

            addActor(m);
            isDoingHamburg.add(m);
        }
        // chuli's later layout replaces this one whenever chuli's list is not empty.
        hamburgAddMaterials(isDoingHamburg);
        int[] yangbens = hamburg();


        chuli(Suan.jisuan(yangbens));
    }

    public MaterialsActor findMaterialsActor(String name) {
        for (MaterialsActor materialsActor : isDoingHamburg) {
            if (materialsActor.getName().equals(name)) {
                return materialsActor;
            }
        }

        return null;
    }

    /**
     * Rebuilds the list as the bottom, then rounds that take at most one actor each from beef,
     * lettuce, other, hampiece, onionSlices, chicken, tomato and cheese in that order, then the
     * top. For bottom, cheese, beef, beef, top the result is bottom, beef, cheese, beef, top.
     */
    private void hamburgAddMaterials(ArrayList<MaterialsActor> materialsActors) {
        long start = System.currentTimeMillis();
        ArrayList<MaterialsActor> cheese = new ArrayList<>();
        ArrayList<MaterialsActor> tomato = new ArrayList<>();
        ArrayList<MaterialsActor> chicken = new ArrayList<>();
        ArrayList<MaterialsActor> onionSlices = new ArrayList<>();
        ArrayList<MaterialsActor> hampiece = new ArrayList<>();
        ArrayList<MaterialsActor> other = new ArrayList<>();

        ArrayList<MaterialsActor> lettuce = new ArrayList<>();
        ArrayList<MaterialsActor> beef = new ArrayList<>();

        MaterialsActor top=null;
        MaterialsActor bottom=null;

        for (int i = 0; i < materialsActors.size(); i++) {

            String name = materialsActors.get(i).getName();
            // 7 is the default, so "egg", which sets nothing, lands in other; unlisted names get
            // -1, match no bucket and leave the list while staying children of this group.
            int a=7;
            switch (name){
                case "hamburgBottom":
                    a=1;
                    break;
                case "hamburgTop":
                    a=0;
                    break;

                case "cheese":
                    a=2;
                    break;
                case "tomato":
                    a=3;
                    break;
                case "chicken":
                    a=4;
                    break;
                case "onionSlices":
                    a=5;
                    break;

                case "hampiece":
                    a=6;
                    break;
                case "lettuce":
                    a=8;
                    break;
                case "beef":
                    a=9;
                    break;
                case "egg":

                    break;
                default:
                    a=-1;
                    break;
            }
            switch (a){
                // Only one top and one bottom are kept; a later one replaces an earlier one, which
                // is dropped from the list.
                case 0:top=materialsActors.get(i);
                    break;
                case 1:bottom=materialsActors.get(i);
                    break;

                case 2:cheese.add(materialsActors.get(i));
                    break;
                case 3:tomato.add(materialsActors.get(i));
                    break;
                case 4:chicken.add(materialsActors.get(i));
                    break;
                case 5:onionSlices.add(materialsActors.get(i));
                    break;
                case 6:hampiece.add(materialsActors.get(i));
                    break;
                case 9:beef.add(materialsActors.get(i));
                    break;
                case 8:lettuce.add(materialsActors.get(i));
                    break;
                case 7:
                    other.add(materialsActors.get(i));
                    break;
                default:
                    break;
            }
        }
        // This list is the caller's isDoingHamburg, so it is refilled in place from the buckets.
        materialsActors.clear();//重置，之前的
        // Used as the number of rounds below; a round skips any bucket that is already empty.
        int max = Tools.getMaxValue(cheese.size(), tomato.size(), chicken.size(), onionSlices.size(), hampiece.size(),other.size(), lettuce.size(),beef.size());
        if(bottom!=null)
            materialsActors.add(bottom);

        for (int i = 0; i < max; i++) {
            if (beef.size() > 0) materialsActors.add(beef.remove(0));
            if (lettuce.size() > 0) materialsActors.add(lettuce.remove(0));
            if (other.size() > 0) materialsActors.add(other.remove(0));
            if (hampiece.size() > 0) materialsActors.add(hampiece.remove(0));
            if (onionSlices.size() > 0) materialsActors.add(onionSlices.remove(0));
            if (chicken.size() > 0) materialsActors.add(chicken.remove(0));
            if (tomato.size() > 0) materialsActors.add(tomato.remove(0));
            if (cheese.size() > 0) materialsActors.add(cheese.remove(0));
        }

        if(top!=null)
            materialsActors.add(top);



        for (int i = 0; i < materialsActors.size(); i++) {
            MaterialsActor a = materialsActors.get(i);
            // Later layers are drawn over earlier ones; for five layers x runs 0, 12, 24, 36, 48.
            a.toFront();
            a.setPosition(i * 12, 0);
        }
        long end = System.currentTimeMillis();
        DeBug.Log(getClass(), "\u7f01\u5fd3\u5dfb\u93c3\u5815\u68ff:" + (end - start));
        // With no layers left, the size and name stay as they were.
        if (materialsActors.size() <= 0)
            return;

        MaterialsActor m1 = materialsActors.get(0);
        MaterialsActor m2 = materialsActors.get(materialsActors.size() - 1);


        // The width runs from the first layer's left edge to the last layer's right edge,
        // truncated to int; five layers 100 wide give 48 + 100 = 148.
        int width = (int) ((int) (m2.getX() + (m2.getWidth())) - m1.getX());
        DeBug.Log(getClass(), "\u9422\u71b8\u579a\u6d93\ufffd\u6d93\ue045\u773d\u936b\ufffd  \u6fb6\u0443\u76ac\u93c4\ufffd-----------------------::" + width);
        setWidth(width);
        setHeight(m1.getHeight());
        Tools.setOriginCenter(this);
        getString();
    }

    /**
     * Joins the names in isDoingHamburg, each followed by a comma (e.g. "hamburgBottom,beef,"),
     * and sets the result as this group's name.
     */
    private String getString() {
        String a = "";
        for (MaterialsActor m : isDoingHamburg) {
            a += ((m.getName()) + ",");
        }
        DeBug.Log(getClass(), "\u8930\u64b3\u58a0\u59f9\u590a\u724e\u9428\u52eb\u6095\u701b\u694b\u7d30" + a);
        setName(a);
        return a;
    }

    /**
     * Maps each actor, in list order, to every index in Constant.structure whose entry equals its
     * name, and stores that index on the actor. A name missing from structure adds nothing; a name
     * found at several indices adds each one, and the actor keeps the last.
     */
    private int[] hamburg() {
        ArrayList<Integer> dates = new ArrayList<>();
        DeBug.Log(getClass(), "\u935f\u5a42\u6669\u935f\u5a42\u6669\u935f\u5a4f\u7d30" + isDoingHamburg.size());
        for (MaterialsActor m : isDoingHamburg) {


            for (int i = 0; i < Constant.structure.length; i++) {
                if (m.getName().equals(Constant.structure[i])) {
                    dates.add(i);
                    m.setIndex(i);
                }
            }
        }
        int[] a = new int[dates.size()];
        for (int i = 0; i < a.length; i++) {
            a[i] = dates.get(i);
        }

        return a;
    }

    /**
     * Moves actors into a new list in the order of integers: for each index, every remaining actor
     * named structure[index] moves over. A repeated index finds nothing left to move, so equal
     * names stay together at their first index; actors whose index is absent are dropped. The
     * group is then placed and sized as in hamburgAddMaterials.
     */
    private void chuli(ArrayList<Integer> integers) {

        DeBug.Log(getClass(), "\u5bee\ufffd\u6fee\u5b2a\ue629\u941e\ufffd--------------------");
        for (MaterialsActor m : isDoingHamburg) {
            DeBug.Log(getClass(), "\u5bee\ufffd\u6fee\u5b2a\ue629\u941e\ufffd-------------------\u93c9\u612d\u67a1\u935a\u5d85\u74e7\u951b\ufffd" + m.getName());
        }
        ArrayList<MaterialsActor> newdates = new ArrayList<>();
        for (int i = 0; i < integers.size(); i++) {
            int integer = integers.get(i);

            // The loop over j only serves to find j equal to integer, so an index outside
            // structure moves nothing.
            for (int j = 0; j < Constant.structure.length; j++) {
                if (integer == j) {
                    for (MaterialsActor m : isDoingHamburg) {
                        if (m.getName().equals(Constant.structure[j])) {
                            newdates.add(m);
                        }
                    }
                    // Removing the moved actors keeps a later pass from adding them again.
                    for (MaterialsActor m : newdates) {
                        isDoingHamburg.remove(m);
                    }

                }
            }
        }
        isDoingHamburg = newdates;

        DeBug.Log( "\u6fb6\u52ed\u608a\u7039\u5c7e\u579a---------------------");
        for (MaterialsActor m : newdates) {
            DeBug.Log(getClass(), "\u6fb6\u52ed\u608a\u7039\u5c7e\u579a---------------------\u93c9\u612d\u67a1\u935a\u5d85\u74e7\u951b\ufffd" + m.getName());
        }

        for (int i = 0; i < newdates.size(); i++) {

            MaterialsActor a = newdates.get(i);
            a.toFront();
            a.setPosition(i * 12, 0);
        }
        // An empty result leaves the previous size and name, and isDoingHamburg is already the
        // empty list.
        if (newdates.size() <= 0)
            return;

        MaterialsActor m1 = isDoingHamburg.get(0);
        MaterialsActor m2 = isDoingHamburg.get(isDoingHamburg.size() - 1);
        int width = (int) ((int) (m2.getX() + (m2.getWidth())) - m1.getX());
        DeBug.Log(getClass(), "\u9422\u71b8\u579a\u6d93\ufffd\u6d93\ue045\u773d\u936b\ufffd  \u6fb6\u0443\u76ac\u93c4\ufffd-----------------------::" + width);
        setWidth(width);
        setHeight(m1.getHeight());
        Tools.setOriginCenter(this);
        getString();
    }


    static class Suan {
        /**
         * removeE sorts the distinct values in descending order. Each value's occurrences then go
         * into their own list, and each round takes one from every list in that order, so {2, 5,
         * 2, 0} gives 5, 2, 0, 2. Afterwards a leading 0 moves to the end and a trailing
         * structure.length - 1 moves to the front.
         */
        public static ArrayList<Integer> jisuan(int[] yangbens) {
            long start = System.currentTimeMillis();
            int[] yahe = removeE(yangbens);
            ArrayList<Integer>[] list = new ArrayList[yahe.length];
            for (int i = 0; i < list.length; i++) {
                ArrayList<Integer> list1 = new ArrayList<>();
                list[i] = list1;
            }

            for(int i = 0; i<yangbens.length; i++){
                System.out.println("**\u951b\ufffd"+yangbens[i]);
            }

            // list[j] collects every occurrence of yahe[j], so its size is how often that index
            // appears.
            for (int i = 0; i < yangbens.length; i++) {
                for (int j = 0; j < yahe.length; j++) {
                    if (yangbens[i] == yahe[j]) {
                        list[j].add(yangbens[i]);
                    }
                }
            }


            int max = 0;
            for (int i = 0; i < list.length; i++) {

                if (list[i].size() > max) {
                    max = list[i].size();
                }
            }

            ArrayList<Integer> newdates = new ArrayList<>();
            for (int i = 0; i < max; i++) {//倚照产品最大行数
                for (int j = 0; j < list.length; j++) {//列
                    if (list[j].size() > 0)
                        newdates.add(list[j].remove(0));//第j列的第一个数据放到一个数据集合
                }

            }

            Integer leg = Constant.structure.length-1;
            Integer header = 0;
            if (newdates.size() > 0) {

                // The rounds start with the largest value, so this only fires when every index is
                // 0; {0, 0} becomes {0}.
                if(newdates.get(0) == header) {
                    // Passing an Integer picks List.remove(Object), which drops the first element
                    // equal to 0, not the element at index 0; set then writes 0 over the last
                    // element.
                    newdates.remove(header);
                    DeBug.Log("----------\u6fb6\u0443\u76ac\u951b\ufffd" + newdates.size());
                        if (newdates.size() > 0) {
                        newdates.set(newdates.size() - 1, header);
                    } else {
                        newdates.add(header);
                    }
                }

                // If structure has length 6, leg is 5; a trailing 5 is removed by value at its
                // first occurrence, and 5 is then written over the first element.
                if(newdates.get(newdates.size()-1 )== leg){
                    newdates.remove(leg);
                    if (newdates.size() > 0) {
                        newdates.set(0, leg);
                    } else {
                        newdates.add(leg);
                    }
                }
            }


            for (int k = 0; k < newdates.size(); k++) {
                System.out.print(newdates.get(k) + ",");
            }


            long end = System.currentTimeMillis();
            System.out.println("\u93c3\u5815\u68ff\u951b\ufffd" + (end - start));
            return newdates;
        }

        /**
         * Returns the distinct values in descending order. A value is marked -1 when a later
         * element equals it, so only last occurrences survive: {3, 1, 3} marks to {-1, 1, 3} and
         * comes out as {3, 1}. An input value of -1 is dropped as well.
         */
        public static int[] removeE(int[] yangben) {

            int[] date = new int[yangben.length];
            for (int i = 0; i < date.length; i++) {
                date[i] = yangben[i];

                for (int j = i + 1; j < date.length; j++) {
                    date[j] = yangben[j];
                    if (date[i] == date[j])
                        date[i] = -1;
                }
            }

            ArrayList<Integer> integers = new ArrayList<>();

            for (int i = 0; i < date.length; i++) {
                if (date[i] != -1)
                    integers.add(date[i]);
            }

            int[] entirety = new int[integers.size()];
            for (int i = 0; i < entirety.length; i++) {
                entirety[i] = integers.get(i);
            }
            entirety = selectionSort(entirety);//排序
            return entirety;
        }

        /**
         * Sorts in place into descending order, swapping whenever an earlier element is smaller,
         * and returns the same array.
         */
        public static int[] selectionSort(int[] a) {
            for (int i = 0; i < a.length; i++) {
                for (int j = i + 1; j < a.length; j++) {
                    if (a[i] < a[j]) {
                        int t = a[i];
                        a[i] = a[j];
                        a[j] = t;
                    }
                }
            }
            for (int i = 0; i < a.length; i++) {
                System.out.print(a[i] + ",");

            }

            return a;
        }

    }
}
