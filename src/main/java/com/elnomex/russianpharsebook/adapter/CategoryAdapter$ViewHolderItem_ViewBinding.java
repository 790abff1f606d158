/*
 * ButterKnife binding for CategoryAdapter.ViewHolderItem. The constructor finds three required
 * views by id in the row view, checks the class of each, and stores the name text view and the
 * icon view on the holder. The relativeItem lookup is only a check, and unbind does nothing, so
 * the holder keeps its references.
 */
package com.elnomex.russianpharsebook.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learnspanish.offline.translator.R;

public class CategoryAdapter$ViewHolderItem_ViewBinding implements Unbinder {
    public CategoryAdapter$ViewHolderItem_ViewBinding(CategoryAdapter.ViewHolderItem viewHolderItem, View view) {
        Utils.castView(Utils.findRequiredView(view, R.id.relativeItem, "field 'relativeItem'"), R.id.relativeItem, "field 'relativeItem'", RelativeLayout.class);
        viewHolderItem.tvCategoryName = Utils.castView(Utils.findRequiredView(view, R.id.tvCategoryName, "field 'tvCategoryName'"), R.id.tvCategoryName, "field 'tvCategoryName'", TextView.class);
        viewHolderItem.ivCategory = Utils.castView(Utils.findRequiredView(view, R.id.ivCategory, "field 'ivCategory'"), R.id.ivCategory, "field 'ivCategory'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
