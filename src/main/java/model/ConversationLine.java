package model;

import java.io.Serializable;

/**
 * One phrase or conversation line, with the JSON asset's keys. Serializable, so a conversation's
 * lines travel to DetailActivity as an intent extra. equals stays identity: placeholder rows are
 * told apart by instance.
 */
public class ConversationLine implements Serializable {
    public int id;
    public int categoryId;
    public String english;
    public String pinyin;
    public String spanish;
    public String voice;
}
