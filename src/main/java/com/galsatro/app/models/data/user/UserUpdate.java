/*
 * Holds the optional values of one profile update; a caller sets only the fields that should
 * change, and the object is written as the request body. Every field starts null and no setter
 * checks or trims its value. Most fields are plain strings with a getter and a setter. Country and
 * sex have setters only, and the birth date is kept as formatted text rather than as a Date.
 */
package com.galsatro.app.models.data.user;

import com.galsatro.app.data.Enums;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The profile fields to change, posted to users/profile. Gson leaves out the fields that stay
 * null, so only the set ones change.
 */
public class UserUpdate {
    private String image;
    private String firstName;
    private String lastName;
    private String email;
    private String emailVerification;
    private String phone;
    private String phoneVerification;
    private String street;
    private String streetNumber;
    private String streetExtra;
    private String city;
    private String zipCode;
    private String region;
    private String country;
    private Enums.UserGender sex;
    /**
     * Kept as text, so the body carries only the day; Gson would otherwise write a Date in its own
     * format, time included.
     */
    private String birthDate;

    /**
     * Leaves every field null, so an update built this way changes nothing until setters are
     * called.
     */
    public UserUpdate() {
    }

    /**
     * An update of the profile picture alone, by the name of the uploaded image.
     */
    public UserUpdate(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmailVerification() {
        return emailVerification;
    }

    public void setEmailVerification(String emailVerification) {
        this.emailVerification = emailVerification;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoneVerification() {
        return phoneVerification;
    }

    public void setPhoneVerification(String phoneVerification) {
        this.phoneVerification = phoneVerification;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public void setStreetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
    }

    public String getStreetExtra() {
        return streetExtra;
    }

    public void setStreetExtra(String streetExtra) {
        this.streetExtra = streetExtra;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    /**
     * Country and sex have no getters; they reach the body only through Gson reading the fields
     * directly.
     */
    public void setCountry(String country) {
        this.country = country;
    }

    public void setSex(Enums.UserGender sex) {
        this.sex = sex;
    }

    /**
     * Sent as the calendar day, e.g. "1990-03-15".
     */
    public void setBirthDate(Date birthDate) {
        // A new SimpleDateFormat is made on each call because instances must not be shared across
        // threads. Locale.US keeps ASCII digits whatever the device locale. The day is taken in
        // the device's default time zone. Null clears the field, so it is left out of the body.
        this.birthDate = birthDate == null ? null : new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(birthDate);
    }
}
