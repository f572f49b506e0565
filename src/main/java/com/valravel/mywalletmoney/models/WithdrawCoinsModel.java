/*
 * Pairs a rupee amount, held as a double, with an int coin count; the empty constructor leaves
 * both at zero.
 */
package com.valravel.mywalletmoney.models;

public class WithdrawCoinsModel {

    public double rupee ;
    public int coins ;

    public WithdrawCoinsModel(){

    }

    public WithdrawCoinsModel(double rupee, int coins){

        this.rupee = rupee ;
        this.coins = coins ;
    }


    public double getRupee() {
        return rupee;
    }

    public void setRupee(double rupee) {
        this.rupee = rupee;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }
}
