/*
 * ButterKnife binding for DetailAdapter.ViewHolderAds. It finds the required views with ids view
 * and cardViewItem in the ad row and stores them as the holder's separator and ad card, casting
 * the card to CardView; unbind does nothing.
 */
package com.elnomex.russianpharsebook.adapter;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learnspanish.offline.translator.R;

public class DetailAdapter$ViewHolderAds_ViewBinding implements Unbinder {
    public DetailAdapter$ViewHolderAds_ViewBinding(DetailAdapter.ViewHolderAds viewHolderAds, View view) {
        viewHolderAds.separatorView = Utils.findRequiredView(view, R.id.view, "field 'view'");
        viewHolderAds.cardViewItem = Utils.castView(Utils.findRequiredView(view, R.id.cardViewItem, "field 'cardViewItem'"), R.id.cardViewItem, "field 'cardViewItem'", CardView.class);
    }

    @Override
    public void unbind() {
    }
}
