/*
 * Shows a merge-accounts form under a toolbar with a back arrow. When submit is pressed it reads
 * the mobile and OTP fields and shows an error if either is blank.
 */
package com.renmetro.xpaylife.view.merchant.registration

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.renmetro.xpaylife.R
import com.renmetro.xpaylife.utils.Utils

class MergeAccountsActivity : AppCompatActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_merge_accounts)
        setToolbar()
        findViewById<Button>(R.id.bn_submit).setOnClickListener(listener)

    }

    private fun setToolbar() {
        title = "Merge Accounts"
        setSupportActionBar(findViewById(R.id.toolbar))
        // The `!!` relies on setSupportActionBar having run on the line before, which makes the
        // support action bar non-null.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { onBackPressed() }
    }

    /**
     * Property initializers run when the activity is constructed, so this listener already exists
     * when onCreate attaches it, even though it is declared below onCreate.
     */
    private val listener = View.OnClickListener { v ->
        when (v.id) {
            R.id.bn_submit -> if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_mob).text.toString()) ||
                TextUtils.isEmpty(findViewById<EditText>(R.id.et_otp).text.toString())
            ) {
                Utils.showError(this, getString(R.string.please_fill_mandatory_fields))
            }
        }
    }
}
