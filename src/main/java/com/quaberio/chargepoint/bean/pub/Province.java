/*
 * Models a three-level place tree: a province holds cities, and each city holds regions. Every
 * level keeps a name and a code and exposes them through getters only.
 */
package com.quaberio.chargepoint.bean.pub;

import java.util.List;

/**
 * A province with its cities and their regions (getAllWithCitiesAndCounty); the codes are
 * numeric strings.
 */
public class Province {
    private String name;
    private String addrCode;
    /**
     * Inside this class, City means the nested Province.City, which shadows the picker's City of
     * the same package.
     */
    private List<City> children;

    public String getName() {
        return name;
    }

    public String getAddrCode() {
        return addrCode;
    }

    public List<City> getChildren() {
        return children;
    }

    public static class City {
        private String name;
        /**
         * The city level names its code cityCode, while the province and region levels use
         * addrCode.
         */
        private String cityCode;
        private List<Region> children;

        public String getName() {
            return name;
        }

        public String getCityCode() {
            return cityCode;
        }

        public List<Region> getChildren() {
            return children;
        }

        public static class Region {
            private String name;
            private String addrCode;

            public String getName() {
                return name;
            }

            public String getAddrCode() {
                return addrCode;
            }
        }
    }
}
