// Stand-in for com.wecharge.scan's ECaptureResult: the EventBus event that carries a scanned code
// (type 1 = a code read by the camera).
package com.wecharge.scan;

public class ECaptureResult {
    final int type;
    private final String result;

    public ECaptureResult(int type, String result) {
        this.type = type;
        this.result = result;
    }

    public int getType() {
        return type;
    }

    public String getResult() {
        return result;
    }
}
