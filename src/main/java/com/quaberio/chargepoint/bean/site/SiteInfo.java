/*
 * Holds one charging site's details, filled from JSON by Gson and passed between Android
 * components as a Parcelable. Many boxed numeric getters turn a null field into zero, false or a
 * default string, so display code need not null-check. The fields themselves keep their nulls.
 * writeToParcel and the Parcel constructor copy the raw fields in one fixed sequence, so a null
 * survives the round trip. The tariffs for each charger kind are lists of the nested Cost type,
 * which is also Parcelable and is written element by element inside those lists.
 */
package com.quaberio.chargepoint.bean.site;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.common.http.helper.ListTypeAdapterFactory;
import com.quaberio.chargepoint.utils.NumberHelper;
import com.google.gson.annotations.JsonAdapter;

import java.util.List;

/**
 * Field names double as JSON keys for Gson, so renaming a field changes which key it reads unless
 * a serialized-name annotation is added.
 */
public class SiteInfo implements Parcelable {
    /**
     * Boxed types let an absent JSON key stay null; the matching getter decides whether that null
     * is shown as a default.
     */
    private Long id;
    private String name;
    private Integer union;
    private String isAppointment;// 是否可以预约：0否 1是
    private String startShophours;//开始营业时间
    private String endShophours;//结束营业时间
    private Double longitude;
    private Double latitude;
    private String coverPic;

    /**
     * Each charger kind has a paired Available and Charge integer. Each getter returns 0 when the
     * value is missing, so sums or comparisons over them never unbox a null.
     */
    private Integer fastAvailable;
    private Integer slowAvailable;
    private Integer easyAvailable;
    private Integer bicycleAvailable;
    private Integer fastCharge;
    private Integer slowCharge;
    private Integer easyCharge;
    private Integer bicycleCharge;

    /**
     * Gson builds these lists through ListTypeAdapterFactory instead of its default collection
     * handling, while the Parcel code below treats them as plain lists of Cost.
     */
    @JsonAdapter(ListTypeAdapterFactory.class)
    private List<Cost> fastChargeMoney;
    @JsonAdapter(ListTypeAdapterFactory.class)
    private List<Cost> fastServiceMoney;
    @JsonAdapter(ListTypeAdapterFactory.class)
    private List<Cost> slowChargeMoney;
    @JsonAdapter(ListTypeAdapterFactory.class)
    private List<Cost> slowServiceMoney;
    @JsonAdapter(ListTypeAdapterFactory.class)
    private List<Cost> easyChargeMoney;
    @JsonAdapter(ListTypeAdapterFactory.class)
    private List<Cost> easyServiceMoney;
    @JsonAdapter(ListTypeAdapterFactory.class)
    private List<Cost> bicycleChargeMoney;
    @JsonAdapter(ListTypeAdapterFactory.class)
    private List<Cost> bicycleServiceMoney;

    /**
     * These are written and read with the string-list Parcel calls, so after unparceling they come
     * back as an ArrayList or as null.
     */
    private List<String> shophours;
    private List<String> relPicList;
    private String provinceName;
    private String cityName;
    private String regionName;
    private String address;
    private String serviceTel;
    private Integer isCollected;
    private Double score;
    private Integer chargeNum;
    private Integer commentNum;
    private Double distance;
    private Double minCost;//最低消费

    private Long groupId;
    private String groupName;
    private Boolean isRest;
    private Long minMoney;//启动费

    private Integer isOccupy; //是否开启占位：0否 1是
    private Integer occupyStartTime;//占位开始时间（例30，占位在开始充电30分钟后开始计时）
    private String occupyFastUnitName;//快充占位计价单位名称
    private String occupySlowUnitName;//慢充占位计价单位名称
    private String occupyEasyUnitName;//便携式充电计价单位名称


    private Integer provide;
    private String ticketInfo;

    /**
     * Unlike most numeric getters here, the occupancy, provide and ticket accessors pass the raw
     * field through, so callers must handle null.
     */
    public Integer getIsOccupy() {
        return isOccupy;
    }

    public void setIsOccupy(Integer isOccupy) {
        this.isOccupy = isOccupy;
    }

    public Integer getOccupyStartTime() {
        return occupyStartTime;
    }

