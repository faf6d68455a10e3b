/*
 * Exposes the icon click callback under this package's own type.
 */
package com.evnetia.star;

public interface IconClickListener extends com.evnetia.star.adboost.listener.IconClickListener {
    @Override
    void onIconClick();
}
