/*
 * A scene2d Actor that plays a Spine skeleton and renders it through its own PolygonSpriteBatch.
 * Both constructors build a Skeleton and an AnimationState over one SkeletonData, plus a set of
 * animation names that play and add check before touching track 0. draw advances the state by the
 * frame delta, poses the skeleton at the actor's position with the stored angle as the root-bone
 * rotation, then pauses the caller's batch to render. Animations advance only while the actor is
 * drawn.
 */
package com.mg.spine;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.esotericsoftware.spine.SkeletonRenderer;

import java.util.HashMap;

public class SpineWidget extends Actor {

    public SpineWidget(GameTexture atlas, SkeletonData skeletonData, float scale){
        // Field initializers such as renderer and animations run before this body, so both already
        // exist here.
        renderer.setPremultipliedAlpha(true); // PMA results in correct blending without outlines.

        this.atlas = atlas;
        SkeletonJson json = new SkeletonJson(this.atlas); // This loads skeleton .json data.
        if( scale != 0 )json.setScale(scale);
        this.skeletonData = skeletonData;

        animations.clear();
        for (Animation anim : this.skeletonData.getAnimations()) {
            // The map serves as a name set, with each name as both key and value.
            animations.put(anim.getName(), anim.getName());
        }

        // Create a Skeleton given the loaded SkeletonData.
        skeleton = new Skeleton(this.skeletonData);

        // Define mixing between animations.
        AnimationStateData stateData = new AnimationStateData(this.skeletonData);

        // Create an AnimationState to animate the Skeleton.
        state = new AnimationState(stateData);


        polygonSpriteBatch = new PolygonSpriteBatch();
    }
    public SpineWidget( String txt, String js, float scale ){
        renderer.setPremultipliedAlpha(true); // PMA results in correct blending without outlines.

        atlas = new GameTexture( Gdx.files.internal(txt)); // Holds texture names and positions.
        SkeletonJson json = new SkeletonJson(atlas); // This loads skeleton .json data.
        if( scale != 0 )json.setScale(scale);
        // A scale of 0 keeps the loader's default scale, which the two-argument constructor relies
        // on.
        skeletonData = json.readSkeletonData(Gdx.files.internal(js));

        animations.clear();
        for (Animation anim : skeletonData.getAnimations()) {
            animations.put(anim.getName(), anim.getName());
        }

        skeleton = new Skeleton(skeletonData); // Create a Skeleton given the loaded SkeletonData.

        AnimationStateData stateData = new AnimationStateData(skeletonData); // Define mixing between animations.

        state = new AnimationState(stateData); // Create an AnimationState to animate the Skeleton.

        polygonSpriteBatch = new PolygonSpriteBatch();
    }

    public SpineWidget( String txt, String js ) {
        this(txt, js, 0);
    }

    private SkeletonRenderer renderer = new SkeletonRenderer();
    private AnimationState state;
    private Skeleton skeleton;
    private PolygonSpriteBatch polygonSpriteBatch;
    private HashMap<String, String> animations = new HashMap<String, String>();
    private AnimationState.AnimationStateListener listener;
    public SkeletonData skeletonData;
    public GameTexture atlas;
    private float angle;

    public final void setTimeScale( float value ){
        state.setTimeScale( value );
    }

    public String currentAnimName;

    public boolean isPlay(String animationName){
        // currentAnimName stays null until a play with a known name succeeds, so this throws
        // NullPointerException before then.
        if( currentAnimName.equals(animationName) ){
            return true;
        }
        return false;
    }

    public String isPlay(){
        return currentAnimName;
    }

    final public void play() {
        // HashMap keys have no set order, so the "first" animation is fixed by hashing, not by its
        // order in the skeleton data.
        if (animations.size() > 0) {
            this.play(animations.keySet().iterator().next(), true, null);
        }
    }

    final public void play(AnimationState.AnimationStateListener listener) {
        if (animations.size() > 0) {
            this.play(animations.keySet().iterator().next(), false, listener);
        } else {
            // With no animations the listener is told complete at once with a null entry, so
            // callers waiting for completion still proceed.
            listener.complete(null);
        }
    }

