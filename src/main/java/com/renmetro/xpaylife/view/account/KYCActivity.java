/*
 * Shows the user's KYC document and lets them submit one when none is on record. On creation it
 * asks the presenter for the KYC status; an empty record leads to a document type load so the user
 * can pick a type and enter a number. An existing record locks the fields, hides the submit button
 * and loads the types so the stored type can be selected. Submitting checks both inputs and
 * uploads them, and the success dialog restarts the activity so the status check runs again.
 */
package com.renmetro.xpaylife.view.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.pojo.DocumentTypes;
import com.renmetro.xpaylife.model.pojo.KycBody;
import com.renmetro.xpaylife.model.pojo.StatusResponse;
import com.renmetro.xpaylife.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class KYCActivity extends AppCompatActivity implements AccountContract.ViewContract {
    @BindView(R.id.root)
    CoordinatorLayout mRootLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.sp_document)
    Spinner sp_document;
    @BindView(R.id.et_doc_no)
    EditText et_doc_no;
    @BindView(R.id.bn_submit)
    Button bn_submit;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    /**
     * Document types in server order; spinner position p shows entry p - 1 because position 0
     * holds the placeholder.
     */
    private List<DocumentTypes> mDocumentTypesList = null;
    private ArrayAdapter<String> mDocumentAdapter;
    KycBody mKycBody;
    /**
     * Id of the chosen type, "0" while the placeholder is selected; also filled from a stored
     * record so the type load can select it.
     */
    String docTypeId;
    AccountPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setLocale(getResources(), this);
        setContentView(R.layout.activity_kyc);
        ButterKnife.bind(this);

        setupToolbar();
        mPresenter = new AccountPresenter(this);
        // The status result is posted to the main thread, so setSpinners below has created
        // mDocumentAdapter before any type list arrives.
        mPresenter.getKycStatus();
        setSpinners();
    }

    private void setupToolbar() {
        setTitle(getString(R.string.kyc_toolbar));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    private void setSpinners() {
        mDocumentTypesList = new ArrayList<>();

        // Starts empty; onLoadDocumentTypesResponse fills it with the placeholder and the type
        // names.
        mDocumentAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item);
        mDocumentAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_document.setAdapter(mDocumentAdapter);
        sp_document.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                // Position 0 is the "select document" placeholder entry
                if (position != 0) {
                    // Example: with types [A, B] the adapter holds [placeholder, A, B], so
                    // position 2 maps to list index 1, which is B.
                    docTypeId = mDocumentTypesList.get(position - 1).getDocumentTypeId();
                } else docTypeId = "0";
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @OnClick(R.id.bn_submit)
    public void submit() {
        mKycBody = new KycBody();
        // Position 0 is the placeholder and -1 means nothing is selected, so both block
        // submission.
        if (sp_document.getSelectedItemPosition() <= 0)
            Toast.makeText(this, R.string.select_doc_type, Toast.LENGTH_SHORT).show();
        else if (et_doc_no.getText().toString().trim().equalsIgnoreCase(""))
            Toast.makeText(this, R.string.enter_doc_number, Toast.LENGTH_SHORT).show();
        else {
            mKycBody.setDocumenttypeid(docTypeId);
            mKycBody.setDocumentUniquenumber(et_doc_no.getText().toString().trim());
            mPresenter.uploadKYC(mKycBody);
        }
    }

    @Override
    public void onLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
        // Blocks every touch on the window until onShowError or onComplete clears the flag.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE , WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void onShowError(String error) {
        mProgressBar.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        Snackbar.make(mRootLayout, error, BaseTransientBottomBar.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete() {
        mProgressBar.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void onCountryResponse(StatusResponse statusResponse) {

    }

    @Override
    public void onStateResponse(StatusResponse statusResponse) {

    }

    @Override
    public void onProfileResponse(StatusResponse statusResponse) {

    }

    @Override
    public void onUpdateProfileResponse(StatusResponse statusResponse) {

    }

    @Override
    public void onLoadDocumentTypesResponse(StatusResponse statusResponse) {
        // A null list from the server leaves only the placeholder entry in the spinner.
        mDocumentTypesList = statusResponse.getDocumentTypes();
        mDocumentAdapter.clear();
        mDocumentAdapter.add(getString(R.string.select_doc));
        if (mDocumentTypesList != null) {
            for (DocumentTypes type : mDocumentTypesList) {
                mDocumentAdapter.add(type.getDocumentTypeName());
                mDocumentAdapter.notifyDataSetChanged();
            }
        }
        if (mDocumentTypesList != null) {
            // Reselects the type held in docTypeId, compared case-insensitively; the +1 skips the
            // placeholder. Example: an id equal to the second type's id selects position 2, and
            // the selection listener then sets docTypeId to that same id.
            for (int i = 0; i < mDocumentTypesList.size(); i++) {
                if (mDocumentTypesList.get(i).getDocumentTypeId().equalsIgnoreCase(docTypeId)) {
                    sp_document.setSelection(i + 1);
                    break;
                }
            }
        }

    }

    @Override
    public void onUploadKYCResponse(StatusResponse statusResponse) {
        new MaterialDialog.Builder(this)
                .positiveText(R.string.ok).title(R.string.success)
                .content(R.string.doc_submitted)
                .onPositive((dialog, which) -> {
                    dialog.dismiss();
                    // Restarting with the same intent reruns onCreate, so the new record is
                    // fetched and shown locked.
                    Intent intent = getIntent();
                    finish();
                    startActivity(intent);
                })
                .show();
    }

    @Override
    public void onGetKycStatusResponse(StatusResponse statusResponse) {
        // No record yet: load the types so the user can pick one and submit.
        if (statusResponse.getKycDocument() == null) {
            // Returning here keeps the form editable and the submit button visible.
            mPresenter.loadDocumentTypes();
            return;
        }
        bn_submit.setVisibility(View.GONE);
        // Set before the type load so onLoadDocumentTypesResponse can select the stored type.
        docTypeId = statusResponse.getKycDocument().getDocumenttypeid();
        mPresenter.loadDocumentTypes();
        et_doc_no.setText(statusResponse.getKycDocument().getDocumentUniquenumber());
        // Locks the stored number and the type picker so the record is shown read-only.
        et_doc_no.setClickable(false);
        sp_document.setClickable(false);
        et_doc_no.setFocusable(false);
        et_doc_no.setInputType(InputType.TYPE_NULL);
    }

    @Override
    public void onVerifyEmailResponse(StatusResponse statusResponse) {

    }
}
