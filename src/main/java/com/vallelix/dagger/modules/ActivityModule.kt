/*
 * Registers each screen, and one broadcast receiver, with dagger.android so that it can receive
 * its @Inject fields at runtime. For every abstract method, Dagger generates a subcomponent and an
 * injector factory keyed by the returned class. Only those return types count; the method names
 * play no part, so each class may appear at most once. At runtime, the dispatching injector finds
 * the factory by the class of the object passed to AndroidInjection.inject. Making a new screen
 * injectable takes one more line of this shape.
 */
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

/**
 * This module holds no bindings of its own. It works only when installed on a component that also
 * has AndroidInjectionModule and the bindings these classes ask for, because the generated
 * subcomponents are children of that component.
 */
@Module
abstract class ActivityModule {
    /**
     * The annotation names no modules, so each generated subcomponent adds no bindings. The
     * activity can be injected only with what the parent component already provides, and a binding
     * missing there fails at compile time rather than at launch.
     */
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
    @ContributesAndroidInjector abstract fun contributeGroupActivity(): com.vallelix.ui.activities.GroupActivity
    @ContributesAndroidInjector abstract fun contributeUserActivity(): com.vallelix.feature.user.profile.UserActivity
    @ContributesAndroidInjector abstract fun contributeUserListActivity(): com.vallelix.feature.user.list.UserListActivity
    @ContributesAndroidInjector abstract fun contributeProfileSettingsActivity(): ProfileSettingsActivity
    @ContributesAndroidInjector abstract fun contributePrivacySettingsActivity(): com.vallelix.feature.settings.privacy.PrivacySettingsActivity
    @ContributesAndroidInjector abstract fun contributeChatSettingsActivity(): com.vallelix.ui.activities.ChatSettingsActivity
    @ContributesAndroidInjector abstract fun contributeFeatureAnnouncementsActivity(): com.vallelix.feature.featureannouncements.FeatureAnnouncementsActivity
    @ContributesAndroidInjector abstract fun contributeAppActivity(): com.vallelix.ui.activities.AppActivity
    @ContributesAndroidInjector abstract fun contributeExternalWebAppActivity(): com.vallelix.ui.activities.ExternalWebAppActivity
    /**
     * This is a BroadcastReceiver, not an activity. dagger.android files it under receivers, and
     * the receiver is injected through the receiver-and-context overload of
     * AndroidInjection.inject.
     */
    @ContributesAndroidInjector abstract fun contributeLocaleChangeReceiver(): com.vallelix.receiver.LocaleChangeReceiver
    @ContributesAndroidInjector abstract fun contributeComposePollActivity(): com.vallelix.feature.compose.poll.ComposePollActivity
    @ContributesAndroidInjector abstract fun contributeComposeNewsActivity(): com.vallelix.feature.compose.news.ComposeNewsActivity
    @ContributesAndroidInjector abstract fun contributeComposeMessageActivity(): com.vallelix.feature.compose.message.ComposeMessageActivity
    @ContributesAndroidInjector abstract fun contributeSelectRecipientActivity(): com.vallelix.ui.activities.SelectRecipientActivity
    @ContributesAndroidInjector abstract fun contributePollDetailActivity(): com.vallelix.feature.poll.PollDetailActivity
    @ContributesAndroidInjector abstract fun contributeNewsDetailActivity(): com.vallelix.feature.news.detail.NewsDetailActivity
    @ContributesAndroidInjector abstract fun contributeEventDetailActivity(): com.vallelix.feature.event.detail.EventDetailActivity
    @ContributesAndroidInjector abstract fun contributeGlobalSearchActivity(): com.vallelix.feature.search.global.GlobalSearchActivity
    @ContributesAndroidInjector abstract fun contributeSearchActivity(): com.vallelix.feature.search.SearchActivity
    @ContributesAndroidInjector abstract fun contributeSelectTagsActivity(): com.vallelix.feature.tasks.tags.SelectTagsActivity
    @ContributesAndroidInjector abstract fun contributeEditHistoryActivity(): com.vallelix.ui.activities.EditHistoryActivity
    /**
     * A class left out of this list fails at runtime on its injection call, with Dagger reporting
     * that no injector factory is bound for its class.
     */
    @ContributesAndroidInjector abstract fun contributeUpdateDetailActivity(): com.vallelix.ui.activities.UpdateDetailActivity
}
