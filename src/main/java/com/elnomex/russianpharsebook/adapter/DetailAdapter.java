/*
 * Binds ConversationLine rows into two layouts chosen per position by getItemViewType: phrase rows
 * from item_detail and ad rows from item_ads. Phrase rows read the static
 * DetailActivity.playingIndex for the play or pause icon and the favourites list for the favourite
 * icon. Each phrase row also gets three click listeners, each holding this adapter and the bound
 * position. Both row kinds end by setting their separator's visibility, so every holder must have
 * one bound, and adsLoaded and favourites are indexed like items.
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
import model.ConversationLine;
import utils.FavouritesManager;

import java.util.ArrayList;

/**
 * Adapter for the phrase lines of one conversation. Lines whose category id is -1 act as ad
 * placeholders and are inflated from item_ads.
 */
public final class DetailAdapter extends RecyclerView.Adapter {

    /**
     * Holds one flag per item, all false from the constructor; onBindViewHolder collapses an ad
     * row's card while its flag is false.
     */
    public ArrayList<Boolean> adsLoaded = new ArrayList<>();
    public Activity activity;
    public ArrayList<ConversationLine> items;
    public ItemActionListener listener;
    /**
     * Parallel to items: entry i chooses the filled or empty favourite icon for row i.
     */
    public ArrayList<Boolean> favourites;

    public DetailAdapter(Activity activity, ArrayList<ConversationLine> items, ItemActionListener listener, ArrayList<Boolean> favourites) {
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
        // Rows with category id -1 are ad slots
        if (items.get(position).categoryId == -1) {
            return 0;
        }
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Recomputed from items, so the branch matches the holder that onCreateViewHolder built
        // for the same type.
        int type = getItemViewType(position);
        View separator;
        if (type == 1) {
            ViewHolderItem item = (ViewHolderItem) holder;
            item.tvEnglishName.setText(items.get(position).english);
            item.tvRussianName.setText(items.get(position).spanish);
            item.tvPronounce.setText(items.get(position).pinyin);
            // Only the row at playingIndex shows the pause icon. The card background is reset
            // to white only in the else branch, so the playing row keeps whatever colour it
            // already had.
            if (DetailActivity.playingIndex == position) {
                item.ivPlay.setImageDrawable(activity.getResources().getDrawable(R.drawable.pause));
            } else {
                item.ivPlay.setImageDrawable(activity.getResources().getDrawable(R.drawable.play_btn));
                item.cardViewItem.setCardBackgroundColor(Color.WHITE);
            }
            // favourites must have an entry for every position; a shorter list makes get throw
            // IndexOutOfBoundsException.
            int favouriteIcon = favourites.get(position) ? R.drawable.fav : R.drawable.unfav;
            item.ivFavourite.setImageDrawable(activity.getResources().getDrawable(favouriteIcon));
            // Each listener captures position at bind time, so after items are inserted or removed
            // the row must be rebound before its clicks report the right index.
            item.ivPlay.setOnClickListener(new DetailItemSecondClickListener(this, position));
            item.ivFavourite.setOnClickListener(new DetailItemToggleClickListener(this, position));
            item.cardViewItem.setOnClickListener(new DetailItemClickListener(this, position));
            separator = item.separatorView;
        } else if (type == 0) {
            ViewHolderAds ads = (ViewHolderAds) holder;
            // While no ad has been flagged as loaded for this position, the ad card is collapsed
            // with GONE so it takes no space.
            if (!adsLoaded.get(position) && !adsLoaded.get(position)) {
                ads.cardViewItem.setVisibility(View.GONE);
            }
            separator = ads.separatorView;
        } else {
            return;
        }
        // The last row keeps the separator's space, the others drop it
        separator.setVisibility(position == items.size() - 1 ? View.INVISIBLE : View.GONE);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Only type 1 gets item_detail; type 0 and any other value get item_ads.
        if (type == 1) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail, parent, false);
            return new ViewHolderItem(itemView);
        }
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ads, parent, false);
        return new ViewHolderAds(itemView);
    }

    /**
     * ButterKnife.bind fills cardViewItem and separatorView from the item_ads row.
     */
    public class ViewHolderAds extends BaseDetailViewHolder {
        @BindView(R.id.cardViewItem)
        public CardView cardViewItem;
        @BindView(R.id.view)
        public View separatorView;

        public ViewHolderAds(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

    }

    public class ViewHolderItem extends BaseDetailViewHolder {
        @BindView(R.id.cardViewItem)
        public CardView cardViewItem;
        @BindView(R.id.ivFavourite)
        public ImageView ivFavourite;
        @BindView(R.id.ivPlay)
        public ImageView ivPlay;
        @BindView(R.id.tvEnglishName)
        public TextView tvEnglishName;
        @BindView(R.id.tvPronounce)
        public TextView tvPronounce;
        @BindView(R.id.tvRussianName)
        public TextView tvRussianName;
        @BindView(R.id.view)
        public View separatorView;

        public ViewHolderItem(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

    }

    public class BaseDetailViewHolder extends RecyclerView.ViewHolder {


        public BaseDetailViewHolder(View itemView) {
            super(itemView);
        }

    }
}
