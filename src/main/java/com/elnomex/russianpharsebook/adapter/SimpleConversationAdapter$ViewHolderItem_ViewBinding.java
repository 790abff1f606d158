/*
 * ButterKnife binding for SimpleConversationAdapter.ViewHolderItem. It finds the required TextView
 * with id tvEnglishName in an item_simple_conversation row and stores it on the holder; a missing
 * or wrongly typed view throws, and unbind does nothing.
 */
package com.elnomex.russianpharsebook.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learnspanish.offline.translator.R;

public class SimpleConversationAdapter$ViewHolderItem_ViewBinding implements Unbinder {
    public SimpleConversationAdapter$ViewHolderItem_ViewBinding(SimpleConversationAdapter.ViewHolderItem viewHolderItem, View view) {
        viewHolderItem.tvEnglishName = Utils.castView(Utils.findRequiredView(view, R.id.tvEnglishName, "field 'tvEnglishName'"), R.id.tvEnglishName, "field 'tvEnglishName'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
