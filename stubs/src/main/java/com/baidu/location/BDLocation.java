// Stand-in for the Baidu location SDK's BDLocation (com.baidu.location) for running here: one location fix with its address parts.
package com.baidu.location;

/**
 * Holds one fix whose fields are fixed at construction; sameAs, which LocationClient uses to skip
 * repeated reports, compares the coordinates and addrStr exactly.
 */
public class BDLocation {

    private final double latitude;
    private final double longitude;
    private final String country;
    private final String province;
    private final String city;
    private final String district;
    private final String street;
    private final String addrStr;

    BDLocation(double latitude, double longitude, String country, String province, String city,
               String district, String street, String addrStr) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.country = country;
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
        this.addrStr = addrStr;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getAddrStr() {
        return addrStr;
    }

    boolean sameAs(BDLocation other) {
        return other != null && latitude == other.latitude && longitude == other.longitude
                && addrStr.equals(other.addrStr);
    }
}
