/*
 * Reads every Users record once, sorted by userCoins, and turns each one into a TopWinner holding
 * the name and coins. The list is shown highest first. The adapter is set only when the read
 * returns, so the list is empty until then and stays empty if the read is cancelled. Coin changes
 * made after the read are not shown.
 */
package com.valravel.mywalletmoney.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.sls.spinandwin.scratchandwin.freespinsandcoins.R;
import com.valravel.mywalletmoney.adapters.TopWinnerRecyclerAdapter;
import com.valravel.mywalletmoney.models.TopWinner;
import com.valravel.mywalletmoney.models.UserModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The users by coins, highest first.
 */
public class TopWinnerFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_top_winner, container, false);
        final RecyclerView recyclerView = view.findViewById(R.id.recyclerView_top_winner);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // orderByChild gives the users by coins from lowest to highest; each goes to the top.
        FirebaseDatabase.getInstance().getReference().child("Users").orderByChild("userCoins")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        List<TopWinner> winners = new ArrayList<>();
                        for (DataSnapshot child : snapshot.getChildren()) {
                            UserModel user = child.getValue(UserModel.class);
                            // Inserting at the front reverses the ascending order: coins arriving
                            // as 10, 500, 4200 end up as 4200, 500, 10.
                            winners.add(0, new TopWinner(user.getUserName(), user.getUserCoins()));
                        }
                        // One adapter holding the whole list, made once per read.
                        recyclerView.setAdapter(new TopWinnerRecyclerAdapter(winners, getContext()));
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                    }
                });
        return view;
    }
}
