/*
 * Reads the response's "data" object as one CategoryModel, whose child lists may hold the
 * subcategories or subservices.
 */
package com.it.avocatoapp.Models.Categories;

import com.google.gson.annotations.SerializedName;
import com.it.avocatoapp.Models.BaseResponse;

public class SubCategoryResponse extends BaseResponse {
    @SerializedName("data")
    private CategoryModel data;

    public CategoryModel getData() {
        return data;
    }
}
