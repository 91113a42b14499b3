// Stand-in for rxgalleryfinal's IRadioImageCheckedListener: told the path of the chosen image.
package cn.finalteam.rxgalleryfinal.ui.base;

public interface IRadioImageCheckedListener {
    void cropAfter(Object t);

    boolean isActivityFinish();
}
