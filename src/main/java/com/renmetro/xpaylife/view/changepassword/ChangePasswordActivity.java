/*
 * Shows a change-password screen: onCreate inflates the layout, ButterKnife fills the annotated
 * fields, and setupToolbar gives the toolbar a fixed title and a back arrow. The three password
 * fields and the button are bound, but this class attaches no listener or logic to them.
 */
package com.renmetro.xpaylife.view.changepassword;

import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.renmetro.xpaylife.R;

public class ChangePasswordActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.et_old_password)
    TextInputEditText et_old_password;

    @BindView(R.id.et_new_password)
    TextInputEditText et_new_password;

    @BindView(R.id.et_confirm_new_password)
    TextInputEditText et_confirm_new_password;

    @BindView(R.id.bn_change_password)
    Button bnChangePassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Binding must come after setContentView, because the lookups search the view tree that
        // this call inflates.
        ButterKnife.bind(this);
        setupToolbar();
    }

    private void setupToolbar() {
        setTitle("Change Password");

        setSupportActionBar(mToolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar has run, so these
        // two calls must stay in this order.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(view -> onBackPressed());
    }
}