    public void setOccupyStartTime(Integer occupyStartTime) {
        this.occupyStartTime = occupyStartTime;
    }

    public String getOccupyFastUnitName() {
        return occupyFastUnitName;
    }

    public void setOccupyFastUnitName(String occupyFastUnitName) {
        this.occupyFastUnitName = occupyFastUnitName;
    }

    public String getOccupySlowUnitName() {
        return occupySlowUnitName;
    }

    public void setOccupySlowUnitName(String occupySlowUnitName) {
        this.occupySlowUnitName = occupySlowUnitName;
    }

    public String getOccupyEasyUnitName() {
        return occupyEasyUnitName;
    }

    public void setOccupyEasyUnitName(String occupyEasyUnitName) {
        this.occupyEasyUnitName = occupyEasyUnitName;
    }

    public Integer getProvide() {
        return provide;
    }

    public void setProvide(Integer provide) {
        this.provide = provide;
    }

    public String getTicketInfo() {
        return ticketInfo;
    }

    public void setTicketInfo(String ticketInfo) {
        this.ticketInfo = ticketInfo;
    }

    /**
     * A missing id reads as 0, the same value a site whose real id is 0 would return.
     */
    public Long getId() {
        return id == null ? 0l : id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * A null union reads as 0.
     */
    public Integer getUnion() {
        return union == null ? 0 : union;
    }

    public void setUnion(Integer union) {
        this.union = union;
    }

    /**
     * An empty or null value falls back to "1", which the field's own note marks as yes. An
     * explicit "0" is returned unchanged.
     */
    public String getIsAppointment() {
        return TextUtils.isEmpty(isAppointment) ? "1" : isAppointment;
    }

    public void setIsAppointment(String isAppointment) {
        this.isAppointment = isAppointment;
    }

    public String getStartShophours() {
        return startShophours;
    }

    public void setStartShophours(String startShophours) {
        this.startShophours = startShophours;
    }

    public String getEndShophours() {
        return endShophours;
    }

    public void setEndShophours(String endShophours) {
        this.endShophours = endShophours;
    }

    /**
     * Missing coordinates read as 0.0, so this getter alone cannot tell a missing coordinate from
     * a real zero.
     */
    public Double getLongitude() {
        return longitude == null ? 0. : longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude == null ? 0. : latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public Integer getFastAvailable() {
        return fastAvailable == null ? 0 : fastAvailable;
    }

    public void setFastAvailable(Integer fastAvailable) {
        this.fastAvailable = fastAvailable;
    }

    public Integer getSlowAvailable() {
        return slowAvailable == null ? 0 : slowAvailable;
    }

    public void setSlowAvailable(Integer slowAvailable) {
        this.slowAvailable = slowAvailable;
    }

    public Integer getFastCharge() {
        return fastCharge == null ? 0 : fastCharge;
    }

    public void setFastCharge(Integer fastCharge) {
        this.fastCharge = fastCharge;
    }

    public Integer getSlowCharge() {
        return slowCharge == null ? 0 : slowCharge;
    }

    public void setSlowCharge(Integer slowCharge) {
        this.slowCharge = slowCharge;
    }

    public Integer getEasyAvailable() {
        return easyAvailable == null ? 0 : easyAvailable;
    }

    public void setEasyAvailable(Integer easyAvailable) {
        this.easyAvailable = easyAvailable;
    }

    public Integer getEasyCharge() {
        return easyCharge == null ? 0 : easyCharge;
    }

    public void setEasyCharge(Integer easyCharge) {
        this.easyCharge = easyCharge;
    }

    /**
     * The tariff list getters return the stored field itself, which is null when the JSON had no
     * such key or the Parcel held null.
     */
    public List<Cost> getFastChargeMoney() {
        return fastChargeMoney;
    }

    public void setFastChargeMoney(List<Cost> fastChargeMoney) {
        this.fastChargeMoney = fastChargeMoney;
    }

    public List<Cost> getFastServiceMoney() {
        return fastServiceMoney;
    }

    public void setFastServiceMoney(List<Cost> fastServiceMoney) {
        this.fastServiceMoney = fastServiceMoney;
    }

    public List<Cost> getSlowChargeMoney() {
        return slowChargeMoney;
    }

    public void setSlowChargeMoney(List<Cost> slowChargeMoney) {
        this.slowChargeMoney = slowChargeMoney;
    }

    public List<Cost> getSlowServiceMoney() {
        return slowServiceMoney;
    }

    public void setSlowServiceMoney(List<Cost> slowServiceMoney) {
        this.slowServiceMoney = slowServiceMoney;
    }

    public List<Cost> getEasyChargeMoney() {
        return easyChargeMoney;
    }

    public void setEasyChargeMoney(List<Cost> easyChargeMoney) {
        this.easyChargeMoney = easyChargeMoney;
    }

    public List<Cost> getEasyServiceMoney() {
        return easyServiceMoney;
    }

    public void setEasyServiceMoney(List<Cost> easyServiceMoney) {
        this.easyServiceMoney = easyServiceMoney;
    }

    public List<String> getShophours() {
        return shophours;
    }

    public void setShophours(List<String> shophours) {
        this.shophours = shophours;
    }

    public List<String> getRelPicList() {
        return relPicList;
    }

    public void setRelPicList(List<String> relPicList) {
        this.relPicList = relPicList;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getServiceTel() {
        return serviceTel;
    }

    public void setServiceTel(String serviceTel) {
        this.serviceTel = serviceTel;
    }

    /**
     * A null collected flag, score, charge count or comment count each reads as zero.
     */
    public Integer getIsCollected() {
        return isCollected == null ? 0 : isCollected;
    }

    public void setIsCollected(Integer isCollected) {
        this.isCollected = isCollected;
    }

    public Double getScore() {
        return score == null ? 0. : score;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public Integer getChargeNum() {
        return chargeNum == null ? 0 : chargeNum;
    }

    public void setChargeNum(Integer chargeNum) {
        this.chargeNum = chargeNum;
    }

    public Integer getCommentNum() {
        return commentNum == null ? 0 : commentNum;
    }

    public void setCommentNum(Integer commentNum) {
        this.commentNum = commentNum;
    }

    /**
     * A null distance reads as 0.0, so an ascending sort on this getter puts sites with unknown
     * distance first.
     */
    public Double getDistance() {
        return distance == null ? 0d : distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    /**
     * A null value gives the placeholder "--". Otherwise the stored value is multiplied by 0.01
     * and handed to NumberHelper.round_down with 2 decimals. For example, a stored 1234.0 becomes
     * about 12.34 before rounding, and 999.0 becomes about 9.99. The setter and the Parcel carry
     * the raw Double, while this getter yields text.
     */
    public String getMinCost() {
        return minCost == null ? "--" : NumberHelper.round_down(minCost * 0.01, 2);
    }

    public void setMinCost(Double minCost) {
        this.minCost = minCost;
    }

    /**
     * The group id and name have no defaults and can be null.
     */
    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * The accessor names drop the is prefix, but Gson reads the field, so the JSON key stays
     * isRest. A null value reads as false.
     */
    public Boolean getRest() {
        return isRest == null ? false : isRest;
    }

    public void setRest(Boolean rest) {
        isRest = rest;
    }

    /**
     * Returned raw, unlike getMinCost, with no scaling and no placeholder for null.
     */
    public Long getMinMoney() {
        return minMoney;
    }

    public void setMinMoney(Long minMoney) {
        this.minMoney = minMoney;
    }

    /**
     * Bicycle counts follow the same null-to-0 rule as the other charger kinds.
     */
    public Integer getBicycleAvailable() {
        return bicycleAvailable == null ? 0 : bicycleAvailable;
    }

    public void setBicycleAvailable(Integer bicycleAvailable) {
        this.bicycleAvailable = bicycleAvailable;
    }

    public Integer getBicycleCharge() {
        return bicycleCharge == null ? 0 : bicycleCharge;
    }

    public void setBicycleCharge(Integer bicycleCharge) {
        this.bicycleCharge = bicycleCharge;
    }

    public List<Cost> getBicycleChargeMoney() {
        return bicycleChargeMoney;
    }

    public void setBicycleChargeMoney(List<Cost> bicycleChargeMoney) {
        this.bicycleChargeMoney = bicycleChargeMoney;
    }

    public List<Cost> getBicycleServiceMoney() {
        return bicycleServiceMoney;
    }

    public void setBicycleServiceMoney(List<Cost> bicycleServiceMoney) {
        this.bicycleServiceMoney = bicycleServiceMoney;
    }

    /**
     * Returning 0 declares that no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each boxed number with its type and writes a null marker when the field
        // is null, so the raw null, not the getter default, is what gets restored.
        dest.writeValue(this.id);
        // writeString accepts null and reads back as null.
        dest.writeString(this.name);
        dest.writeValue(this.union);
        dest.writeString(this.isAppointment);
        dest.writeString(this.startShophours);
        dest.writeString(this.endShophours);
        dest.writeValue(this.longitude);
        dest.writeValue(this.latitude);
        dest.writeString(this.coverPic);
        dest.writeValue(this.fastAvailable);
        dest.writeValue(this.slowAvailable);
        dest.writeValue(this.easyAvailable);
        dest.writeValue(this.bicycleAvailable);
        dest.writeValue(this.fastCharge);
        dest.writeValue(this.slowCharge);
        dest.writeValue(this.easyCharge);
        dest.writeValue(this.bicycleCharge);
        // Each tariff list goes through writeValue, which writes the list size and then every Cost
        // as a Parcelable tagged with its class name. A null list is written as a null marker.
        dest.writeValue(this.fastChargeMoney);
        dest.writeValue(this.fastServiceMoney);
        dest.writeValue(this.slowChargeMoney);
        dest.writeValue(this.slowServiceMoney);
        dest.writeValue(this.easyChargeMoney);
        dest.writeValue(this.easyServiceMoney);
        dest.writeValue(this.bicycleChargeMoney);
        dest.writeValue(this.bicycleServiceMoney);
        // String lists use the dedicated list call, which createStringArrayList matches on the
        // read side.
        dest.writeStringList(this.shophours);
        dest.writeStringList(this.relPicList);
        dest.writeString(this.provinceName);
        dest.writeString(this.cityName);
        dest.writeString(this.regionName);
        dest.writeString(this.address);
        dest.writeString(this.serviceTel);
        dest.writeValue(this.isCollected);
        dest.writeValue(this.score);
        dest.writeValue(this.chargeNum);
        dest.writeValue(this.commentNum);
        dest.writeValue(this.distance);
        dest.writeValue(this.minCost);
        dest.writeValue(this.groupId);
        dest.writeString(this.groupName);
        // The Boolean also goes through writeValue, so a null rest flag survives instead of being
        // forced to true or false.
        dest.writeValue(this.isRest);
        dest.writeValue(this.minMoney);
        dest.writeValue(this.isOccupy);
        dest.writeValue(this.occupyStartTime);
        dest.writeString(this.occupyFastUnitName);
        dest.writeString(this.occupySlowUnitName);
        dest.writeString(this.occupyEasyUnitName);
        dest.writeValue(this.provide);
        dest.writeString(this.ticketInfo);
    }

    /**
     * Creates an empty instance for code that fills the fields through setters. Gson can also use
     * a no-arg constructor when one is present.
     */
    public SiteInfo() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. The unchecked suppression
     * covers the List<Cost> casts, whose element types the Parcel cannot verify.
     */
    @SuppressWarnings("unchecked")
    protected SiteInfo(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.name = in.readString();
        this.union = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isAppointment = in.readString();
        this.startShophours = in.readString();
        this.endShophours = in.readString();
        this.longitude = (Double) in.readValue(Double.class.getClassLoader());
        this.latitude = (Double) in.readValue(Double.class.getClassLoader());
        this.coverPic = in.readString();
        this.fastAvailable = (Integer) in.readValue(Integer.class.getClassLoader());
        this.slowAvailable = (Integer) in.readValue(Integer.class.getClassLoader());
        this.easyAvailable = (Integer) in.readValue(Integer.class.getClassLoader());
        this.bicycleAvailable = (Integer) in.readValue(Integer.class.getClassLoader());
        this.fastCharge = (Integer) in.readValue(Integer.class.getClassLoader());
        this.slowCharge = (Integer) in.readValue(Integer.class.getClassLoader());
        this.easyCharge = (Integer) in.readValue(Integer.class.getClassLoader());
        this.bicycleCharge = (Integer) in.readValue(Integer.class.getClassLoader());
        // Cost's class loader is needed here because each list element was written as a Parcelable
        // and must be recreated through Cost.CREATOR. The result is an ArrayList, cast without
        // element checks.
        this.fastChargeMoney = (List<Cost>) in.readValue(Cost.class.getClassLoader());
        this.fastServiceMoney = (List<Cost>) in.readValue(Cost.class.getClassLoader());
        this.slowChargeMoney = (List<Cost>) in.readValue(Cost.class.getClassLoader());
        this.slowServiceMoney = (List<Cost>) in.readValue(Cost.class.getClassLoader());
        this.easyChargeMoney = (List<Cost>) in.readValue(Cost.class.getClassLoader());
        this.easyServiceMoney = (List<Cost>) in.readValue(Cost.class.getClassLoader());
        this.bicycleChargeMoney = (List<Cost>) in.readValue(Cost.class.getClassLoader());
        this.bicycleServiceMoney = (List<Cost>) in.readValue(Cost.class.getClassLoader());
        // Returns null when a null list was written, otherwise a new ArrayList.
        this.shophours = in.createStringArrayList();
        this.relPicList = in.createStringArrayList();
        this.provinceName = in.readString();
        this.cityName = in.readString();
        this.regionName = in.readString();
        this.address = in.readString();
        this.serviceTel = in.readString();
        this.isCollected = (Integer) in.readValue(Integer.class.getClassLoader());
        this.score = (Double) in.readValue(Double.class.getClassLoader());
        this.chargeNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.commentNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.distance = (Double) in.readValue(Double.class.getClassLoader());
        this.minCost = (Double) in.readValue(Double.class.getClassLoader());
        this.groupId = (Long) in.readValue(Long.class.getClassLoader());
        this.groupName = in.readString();
        this.isRest = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.minMoney = (Long) in.readValue(Long.class.getClassLoader());
        this.isOccupy = (Integer) in.readValue(Integer.class.getClassLoader());
        this.occupyStartTime = (Integer) in.readValue(Integer.class.getClassLoader());
        this.occupyFastUnitName = in.readString();
        this.occupySlowUnitName = in.readString();
        this.occupyEasyUnitName = in.readString();
        this.provide = (Integer) in.readValue(Integer.class.getClassLoader());
        this.ticketInfo = in.readString();
    }

    /**
     * Required by the Parcelable contract: Android looks up this static field by name to rebuild
     * SiteInfo objects, including ones nested in Bundles or Intents.
     */
    public static final Parcelable.Creator<SiteInfo> CREATOR = new Parcelable.Creator<SiteInfo>() {
        @Override
        public SiteInfo createFromParcel(Parcel source) {
            return new SiteInfo(source);
        }

        @Override
        public SiteInfo[] newArray(int size) {
            return new SiteInfo[size];
        }
    };

    /**
     * One tariff entry. Entries keep the order in which the JSON or Parcel supplied them, with no
     * sorting or range checks here.
     */
    public static class Cost implements Parcelable {
        private Integer startPoint;  //开票起点
        private Integer endPoint;   //开票终点
        private Long price; //电费单价（分/度）

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(this.startPoint);
            dest.writeValue(this.endPoint);
            dest.writeValue(this.price);
        }

        /**
         * Public, so the CREATOR and other callers can rebuild a Cost from a Parcel. There is no
         * no-arg constructor, so Gson cannot create Cost through one.
         */
        public Cost(Parcel in) {
            this.startPoint = (Integer) in.readValue(Integer.class.getClassLoader());
            this.endPoint = (Integer) in.readValue(Integer.class.getClassLoader());
            this.price = (Long) in.readValue(Long.class.getClassLoader());
        }

        /**
         * readValue finds this through the class name written with each list element.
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

        /**
         * The start and end points are returned as stored. Nothing here checks that a start lies
         * below its end or that the ranges in one list do not overlap.
         */
        public Integer getStartPoint() {
            return startPoint;
        }

        public void setStartPoint(Integer startPoint) {
            this.startPoint = startPoint;
        }

        public Integer getEndPoint() {
            return endPoint;
        }

        public void setEndPoint(Integer endPoint) {
            this.endPoint = endPoint;
        }

        /**
         * Unlike getMinCost, no scaling is applied here: callers receive the stored integer in the
         * unit the field note names, or null.
         */
        public Long getPrice() {
            return price;
        }

        public void setPrice(Long price) {
            this.price = price;
        }
    }

}
