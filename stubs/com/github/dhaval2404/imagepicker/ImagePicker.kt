// Stand-in for ImagePicker (com.github.dhaval2404:imagepicker, not served). The intent it makes opens the
// system's picker for an image; the picked image's Uri comes back as the result's data. Cropping needs the
// library's own crop screen, which the stand-in does not have, so a crop() request is kept but not applied.
package com.github.dhaval2404.imagepicker

import android.content.Intent
import androidx.fragment.app.Fragment

class ImagePicker {

    companion object {
        const val RESULT_ERROR = 64
        const val EXTRA_ERROR = "extra.error"

        fun with(fragment: Fragment): Builder = Builder(fragment)

        fun getError(data: Intent?): String = data?.getStringExtra(EXTRA_ERROR) ?: "Unknown Error"
    }

    class Builder(private val fragment: Fragment) {

        private var crop = false
        private var galleryOnly = false

        fun crop(): Builder {
            crop = true
            return this
        }

        fun galleryOnly(): Builder {
            galleryOnly = true
            return this
        }

        fun createIntent(onResult: (Intent) -> Unit) {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
            onResult(intent)
        }
    }
}
