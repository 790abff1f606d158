/*
 * ButterKnife binding for FavouriteAdapter.ViewHolderItem. The constructor finds eight required
 * views in an item_favourite row, casts each to its declared class and assigns it to the matching
 * holder field, so FavouriteAdapter can set texts, icons and card colours directly. unbind does
 * nothing, so the fields keep their views for the holder's life.
 */
package com.elnomex.russianpharsebook.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learnspanish.offline.translator.R;

public class FavouriteAdapter$ViewHolderItem_ViewBinding implements Unbinder {
    public FavouriteAdapter$ViewHolderItem_ViewBinding(FavouriteAdapter.ViewHolderItem viewHolderItem, View view) {
        // Each description string names the field that the error message will cite if the view is
        // missing.
        viewHolderItem.cardViewItem = Utils.castView(Utils.findRequiredView(view, R.id.cardViewItem, "field 'cardViewItem'"), R.id.cardViewItem, "field 'cardViewItem'", CardView.class);
        viewHolderItem.tvEnglishName = Utils.castView(Utils.findRequiredView(view, R.id.tvEnglishName, "field 'tvEnglishName'"), R.id.tvEnglishName, "field 'tvEnglishName'", TextView.class);
        viewHolderItem.tvRussianName = Utils.castView(Utils.findRequiredView(view, R.id.tvRussianName, "field 'tvRussianName'"), R.id.tvRussianName, "field 'tvRussianName'", TextView.class);
        viewHolderItem.tvPronounce = Utils.castView(Utils.findRequiredView(view, R.id.tvPronounce, "field 'tvPronounce'"), R.id.tvPronounce, "field 'tvPronounce'", TextView.class);
        viewHolderItem.ivPlay = Utils.castView(Utils.findRequiredView(view, R.id.ivPlay, "field 'ivPlay'"), R.id.ivPlay, "field 'ivPlay'", ImageView.class);
        viewHolderItem.ivFavourite = Utils.castView(Utils.findRequiredView(view, R.id.ivFavourite, "field 'ivFavourite'"), R.id.ivFavourite, "field 'ivFavourite'", ImageView.class);
        // The category name and its card are bound here but not in the detail row binding; both
        // ids must exist in item_favourite or this lookup throws.
        viewHolderItem.tvCategoryName = Utils.castView(Utils.findRequiredView(view, R.id.tvCategoryName, "field 'tvCategoryName'"), R.id.tvCategoryName, "field 'tvCategoryName'", TextView.class);
        viewHolderItem.categoryCardView = Utils.castView(Utils.findRequiredView(view, R.id.categoryCardView, "field 'categoryCardView'"), R.id.categoryCardView, "field 'categoryCardView'", CardView.class);
    }

    @Override
    public void unbind() {
    }
}
