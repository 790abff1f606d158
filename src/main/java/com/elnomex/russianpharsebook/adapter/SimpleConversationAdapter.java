/*
 * Lists conversations by the english text of each Conversation, mixing title rows from
 * item_simple_conversation with ad rows from item_ads; each Conversation's id decides the view
 * type. A title row tap goes to a ConversationItemClickListener built with this adapter and the
 * row position. Ad rows only get their separator's visibility set, and, unlike DetailAdapter,
 * title rows have no separator bound at all.
 */
package com.elnomex.russianpharsebook.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learnspanish.offline.translator.R;
import com.elnomex.russianpharsebook.activity.SimpleConversationsActivity;

import model.Conversation;

import java.util.ArrayList;

public final class SimpleConversationAdapter extends RecyclerView.Adapter {

    public ArrayList<Boolean> adsLoaded = new ArrayList<>();
    public Activity activity;
    public ArrayList<Conversation> items;

    /**
     * items arrives as a raw ArrayList and is assigned unchecked, so its elements are taken to be
     * Conversation objects; anything else fails with ClassCastException when a row reads its id or
     * english.
     */
    public SimpleConversationAdapter(SimpleConversationsActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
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
        // Rows with id -1 are ad slots
        if (items.get(position).id == -1) {
            return 0;
        }
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        // Type 1 holders come from item_simple_conversation, so the cast to ViewHolderItem matches
        // onCreateViewHolder.
        if (type == 1) {
            ViewHolderItem item = (ViewHolderItem) holder;
            item.tvEnglishName.setText(items.get(position).english);
            item.itemView.setOnClickListener(new ConversationItemClickListener(this, position));
        } else if (type == 0) {
            ViewHolderAds ads = (ViewHolderAds) holder;
            adsLoaded.get(position).booleanValue();
            // Example: with 10 items, an ad at position 9 keeps its separator's space as
            // INVISIBLE, while an ad at position 4 collapses it with GONE.
            ads.separatorView.setVisibility(position == items.size() - 1 ? View.INVISIBLE : View.GONE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Any type other than 1, including 0, builds an ad holder.
        if (type == 1) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_simple_conversation, parent, false);
            return new ViewHolderItem(itemView);
        }
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ads, parent, false);
        return new ViewHolderAds(itemView);
    }

    public class ViewHolderItem extends BaseSimpleConversationViewHolder {
        @BindView(R.id.tvEnglishName)
        public TextView tvEnglishName;

        public ViewHolderItem(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

    }

    public class BaseSimpleConversationViewHolder extends RecyclerView.ViewHolder {


        public BaseSimpleConversationViewHolder(View itemView) {
            super(itemView);
        }

    }

    public class ViewHolderAds extends BaseSimpleConversationViewHolder {
        @BindView(R.id.view)
        public View separatorView;

        public ViewHolderAds(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

    }
}
