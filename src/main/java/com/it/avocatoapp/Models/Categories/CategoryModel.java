/*
 * Gson-mapped category node that can nest. Its sub_services and sub_categories lists hold the same
 * type, so one response can carry a tree of any depth. The flags has_subcategories and
 * has_subservices arrive as separate booleans and are not derived from those lists.
 */
package com.it.avocatoapp.Models.Categories;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CategoryModel implements Serializable {
    @SerializedName("has_subcategories")
    @Expose
    private boolean has_subcategories;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("desc")
    @Expose
    private String desc;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("id")
    @Expose
    private int id;
    /**
     * This is a primitive int, so a category with no "parent_id" key reads as parent 0.
     */
    @SerializedName("parent_id")
    @Expose
    private int parent_id;
    @SerializedName("has_subservices")
    @Expose
    private boolean has_subservices;
    /**
     * The JSON key "is_home" maps to the field isHome, whose getter is isHome().
     */
    @SerializedName("is_home")
    @Expose
    private boolean isHome;

    public int getParent_id() {
        return parent_id;
    }

    public boolean isHas_subservices() {
        return has_subservices;
    }

    public boolean isHome() {
        return isHome;
    }

    /**
     * These child lists are null when their key is absent, whatever the matching has_* flag says.
     */
    @SerializedName("sub_services")
    private List<CategoryModel> sub_services;
    @SerializedName("sub_categories")
    private List<CategoryModel> sub_categories;

    public List<CategoryModel> getSub_services() {
        return sub_services;
    }

    public List<CategoryModel> getSub_categories() {
        return sub_categories;
    }

    public boolean getHas_subcategories() {
        return has_subcategories;
    }

    public String getImage() {
        return image;
    }

    public String getDesc() {
        return desc;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    /**
     * This is the only constructor, and it sets just the name, leaving the other fields at null, 0
     * or false. Gson still builds instances from JSON without a no-arg constructor.
     */
    public CategoryModel(String name) {
        this.name = name;
    }
}
