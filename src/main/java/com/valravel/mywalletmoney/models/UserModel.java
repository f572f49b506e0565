/*
 * Plain holder for one user's identity, contact details, two referral strings, two coin counts and
 * a payment string. Each field is public and can be filled all at once through the ten-argument
 * constructor or one at a time through getters and setters. The exception is userWithMobEmail,
 * which changes only through the constructor or a direct write to the public field.
 */
package com.valravel.mywalletmoney.models;

public class UserModel {

    public String userID;
    public String userName;
    public String userEmail ;
    public String userMobile;
    public String userMyRefer;
    public String userReferCode;
    public int userCoins ;
    public int userWithdrawCoins;
    public String userWithMobEmail;
    public String payinfo;

    /**
     * Leaves every String field null and both coin counts at 0.
     */
    public UserModel (){

    }

    /**
     * Arguments are positional and follow the field order. All are Strings except the seventh and
     * eighth, userCoins and userWithdrawCoins, so swapping two String arguments still compiles and
     * silently stores values in the wrong fields.
     */
    public UserModel (String userID, String userName, String userEmail, String userMobile, String userMyRefer, String userReferCode, int userCoins, int userWithdrawCoins, String userWithMobEmail, String payinfo){

        this.userID = userID;
        this.userName = userName;
        this.userEmail = userEmail;
        this.userMobile = userMobile;
        this.userMyRefer = userMyRefer;
        this.userReferCode = userReferCode;
        this.userCoins = userCoins;
        this.userWithdrawCoins = userWithdrawCoins;
        this.userWithMobEmail = userWithMobEmail;
        this.payinfo = payinfo;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getUserMyRefer() {
        return userMyRefer;
    }

    public void setUserMyRefer(String userMyRefer) {
        this.userMyRefer = userMyRefer;
    }

    public String getUserReferCode() {
        return userReferCode;
    }

    public void setUserReferCode(String userReferCode) {
        this.userReferCode = userReferCode;
    }

    public int getUserCoins() {
        return userCoins;
    }

    public void setUserCoins(int userCoins) {
        this.userCoins = userCoins;
    }

    public int getUserWithdrawCoins() {
        return userWithdrawCoins;
    }

    public void setUserWithdrawCoins(int userWithdrawCoins) {
        this.userWithdrawCoins = userWithdrawCoins;
    }


    /**
     * Returns the constructor's value or whatever was last written straight to the public field,
     * because the setter at the end of the class stores nothing.
     */
    public String getUserWithMobEmail() {
        return userWithMobEmail;
    }


    public String getPayinfo() {
        return payinfo;
    }

    public void setPayinfo(String payinfo) {
        this.payinfo = payinfo;
    }

    // Intentionally ignores the value; the field is only set through the constructor.
    public void setUserWithMobEmail(String userWithMobEmail) {
    }
}
