package com.quaberio.chargepoint.bean.charge;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.http.helper.ListTypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;
import com.quaberio.chargepoint.bean.site.SiteInfo;

import java.util.List;

/**
 * A charging gun found by its QR code (getPilGunInfo): its station, pile code, type (4 = priced by
 * power band per hour, the others by time of day per kWh), price lists in fen, whether it must be
 * prepaid, and the order already running on it, if any. Passed to fragments as a Parcelable and to
 * ChargeFeeListActivity as JSON (its "type", "chargeMoney" and "serviceMoney").
 */
public class GunInfo implements Parcelable {
    private Long id;
    private String code;
    private String uniqueCode;
    /**
     * Type 4 selects power-band pricing; for it Cost ranges are in W, for other types in hours.
     */
    private Integer type;
    private String stationName;
    private Integer isPrePayment;// 是否预付费：1是
    private String chargeOrderId;// 枪上正在进行的充电订单
    private Double minCost;//最低消费（分）
    /**
     * Both price lists go through ListTypeAdapterFactory rather than Gson's default list handling.
     */
    @JsonAdapter(ListTypeAdapterFactory.class)
    private List<Cost> chargeMoney;
    @JsonAdapter(ListTypeAdapterFactory.class)
    private List<Cost> serviceMoney;

    public Long getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getUniqueCode() {
        return uniqueCode;
    }

    public Integer getType() {
        return type;
    }

    public String getStationName() {
        return stationName;
    }

    public Integer getIsPrePayment() {
        return isPrePayment;
    }

    public String getChargeOrderId() {
        return chargeOrderId;
    }

    public Double getMinCost() {
        return minCost;
    }

    public List<Cost> getChargeMoney() {
        return chargeMoney;
    }

    public List<Cost> getServiceMoney() {
        return serviceMoney;
    }

    @Override
    public int describeContents() {
        // 0: the parcel holds no file descriptors.
        return 0;
    }

    /**
     * The write order is the parcel format; GunInfo(Parcel) reads in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Boxed fields go through writeValue, which also carries null; adding a field means adding
        // it at the same place in both methods.
        dest.writeValue(this.id);
        dest.writeString(this.code);
        dest.writeString(this.uniqueCode);
        dest.writeValue(this.type);
        dest.writeString(this.stationName);
        dest.writeValue(this.isPrePayment);
        dest.writeString(this.chargeOrderId);
        dest.writeValue(this.minCost);
        // Each list is written as a List of Parcelables, tagged with each element's class name.
        dest.writeValue(this.chargeMoney);
        dest.writeValue(this.serviceMoney);
    }

    @SuppressWarnings("unchecked")
    protected GunInfo(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.code = in.readString();
        this.uniqueCode = in.readString();
        this.type = (Integer) in.readValue(Integer.class.getClassLoader());
        this.stationName = in.readString();
        this.isPrePayment = (Integer) in.readValue(Integer.class.getClassLoader());
        this.chargeOrderId = in.readString();
        this.minCost = (Double) in.readValue(Double.class.getClassLoader());
        // readValue returns an ArrayList; the class loader of Cost lets it find the Cost class by
        // the name written.
        this.chargeMoney = (List<Cost>) in.readValue(Cost.class.getClassLoader());
        this.serviceMoney = (List<Cost>) in.readValue(Cost.class.getClassLoader());
    }

    public static final Creator<GunInfo> CREATOR = new Creator<GunInfo>() {
        @Override
        public GunInfo createFromParcel(Parcel source) {
            return new GunInfo(source);
        }

        @Override
        public GunInfo[] newArray(int size) {
            return new GunInfo[size];
        }
    };

    /**
     * One price range of the gun: the same tier as a station's price table (SiteInfo.Cost), from
     * startPoint to endPoint (hours of the day, or W for type 4), price in fen.
     */
    public static class Cost extends SiteInfo.Cost {

        /**
         * Reads the fields in the order SiteInfo.Cost writes them.
         */
        protected Cost(Parcel in) {
            super(in);
        }

        /**
         * An own CREATOR, so that elements read back are GunInfo.Cost rather than the parent's
         * type.
         */
        public static final Creator<Cost> CREATOR = new Creator<Cost>() {
            @Override
            public Cost createFromParcel(Parcel source) {
                return new Cost(source);
            }

            @Override
            public Cost[] newArray(int size) {
                return new Cost[size];
            }
        };
    }

    /**
     * One socket of a pile: its number and state (4 and 6 charging, 5 faulty).
     */
    public static class PileGunInfo {
        private Integer connectorId;
        private Integer status;

        public Integer getConnectorId() {
            return connectorId;
        }

        public Integer getStatus() {
            return status;
        }
    }
}
