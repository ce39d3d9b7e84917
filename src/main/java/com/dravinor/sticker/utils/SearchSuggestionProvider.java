/*
 * Provides recent-query search suggestions under this authority, using mode 1
 * (DATABASE_MODE_QUERIES).
 */
package com.dravinor.sticker.utils;

import android.content.SearchRecentSuggestionsProvider;

public class SearchSuggestionProvider extends SearchRecentSuggestionsProvider {
    public SearchSuggestionProvider() {
        setupSuggestions("com.dravinor.sticker.utils.SearchSuggestionProvider", 1);
    }
}
