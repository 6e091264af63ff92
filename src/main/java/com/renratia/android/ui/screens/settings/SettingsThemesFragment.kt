/*
 * Lets the user choose among the default, light and dark themes, where each row has a check mark.
 * A tap saves the choice through SettingsUtil.setTheme and then reads SettingsUtil.getCurrentTheme
 * again to place the mark. The marks therefore follow what SettingsUtil reports, not which row was
 * tapped.
 */
package com.renratia.android.ui.screens.settings

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import com.renratia.android.R
import com.renratia.android.ui.screens.base.BaseControllerViewModel
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.SettingsUtil

class SettingsThemesFragment : BaseFragment<BaseControllerViewModel>() {

  override val layoutId: Int get() = R.layout.fragment_settings_themes

  private lateinit var toolbar: Toolbar
  private lateinit var defaultThemeLayout: View
  private lateinit var lightThemeLayout: View
  private lateinit var darkThemeLayout: View
  private lateinit var defaultThemeCheckMark: View
  private lateinit var lightThemeCheckMark: View
  private lateinit var darkThemeCheckMark: View

  override fun bind(view: View) {
    toolbar = view.findViewById(R.id.toolbar)
    defaultThemeLayout = view.findViewById(R.id.default_theme)
    lightThemeLayout = view.findViewById(R.id.light_theme)
    darkThemeLayout = view.findViewById(R.id.dark_theme)
    defaultThemeCheckMark = view.findViewById(R.id.iv_default_theme_check_mark)
    lightThemeCheckMark = view.findViewById(R.id.iv_light_theme_check_mark)
    darkThemeCheckMark = view.findViewById(R.id.iv_dark_theme_check_mark)
  }

  override fun initToolbar() {
    CustomActionBarUtil.Builder()
        .setTitle(getString(R.string.settings_themes))
        .setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.BACK)
        .setNavigationOnClickListener { findNavController().navigateUp() }
        .buildToolbar(activity as AppCompatActivity, toolbar)
  }

  override fun initViews() {
    // Places the initial mark from the stored theme before any tap.
    updateSelectedTheme()

    defaultThemeLayout.setOnClickListener {
      SettingsUtil.setTheme(SettingsUtil.Theme.DEFAULT)
      updateSelectedTheme()
    }
    lightThemeLayout.setOnClickListener {
      SettingsUtil.setTheme(SettingsUtil.Theme.LIGHT)
      updateSelectedTheme()
    }
    darkThemeLayout.setOnClickListener {
      SettingsUtil.setTheme(SettingsUtil.Theme.DARK)
      updateSelectedTheme()
    }
  }

  /**
   * A mark is shown only when the current theme equals its own value. If getCurrentTheme returns
   * none of these three, every mark stays hidden. INVISIBLE, rather than GONE, keeps each mark's
   * space in the layout, so rows do not shift when the mark moves.
   */
  private fun updateSelectedTheme() {
    val theme = SettingsUtil.getCurrentTheme()

    defaultThemeCheckMark.visibility =
        if (theme == SettingsUtil.Theme.DEFAULT) View.VISIBLE else View.INVISIBLE
    lightThemeCheckMark.visibility =
        if (theme == SettingsUtil.Theme.LIGHT) View.VISIBLE else View.INVISIBLE
    darkThemeCheckMark.visibility =
        if (theme == SettingsUtil.Theme.DARK) View.VISIBLE else View.INVISIBLE
  }
}
