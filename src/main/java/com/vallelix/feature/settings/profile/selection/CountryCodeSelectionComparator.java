/*
 * Stateless singleton comparator for CountryDelegateAdapter.CountryWrapper items that hands every
 * comparison to a static method of CountryCodeSelectionActivity, so the ordering is defined there;
 * callers use INSTANCE because the constructor is private.
 */
package com.vallelix.feature.settings.profile.selection;

import com.vallelix.controller.adapter.delegates.CountryDelegateAdapter;

public final class CountryCodeSelectionComparator implements java.util.Comparator<CountryDelegateAdapter.CountryWrapper> {
    public static final CountryCodeSelectionComparator INSTANCE = new CountryCodeSelectionComparator();

    private CountryCodeSelectionComparator() {
    }

    @Override
    public final int compare(CountryDelegateAdapter.CountryWrapper o1, CountryDelegateAdapter.CountryWrapper o2) {
        return CountryCodeSelectionActivity._lambda$loadCountriesList$2(o1, o2);
    }
}
