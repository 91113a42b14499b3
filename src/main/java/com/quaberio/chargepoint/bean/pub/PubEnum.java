package com.quaberio.chargepoint.bean.pub;

/**
 * One value of a server-side enumeration: the table and column it belongs to (the app groups them
 * under "TABLE_COLUMN"), its display name and its value. Sorts by value.
 */
public class PubEnum implements Comparable<PubEnum> {
    private String enumTblName;
    private String enumColName;
    private String enumName;
    private Integer enumValue;

    public String getEnumTblName() {
        return enumTblName;
    }

    public String getEnumColName() {
        return enumColName;
    }

    public String getEnumName() {
        return enumName;
    }

    public void setEnumName(String enumName) {
        this.enumName = enumName;
    }

    public Integer getEnumValue() {
        return enumValue;
    }

    public void setEnumValue(Integer enumValue) {
        this.enumValue = enumValue;
    }

    /**
     * A missing value sorts first.
     */
    @Override
    public int compareTo(PubEnum another) {
        // A null value becomes Integer.MIN_VALUE, so it ties with other nulls and with a real
        // MIN_VALUE.
        int a = enumValue == null ? Integer.MIN_VALUE : enumValue;
        int b = another.enumValue == null ? Integer.MIN_VALUE : another.enumValue;
        // Integer.compare rather than a - b, which overflows here: MIN_VALUE - 1 wraps to
        // MAX_VALUE.
        return Integer.compare(a, b);
    }
}
