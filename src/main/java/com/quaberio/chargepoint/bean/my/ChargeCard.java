/*
 * Holds one charge card. Every field has a getter and no setter, and only getBalance converts its
 * value instead of returning it as stored.
 */
package com.quaberio.chargepoint.bean.my;

import com.quaberio.chargepoint.utils.NumberHelper;

/**
 * A charge card of the user; balance is in fen.
 */
public class ChargeCard {
    private Long id;
    private String cardNo;
    private String cardName;
    private Integer cardType;
    private String cardTypeName;
    private String stationName;
    private String bgPath;
    /**
     * Stored in fen. It never leaves the class raw, because getBalance returns display text rather
     * than this number.
     */
    private Double balance;

    public String getBalance() {
        // Shown in yuan, rounded down: 1999 shows as "19.99"; null shows "--".
        return balance == null ? "--" : NumberHelper.round_down((balance * 0.01), 2);
    }

    public Long getId() {
        return id;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCardName() {
        return cardName;
    }

    public Integer getCardType() {
        return cardType;
    }

    public String getCardTypeName() {
        return cardTypeName;
    }

    public String getStationName() {
        return stationName;
    }

    public String getBgPath() {
        return bgPath;
    }
}
