package com.vallelix.dagger.modules

import com.vallelix.feature.legaldocuments.PrivacyStatementDialogFragment
import com.vallelix.feature.legaldocuments.TosDialogFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * The injectors of the start path's fragments while [FragmentModule], which names them too, is still out of the
 * build (build/excluded.txt). Goes when FragmentModule comes in.
 */
@Module
abstract class StartFragmentModule {
    @ContributesAndroidInjector abstract fun contributeTosDialogFragment(): TosDialogFragment
    @ContributesAndroidInjector abstract fun contributePrivacyStatementDialogFragment(): PrivacyStatementDialogFragment
}
