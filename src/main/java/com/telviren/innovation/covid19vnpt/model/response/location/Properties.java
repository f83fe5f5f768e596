/*
 * Maps one JSON object of address attributes, such as house number, street, locality, county,
 * region, country, postcode and label, with the matching gid identifiers, plus numeric distance
 * and confidence and a nested Addendum. Gson fills the public fields by the keys named in each
 * @SerializedName, mostly snake_case, and the getters and setters give direct access with no
 * checks or conversion. The class only stores values; it neither validates nor formats them.
 */
package com.telviren.innovation.covid19vnpt.model.response.location;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Properties {

    /**
     * addendum is the only nested object here; it stays null when the reply lacks the key, so
     * anything reading through getAddendum() needs a null check first.
     */
    @SerializedName("addendum")
    @Expose
    public Addendum addendum;
    /**
     * The gid keys are written with underscores (region_gid, county_gid, locality_gid) and mapped
     * onto camelCase fields; that mapping lives only in these annotation strings.
     */
    @SerializedName("region_gid")
    @Expose
    public String regionGid;
    /**
     * accuracy is a string while distance and confidence are doubles, so a numeric accuracy
     * arrives in its text form and must be parsed before any comparison.
     */
    @SerializedName("accuracy")
    @Expose
    public String accuracy;
    @SerializedName("region")
    @Expose
    public String region;
    @SerializedName("street")
    @Expose
    public String street;
    @SerializedName("county")
    @Expose
    public String county;
    @SerializedName("name")
    @Expose
    public String name;
    /**
     * distance and confidence are primitive doubles: an absent key leaves 0.0, so a zero cannot be
     * told apart from a missing value.
     */
    @SerializedName("distance")
    @Expose
    public double distance;
    @SerializedName("county_gid")
    @Expose
    public String countyGid;
    @SerializedName("confidence")
    @Expose
    public double confidence;
    @SerializedName("postcode")
    @Expose
    public String postcode;
    @SerializedName("locality")
    @Expose
    public String locality;
    @SerializedName("locality_gid")
    @Expose
    public String localityGid;
    @SerializedName("smartcode")
    @Expose
    public String smartcode;
    @SerializedName("layer")
    @Expose
    public String layer;
    @SerializedName("housenumber")
    @Expose
    public String housenumber;
    @SerializedName("country")
    @Expose
    public String country;
    @SerializedName("id")
    @Expose
    public String id;
    /**
     * label holds ready-made text from the reply; nothing here builds it from street, locality or
     * the other parts, so the two can disagree.
     */
    @SerializedName("label")
    @Expose
    public String label;

    /**
     * Each accessor below only returns or assigns its field, with no null checks, so any string
     * field may be set to null and any double to any value.
     */
    public Addendum getAddendum() {
        return addendum;
    }

    public String getAccuracy() {
        return accuracy;
    }

    public String getCounty() {
        return county;
    }

    public double getConfidence() {
        return confidence;
    }

    public String getCountry() {
        return country;
    }

    public String getCountyGid() {
        return countyGid;
    }

    public double getDistance() {
        return distance;
    }

    public String getHousenumber() {
        return housenumber;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getLayer() {
        return layer;
    }

    public String getLocality() {
        return locality;
    }

    public String getLocalityGid() {
        return localityGid;
    }

    public String getName() {
        return name;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getRegion() {
        return region;
    }

    public String getRegionGid() {
        return regionGid;
    }

    public String getSmartcode() {
        return smartcode;
    }

    public String getStreet() {
        return street;
    }

    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
    }

    public void setAddendum(Addendum addendum) {
        this.addendum = addendum;
    }

    public void setConfidence(double confidence) {
        this.confidence = confidence;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setCountyGid(String countyGid) {
        this.countyGid = countyGid;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setHousenumber(String housenumber) {
        this.housenumber = housenumber;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLayer(String layer) {
        this.layer = layer;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public void setLocalityGid(String localityGid) {
        this.localityGid = localityGid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRegionGid(String regionGid) {
        this.regionGid = regionGid;
    }

    public void setSmartcode(String smartcode) {
        this.smartcode = smartcode;
    }

    public void setStreet(String street) {
        this.street = street;
    }
}
