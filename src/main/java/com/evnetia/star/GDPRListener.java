/*
 * Requires implementers to handle both consent choices, agree and disagree.
 */
package com.evnetia.star;

public interface GDPRListener extends com.evnetia.star.plugin.GDPRListener {
    @Override
    void agree();

    @Override
    void disagree();
}
