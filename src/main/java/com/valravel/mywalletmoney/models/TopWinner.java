/*
 * A plain holder pairing a user name with an int coin total; the fields are public and also
 * reachable through getters and setters.
 */
package com.valravel.mywalletmoney.models;

public class TopWinner {

    public String userName ;
    public int winCoins ;

    /**
     * Leaves userName null and winCoins at 0 until set.
     */
    public TopWinner(){

    }

    public TopWinner(String userName, int winCoins){
        this.userName = userName;
        this.winCoins = winCoins;
    }


    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getWinCoins() {
        return winCoins;
    }

    public void setWinCoins(int winCoins) {
        this.winCoins = winCoins;
    }
}
