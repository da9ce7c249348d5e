/*
 * Stateless singleton comparator for CountryDelegateAdapter.CountryWrapper items that hands every
 * comparison to a static method of PhoneIddSelectionActivity, so the ordering is defined there;
 * callers use INSTANCE because the constructor is private.
 */
package com.vallelix.feature.settings.profile.selection;

import com.vallelix.controller.adapter.delegates.CountryDelegateAdapter;

public final class PhoneIddSelectionComparator implements java.util.Comparator<CountryDelegateAdapter.CountryWrapper> {
    public static final PhoneIddSelectionComparator INSTANCE = new PhoneIddSelectionComparator();

    private PhoneIddSelectionComparator() {
    }

    @Override
    public final int compare(CountryDelegateAdapter.CountryWrapper o1, CountryDelegateAdapter.CountryWrapper o2) {
        return PhoneIddSelectionActivity._lambda$loadCountriesList$2(o1, o2);
    }
}
