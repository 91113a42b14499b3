// Stand-in for rxgalleryfinal's RxBusResultDisposable: receives a picker's result event.
package cn.finalteam.rxgalleryfinal.rxbus;

public abstract class RxBusResultDisposable<T> {
    protected abstract void onEvent(T t) throws Exception;

    public void onComplete() {
    }

    /** Hands the event over, then completes; an exception from onEvent is logged. */
    public void deliver(T t) {
        try {
            onEvent(t);
        } catch (Exception e) {
            e.printStackTrace();
        }
        onComplete();
    }
}
