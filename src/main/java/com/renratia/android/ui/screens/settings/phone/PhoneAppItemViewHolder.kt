/*
 * Binds one caller-app row, showing its name, icon, and either an Install link or a check mark
 * depending on whether the app is installed and chosen. Each bind resets visibility and
 * clickability from the view model. It also replaces the Install listener, so a recycled row opens
 * the store page for the package bound now.
 */
package com.renratia.android.ui.screens.settings.phone

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder

class PhoneAppItemViewHolder(itemView: View) : BaseItemViewHolder<PhoneAppItemViewModel>(itemView) {
    private val appIconIV = itemView.findViewById<ImageView>(R.id.iv_app_icon)
    private val appNameTV = itemView.findViewById<TextView>(R.id.tv_app_name)
    private val installTV = itemView.findViewById<TextView>(R.id.tv_install)
    private val checkMarkIV = itemView.findViewById<ImageView>(R.id.iv_check_mark)

    override fun configureView(viewModel: PhoneAppItemViewModel) {
        super.configureView(viewModel)

        val phoneAppModel = viewModel.phoneAppModel
        appNameTV.text = phoneAppModel.name
        appIconIV.setImageDrawable(phoneAppModel.icon)

        // An uninstalled app always shows Install and never the check mark; an installed app shows
        // the mark only while selected.
        installTV.visibility = if (phoneAppModel.isInstalled) View.GONE else View.VISIBLE
        checkMarkIV.visibility = if (phoneAppModel.isInstalled && viewModel.isSelected) View.VISIBLE else View.GONE
        // Taps are accepted only on installed apps other than the current selection, so tapping
        // the chosen app again does nothing.
        itemView.isClickable = phoneAppModel.isInstalled && !viewModel.isSelected

        installTV.setOnClickListener {
            try {
                // Tries a store app's market URI first; the catch below handles devices where no
                // activity resolves that scheme.
                itemView.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${phoneAppModel.packageName}")))
            } catch (e: ActivityNotFoundException) {
                // No store app installed, fall back to the web store page
                itemView.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${phoneAppModel.packageName}")))
            }
        }
    }
}
