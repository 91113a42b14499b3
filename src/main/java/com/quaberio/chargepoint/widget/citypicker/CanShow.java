/*
 * Declares show, hide, a shown-state query and an int type setter.
 */
package com.quaberio.chargepoint.widget.citypicker;

public interface CanShow {

    void show();

    void hide();

    boolean isShow();

    void setType(int type);

}
