/*
 * Holds one set of payment parameters that Gson maps from JSON, and compares instances by value.
 * Each of the seven fields takes part in toString, equals and hashCode. A field that is added must
 * therefore be added to all three, or equal objects could hash differently.
 */
package com.norlabex.rabbit.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WxPayInfo implements Serializable{

    private String appid;
    /**
     * Stored as an int, so a JSON value above 2147483647 cannot be held here.
     */
    private int partnerid;
    private String prepayid;
    /**
     * "package" is a Java reserved word, so the field has a different name. The annotation maps it
     * to and from the JSON key "package" and must stay if the field is renamed.
     */
    @SerializedName("package")
    private String packageX;
    private String noncestr;
    /**
     * Also an int, so it has the same 2147483647 upper bound as partnerid.
     */
    private int timestamp;
    private String sign;

    @Override
    public String toString() {
        return "WxPayInfo{" +
                "appid='" + appid + '\'' +
                ", partnerid=" + partnerid +
                ", prepayid='" + prepayid + '\'' +
                ", packageX='" + packageX + '\'' +
                ", noncestr='" + noncestr + '\'' +
                ", timestamp=" + timestamp +
                ", sign='" + sign + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass() rather than using instanceof means a subclass instance is never
        // equal to a WxPayInfo.
        if (o == null || getClass() != o.getClass()) return false;

        WxPayInfo that = (WxPayInfo) o;

        if (partnerid != that.partnerid) return false;
        if (timestamp != that.timestamp) return false;
        // Null-safe comparison: two nulls count as equal, and null against a non-null value does
        // not.
        if (appid != null ? !appid.equals(that.appid) : that.appid != null) return false;
        if (prepayid != null ? !prepayid.equals(that.prepayid) : that.prepayid != null)
            return false;
        if (packageX != null ? !packageX.equals(that.packageX) : that.packageX != null)
            return false;
        if (noncestr != null ? !noncestr.equals(that.noncestr) : that.noncestr != null)
            return false;
        return sign != null ? sign.equals(that.sign) : that.sign == null;

    }

    @Override
    public int hashCode() {
        // Each null field contributes 0, so an instance whose fields are all null or zero hashes
        // to 0, since 31*0+0 stays 0 at every step.
        int result = appid != null ? appid.hashCode() : 0;
        result = 31 * result + partnerid;
        result = 31 * result + (prepayid != null ? prepayid.hashCode() : 0);
        result = 31 * result + (packageX != null ? packageX.hashCode() : 0);
        result = 31 * result + (noncestr != null ? noncestr.hashCode() : 0);
        result = 31 * result + timestamp;
        result = 31 * result + (sign != null ? sign.hashCode() : 0);
        return result;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public int getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(int partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getPackageX() {
        return packageX;
    }

    public void setPackageX(String packageX) {
        this.packageX = packageX;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
