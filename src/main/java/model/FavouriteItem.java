/*
 * Plain data holder for one saved favourite phrase: public fields, with getters for the text,
 * voice and category-name fields; DetailSearchWatcher compares getEnglish against phrase lines to
 * flag which rows are favourites.
 */
package model;

import java.io.Serializable;

/**
 * A saved favourite phrase, stored through Realm; its key is the english text.
 */
public class FavouriteItem implements Serializable {
    public int id;
    public int categoryId;
    public String english;
    public String pinyin;
    public String spanish;
    public String voice;
    public String categoryName;
    public boolean isFavourite;
    public int viewType;

    public String getEnglish() {
        return english;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getSpanish() {
        return spanish;
    }

    public String getVoice() {
        return voice;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
