package com.quaberio.chargepoint.bean.invoiceMgr;

/**
 * One invoice kind offered on the apply screen: type 1 electronic, 2 special paper, 3 normal
 * paper; canClick says whether the station offers it, check whether it is the chosen one.
 */
public class InvoiceType {
    /**
     * Primitive, so an unset type reads 0, which is none of the kinds 1 to 3.
     */
    private int type;
    private String content;
    private boolean check;
    private boolean canClick;

    /**
     * Sets type and content together; check and canClick keep their values, false on a new object.
     */
    public void setData(int type, String content) {
        this.type = type;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public boolean getCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean getCanClick() {
        return canClick;
    }

    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
    }
}
