package com.vallelix.dagger.modules

import com.vallelix.feature.activitycontrol.LockoutActivity
import com.vallelix.feature.legaldocuments.LegalNoticeActivity
import com.vallelix.feature.legaldocuments.PrivacyStatementActivity
import com.vallelix.feature.legaldocuments.TermsOfUseAcceptanceActivity
import com.vallelix.feature.settings.profile.ProfileSettingsActivity
import com.vallelix.ui.activities.ConversationActivity
import com.vallelix.ui.activities.ForgotPasswordActivity
import com.vallelix.ui.activities.InboxActivity
import com.vallelix.ui.activities.LauncherActivity
import com.vallelix.ui.activities.LoginActivity
import com.vallelix.ui.activities.MainActivity
import com.vallelix.ui.activities.SamlWebViewActivity
import com.vallelix.ui.activities.SelectNetworkActivity
import com.vallelix.ui.activities.SelectUsersActivity
import com.vallelix.ui.activities.SetPasswordActivity
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class ActivityModule {
    @ContributesAndroidInjector abstract fun contributeLauncherActivity(): LauncherActivity
    @ContributesAndroidInjector abstract fun contributeLoginActivity(): LoginActivity
    @ContributesAndroidInjector abstract fun contributeForgotPasswordActivity(): ForgotPasswordActivity
    @ContributesAndroidInjector abstract fun contributeSamlWebViewActivity(): SamlWebViewActivity
    @ContributesAndroidInjector abstract fun contributeSelectNetworkActivity(): SelectNetworkActivity
    @ContributesAndroidInjector abstract fun contributeMainActivity(): MainActivity
    @ContributesAndroidInjector abstract fun contributeLockoutActivity(): LockoutActivity
    @ContributesAndroidInjector abstract fun contributeSetPasswordActivity(): SetPasswordActivity
    @ContributesAndroidInjector abstract fun contributeTermsOfUseAcceptanceActivity(): TermsOfUseAcceptanceActivity
    @ContributesAndroidInjector abstract fun contributePrivacyStatementActivity(): PrivacyStatementActivity
    @ContributesAndroidInjector abstract fun contributeLegalNoticeActivity(): LegalNoticeActivity
    @ContributesAndroidInjector abstract fun contributeConversationActivity(): ConversationActivity
    @ContributesAndroidInjector abstract fun contributeInboxActivity(): InboxActivity
    @ContributesAndroidInjector abstract fun contributeSelectUsersActivity(): SelectUsersActivity
    @ContributesAndroidInjector abstract fun contributeProfileSettingsActivity(): ProfileSettingsActivity
}
