/*
 * Shows the corporate-plans page, whose only action opens the login screen in register mode. The
 * view is inflated into the container that is passed in. The click listener is attached in
 * onActivityCreated, once the synthetic view reference can be resolved. The login result returns
 * to the hosting activity under MainActivity's request code, not to this fragment.
 */
package com.galsatro.app.features.products

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.galsatro.app.R
import com.galsatro.app.data.Enums
import com.galsatro.app.features.base.fragments.GlobalFragment
import com.galsatro.app.features.main.MainActivity
import com.galsatro.app.features.user.login.LoginActivity
import com.galsatro.app.utils.extensions.inflate

import kotlinx.android.synthetic.main.fragment_product_company.*

class ProductCompanyFragment : GlobalFragment() {

    companion object {
        fun newInstance(): ProductCompanyFragment =
                ProductCompanyFragment()
    }

    // Returns null when there is no container, so no view is created in that case.
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? =
            container?.inflate(R.layout.fragment_product_company)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        btnCompanyProduct.setOnClickListener {
            val intentLogin = Intent(activity as Context,
                    LoginActivity::class.java).apply {
                putExtra("login_type", Enums.LoginType.TYPE_REGISTER)
            }
            // Called on the activity, so the activity's onActivityResult receives the result. If
            // the fragment is detached, the safe call starts nothing.
            activity?.startActivityForResult(intentLogin, MainActivity.loginRequestCode)
        }
    }
}
