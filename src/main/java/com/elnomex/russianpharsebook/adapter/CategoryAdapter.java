/*
 * Shows the category list as rows from item_category, each with the category's name and an icon
 * taken from the category_icons resource array at the same index. Every position reports one view
 * type and every holder is a ViewHolderItem, so binding casts without checking. A row tap goes to
 * a CategoryClickListener, which calls the shared listener with that row's position.
 */
package com.elnomex.russianpharsebook.adapter;

import android.app.Activity;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learnspanish.offline.translator.R;

import app.selection.ItemActionListener;
import model.Category;

import java.util.ArrayList;

public final class CategoryAdapter extends RecyclerView.Adapter {

    public class ViewHolderAds extends BaseCategoryViewHolder {
        protected ViewHolderAds() {
            super(null);
        }
    }

    public Activity activity;
    public ArrayList<Category> items;
    public ItemActionListener listener;

    /**
     * Holds one false per item, filled once in the constructor to match the item count at that
     * time.
     */
    public ArrayList<Boolean> selections = new ArrayList<>();

    public CategoryAdapter(Activity activity, ArrayList<Category> items, ItemActionListener listener) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
        for (int i = 0; i < items.size(); i++) {
            selections.add(false);
        }
    }

    /**
     * Returned for every position; onCreateViewHolder ignores the type and always builds a
     * ViewHolderItem.
     */
    public int viewType = 1;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolderItem item = (ViewHolderItem) holder;
        activity.getResources().getIntArray(R.array.category_icons);
        TypedArray icons = activity.getResources().obtainTypedArray(R.array.category_icons);
        item.tvCategoryName.setText(items.get(position).name);
        // Icons are matched by position, so the order of category_icons must follow the order of
        // items; an index past the array's end gives the default 0.
        item.ivCategory.setImageResource(icons.getResourceId(position, 0));
        item.itemView.setOnClickListener(new CategoryClickListener(this, position));
        // Released after each bind, since each call obtains a fresh TypedArray.
        icons.recycle();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
        return new ViewHolderItem(itemView);
    }

    public class ViewHolderItem extends BaseCategoryViewHolder {
        @BindView(R.id.ivCategory)
        public ImageView ivCategory;
        @BindView(R.id.tvCategoryName)
        public TextView tvCategoryName;

        public ViewHolderItem(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

    }

    public class BaseCategoryViewHolder extends RecyclerView.ViewHolder {


        public BaseCategoryViewHolder(View itemView) {
            super(itemView);
        }

    }
}
