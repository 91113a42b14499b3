/*
 * Holds one brand with its id, name and list of models, each model a ModelListBean with its own id
 * and name; no field has a setter, and any field may be null.
 */
package com.quaberio.chargepoint.bean.carMgr;

import java.util.List;

/**
 * A car brand with its models, as listed by findCars.
 */
public class CarInfo {
    private Long id;
    private String name;
    private List<ModelListBean> modelList;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<ModelListBean> getModelList() {
        return modelList;
    }

    public static class ModelListBean {
        private Long id;
        private String name;

        public Long getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
