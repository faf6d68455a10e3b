/*
 * An Image that carries a material's index, type and price, plus a selection flag, all held in
 * plain fields with getters and setters. Each constructor that receives a region or texture sets
 * it as the drawable and sizes the actor to match it. act then keeps that size in line with the
 * drawable on every frame.
 */
package com.lorravio.actor;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class MaterialsActor extends Image {
    boolean beChoose;
    int index;
    int type;
    int price;
    /**
     * Leaves the drawable unset and every field at zero or false until it is set later.
     */
    public MaterialsActor() {
    }

    public MaterialsActor(Texture texture) {
        this(new TextureRegion(texture));
    }

    public MaterialsActor(String name, int index, int type, int price, TextureRegion textureRegion) {
        this.index = index;
        this.type = type;
        this.price = price;
        setName(name);
        setDrawable(new TextureRegionDrawable(textureRegion));
        // Sizes the actor to the region's own pixel size, so a 64x48 region gives a 64x48 actor.
        setSize(getDrawable().getMinWidth(), getDrawable().getMinHeight());
    }

    public MaterialsActor(TextureRegion textureRegion) {
        setDrawable(new TextureRegionDrawable(textureRegion));
        setSize(getDrawable().getMinWidth(), getDrawable().getMinHeight());
    }

    public void resetActor(Texture texture) {
        resetActor(new TextureRegion(texture));
    }

    /**
     * Swaps the picture in place; index, type, price and the selection flag are kept.
     */
    public void resetActor(TextureRegion textureRegion) {
        setDrawable(new TextureRegionDrawable(textureRegion));
        setSize(getDrawable().getMinWidth(), getDrawable().getMinHeight());

    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setType(int type){
        this.type=type;
    }

    public int getType(){
        return type;
    }
    public void setPrice(int price){
        this.price=price;
    }

    public int getPrice(){
        return  price;
    }

    //设置是否被选择
    public void setChoose(boolean beChoose){
        this.beChoose=beChoose;
    }

    public boolean getBeChoose(){
        return  beChoose;
    }

    @Override
    public void act(float delta) {
        // Any outside setSize call is undone here on each frame, so a size set that way lasts only
        // until the next act.
        setSize(getPrefWidth(), getPrefHeight());
        super.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        super.draw(batch, parentAlpha);
    }
}
