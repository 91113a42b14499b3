package com.quaberio.chargepoint.bean.charge;

/**
 * One time slot of a tariff, built on the phone from the price lists: hours startTime to endTime,
 * electricity and service fee in fen. A slot that no price range covers keeps fees of 0.
 */
public class ChargeFee {
    /**
     * Whole hours of the day, e.g. startTime 8 and endTime 12 for the slot 8:00 to 12:00.
     */
    private int startTime;
    private int endTime;
    /**
     * Primitive floats start at 0, which is the fee an uncovered slot shows.
     */
    private float chargeFee;
    private float serviceFee;

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public float getChargeFee() {
        return chargeFee;
    }

    public void setChargeFee(float chargeFee) {
        this.chargeFee = chargeFee;
    }

    public float getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(float serviceFee) {
        this.serviceFee = serviceFee;
    }
}
