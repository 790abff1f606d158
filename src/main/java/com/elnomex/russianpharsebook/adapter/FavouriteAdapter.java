/*
 * Shows favourite phrases, each row built from item_favourite with the English, Spanish and pinyin
 * texts plus the phrase's category name. Every position has view type 1 and every holder is a
 * ViewHolderItem, so no ad rows are built. Like DetailAdapter, it reads the static
 * DetailActivity.playingIndex for the play icon and a parallel favourites list for the favourite
 * icon. It also wires three click listeners per row, each holding this adapter and the bound
 * position.
 */
package com.elnomex.russianpharsebook.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learnspanish.offline.translator.R;
import com.elnomex.russianpharsebook.activity.DetailActivity;

import app.selection.ItemActionListener;
import model.FavouriteItem;
import utils.FavouritesManager;

import java.util.ArrayList;

public final class FavouriteAdapter extends RecyclerView.Adapter {

    /**
     * Holds one false per item, set once in the constructor.
     */
    public ArrayList<Boolean> adsLoaded = new ArrayList<>();
    public Activity activity;
    public ArrayList<FavouriteItem> items;
    public ItemActionListener listener;
    /**
     * Parallel to items by index: entry i picks fav or unfav for row i, so it must be at least as
     * long as items.
     */
    public ArrayList<Boolean> favourites;

    /**
     * Stores references to the given lists, so later changes to items or favourites show up on the
     * next bind.
     */
    public FavouriteAdapter(Activity activity, ArrayList<FavouriteItem> items, ItemActionListener listener, ArrayList<Boolean> favourites) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
        this.favourites = favourites;
        new FavouritesManager();
        for (int i = 0; i < items.size(); i++) {
            adsLoaded.add(false);
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Constant, so RecyclerView pools every row together and the cast to ViewHolderItem in
        // onBindViewHolder always holds.
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolderItem item = (ViewHolderItem) holder;
        item.tvEnglishName.setText(items.get(position).getEnglish());
        item.tvRussianName.setText(items.get(position).getSpanish());
        item.tvPronounce.setText(items.get(position).getPinyin());
        item.tvCategoryName.setText(items.get(position).getCategoryName());
        // This compares against DetailActivity.playingIndex, so the play state is keyed by this
        // list's position and not by the phrase itself. The non-playing branch resets both cards
        // to white.
        if (DetailActivity.playingIndex == position) {
            item.ivPlay.setImageDrawable(activity.getResources().getDrawable(R.drawable.pause));
        } else {
            item.ivPlay.setImageDrawable(activity.getResources().getDrawable(R.drawable.play_btn));
            item.cardViewItem.setCardBackgroundColor(Color.WHITE);
            item.categoryCardView.setCardBackgroundColor(Color.WHITE);
        }
        int favouriteIcon = favourites.get(position) ? R.drawable.fav : R.drawable.unfav;
        item.ivFavourite.setImageDrawable(activity.getResources().getDrawable(favouriteIcon));
        // The three listeners are built fresh on each bind with the current position, replacing
        // those set when the holder last showed another row.
        item.ivPlay.setOnClickListener(new FavouriteItemSecondClickListener(this, position));
        item.ivFavourite.setOnClickListener(new FavouriteItemToggleClickListener(this, position));
        item.cardViewItem.setOnClickListener(new FavouriteItemClickListener(this, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Builds the same layout whatever type is passed in.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favourite, parent, false);
        return new ViewHolderItem(itemView);
    }

    /**
     * onCreateViewHolder never creates this holder; only ViewHolderItem is used for rows.
     */
    public class ViewHolderAds extends BaseFavouriteViewHolder {
        @BindView(R.id.view)
        public View separatorView;

        protected ViewHolderAds() {
            super(null);
        }
    }

    /**
     * ButterKnife.bind fills all eight fields from item_favourite; a missing id throws in the
     * constructor.
     */
    public class ViewHolderItem extends BaseFavouriteViewHolder {
        @BindView(R.id.cardViewItem)
        public CardView cardViewItem;
        @BindView(R.id.categoryCardView)
        public CardView categoryCardView;
        @BindView(R.id.ivFavourite)
        public ImageView ivFavourite;
        @BindView(R.id.ivPlay)
        public ImageView ivPlay;
        @BindView(R.id.tvCategoryName)
        public TextView tvCategoryName;
        @BindView(R.id.tvEnglishName)
        public TextView tvEnglishName;
        @BindView(R.id.tvPronounce)
        public TextView tvPronounce;
        @BindView(R.id.tvRussianName)
        public TextView tvRussianName;

        public ViewHolderItem(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

    }

    public class BaseFavouriteViewHolder extends RecyclerView.ViewHolder {


        public BaseFavouriteViewHolder(View itemView) {
            super(itemView);
        }

    }
}
