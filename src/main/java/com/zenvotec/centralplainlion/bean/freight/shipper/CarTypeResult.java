/*
 * Holds the chosen use type, lengths, vehicle types and occupied length, all settable so the
 * result can be built up in steps.
 */
package com.zenvotec.centralplainlion.bean.freight.shipper;

import java.util.List;

/**
 * description: 用车类型、车长、车型的选择结果
 */
public class CarTypeResult {
    private int useCarType;
    /**
     * carLength and carType are separate lists; setters store the given references as they are.
     */
    private List<String> carLength;
    private List<String> carType;
    /**
     * A String, not a number; the class does not parse it.
     */
    private String occupyLength;

    public int getUseCarType() {
        return useCarType;
    }

    public void setUseCarType(int useCarType) {
        this.useCarType = useCarType;
    }

    public List<String> getCarLength() {
        return carLength;
    }

    public void setCarLength(List<String> carLength) {
        this.carLength = carLength;
    }

    public List<String> getCarType() {
        return carType;
    }

    public void setCarType(List<String> carType) {
        this.carType = carType;
    }

    public String getOccupyLength() {
        return occupyLength;
    }

    public void setOccupyLength(String occupyLength) {
        this.occupyLength = occupyLength;
    }
}
