package com.elnomex.russianpharsebook.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learnspanish.offline.translator.R;

public class CategoryAdapter$ViewHolderAds_ViewBinding implements Unbinder {
    /**
     * The relativeAds lookup runs first, so a layout without that id fails there before reaching
     * the throw below.
     */
    public CategoryAdapter$ViewHolderAds_ViewBinding(CategoryAdapter.ViewHolderAds viewHolderAds, View view) {
        RelativeLayout relativeAds = (RelativeLayout) Utils.castView(Utils.findRequiredView(view, R.id.relativeAds, "field 'relativeAds'"), R.id.relativeAds, "field 'relativeAds'", RelativeLayout.class);
        // Binding this holder always fails with a NullPointerException
        throw null;
    }

    @Override
    public void unbind() {
    }
}
