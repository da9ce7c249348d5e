/*
 * Settings row for editing one email address, with a label spinner, a fixed label shown instead of
 * the spinner for the primary address, and an email field with a tap-to-clear icon. update binds
 * an entry and detaches the text watcher and spinner listener first, so its own setText and
 * setSelection calls fire no callbacks; it reattaches them at the end. Typing goes through the
 * inherited debounced text watcher into onEditStart and onEditEnd, which report to the shared
 * listener. A spinner change rebuilds the entry with the new label and rebinds it. The entry field
 * is the shared state, and getEntry refreshes it from the trimmed field text.
 */
package com.vallelix.feature.settings.profile.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.vallelix.module.data.model.api.response.UserResponse;
import com.vallelix.util.NetworkColors;
import com.vallelix.util.RightCompoundDrawableClickListener;
import com.vallelix.util.UiUtils;

import nl.vallelix.mytao.R;

public class EmailInputView extends SettingsInputView<UserResponse.EmailAddress>
        implements AdapterView.OnItemSelectedListener {

    private Spinner labelSelector;
    private TextView primaryLabel;
    private EditText emailInput;

    public EmailInputView(Context context) {
        super(context);
        initialize(context);
    }

    public EmailInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public EmailInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    public EmailInputView(Context context, AttributeSet attrs, int defStyleAttr,
        int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize(context);
    }

    private void initialize(final Context context) {
        // Inflating with this as root attaches the layout's children directly to this
        // LinearLayout, so the lookups below search those children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_email_input, this);
        labelSelector = view.findViewById(R.id.type_selector);
        primaryLabel = view.findViewById(R.id.primary_label);
        emailInput = view.findViewById(R.id.email_input);
        // Touch slack around the clear icon, passed to RightCompoundDrawableClickListener in
        // update.
        closeIconPadding = UiUtils.convertDpsToPixels(context, 5f);

        labelSelector.setAdapter(new ArrayAdapter<String>(context, R.layout.spinner_phone_label_item, getStringArray()) {
            @Override
            public View getView(final int position, final View convertView, final ViewGroup parent) {
                final View view = super.getView(position, convertView, parent);
                // Only the closed spinner's item view loses its left padding, so the chosen label
                // lines up with the row start; dropdown rows keep the layout's padding.
                view.setPadding(0, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
                return view;
            }
        });
    }

    private String[] getStringArray() {
        return getResources().getStringArray(R.array.contact_type_array);
    }

    @SuppressWarnings("CheckResult")
    public void update(final UserResponse.EmailAddress emailAddress) {
        entry = emailAddress;
        // Listeners come off before any programmatic change, otherwise setText would run the
        // watcher and setSelection could report a label change.
        emailInput.removeTextChangedListener(textWatcher);
        emailInput.setError(null);

        labelSelector.setOnItemSelectedListener(null);

        primaryLabel.setVisibility(emailAddress.isPrimary() ? View.VISIBLE : View.GONE);
        labelSelector.setVisibility(emailAddress.isPrimary() ? View.GONE : View.VISIBLE);
        labelSelector.setSelection(getIndexOfLabel(emailAddress.getLabel()));
        emailInput.setText(emailAddress.getValue());

        emailInput.setInputType(getInputType(emailAddress));
        emailInput.setTextColor(getEmailTextColor(emailAddress));
        // A focused field keeps the cursor at the end for further typing; an unfocused one shows
        // the address from its start.
        emailInput.setSelection(hasFocus() ? emailInput.getText().length() : 0);

        setBackgroundForEmailValue(hasFocus());
        setClearIcon(emailAddress);

        emailInput.setOnFocusChangeListener(this::onEmailFocusChanged);
        labelSelector.setOnItemSelectedListener(this);

        // The clear tap reports the address bound by this update call, not any text typed since.
        emailInput.setOnTouchListener(new RightCompoundDrawableClickListener(closeIconPadding) {
            @Override
            protected void onDrawableClicked(View v) {
                if (listener != null) {
                    listener.onEntryCleared(EmailInputView.this, emailAddress);
                }
            }
        });
        emailInput.addTextChangedListener(textWatcher);
    }

    /**
     * While focused the background is always the valid style; validation is shown only once focus
     * leaves.
     */
    private void onEmailFocusChanged(View view, boolean hasFocus) {
        if (!hasFocus) {
            emailInput.setSelection(0);
            setBackgroundForEmailValue(false);
        }
    }

    private int getInputType(UserResponse.EmailAddress emailAddress) {
        // TYPE_NULL gives the primary address no keyboard input, so it cannot be edited here.
        return emailAddress.isPrimary() ? InputType.TYPE_NULL : InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
    }

    private int getEmailTextColor(UserResponse.EmailAddress emailAddress) {
        final int colorRes = emailAddress.isPrimary() ? R.color.grey_dark : R.color.grey_850;
        return ContextCompat.getColor(getContext(), colorRes);
    }

    private void setClearIcon(UserResponse.EmailAddress emailAddress) {
        // The clear icon appears only on non-primary, non-empty addresses; getValue must not be
        // null.
        final Drawable closeIcon = !emailAddress.isPrimary() && !emailAddress.getValue().isEmpty() ?
                ContextCompat.getDrawable(getContext(), R.drawable.ic_rsvp_decline_default) : null;
        emailInput.setCompoundDrawablesWithIntrinsicBounds(null, null, closeIcon, null);
    }

    private void setBackgroundForEmailValue(boolean hasFocus) {
        // The red style needs all three of: no focus, a non-empty value and a failed pattern
        // check. The value checked is the one stored in entry, not the live field text.
        if (hasFocus || entry.getValue().isEmpty() || isEmailValid()) {
            setValidEmailBackground();
        } else {
            setInvalidEmailBackground();
        }
    }

    private void setInvalidEmailBackground() {
        // If the drawable cannot be loaded, the field keeps its current background.
        final Drawable background = ContextCompat.getDrawable(getContext(), R.drawable.shape_underline_accent);

        if (background != null) {
            // SRC_IN replaces the drawable's colour with red and keeps its shape.
            background.setColorFilter(ContextCompat.getColor(getContext(), R.color.red), PorterDuff.Mode.SRC_IN);
            emailInput.setBackground(background);
        }
    }

    private void setValidEmailBackground() {
        final int colorDrawable = NetworkColors.getInstance().getToolbarBgColor();
        Drawable background = ContextCompat.getDrawable(getContext(), R.drawable.background_login_input_field);

        emailInput.setBackground(background);
        UiUtils.updateEditTextColors(emailInput, colorDrawable);
    }

    private boolean isEmailValid() {
        final String email = entry.getValue();
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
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
    public UserResponse.EmailAddress getEntry() {
        // Writes the trimmed field text back into entry, so every call also updates the shared
        // state.
        return entry = entry.withValue(emailInput.getText().toString().trim());
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        final UserResponse.ContactLabel selectedLabel = getLabelForIndex(position);

        // Selection callbacks that repeat the current label, such as the one for the position set
        // in update, do nothing here.
        if (selectedLabel != entry.getLabel()) {
            // getEntry runs first so the typed text survives the rebind.
            entry = getEntry().withLabel(selectedLabel);
            update(entry);

            // An entry with an empty value is relabelled locally but not reported.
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
