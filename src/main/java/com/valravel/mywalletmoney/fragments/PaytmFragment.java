/*
 * Builds a fixed list of four payout tiers in code and shows them in a vertical list through
 * PaytmRecyclerAdapter; nothing is read from storage or the network.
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

import com.sls.spinandwin.scratchandwin.freespinsandcoins.R;
import com.valravel.mywalletmoney.adapters.PaytmRecyclerAdapter;
import com.valravel.mywalletmoney.models.WithdrawCoinsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The Paytm payout tiers (rupees for coins); a row opens the withdraw request for that tier.
 */
public class PaytmFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_paytm, container, false);
        List<WithdrawCoinsModel> tiers = new ArrayList<>();
        // All tiers share one rate of 1000 coins per rupee, from 10000 for 10 up to 100000 for
        // 100.
        tiers.add(new WithdrawCoinsModel(10, 10000));
        tiers.add(new WithdrawCoinsModel(25, 25000));
        tiers.add(new WithdrawCoinsModel(50, 50000));
        tiers.add(new WithdrawCoinsModel(100, 100000));
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView_paytm);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list and adapter are made again each time the fragment's view is created.
        recyclerView.setAdapter(new PaytmRecyclerAdapter(getContext(), tiers));
        return view;
    }
}
