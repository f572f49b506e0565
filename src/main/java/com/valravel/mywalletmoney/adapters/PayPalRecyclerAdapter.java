/*
 * Binds a list of coin-to-cash withdrawal options to rows labelled PayPal, each showing the coin
 * cost and a dollar amount. RecyclerView calls onCreateViewHolder to inflate a shared pay row
 * layout, then onBindViewHolder to fill it from the list entry at that position. Tapping a row
 * opens WithdrawActivity with that option's coins, amount and payment name as extras.
 */
package com.valravel.mywalletmoney.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sls.spinandwin.scratchandwin.freespinsandcoins.R;
import com.valravel.mywalletmoney.activitys.WithdrawActivity;
import com.valravel.mywalletmoney.models.WithdrawCoinsModel;

import java.util.List;

public class PayPalRecyclerAdapter extends RecyclerView.Adapter<PayPalRecyclerAdapter.PaytmViewHolder> {

    Context context;
    List<WithdrawCoinsModel> withdrawCoinsModelList;

    public PayPalRecyclerAdapter(Context context, List<WithdrawCoinsModel> withdrawCoinsModelList) {
        this.context = context;
        this.withdrawCoinsModelList = withdrawCoinsModelList;
    }

    @NonNull
    @Override
    public PaytmViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the same row layout as the Paytm adapter; only the label, icon and currency sign
        // set in onBindViewHolder differ.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_pay_ptm, parent, false);
        return new PaytmViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull PayPalRecyclerAdapter.PaytmViewHolder holder, int position) {
        WithdrawCoinsModel withdrawCoinsModel = withdrawCoinsModelList.get(position);

        // Held as final locals so each row's click listener keeps the values of the entry it was
        // bound with, even after the holder is reused.
        final double amount = withdrawCoinsModel.getRupee();
        final int coins = withdrawCoinsModel.getCoins();
        // For coins 1000 and amount 1.0 the text reads "1000 Coins" then "$ 1.0" on a second line,
        // since a double is concatenated with its decimal point.
        holder.tv_coins_paypal_info.setText(coins + " Coins\n$ " + amount);

        holder.tv_paytm_1.setText("Paypal");
        holder.image_paytm_1.setImageResource(R.drawable.paypal);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), WithdrawActivity.class);
                intent.putExtra("withdraw_coins", coins);
                intent.putExtra("withdraw_rs", amount);
                // These keys and types must match what WithdrawActivity reads: "withdraw_coins" is
                // put as an int and "withdraw_rs" as a double.
                intent.putExtra("PayName", "PayPal");
                v.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the list passed in; later changes to that list only show after a
        // notify call on this adapter.
        return withdrawCoinsModelList.size();
    }

    public class PaytmViewHolder extends RecyclerView.ViewHolder {

        TextView tv_coins_paypal_info;
        ImageView image_paytm_1;
        TextView tv_paytm_1;

        public PaytmViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_coins_paypal_info = itemView.findViewById(R.id.tv_coins_paypal_info);
            tv_paytm_1 = itemView.findViewById(R.id.tv_paytm_1);
            image_paytm_1 = itemView.findViewById(R.id.image_paytm_1);

        }
    }
}
