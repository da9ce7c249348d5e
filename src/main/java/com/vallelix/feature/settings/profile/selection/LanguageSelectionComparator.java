/*
 * Stateless singleton comparator for LanguageDelegateAdapter.LanguageWrapper items that hands
 * every comparison to a static method of LanguageSelectionActivity, so the ordering is defined
 * there; callers use INSTANCE because the constructor is private.
 */
package com.vallelix.feature.settings.profile.selection;

import com.vallelix.controller.adapter.delegates.LanguageDelegateAdapter;

public final class LanguageSelectionComparator implements java.util.Comparator<LanguageDelegateAdapter.LanguageWrapper> {
    public static final LanguageSelectionComparator INSTANCE = new LanguageSelectionComparator();

    private LanguageSelectionComparator() {
    }

    @Override
    public final int compare(LanguageDelegateAdapter.LanguageWrapper o1, LanguageDelegateAdapter.LanguageWrapper o2) {
        return LanguageSelectionActivity._lambda$loadLanguagesList$2(o1, o2);
    }
}
