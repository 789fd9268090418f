/*
 * Mutable service order summary holding an int id, a car name, a car number and a total amount as
 * a string, all with getters and setters. It carries no line items; those appear in
 * RepairOrderDetailBean's content list.
 */
package com.zenvotec.centralplainlion.bean.repairunion;

public class RepairOrderBean {
    private int id;
    private String carName;
    private String carNo;
    private String total;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
