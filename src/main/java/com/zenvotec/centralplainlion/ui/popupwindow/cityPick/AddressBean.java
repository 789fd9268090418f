/*
 * A three-level address tree: a province holds cities in cityList, and each city holds districts
 * in its own cityList. Every level carries an id, a name, a cityCode and a CenterBean point. The
 * fields have only getters. Code here sets them only in the two-argument constructor, which fills
 * id and name and leaves cityCode, center and cityList null.
 */
package com.zenvotec.centralplainlion.ui.popupwindow.cityPick;

import java.util.List;

/**
 * description: 省；cityList 为市，市的 cityList 为区
 */
public class AddressBean {
    private String id;
    private String name;
    private String cityCode;
    /**
     * Shared with the city and district levels, so all three use the same lat/lon shape.
     */
    private CenterBean center;
    private List<CityListBeanX> cityList;

    public AddressBean() {
    }

    public AddressBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCityCode() {
        return cityCode;
    }

    public CenterBean getCenter() {
        return center;
    }

    public List<CityListBeanX> getCityList() {
        return cityList;
    }

    public static class CenterBean {
        /**
         * Primitive doubles, so a point without values reads 0.0 and 0.0 rather than null.
         */
        private double lat;
        private double lon;

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }
    }

    public static class CityListBeanX {
        private String id;
        private String name;
        private String cityCode;
        private CenterBean center;
        /**
         * Holds the districts. The district class has no list, so the tree always ends at the
         * third level.
         */
        private List<CityListBean> cityList;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCityCode() {
            return cityCode;
        }

        public CenterBean getCenter() {
            return center;
        }

        public List<CityListBean> getCityList() {
            return cityList;
        }

        public static class CityListBean {
            private String id;
            private String name;
            private String cityCode;
            private CenterBean center;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getCityCode() {
                return cityCode;
            }

            public CenterBean getCenter() {
                return center;
            }
        }
    }
}
