package model;

/**
 * One phrasebook category, read from the "category" array of the JSON asset.
 */
public class Category {
    public int id;
    public String name;
}
