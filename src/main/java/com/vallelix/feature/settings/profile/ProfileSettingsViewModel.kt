/*
 * Keeps one working copy of the signed-in user's profile that both profile screens edit, and sends
 * it to the server on save. Loading first shows the stored active user, then replaces it with the
 * server's profile unless an edit was made in between. Every edit goes through edit, which swaps
 * the immutable copy and sets hasChanges; list and picker changes are also pushed as UiState
 * values, while pickers, errors and messages go out as ProfileEvent values on a separate stream.
 * init must run first, since loading and saving both need its network eid.
 */
package com.vallelix.feature.settings.profile

import android.util.Patterns
import androidx.annotation.IdRes
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.vallelix.dagger.IoScheduler
import com.vallelix.dagger.UiScheduler
import com.vallelix.feature.settings.profile.selection.CountryCallingCodes
import com.vallelix.module.data.model.api.response.UserResponse
import com.vallelix.module.data.model.error.ApiError
import com.vallelix.ui.event.Event
import com.vallelix.ui.event.EventObserver
import com.vallelix.ui.state.UiState
import com.vallelix.usecase.GetUserUseCase
import com.vallelix.usecase.UpdateUserProfileUseCase
import com.vallelix.viewmodel.ViewModelUiState
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.time.LocalDate
import java.time.format.DateTimeParseException
import java.util.Locale
import javax.inject.Inject
import timber.log.Timber

/**
 * Edits the profile of the signed-in user: [ProfileInfoFragment] (name, job title, birthday, languages) and
 * [ProfileContactInfoFragment] (e-mail addresses, phone numbers, address) change one working copy of the active
 * user, which [onSaveClicked] sends to the server.
 */
