/*
 * Edits two text fields, a "prepared for" name and special instructions, prefilled from arguments.
 * Save rejects text containing any character in INVALID_CHARS. Otherwise it returns both strings
 * as the activity result with RESULT_OK and triggers a back dispatch. Close compares the current
 * text with the values passed in. It either leaves directly or opens an unsaved-changes sheet,
 * whose action button leaves.
 */
package com.telneto.bread.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import com.google.android.material.textfield.TextInputLayout;
import com.google.common.base.CharMatcher;
import com.telneto.bread.BaseOmniFragment;
import com.telneto.bread.R;
import com.telneto.bread.common.utils.ConfirmationDialog;
import com.telneto.bread.common.utils.SnackbarHelper;
import com.telneto.bread.common.views.OmniAppBar;
import com.telneto.bread.common.views.PBEditText;
import com.telneto.bread.network.repositories.CafeNetworkRepository;
import com.telneto.bread.network.utils.GlobalConfigModel;
import com.telneto.bread.network.utils.MainLoopHandler;

import analytics2.AnalyticsTracker;
import app.auth2.AuthManager;
import app.click.SingleClickListener;
import app.webview.compat.ActivityCallback;
import app.di2.DaggerAppComponent;
import app.compat.ResourceColors;

import javax.inject.Inject;

public class SpecialInstructionsFragment extends BaseOmniFragment {
	/**
	 * A single match blocks saving; for example "Ann!" or "no nuts?" is rejected because of '!'
	 * and '?'.
	 */
	private static final String INVALID_CHARS = "!@#$%^&*()?<>";

	public Context context;

	@Inject
	public SnackbarHelper snackHelper;

	public OmniAppBar appBar;

	//Fields
	public String preparedFor;
	public String specialInstructions;
	/**
	 * Chooses which hint text appears under the instructions field; stays false when there are no
	 * arguments.
	 */
	public Boolean allergensEnabled = false;
	public PBEditText nameField;
	public PBEditText instructionsField;
	public TextInputLayout instructionsLayout;
	public TextInputLayout nameLayout;

	public Button saveButton;
	public ImageButton closeButton;
	public ConfirmationDialog bottomSheet;

	@Override
	public final void onCreate( final Bundle savedInstanceState) {
		// Base-class dependencies are filled by hand from the app component. Arguments are read
		// here so onCreateView can prefill the fields and choose the title.
		super.onCreate(savedInstanceState);
		context = getContext();

		final DaggerAppComponent appComponent =
				((DaggerAppComponent) getAppComponent());
		analytics = (AnalyticsTracker) appComponent.pandoraAnalytics.get();
		globalConfigModel = (GlobalConfigModel) appComponent.apothecaryModel.get();
		telnetoAccountManager = (AuthManager) appComponent.getTelnetoAccountManager().get();
		handler = new MainLoopHandler();
		sharedPreferences = appComponent.createSharedPreferences();
		snackbarHelper = new SnackbarHelper();
		cafeSearchAndHoursRepository = (CafeNetworkRepository) appComponent.provideCafeSearchAndHoursRepository.get();
		snackHelper = new SnackbarHelper();

		final Bundle args = getArguments();
		if (args != null) {
			// Only non-null strings are copied. A missing key leaves the field null, which the
			// close check treats as "nothing stored".
			if (args.getString("PREPARED_FOR") != null) {
				preparedFor = args.getString("PREPARED_FOR");
			}
			if (args.getString("SPECIAL_INSTRUCTIONS") != null) {
				specialInstructions = args.getString("SPECIAL_INSTRUCTIONS");
			}
			allergensEnabled = args.getBoolean("ALLERGENS_ENABLED", false);
		}
	}

