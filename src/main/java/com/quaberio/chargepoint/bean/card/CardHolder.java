package com.quaberio.chargepoint.bean.card;

/**
 * The holder of a charge card, looked up by card number.
 */
public class CardHolder {
    /**
     * Stays null when the lookup reply leaves it out.
     */
    private String cardholderMobile;

    public String getCardholderMobile() {
        return cardholderMobile;
    }
}
