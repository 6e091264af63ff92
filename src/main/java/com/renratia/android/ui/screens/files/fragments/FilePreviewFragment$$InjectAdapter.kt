/*
 * Dagger member-injection binding that builds and fills a FilePreviewFragment. The linker calls
 * attach first to resolve the three repository bindings and the BaseFragment members binding. get
 * and injectMembers then depend on those fields being set, and the !! calls throw if attach was
 * never called or stopped early. get makes the fragment with its no-argument constructor and
 * injects it.
 */
package com.renratia.android.ui.screens.files.fragments

import com.renratia.android.data.repositories.AuthRepository
import com.renratia.android.data.repositories.ContactRepository
import com.renratia.android.data.repositories.FilesRepository
import com.renratia.android.ui.screens.base.fragments.BaseFragment

import dagger.internal.Binding
import dagger.internal.Linker

@Suppress("UNCHECKED_CAST")
class `FilePreviewFragment$$InjectAdapter` : Binding<FilePreviewFragment>("com.renratia.android.ui.screens.files.fragments.FilePreviewFragment", "members/com.renratia.android.ui.screens.files.fragments.FilePreviewFragment", false, FilePreviewFragment::class.java) {
  private var authRepository: Binding<AuthRepository>? = null
  private var fileRepository: Binding<FilesRepository>? = null
  private var contactRepository: Binding<ContactRepository>? = null
  private var supertype: Binding<BaseFragment<*>>? = null

  override fun attach(linker: Linker) {
    // If the linker returns null for any request, attach returns at once, so the bindings after it
    // stay null until attach is called again.
    authRepository = linker.requestBinding("com.renratia.android.data.repositories.AuthRepository", FilePreviewFragment::class.java, javaClass.getClassLoader()) as Binding<AuthRepository>? ?: return
    fileRepository = linker.requestBinding("com.renratia.android.data.repositories.FilesRepository", FilePreviewFragment::class.java, javaClass.getClassLoader()) as Binding<FilesRepository>? ?: return
    contactRepository = linker.requestBinding("com.renratia.android.data.repositories.ContactRepository", FilePreviewFragment::class.java, javaClass.getClassLoader()) as Binding<ContactRepository>? ?: return
    // The "members/" key asks for the parent class's field-injection binding rather than a
    // provider of BaseFragment instances.
    supertype = linker.requestBinding("members/com.renratia.android.ui.screens.base.fragments.BaseFragment", FilePreviewFragment::class.java, javaClass.getClassLoader(), false, true) as Binding<BaseFragment<*>>? ?: return
  }

  /**
   * All four bindings serve field injection and none serve construction, so they all go into
   * injectedBindings and getBindings is left empty.
   */
  override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectedBindings: MutableSet<Binding<*>?>) {
    injectedBindings.add(authRepository)
    injectedBindings.add(fileRepository)
    injectedBindings.add(contactRepository)
    injectedBindings.add(supertype)
  }

  override fun get(): FilePreviewFragment {
    var result: FilePreviewFragment = FilePreviewFragment()
    injectMembers(result)
    return result
  }

  override fun injectMembers(`object`: FilePreviewFragment) {
    `object`.authRepository = authRepository!!.get()
    `object`.fileRepository = fileRepository!!.get()
    `object`.contactRepository = contactRepository!!.get()
    // The fields declared in BaseFragment are injected last, after this class's own repository
    // fields.
    supertype!!.injectMembers(`object`)
  }

}