class ProfileSettingsViewModel @Inject constructor(
    private val getUserUseCase: GetUserUseCase,
    private val updateUserProfileUseCase: UpdateUserProfileUseCase,
    @UiScheduler private val uiScheduler: Scheduler,
    @IoScheduler private val ioScheduler: Scheduler,
) : ViewModel(), ViewModelUiState<UiState> {

    private val uiState = MutableLiveData<UiState>()
    private val events = MutableLiveData<Event<ProfileEvent>>()
    /**
     * Holds the load and save requests so onCleared can dispose them.
     */
    private val disposables = CompositeDisposable()

    /**
     * Set once by init, which also uses it as its guard against a second load; save does nothing
     * while it is null.
     */
    private var networkEid: String? = null
    /**
     * True once an edit really changed the working copy, so a server profile arriving later
     * doesn't overwrite it; reset whenever a profile is shown.
     */
    private var hasChanges = false
    /**
     * Blocks a second save while one is running.
     */
    private var isSaving = false
    /**
     * Whether the no-connection message is up, so hideNoConnection posts its hiding only once,
     * after the next successful request.
     */
    private var isNoConnectionShown = false

    /** The profile as edited so far; null until the active user is loaded. */
    var profile: UserResponse? = null
        private set

    override fun observeUiState(owner: LifecycleOwner, observer: Observer<UiState>) {
        uiState.observe(owner, observer)
    }

    fun observeEvents(owner: LifecycleOwner, observer: EventObserver<ProfileEvent>) {
        events.observe(owner, observer)
    }

    /** Loads the active user of [networkEid]; a second call (a recreated screen) keeps the edits made so far. */
    fun init(networkEid: String) {
        // A recreated screen calls init again; returning here keeps the working copy and skips the
        // reload, even if a different eid is passed.
        if (this.networkEid != null) return
        this.networkEid = networkEid
        loadProfile(networkEid)
    }

    /** The stored active user first, then its full profile from the server unless editing has started. */
    private fun loadProfile(networkEid: String) {
        // Loading(false) follows both when the whole chain succeeds and when any step of it fails.
        uiState.value = ProfileSettingsUiState.Loading(true)
        // The stored user is shown as soon as it is read; flatMap then requests the server copy
        // with that user's eid, so this second request only starts after the first step succeeded.
        disposables.add(
            Single.fromCallable { getUserUseCase.activeUser ?: throw IllegalStateException("No active user") }
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .doOnSuccess { showProfile(it) }
                .flatMap { getUserUseCase.observeUser(networkEid, it.eid) }
                .observeOn(uiScheduler)
                .subscribe({ user ->
                    if (!hasChanges) showProfile(user)
                    uiState.value = ProfileSettingsUiState.Loading(false)
                    hideNoConnection()
                }, { error ->
                    uiState.value = ProfileSettingsUiState.Loading(false)
                    // finishActivity is true only when no profile was ever shown, for example when
                    // there is no stored active user; if the stored user is on screen and only the
                    // server call failed, the screen stays open.
                    onError(error, finishActivity = profile == null)
                })
        )
    }

    /**
     * Replaces the working copy wholesale and drops the edit mark; used for the stored user, the
     * server user and the saved result.
     */
    private fun showProfile(user: UserResponse) {
        profile = user
        hasChanges = false
        uiState.value = ProfileSettingsUiState.ProfileLoaded(user)
    }

    private fun onError(error: Throwable, finishActivity: Boolean) {
        Timber.w(error, "Profile settings request failed")
        // Example: a NO_CONNECTION ApiError while the screen stays open shows the connection
        // message; the same error with finishActivity set, or any other error, goes out as Error.
        if (!finishActivity && error is ApiError && error.code == ApiError.Code.NO_CONNECTION) {
            isNoConnectionShown = true
            postEvent(ProfileEvent.NoConnectionMessage(true))
        } else {
            postEvent(ProfileEvent.Error(error, finishActivity))
        }
    }

    private fun hideNoConnection() {
        if (isNoConnectionShown) {
            isNoConnectionShown = false
            postEvent(ProfileEvent.NoConnectionMessage(false))
        }
    }

    private fun postEvent(event: ProfileEvent) {
        events.value = Event(event)
    }

    /** Applies [change] to the profile; returns the changed profile, or null before it is loaded. */
    private fun edit(change: (UserResponse) -> UserResponse): UserResponse? {
        // Returns the changed copy even when it equals the current one, so callers that push a
        // UiState do so whenever a profile is loaded; only a real difference sets hasChanges.
        val current = profile ?: return null
        val changed = change(current)
        if (changed != current) {
            profile = changed
            hasChanges = true
        }
        return changed
    }

    /** A required input ([id] of its layout) was left: empty is invalid. */
    fun onCheckInputHasValidValue(@IdRes id: Int, value: String) {
        // Only checks for blank; the value itself is stored by the change handlers.
        uiState.value = ProfileSettingsUiState.InputErrorStateChanged(id, value.isNotBlank())
    }

    fun onFirstNameChanged(firstName: String) {
        // Example for orUnset: with no stored first name an empty input keeps null, while clearing
        // a stored first name stores an empty string, which save then counts as missing.
        edit { it.withName(firstName.orUnset(it.name?.firstName), it.name?.familyName) }
    }

    fun onFamilyNameChanged(familyName: String) {
        edit { it.withName(it.name?.firstName, familyName.orUnset(it.name?.familyName)) }
    }

    /**
     * Returning this when nothing differs lets edit see equality and leave hasChanges alone.
     * fullName joins the non-blank parts with one space: first name Ann and no family name give
     * Ann.
     */
    private fun UserResponse.withName(firstName: String?, familyName: String?): UserResponse {
        if (firstName == name?.firstName && familyName == name?.familyName) return this
        return copy(
            name = UserResponse.Name(firstName = firstName, familyName = familyName),
            fullName = listOfNotNull(firstName, familyName).filter { it.isNotBlank() }.joinToString(" "),
        )
    }

    fun onJobTitleChanged(jobTitle: String) {
        edit { it.copy(jobTitle = jobTitle.orUnset(it.jobTitle)) }
    }

    /** An empty input for a value the profile doesn't have leaves it unset. */
    private fun String.orUnset(previous: String?): String? = if (isEmpty() && previous == null) null else this

    fun onBirthdayClicked() {
        // The picker opens at the stored birthday, or with none if it is missing or unreadable.
        profile?.let { postEvent(ProfileEvent.BirthdayPicker(parseBirthday(it.birthday))) }
    }

    fun onBirthdaySelected(birthday: LocalDate) {
        // Stored as LocalDate.toString, the yyyy-MM-dd form that parseBirthday reads back.
        edit { it.copy(birthday = birthday.toString()) }
            ?.let { uiState.value = ProfileSettingsUiState.BirthdayChanged(birthday) }
    }

    fun onLanguagesClicked() {
        // An unset list opens the picker empty.
        profile?.let { postEvent(ProfileEvent.LanguagePicker(it.languages.orEmpty())) }
    }

    fun onLanguagesSelected(languages: List<String>) {
        edit { it.copy(languages = languages) }
            ?.let { uiState.value = ProfileSettingsUiState.LanguagesChanged(languages) }
    }

    fun onStreetChanged(street: String) {
        // Each address field goes through withAddress, so clearing a field of a profile without
        // address doesn't create one.
        edit { it.withAddress { address -> address.copy(street = street.orUnset(address.street)) } }
    }

    fun onZipCodeChanged(zipCode: String) {
        edit { it.withAddress { address -> address.copy(zipCode = zipCode.orUnset(address.zipCode)) } }
    }

    fun onCityChanged(city: String) {
        edit { it.withAddress { address -> address.copy(city = city.orUnset(address.city)) } }
    }

    fun onCountryClicked() {
        profile?.let { postEvent(ProfileEvent.CountryPicker(it.address?.country)) }
    }

    fun onCountrySelected(country: String) {
        // The picked country is stored as given, without orUnset.
        edit { it.withAddress { address -> address.copy(country = country) } }
            ?.let { uiState.value = ProfileSettingsUiState.CountryChanged(country) }
    }

    /** The profile with its address changed; a profile without address keeps none while nothing is set. */
    private fun UserResponse.withAddress(change: (UserResponse.Address) -> UserResponse.Address): UserResponse {
        // EMPTY_ADDRESS stands in for a missing address; if the change leaves every field null the
        // profile is returned unchanged, so edit records no change.
        val changed = change(address ?: EMPTY_ADDRESS)
        return if (address == null && changed == EMPTY_ADDRESS) this else copy(address = changed)
    }

    fun onAddEmailAddressClicked() {
        // New entries start empty with the WORK label; save drops those still empty.
        edit { it.copy(emailAddresses = it.emailAddresses.orEmpty() + UserResponse.EmailAddress("", DEFAULT_LABEL)) }
            ?.let { uiState.value = ProfileSettingsUiState.EmailAddressesChanged(it.emailAddresses.orEmpty()) }
    }

    /** The e-mail address at [index] now reads [emailAddress]. */
    fun onEmailAddressChanged(index: Int, emailAddress: UserResponse.EmailAddress) {
        edit { user ->
            val emailAddresses = user.emailAddresses.orEmpty()
            // A primary address and an index out of range are left as they are.
            if (index !in emailAddresses.indices || emailAddresses[index].isPrimary) user
            else user.copy(emailAddresses = emailAddresses.replaced(index, emailAddress))
        }
    }

    fun onEmailAddressRemoved(index: Int) {
        edit { user ->
            val emailAddresses = user.emailAddresses.orEmpty()
            // EmailAddressesChanged is posted even when nothing was removed, for example at the
            // primary address.
            if (index !in emailAddresses.indices || emailAddresses[index].isPrimary) user
            else user.copy(emailAddresses = emailAddresses.filterIndexed { i, _ -> i != index })
        }?.let { uiState.value = ProfileSettingsUiState.EmailAddressesChanged(it.emailAddresses.orEmpty()) }
    }

    /** Adds an empty phone number with the idd code of the last one, or else of the device's country. */
    fun onAddTelephoneNumberClicked() {
        edit { user ->
            val telephoneNumbers = user.telephoneNumbers.orEmpty()
            // Example: with no numbers yet, the device locale's country decides; only if that has
            // no code is the address country tried, and with neither the code is empty.
            val iddCode = telephoneNumbers.lastOrNull()?.iddCode
                ?: CountryCallingCodes.forCountry(Locale.getDefault().country)
                ?: CountryCallingCodes.forCountry(user.address?.country)
                ?: ""
            user.copy(telephoneNumbers = telephoneNumbers + UserResponse.TelephoneNumber("", DEFAULT_LABEL, iddCode))
        }?.let { uiState.value = ProfileSettingsUiState.TelephoneNumbersChanged(it.telephoneNumbers.orEmpty()) }
    }

    /** The phone number at [index] now reads [telephoneNumber]. */
    fun onTelephoneNumberChanged(index: Int, telephoneNumber: UserResponse.TelephoneNumber) {
        edit { user ->
            val telephoneNumbers = user.telephoneNumbers.orEmpty()
            // No entry is protected here as the primary e-mail address is; any index in range can
            // be changed.
            if (index !in telephoneNumbers.indices) user
            else user.copy(telephoneNumbers = telephoneNumbers.replaced(index, telephoneNumber))
        }
    }

    fun onTelephoneNumberRemoved(index: Int) {
        edit { user ->
            val telephoneNumbers = user.telephoneNumbers.orEmpty()
            if (index !in telephoneNumbers.indices) user
            else user.copy(telephoneNumbers = telephoneNumbers.filterIndexed { i, _ -> i != index })
        }?.let { uiState.value = ProfileSettingsUiState.TelephoneNumbersChanged(it.telephoneNumbers.orEmpty()) }
    }

    /**
     * Returns the list unchanged for an index out of range; callers check the range first.
     */
    private fun <T> List<T>.replaced(index: Int, item: T): List<T> = mapIndexed { i, old -> if (i == index) item else old }

    /**
     * Checks the profile (first and family name given, every e-mail address valid) and sends it to the server,
     * without the empty e-mail addresses and phone numbers.
     */
    fun onSaveClicked() {
        // Nothing is saved before init and loading have finished, or while a save runs.
        val user = profile ?: return
        val networkEid = networkEid ?: return
        if (isSaving) return

        // Counts the blank ones among the two names: both blank gives 2, only the family name
        // blank gives 1.
        val missingNames = listOf(user.name?.firstName, user.name?.familyName).count { it.isNullOrBlank() }
        if (missingNames > 0) {
            postEvent(ProfileEvent.InvalidFieldsMessage(missingNames))
            return
        }
        // Values are trimmed before checking and empty ones are skipped, since the update drops
        // them anyway.
        val invalidEmail = user.emailAddresses.orEmpty()
            .map { it.value.trim() }
            .firstOrNull { it.isNotEmpty() && !Patterns.EMAIL_ADDRESS.matcher(it).matches() }
        if (invalidEmail != null) {
            postEvent(ProfileEvent.InvalidEmailMessage(invalidEmail))
            return
        }

        // Only the sent copy is trimmed and cleaned; the working copy stays as typed until the
        // server's answer replaces it on success.
        val update = user.copy(
            name = UserResponse.Name(user.name?.firstName?.trim(), user.name?.familyName?.trim()),
            jobTitle = user.jobTitle?.trim(),
            emailAddresses = user.emailAddresses
                ?.map { it.withValue(it.value.trim()) }
                ?.filter { it.value.isNotEmpty() },
            telephoneNumbers = user.telephoneNumbers
                ?.map { it.withValue(it.value.trim()) }
                ?.filter { it.value.isNotEmpty() },
        )
        // Set before subscribing and cleared in both callbacks, so a failed save can be retried.
        isSaving = true
        uiState.value = ProfileSettingsUiState.Loading(true)
        disposables.add(
            updateUserProfileUseCase.execute(networkEid, update)
                // the request runs where the Single is subscribed
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({ saved ->
                    isSaving = false
                    uiState.value = ProfileSettingsUiState.Loading(false)
                    hideNoConnection()
                    // showProfile resets hasChanges and pushes ProfileLoaded before Saved; an
                    // observer that isn't active at that moment only receives Saved, the latest
                    // value.
                    showProfile(saved)
                    uiState.value = ProfileSettingsUiState.Saved(saved)
                }, { error ->
                    isSaving = false
                    uiState.value = ProfileSettingsUiState.Loading(false)
                    // A failed save never closes the screen, so the edits stay and can be saved
                    // again.
                    onError(error, finishActivity = false)
                })
        )
    }

    override fun onCleared() {
        // Disposes running requests so their callbacks don't run on a cleared model.
        disposables.clear()
        super.onCleared()
    }

    private companion object {
        val DEFAULT_LABEL = UserResponse.ContactLabel.WORK
        val EMPTY_ADDRESS = UserResponse.Address(street = null, zipCode = null, city = null, country = null)
    }
}

/**
 * Length of yyyy-MM-dd; a longer value such as 1990-04-02T08:00:00 is cut to its date before
 * parsing.
 */
private const val DATE_LENGTH = 10

/** The date of a profile's birthday ("yyyy-MM-dd", possibly followed by a time), or null if it has none. */
internal fun parseBirthday(birthday: String?): LocalDate? {
    if (birthday.isNullOrEmpty()) return null
    return try {
        LocalDate.parse(birthday.take(DATE_LENGTH))
    } catch (e: DateTimeParseException) {
        // An unreadable value is logged and treated as no birthday.
        Timber.w(e, "Unreadable birthday %s", birthday)
        null
    }
}
