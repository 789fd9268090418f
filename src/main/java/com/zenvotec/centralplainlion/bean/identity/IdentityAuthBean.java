/*
 * Carries the data of one identity certification request: the person's name, ID card and its two
 * photos, driving licence class, time and photos, vehicle registration photos and plate, company
 * names and business licence photos, plus sex, a modify flag and a list of refused steps. type
 * tells owner certification apart from driver certification. Only getCertificateTime does more
 * than pass its field through; it turns null into a fixed default date string.
 */
package com.zenvotec.centralplainlion.bean.identity;

import java.io.Serializable;
import java.util.List;

/**
 * The class is Serializable and declares no serialVersionUID, so its id comes from the class shape
 * and changing the field set breaks reading copies serialized earlier; the contents of the List
 * field must be serializable too.
 */
public class IdentityAuthBean implements Serializable {
    /**
     * Values other than 1 and 2 are stored as given; no setter here rejects them.
     */
    private int type;  //1:车主认证 2:司机认证
    private String name;
    private String idCard;
    private String frontCardPic;
    private String reverseCardPic;
    private String drivingLevel; //准驾车型
    private String certificateTime; //	领证时间/准驾证年检时间
    private String frontDriversLicensePic; //	司机驾驶证主页照片
    private String reverseDriversLicensePic; //	司机驾驶证副页照片
    private String carNumber;
    private String frontDrivingPic; //车主行驶证主页照片
    private String reverseDrivingPic;//车主行驶证副页照片
    private String companyName;
    private String corporateName;
    private String frontBusinessLlicensePic;//营业执照正面照片
    private String reverseBusinessLlicensePic;//营业执照反面照片
    /**
     * sex is a plain int that starts at 0 until set.
     */
    private int sex;
    /**
     * fromModify starts false, and only setFromModify changes it.
     */
    private boolean fromModify;
    /**
     * refusedStep stays null until set, and its getter returns the stored list itself, so a caller
     * must check for null, and edits to the returned list change this bean.
     */
    private List<Integer> refusedStep;

    public List<Integer> getRefusedStep() {
        return refusedStep;
    }

    public void setRefusedStep(List<Integer> refusedStep) {
        this.refusedStep = refusedStep;
    }

    public boolean isFromModify() {
        return fromModify;
    }

    public void setFromModify(boolean fromModify) {
        this.fromModify = fromModify;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getFrontCardPic() {
        return frontCardPic;
    }

    public void setFrontCardPic(String frontCardPic) {
        this.frontCardPic = frontCardPic;
    }

    public String getReverseCardPic() {
        return reverseCardPic;
    }

    public void setReverseCardPic(String reverseCardPic) {
        this.reverseCardPic = reverseCardPic;
    }

    public String getDrivingLevel() {
        return drivingLevel;
    }

    public void setDrivingLevel(String drivingLevel) {
        this.drivingLevel = drivingLevel;
    }

    /**
     * Never returns null: a null field yields a fixed default date string, so callers can parse or
     * show it without a null check, but they cannot tell an unset time from one truly set to that
     * date.
     */
    public String getCertificateTime() {
        // Only null is replaced; an empty string is returned as is, so a blank time reaches
        // callers unchanged.
        if(certificateTime==null){
            return "2000-01-01";
        }else{
            return certificateTime;
        }

    }

    public void setCertificateTime(String certificateTime) {
        this.certificateTime = certificateTime;
    }

    public String getFrontDriversLicensePic() {
        return frontDriversLicensePic;
    }

    public void setFrontDriversLicensePic(String frontDriversLicensePic) {
        this.frontDriversLicensePic = frontDriversLicensePic;
    }

    public String getReverseDriversLicensePic() {
        return reverseDriversLicensePic;
    }

    public void setReverseDriversLicensePic(String reverseDriversLicensePic) {
        this.reverseDriversLicensePic = reverseDriversLicensePic;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getFrontDrivingPic() {
        return frontDrivingPic;
    }

    public void setFrontDrivingPic(String frontDrivingPic) {
        this.frontDrivingPic = frontDrivingPic;
    }

    public String getReverseDrivingPic() {
        return reverseDrivingPic;
    }

    public void setReverseDrivingPic(String reverseDrivingPic) {
        this.reverseDrivingPic = reverseDrivingPic;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCorporateName() {
        return corporateName;
    }

    public void setCorporateName(String corporateName) {
        this.corporateName = corporateName;
    }

    public String getFrontBusinessLlicensePic() {
        return frontBusinessLlicensePic;
    }

    public void setFrontBusinessLlicensePic(String frontBusinessLlicensePic) {
        this.frontBusinessLlicensePic = frontBusinessLlicensePic;
    }

    public String getReverseBusinessLlicensePic() {
        return reverseBusinessLlicensePic;
    }

    public void setReverseBusinessLlicensePic(String reverseBusinessLlicensePic) {
        this.reverseBusinessLlicensePic = reverseBusinessLlicensePic;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