	@Override
	public final View onCreateView( final LayoutInflater inflater,  final ViewGroup container,
	                          final Bundle savedInstanceState) {
		final View v = inflater.inflate(R.layout.fragment_special_instructions, container, false);

		((SpecialInstructionsActivity) getActivity()).animateViewEnterRight(v);

		appBar = v.findViewById(R.id.special_instruction_appbar);
		appBar.getBottomShadow().setVisibility(View.VISIBLE);
		appBar.showCenterText(getString(R.string.special_instructions_title));
		closeButton = appBar.getCloseDarkButton();
		closeButton.setOnClickListener(new SingleClickListener() {
			@Override
			public void onSingleClick(final View view) {
				// Leaves directly only when each field matches its stored value, or is empty when
				// nothing was stored. Any other text opens the unsaved-changes sheet.
				if ((preparedFor == null || preparedFor.equals(nameField.getText().toString()))
						&& (specialInstructions == null || specialInstructions.equals(instructionsField.getText().toString()))
						&& (specialInstructions != null || instructionsField == null || instructionsField.getText().length() <= 0) &&
						(preparedFor != null || nameField == null || nameField.getText().length() <= 0)) {
					//  close the fragment
					ActivityCallback callback = (ActivityCallback) getActivity();
					if (callback != null) {
						callback.getOnBackPressedDispatcher().d();
					}
				} else {
					// bottomSheet is created further down in onCreateView. This runs only on a
					// click after the view exists, so it is set by then.
					bottomSheet.applyContent(
							getString(R.string.changes_not_saved),
							getString(R.string.changes_not_saved_description),
							null,
							null,
							getString(R.string.leave_without_saving),
							null,
							getString(R.string.keep_editing),
							null,
							null,
							true );
				}
			}
		});

		/*
			Initialize the confirmation dialog and its action
		 */
		bottomSheet = new ConfirmationDialog(getActivity());
		// Leave-without-saving action: it closes the sheet, then leaves the same way as an
		// unchanged close, without setting a result.
		bottomSheet.setActionListener(new SingleClickListener() {
			@Override
			public void onSingleClick(final View view) {
				bottomSheet.dismiss();
				//  close the fragment
				ActivityCallback callback = (ActivityCallback) getActivity();
				if (callback != null) {
					callback.getOnBackPressedDispatcher().d();
				}
			}
		});

		//Initialize fields
		nameLayout = v.findViewById(R.id.enter_your_name_textInputLayout);
		instructionsLayout = v.findViewById(R.id.enter_instructions_textInputLayout);
		// The error slot doubles as a hint: with the ErrorTextAsHint style the message shows
		// before any input. The instructions focus listener later restyles it as an error or
		// clears it.
		instructionsLayout.setError(allergensEnabled ?
				getString(R.string.special_instructions_allergens_error_as_hint) :
				getString(R.string.special_instructions_error_as_hint));
		instructionsLayout.setErrorTextAppearance(R.style.ErrorTextAsHint);

		// Any edit in either field turns the save button active and enabled. The watcher never
		// disables it, even if the text is changed back.
		final TextWatcher textWatcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(final CharSequence charSequence, final int i, final int i1,
			                              final int i2) {
			}

			@Override
			public void onTextChanged(final CharSequence charSequence, final int i, final int i1,
			                          final int i2) {
				saveButton.setBackground(ResourceColors.getDrawable(context, R.drawable.button_primary_active));
				saveButton.setTextColor(ResourceColors.getColor(context, R.color.white));
				saveButton.setEnabled(true);
			}

			@Override
			public void afterTextChanged(final Editable editable) {
			}
		};
		nameField = v.findViewById(R.id.enter_your_name);
		if (preparedFor != null) {
			nameField.setText(preparedFor);
		}
		// The watcher is attached after the prefill setText, so prefilling does not enable save by
		// itself.
		nameField.addTextChangedListener(textWatcher);

		instructionsField = v.findViewById(R.id.enter_special_instructions);
		if (specialInstructions != null) {
			instructionsField.setText(specialInstructions);
		}
		if (preparedFor != null || specialInstructions != null) {
			appBar.showCenterText(getString(R.string.edit_special_instructions));
		}

		//Set listeners
		nameField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(final View view, final boolean b) {

				// The name is checked only when focus leaves. For example, "Sam#" shows the error
				// on blur; focusing the field again reaches the clear below.
				if (!b) {
					final String namePrepared = nameField.getText().toString();

					if (CharMatcher.anyOf(INVALID_CHARS).matchesAnyOf(namePrepared)) {
						nameLayout.setErrorEnabled(true);
						nameLayout.setError(getString(R.string.invalid_characters));
						nameLayout.setErrorTextAppearance(R.style.ErrorTextAsError);
						return;
					}

				}

				nameLayout.setError(null);
			}
		});

		instructionsField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(final View view, final boolean b) {
				// Unlike the name, instructions are checked on focus gain and loss. Clean text
				// clears the slot, which also removes the hint message set above.
				final String instructions = instructionsField.getText().toString();

				if (CharMatcher.anyOf(INVALID_CHARS).matchesAnyOf(instructions)) {
					instructionsLayout.setError(getString(R.string.invalid_characters));
					instructionsLayout.setErrorTextAppearance(R.style.ErrorTextAsError);
					return;
				}

				instructionsLayout.setError(null);
			}
		});

		instructionsField.addTextChangedListener(textWatcher);

		saveButton = v.findViewById(R.id.save_pdp_instruction);
		saveButton.setOnClickListener(new SingleClickListener() {
			@Override
			public void onSingleClick(final View view) {
				// Save returns silently on invalid characters; the error is shown only by the
				// focus listeners.
				final String nameField2 = nameField.getText().toString();
				if (CharMatcher.anyOf(INVALID_CHARS).matchesAnyOf(nameField2)) {
					return;
				}

				final String instructionsField2 = instructionsField.getText().toString();
				if (CharMatcher.anyOf(INVALID_CHARS).matchesAnyOf(instructionsField2)) {
					return;
				}

				//  return to pdp
				Intent returnIntent = new Intent();
				Bundle bundle = new Bundle();
				// Empty fields are returned as empty strings, not null.
				bundle.putString("PREPARED_FOR", nameField.getText().toString());
				bundle.putString("SPECIAL_INSTRUCTIONS", instructionsField.getText().toString());
				returnIntent.putExtra("SPECIAL_INSTRUCTIONS_BUNDLE", bundle);
				// The result is set before the back dispatch, so the caller gets the bundle under
				// the same key the activity reads its arguments from.
				getActivity().setResult(Activity.RESULT_OK, returnIntent);
				//  close the fragment
				ActivityCallback callback = (ActivityCallback) getActivity();
				if (callback != null) {
					callback.getOnBackPressedDispatcher().d();
				}
			}
		});
		return v;
	}

	@Override
	public final void onResume() {
		super.onResume();
		// closeButton is assigned in onCreateView, which runs before onResume.
		closeButton.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onSaveInstanceState( final Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved under the same keys used for arguments and for the result bundle.
		outState.putString("PREPARED_FOR", nameField.getText().toString());
		outState.putString("SPECIAL_INSTRUCTIONS", instructionsField.getText().toString());
	}
}
