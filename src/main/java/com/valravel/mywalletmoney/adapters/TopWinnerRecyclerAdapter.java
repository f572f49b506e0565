/*
 * Fills a ranked leaderboard: each row shows a rank number, a user name and that user's won coins,
 * taken from the TopWinner entry at the same position. The rank comes only from list order, so
 * callers must pass entries already sorted.
 */
package com.valravel.mywalletmoney.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sls.spinandwin.scratchandwin.freespinsandcoins.R;
import com.valravel.mywalletmoney.models.TopWinner;

import java.util.List;

public class TopWinnerRecyclerAdapter extends RecyclerView.Adapter<TopWinnerRecyclerAdapter.ViewHolder> {

    public List<TopWinner> topWinnerList;
    public Context context;

    public TopWinnerRecyclerAdapter(List<TopWinner> topWinnerList, Context context) {
        // Logs at error level each time an adapter is constructed; it has no effect on binding.
        Log.e("TopRecyclerviewAdapter", "Show");
        this.topWinnerList = topWinnerList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.top_winner_layout, parent, false);
        return new ViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        TopWinner topWinner = topWinnerList.get(position);
        // Positions are zero-based, so the first entry shows rank 1 and the tenth shows 10;
        // String.valueOf is needed because setText with a bare int would treat it as a string
        // resource id.
        holder.tv_no.setText(String.valueOf(position + 1));
        holder.tv_user.setText(topWinner.getUserName());
        holder.tv_coins.setText(String.valueOf(topWinner.getWinCoins()));
    }

    @Override
    public int getItemCount() {
        return topWinnerList.size();
    }

    //ViewHolder
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_no;
        TextView tv_user;
        TextView tv_coins;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_no = itemView.findViewById(R.id.tv_user_number);
            tv_user = itemView.findViewById(R.id.tv_user_name);
            tv_coins = itemView.findViewById(R.id.tv_win_coins);
        }
    }
}
