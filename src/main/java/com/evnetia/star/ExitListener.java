/*
 * Forces subclasses to implement both exit outcomes, onExit and onNo.
 */
package com.evnetia.star;

public abstract class ExitListener extends com.evnetia.star.adboost.listener.ExitListener {
    @Override
    public abstract void onExit();

    @Override
    public abstract void onNo();

}
