/*
 * Fills an about screen. The version name, environment and current user are written once when the
 * view is created. The API version and the active network come from Rx streams observed on the
 * main thread. Both subscriptions are held in a CompositeDisposable that is cleared when the view
 * is destroyed, so their callbacks stop writing to views that are gone. Unlike dispose, clear
 * leaves the container usable when a new view subscribes again.
 */
package com.vallelix.feature.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.vallelix.Environment
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepository
import com.vallelix.storage.repository.featuretoggle.LocalFeatureToggleRepository
import com.vallelix.storage.repository.network.NetworkRepositoryRx
import com.vallelix.storage.repository.user.UserRepository
import dagger.android.support.AndroidSupportInjection
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import nl.vallelix.mytao.R
import javax.inject.Inject

/** About: app version, environment, API version, the network and the signed-in user. */
class SettingsAboutFragment : Fragment() {

    @Inject lateinit var environment: Environment
    @Inject lateinit var localFeatureToggleRepository: LocalFeatureToggleRepository
    @Inject lateinit var featureToggleRepository: FeatureToggleRepository
    @Inject lateinit var networkRepository: NetworkRepositoryRx
    @Inject lateinit var userRepository: UserRepository
    @Inject lateinit var viewModelsFactory: ViewModelProvider.Factory

    private val disposables = CompositeDisposable()

    override fun onAttach(context: android.content.Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_settings_about, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = requireContext()
        // A null versionName becomes empty, so the label still formats.
        val versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
        view.findViewById<TextView>(R.id.aboutVersion).text = getString(R.string.SETTINGS_ABOUT_VERSION, versionName)
        // The environment type's enum name is shown lowercased.
        view.findViewById<TextView>(R.id.aboutEnvironment).text =
            getString(R.string.SETTINGS_ABOUT_ENVIRONMENT, environment.type.name.lowercase())
        // With no signed-in user, the name is left empty instead of failing.
        view.findViewById<TextView>(R.id.aboutUser).text =
            getString(R.string.SETTINGS_ABOUT_USER, userRepository.currentUser?.fullName.orEmpty())
        // Both views are looked up once so the stream callbacks below can write to them later.
        val apiVersion = view.findViewById<TextView>(R.id.aboutApiVersion)
        val network = view.findViewById<TextView>(R.id.aboutNetwork)
        // Each stream writes its value on success, or the error's message on failure, into the
        // same view.
        disposables.add(localFeatureToggleRepository.getApiVersion().observeOn(AndroidSchedulers.mainThread())
            .subscribe({ apiVersion.text = getString(R.string.SETTINGS_ABOUT_API_VERSION, it) }, { apiVersion.text = it.message }))
        disposables.add(networkRepository.observeActiveNetwork().observeOn(AndroidSchedulers.mainThread())
            .subscribe({ network.text = it.name }, { network.text = it.message }))
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }
}
