/*
 * Groups three separate lists of ShipperImgBean images, named for loading, upload and receipt,
 * each with its own getter and setter. The class never creates these lists, so each one is null
 * until its setter runs, and callers must check before iterating.
 */
package com.zenvotec.centralplainlion.bean.freight.driver;

import com.zenvotec.centralplainlion.bean.freight.shipper.ShipperImgBean;

import java.util.List;

/**
 * description: 订单拍照集合
 */
public class OrderPhotosBean{

    /**
     * Each list is kept by reference, so editing a list returned by a getter changes the stored
     * one.
     */
    private List<ShipperImgBean> loadImageList;
    private List<ShipperImgBean> uploadImageList;
    private List<ShipperImgBean> receiptImageList;

    public List<ShipperImgBean> getLoadImageList() {
        return loadImageList;
    }

    public void setLoadImageList(List<ShipperImgBean> loadImageList) {
        this.loadImageList = loadImageList;
    }

    public List<ShipperImgBean> getUploadImageList() {
        return uploadImageList;
    }

    public void setUploadImageList(List<ShipperImgBean> uploadImageList) {
        this.uploadImageList = uploadImageList;
    }

    public List<ShipperImgBean> getReceiptImageList() {
        return receiptImageList;
    }

    public void setReceiptImageList(List<ShipperImgBean> receiptImageList) {
        this.receiptImageList = receiptImageList;
    }
}
