/*
 * Settings row for editing one telephone number, with a label spinner, a country-code field and a
 * number field with a tap-to-clear icon. update binds an entry and detaches the text watcher and
 * spinner listener while it sets fields programmatically. Tapping the country code asks a
 * PhoneDataRequestedListener for an IDD code. The answer comes back through onIddReceived, which
 * rebuilds and rebinds the entry. Label and IDD changes report onEntryEditEnd only when the number
 * is non-empty; typing uses the inherited debounced hooks.
 */
package com.vallelix.feature.settings.profile.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.core.content.ContextCompat;

import com.vallelix.module.data.model.api.response.UserResponse;
import com.vallelix.util.NetworkColors;
import com.vallelix.util.RightCompoundDrawableClickListener;
import com.vallelix.util.UiUtils;

import nl.vallelix.mytao.R;

public class TelephoneInputView extends SettingsInputView<UserResponse.TelephoneNumber>
        implements AdapterView.OnItemSelectedListener {

    public interface PhoneDataRequestedListener {
        /**
         * source is the current entry's hashCode. It equals the tag set in update only while entry
         * is unchanged, because getEntry and onEditStart replace it.
         */
        void onIddCodeRequested(int source, String iddCode);
    }

    private Spinner labelSelector;
    private EditText countryCodeInput;
    private EditText phoneInput;

    private PhoneDataRequestedListener phoneDataListener;

    public TelephoneInputView(Context context) {
        super(context);
        initialize(context);
    }

    public TelephoneInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public TelephoneInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    public TelephoneInputView(Context context, AttributeSet attrs, int defStyleAttr,
        int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize(context);
    }

    private void initialize(final Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_telephone_input, this);
        labelSelector = view.findViewById(R.id.type_selector);
        countryCodeInput = view.findViewById(R.id.country_code_selector);
        phoneInput = view.findViewById(R.id.phone_input);
        // Touch slack around the clear icon, passed to RightCompoundDrawableClickListener in
        // update.
        closeIconPadding = UiUtils.convertDpsToPixels(context, 5f);

        labelSelector.setAdapter(new ArrayAdapter<String>(context, R.layout.spinner_phone_label_item, getStringArray()) {
            @Override
            public View getView(final int position, final View convertView, final ViewGroup parent) {
                final View view = super.getView(position, convertView, parent);
                // Only the closed spinner's item view loses its left padding, so the chosen label
                // lines up with the row start.
                view.setPadding(0, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
                return view;
            }
        });

        // The number field is tinted with the toolbar colour once, at construction.
        int color = NetworkColors.getInstance().getToolbarBgColor();
        UiUtils.updateEditTextColors(phoneInput, color);
    }

    private String[] getStringArray() {
        return getResources().getStringArray(R.array.contact_type_array);
    }

    public void update(final UserResponse.TelephoneNumber telephone) {
        entry = telephone;
        // The bound entry's hashCode is stored as the view's tag, boxed as an Integer.
        setTag(telephone.hashCode());
        phoneInput.removeTextChangedListener(textWatcher);
        labelSelector.setOnItemSelectedListener(null);

        final UserResponse.ContactLabel label = telephone.getLabel();
        // The stored code has no plus sign; for example "31" is shown as "+31".
        final String iddCode = "+" + telephone.getIddCode();
        // The country code is hidden only for the INTERNAL label.
        countryCodeInput.setVisibility(label == UserResponse.ContactLabel.INTERNAL ? View.GONE : View.VISIBLE);
        countryCodeInput.setText(iddCode);
        countryCodeInput.setOnClickListener(v -> onCountryCodeClicked(v));

        phoneInput.setText(telephone.getValue());
        phoneInput.setSelection(phoneInput.getText().length());

        labelSelector.setSelection(getIndexOfLabel(telephone.getLabel()));
        // Any non-empty number gets a clear icon, because this row has no primary case.
        final Drawable closeIcon = !telephone.getValue().isEmpty() ?
                ContextCompat.getDrawable(getContext(), R.drawable.ic_rsvp_decline_default) : null;
        phoneInput.setCompoundDrawablesWithIntrinsicBounds(null, null, closeIcon, null);
        labelSelector.setOnItemSelectedListener(this);

        // The clear tap reports the number bound by this update call, not any digits typed since.
        phoneInput.setOnTouchListener(new RightCompoundDrawableClickListener(closeIconPadding) {
            @Override
            protected void onDrawableClicked(View v) {
                if (listener != null) {
                    listener.onEntryCleared(TelephoneInputView.this, telephone);
                }
            }
        });
        phoneInput.addTextChangedListener(textWatcher);
    }

    private void onCountryCodeClicked(View view) {
        if (phoneDataListener != null) {
            // The IDD code is passed without the "+" that update adds for display.
            phoneDataListener.onIddCodeRequested(entry.hashCode(), entry.getIddCode());
        }
    }

    @Override
    protected void onEditStart(CharSequence s) {
        // Called only when typing starts from an empty field, so entry holds that first untrimmed
        // text.
        entry = entry.withValue(s.toString());
        if (listener != null) {
            listener.onEntryEditStart(this, entry);
        }
    }

    @Override
    protected void onEditEnd() {
        if (listener != null) {
            listener.onEntryEditEnd(this);
        }
    }

    @Override
    public UserResponse.TelephoneNumber getEntry() {
        // Writes the trimmed field text back into entry, so every call also updates the shared
        // state.
        return entry = entry.withValue(phoneInput.getText().toString().trim());
    }

    public void setPhoneDataRequestedListener(PhoneDataRequestedListener listener) {
        this.phoneDataListener = listener;
    }

    public void onIddReceived(String iddCode) {
        // getEntry runs first so the typed number is kept when the new code is applied and the row
        // is rebound.
        entry = getEntry().withIddCode(iddCode);
        update(entry);

        // An empty number is updated locally but not reported.
        if (listener != null && !entry.getValue().isEmpty()) {
            listener.onEntryEditEnd(this);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        final UserResponse.ContactLabel selectedLabel = getLabelForIndex(position);

        // Callbacks that repeat the current label, such as the one for the position set in update,
        // do nothing.
        if (selectedLabel != entry.getLabel()) {
            // getEntry keeps the typed number before the label changes and the row is rebound.
            entry = getEntry().withLabel(selectedLabel);
            update(entry);

            if (listener != null && !entry.getValue().isEmpty()) {
                listener.onEntryEditEnd(this);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // do nothing
    }

}
