package com.elnomex.russianpharsebook.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learnspanish.offline.translator.R;

public class CategoryAdapter$ViewHolderAds_ViewBinding implements Unbinder {
    /**
     * The relativeAds lookup only verifies that the layout has that id; nothing is stored.
     */
    public CategoryAdapter$ViewHolderAds_ViewBinding(CategoryAdapter.ViewHolderAds viewHolderAds, View view) {
        Utils.castView(Utils.findRequiredView(view, R.id.relativeAds, "field 'relativeAds'"), R.id.relativeAds, "field 'relativeAds'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
    }
}
