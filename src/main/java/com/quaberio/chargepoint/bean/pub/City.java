package com.quaberio.chargepoint.bean.pub;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The cities of the picker (getCitiesAndCountry): all cities and the hot ones. Each entry is a City
 * itself (name and code), so both lists travel to CityPickerActivity as Parcelable lists of City.
 * Only name and code (and an entry's pinyin) are parcelled, not the two lists.
 */
public class City implements Parcelable {
    private String name;
    private String code;
    private List<AllCitiesBean> allCities;
    private List<HoteCitiesBean> hoteCities;

    /**
     * Reads name, then code, in writeToParcel's order; subclasses read their own fields after
     * these.
     */
    protected City(Parcel in) {
        this.name = in.readString();
        this.code = in.readString();
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public List<AllCitiesBean> getAllCities() {
        return allCities;
    }

    public List<HoteCitiesBean> getHoteCities() {
        return hoteCities;
    }

    @Override
    public int describeContents() {
        // 0 because nothing parcelled here is a file descriptor.
        return 0;
    }

    /**
     * The write order must match City(Parcel).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.code);
    }

    /**
     * Without this static CREATOR, a City cannot be read back from a Parcel.
     */
    public static final Creator<City> CREATOR = new Creator<City>() {
        @Override
        public City createFromParcel(Parcel source) {
            return new City(source);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };

    /**
     * A city of the full list; pinyin is filled in on the phone for sorting and search.
     */
    public static class AllCitiesBean extends City {
        private String pinyin;

        /**
         * pinyin is read after name and code because writeToParcel writes it after the superclass
         * fields.
         */
        protected AllCitiesBean(Parcel in) {
            super(in);
            this.pinyin = in.readString();
        }

        public String getPinyin() {
            return pinyin;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(this.pinyin);
        }

        /**
         * Each subclass needs its own CREATOR, or its items would come back as plain City and lose
         * pinyin.
         */
        public static final Creator<AllCitiesBean> CREATOR = new Creator<AllCitiesBean>() {
            @Override
            public AllCitiesBean createFromParcel(Parcel source) {
                return new AllCitiesBean(source);
            }

            @Override
            public AllCitiesBean[] newArray(int size) {
                return new AllCitiesBean[size];
            }
        };
    }

    /**
     * A hot city adds no fields, so it parcels exactly name and code.
     */
    public static class HoteCitiesBean extends City {

        protected HoteCitiesBean(Parcel in) {
            super(in);
        }

        public static final Creator<HoteCitiesBean> CREATOR = new Creator<HoteCitiesBean>() {
            @Override
            public HoteCitiesBean createFromParcel(Parcel source) {
                return new HoteCitiesBean(source);
            }

            @Override
            public HoteCitiesBean[] newArray(int size) {
                return new HoteCitiesBean[size];
            }
        };
    }
}
