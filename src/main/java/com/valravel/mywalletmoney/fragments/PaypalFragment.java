/*
 * Builds a fixed list of three payout tiers in code and shows them in a vertical list through
 * PayPalRecyclerAdapter; nothing is loaded from storage or the network.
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
import com.valravel.mywalletmoney.adapters.PayPalRecyclerAdapter;
import com.valravel.mywalletmoney.models.WithdrawCoinsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The PayPal payout tiers (dollars for coins); a row opens the withdraw request for that tier.
 */
public class PaypalFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_paypal, container, false);
        List<WithdrawCoinsModel> tiers = new ArrayList<>();
        // Every tier keeps the same rate: 100000 / 1.5, 200000 / 3 and 500000 / 7.5 each come to
        // about 66,667 coins per dollar.
        tiers.add(new WithdrawCoinsModel(1.5, 100000));
        tiers.add(new WithdrawCoinsModel(3, 200000));
        tiers.add(new WithdrawCoinsModel(7.5, 500000));
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView_paypal);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A new list and adapter are made each time the fragment's view is created.
        recyclerView.setAdapter(new PayPalRecyclerAdapter(getContext(), tiers));
        return view;
    }
}
