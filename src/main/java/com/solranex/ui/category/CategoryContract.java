package com.solranex.ui.category;

import com.solranex.model.Category;

import java.util.ArrayList;

/**
 * Contract between the category list and its presenter.
 */
public interface CategoryContract {

    interface View {

        void show(ArrayList<Category> categories);

        void showError();
    }

    interface UserActionListener {

        void loadCategories(String module);
    }
}
