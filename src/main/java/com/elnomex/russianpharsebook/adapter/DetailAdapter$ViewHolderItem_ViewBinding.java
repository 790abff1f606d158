/*
 * ButterKnife binding for DetailAdapter.ViewHolderItem. The constructor finds seven required views
 * in an item_detail row and assigns them to the holder's fields, casting each typed one to
 * CardView, TextView or ImageView.
 */
package com.elnomex.russianpharsebook.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learnspanish.offline.translator.R;

public class DetailAdapter$ViewHolderItem_ViewBinding implements Unbinder {
    public DetailAdapter$ViewHolderItem_ViewBinding(DetailAdapter.ViewHolderItem viewHolderItem, View view) {
        // A missing id or a view of the wrong class makes the lookup throw, so item_detail must
        // keep all seven ids with these types.
        viewHolderItem.cardViewItem = Utils.castView(Utils.findRequiredView(view, R.id.cardViewItem, "field 'cardViewItem'"), R.id.cardViewItem, "field 'cardViewItem'", CardView.class);
        viewHolderItem.tvEnglishName = Utils.castView(Utils.findRequiredView(view, R.id.tvEnglishName, "field 'tvEnglishName'"), R.id.tvEnglishName, "field 'tvEnglishName'", TextView.class);
        viewHolderItem.tvRussianName = Utils.castView(Utils.findRequiredView(view, R.id.tvRussianName, "field 'tvRussianName'"), R.id.tvRussianName, "field 'tvRussianName'", TextView.class);
        viewHolderItem.tvPronounce = Utils.castView(Utils.findRequiredView(view, R.id.tvPronounce, "field 'tvPronounce'"), R.id.tvPronounce, "field 'tvPronounce'", TextView.class);
        viewHolderItem.ivPlay = Utils.castView(Utils.findRequiredView(view, R.id.ivPlay, "field 'ivPlay'"), R.id.ivPlay, "field 'ivPlay'", ImageView.class);
        viewHolderItem.ivFavourite = Utils.castView(Utils.findRequiredView(view, R.id.ivFavourite, "field 'ivFavourite'"), R.id.ivFavourite, "field 'ivFavourite'", ImageView.class);
        // Stored without a cast, so a View of any class with id view is accepted;
        // DetailAdapter.onBindViewHolder sets its visibility for each row.
        viewHolderItem.separatorView = Utils.findRequiredView(view, R.id.view, "field 'view'");
    }

    @Override
    public void unbind() {
    }
}
