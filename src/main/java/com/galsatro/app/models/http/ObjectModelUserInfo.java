/*
 * Holds what a login or registration request sends, by e-mail or with a Facebook token. The
 * passwords are kept as char arrays so their contents can be overwritten after use, which a String
 * does not allow. The order is: fill the fields, send the object, then wipe it. After
 * clearSensitiveInput the password getters return null. The name field has no setter here.
 */
package com.galsatro.app.models.http;

import com.galsatro.app.data.Enums;
import com.galsatro.app.utils.extensions.StringExtensionsKt;

/**
 * The user's data sent to log in or register, by e-mail or with Facebook. Gson writes it with
 * Serializers.userInfo, which clears the passwords once written.
 */
public class ObjectModelUserInfo {

    private String email;
    /**
     * Both password fields use a char array rather than a String, so the characters can be zeroed
     * in place; null means not set.
     */
    private char[] password;
    private char[] confirmPassword;
    private String facebookID;
    private String socialToken;
    private String socialTokenExpires;
    private String name;
    private String firstName;
    private String lastName;
    private Enums.UserGender gender;
    private String country;
    private Boolean newsletter;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Each call builds a new String copy, and clearSensitiveInput cannot wipe such copies.
     */
    public String getPassword() {
        return password == null ? null : new String(password);
    }

    /**
     * Keeps the array itself, so clearSensitiveInput also wipes the caller's array.
     */
    public void setPassword(char[] password) {
        this.password = password;
    }

    public String getConfirmPassword() {
        return confirmPassword == null ? null : new String(confirmPassword);
    }

    public void setConfirmPassword(char[] confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    public String getFacebookID() {
        return facebookID;
    }

    public void setFacebookID(String facebookID) {
        this.facebookID = facebookID;
    }

    public String getSocialToken() {
        return socialToken;
    }

    public void setSocialToken(String socialToken) {
        this.socialToken = socialToken;
    }

    public String getSocialTokenExpires() {
        return socialTokenExpires;
    }

    public void setSocialTokenExpires(String socialTokenExpires) {
        this.socialTokenExpires = socialTokenExpires;
    }

    public String getName() {
        return name;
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

    public Enums.UserGender getGender() {
        return gender;
    }

    public void setGender(Enums.UserGender gender) {
        this.gender = gender;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * Boxed, so null (never set) differs from false; the setter takes a primitive, so once set the
     * value can't return to null.
     */
    public Boolean getNewsletter() {
        return newsletter;
    }

    public void setNewsletter(boolean newsletter) {
        this.newsletter = newsletter;
    }

    /**
     * Wipes the passwords and drops the Facebook token.
     */
    public void clearSensitiveInput() {
        // Wiping has to come before the nulling below, since afterwards the arrays can no longer
        // be reached from here.
        StringExtensionsKt.clearSensitiveInputs(password, confirmPassword);
        password = null;
        confirmPassword = null;
        // The token is a String, so it can only be dropped, not overwritten.
        socialToken = null;
    }
}
