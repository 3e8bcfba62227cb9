/*
 * Reads the response's "data" array as a list of CategoryModel, each of which may carry its own
 * nested children.
 */
package com.it.avocatoapp.Models.Categories;

import com.google.gson.annotations.SerializedName;
import com.it.avocatoapp.Models.BaseResponse;

import java.util.List;

public class CategoriesResponse extends BaseResponse {
    @SerializedName("data")
    private List<CategoryModel> data;

    public List<CategoryModel> getData() {
        return data;
    }
}
