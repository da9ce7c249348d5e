/*
 * Serves as a base fragment for profile settings screens, where subclasses supply the layout and
 * the UiState observer. It injects dependencies on attach, then, once the activity exists, gets a
 * ProfileSettingsViewModel scoped to that activity and binds the subclass observer to the view
 * lifecycle. Input validation runs both ways: checkInputHasValidValue sends a layout's id and text
 * to the view model, and handleInputErrorUiState applies the returned verdict to the layout with
 * that id. The remaining helpers read, write and colour text inputs.
 */
package com.vallelix.feature.settings.profile

import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.vallelix.ui.state.UiState
import com.vallelix.util.NetworkColors
import com.vallelix.util.UiUtils
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import nl.vallelix.mytao.R

abstract class ProfileSettingsFragment : Fragment(), View.OnFocusChangeListener,
    View.OnClickListener {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    protected lateinit var profileSettingsViewModel: ProfileSettingsViewModel

    override fun onAttach(context: Context) {
        // Injecting before super.onAttach ensures viewModelFactory is set before any later
        // lifecycle step uses it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(provideLayout(), container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoping to requireActivity lets every fragment in the same activity share one view model
        // instance.
        profileSettingsViewModel =
            ViewModelProvider(requireActivity(), viewModelFactory)
                .get(ProfileSettingsViewModel::class.java)
        // Binding to viewLifecycleOwner stops updates once this fragment's view is destroyed.
        profileSettingsViewModel.observeUiState(viewLifecycleOwner, provideUiStateObserver())
    }

    @LayoutRes
    abstract fun provideLayout(): Int
    abstract fun provideUiStateObserver(): Observer<UiState>

    protected fun setInputColor(textInputLayout: TextInputLayout) {
        UiUtils.updateTextInputLayoutColors(textInputLayout, NetworkColors.getInstance().toolbarBgColor)
    }

    /**
     * Null text yields an empty string, and other text is trimmed, so "  Ann " becomes "Ann".
     */
    protected fun getInputLayoutText(inputEditText: TextInputEditText): String =
        inputEditText.text?.toString()?.trim() ?: ""

    /**
     * Moves the caret to the end of the new text, which is skipped when value is null.
     */
    protected fun updateValue(inputEditText: TextInputEditText, value: String?) {
        inputEditText.setText(value)
        value?.let {
            inputEditText.setSelection(it.length)
        }
    }

    /**
     * The id sent is the TextInputLayout's, and the text goes untrimmed, unlike in
     * getInputLayoutText.
     */
    protected fun checkInputHasValidValue(textInputLayout: TextInputLayout) {
        textInputLayout.editText?.let {
            profileSettingsViewModel.onCheckInputHasValidValue(
                textInputLayout.id,
                it.text.toString()
            )
        }
    }

    protected fun handleInputErrorUiState(uiState: ProfileSettingsUiState.InputErrorStateChanged) {
        // Looks up the view by the id from the state, which matches the layout id sent by
        // checkInputHasValidValue; a missing view is ignored.
        val inputEditText = view?.findViewById<TextInputLayout>(uiState.id)
        if (inputEditText != null) {
            if (uiState.isValid) {
                inputEditText.error = null
                inputEditText.isErrorEnabled = false
                setInputColor(inputEditText)
            } else {
                // A layout with no edit text returns here, before error mode is enabled.
                val editText = inputEditText.editText ?: return
                val drawable = editText.background
                inputEditText.isErrorEnabled = true
                // The message is chosen by the inner edit text's id, so the family and first name
                // fields get their own messages and every other field gets the generic one.
                val errorMessage = when (editText.id) {
                    R.id.familyNameTextInputEditText -> getString(R.string.FAMILY_NAME_REQUIRED)
                    R.id.firstNameTextInputEditText -> getString(R.string.FIRST_NAME_REQUIRED)
                    else -> getString(R.string.ERROR_FIELD_REQUIRED)
                }

                inputEditText.error = errorMessage
                // Tints the edit text's background with the error colour; the valid branch does
                // not remove this filter.
                drawable.setColorFilter(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.error
                    ), PorterDuff.Mode.SRC_ATOP
                )
            }
        }
    }
}
