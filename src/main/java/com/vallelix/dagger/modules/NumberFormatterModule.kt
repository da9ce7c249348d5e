/*
 * Supplies a number format for the default locale, obtained again at every injection.
 */
package com.vallelix.dagger.modules

import dagger.Module
import dagger.Provides
import java.text.NumberFormat

@Module
class NumberFormatterModule {

    @Provides
    fun providesNumberFormat(): NumberFormat = NumberFormat.getInstance()
}