    final public void play(String animationName, boolean loop) {
        this.play(animationName, loop, null);
    }

    final public void play(String animationName, AnimationState.AnimationStateListener listener) {
        this.play(animationName, false, listener);
    }

    /**
     * Keeps at most one listener on the state: the previous one is removed before the new one is
     * added, and passing null only clears it.
     */
    private final void setAnimationStateListener(AnimationState.AnimationStateListener listener) {
        if ( null != this.listener) {
            this.state.removeListener(this.listener);
        }

        this.listener = listener;

        if ( null != this.listener) {
            this.state.addListener(this.listener);
        }
    }

    final public void play(String animationName, boolean loop, AnimationState.AnimationStateListener listener) {
        if ( this.animations.containsKey(animationName)) {
            currentAnimName = animationName;
            this.setAnimationStateListener(listener);

            // Track 0 is replaced at once; an unknown name leaves the current animation running
            // and only notifies the listener.
            this.state.setAnimation(0, animationName, loop);
        } else if ( null != listener) {
            listener.complete(null);
        }
    }

    final public void add(String animationName) {
        this.add(animationName, true, null);
    }

    final public void add(String animationName, boolean loop) {
        this.add(animationName, loop, null);
    }

    final public void add(String animationName, boolean loop, AnimationState.AnimationStateListener listener) {
        if ( this.animations.containsKey(animationName)) {
            this.setAnimationStateListener(listener);

            // Queues on track 0 after the current entry with delay 0 and, unlike play, leaves
            // currentAnimName unchanged.
            this.state.addAnimation(0, animationName, loop, 0);
        }
    }

    final public boolean hasAnimation(String animationName) {
        return this.animations.containsKey(animationName);
    }

    final public void setFlipX(boolean value) {
        this.skeleton.setFlipX(value);
    }

    /**
     * The Actor's own rotation is not updated; the angle is applied to the skeleton's root bone in
     * draw.
     */
    @Override
    public void setRotation( float rotation ){
        angle = rotation;
    }

    public Skeleton getSkeleton(){
        return skeleton;
    }

    /**
     * The widget's own batch is released when it leaves the stage and made again if it returns.
     */
    @Override
    protected void setStage(Stage stage) {
        // Disposing only when leaving an existing stage frees the batch, and draw builds a new one
        // if the actor is drawn again.
        if (stage == null && getStage() != null && polygonSpriteBatch != null) {
            polygonSpriteBatch.dispose();
            polygonSpriteBatch = null;
        }
        super.setStage(stage);
    }
    
    Color color = new Color();
    @Override
    public void draw(Batch batch, float parentAlpha) {
    	// Actor alpha is multiplied by the parent's and applied as the skeleton tint through the
    	// reused color field, so no Color is allocated per frame.
    	float a = parentAlpha * getColor().a;
        Color c = getColor();
        color.set( c.r, c.g, c.b, a );
        state.update(Gdx.graphics.getDeltaTime());
        state.apply(skeleton);
        skeleton.setPosition(getX(), getY());
        skeleton.getRootBone().setRotation(angle);

        skeleton.updateWorldTransform();
        skeleton.setColor(color);

        // Only one batch may be between begin and end at a time, so the caller's batch ends here
        // and restarts afterwards; its matrices are copied so the skeleton uses the same camera
        // and group transform.
        batch.end();
        if (polygonSpriteBatch == null) polygonSpriteBatch = new PolygonSpriteBatch();
        polygonSpriteBatch.begin();
        polygonSpriteBatch.setProjectionMatrix( batch.getProjectionMatrix() );
        polygonSpriteBatch.setTransformMatrix( batch.getTransformMatrix() );
        try{
        renderer.draw( polygonSpriteBatch, skeleton);
        }catch( Exception ex){
            ex.printStackTrace();
        }
        polygonSpriteBatch.end();
        batch.begin();
    }

}
