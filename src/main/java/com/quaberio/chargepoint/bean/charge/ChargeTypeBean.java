package com.quaberio.chargepoint.bean.charge;

/**
 * One charge type offered on the charge screen (full, by money, by energy, by time); type is its
 * 1-based position.
 */
public class ChargeTypeBean {
    private String name;
    /**
     * 1-based: the first type offered, full charge, is 1, not 0.
     */
    private int type;
    /**
     * False on a new bean until set.
     */
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
