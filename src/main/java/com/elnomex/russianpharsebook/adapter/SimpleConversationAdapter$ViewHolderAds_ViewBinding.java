/*
 * ButterKnife binding for SimpleConversationAdapter.ViewHolderAds. It requires views with ids
 * imageView, cardViewItem, view and linearMainAds in an item_ads row and checks the class of three
 * of them, yet keeps only the view with id view, as separatorView. item_ads must carry all four
 * ids or building an ad holder throws, and unbind does nothing.
 */
package com.elnomex.russianpharsebook.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learnspanish.offline.translator.R;

public class SimpleConversationAdapter$ViewHolderAds_ViewBinding implements Unbinder {
    public SimpleConversationAdapter$ViewHolderAds_ViewBinding(SimpleConversationAdapter.ViewHolderAds viewHolderAds, View view) {
        Utils.castView(Utils.findRequiredView(view, R.id.imageView, "field 'imageView'"), R.id.imageView, "field 'imageView'", ImageView.class);
        Utils.castView(Utils.findRequiredView(view, R.id.cardViewItem, "field 'cardViewItem'"), R.id.cardViewItem, "field 'cardViewItem'", CardView.class);
        viewHolderAds.separatorView = Utils.findRequiredView(view, R.id.view, "field 'view'");
        Utils.castView(Utils.findRequiredView(view, R.id.linearMainAds, "field 'linearMainAds'"), R.id.linearMainAds, "field 'linearMainAds'", LinearLayout.class);
    }

    @Override
    public void unbind() {
    }
}
