/*
 * Binds a list of coin-to-cash withdrawal options to rows labelled Paytm, each showing the coin
 * cost and a rupee amount. onCreateViewHolder inflates the shared pay row layout and
 * onBindViewHolder fills it from the list entry at that position. Tapping a row starts
 * WithdrawActivity with the option's coins, amount and payment name passed as extras.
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

public class PaytmRecyclerAdapter extends RecyclerView.Adapter<PaytmRecyclerAdapter.PaytmViewHolder> {

    Context context;
    List<WithdrawCoinsModel> withdrawCoinsModelList;

    public PaytmRecyclerAdapter(Context context, List<WithdrawCoinsModel> withdrawCoinsModelList) {
        this.context = context;
        this.withdrawCoinsModelList = withdrawCoinsModelList;
    }

    @NonNull
    @Override
    public PaytmViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_pay_ptm, parent, false);
        return new PaytmViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull PaytmViewHolder holder, int position) {
        WithdrawCoinsModel withdrawCoinsModel = withdrawCoinsModelList.get(position);

        // Final locals let the anonymous click listener capture this entry's values, so a tap
        // always sends the option the row was bound to.
        final double amount = withdrawCoinsModel.getRupee();
        final int coins = withdrawCoinsModel.getCoins();
        holder.tv_paytm_1.setText("Paytm");
        holder.image_paytm_1.setImageResource(R.drawable.paytm);
        // The escape is the rupee sign; for coins 500 and amount 5.0 the text reads "500 Coins"
        // then "₹ 5.0" on the next line.
        holder.tv_coins_paypal_info.setText(coins + " Coins" + "\n" + "\u20b9 " + amount);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), WithdrawActivity.class);
                intent.putExtra("withdraw_coins", coins);
                intent.putExtra("withdraw_rs", amount);
                // Sends "PayTm" in this exact casing under the same key where the PayPal adapter
                // sends "PayPal", so any reader comparing names must match it.
                intent.putExtra("PayName", "PayTm");
                v.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Rows equal the size of the supplied list, so an empty list shows no options.
        return withdrawCoinsModelList.size();
    }

    public class PaytmViewHolder extends RecyclerView.ViewHolder {

        ImageView image_paytm_1;
        TextView tv_paytm_1, tv_coins_paypal_info;

        public PaytmViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_coins_paypal_info = itemView.findViewById(R.id.tv_coins_paypal_info);
            tv_paytm_1 = itemView.findViewById(R.id.tv_paytm_1);
            image_paytm_1 = itemView.findViewById(R.id.image_paytm_1);

        }
    }
}
