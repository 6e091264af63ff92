/*
 * Gives Dagger the FilesRepository binding for FileUploadIntentService so it can build the service
 * and fill in its repository field. attach must run before getDependencies, get or injectMembers,
 * because each of them dereferences the stored binding. get creates a new service and passes it
 * through injectMembers.
 */
package com.renratia.android.services

import com.renratia.android.data.repositories.FilesRepository
import dagger.internal.Binding
import dagger.internal.Linker

/**
 * Hand-written Dagger inject adapter for [FileUploadIntentService]; Dagger finds it by its class name.
 */
class `FileUploadIntentService$$InjectAdapter` : Binding<FileUploadIntentService>("com.renratia.android.services.FileUploadIntentService",
	"members/com.renratia.android.services.FileUploadIntentService", false,
	FileUploadIntentService::class.java) {
	private var fileRepository: Binding<FilesRepository>? = null

	override fun attach(linker: Linker) {
		fileRepository = linker.requestBinding("com.renratia.android.data.repositories.FilesRepository",
			FileUploadIntentService::class.java,
			javaClass.classLoader) as Binding<FilesRepository>? ?: return
	}

	override fun getDependencies(getBindings: MutableSet<Binding<*>>,
	                             injectMembersBindings: MutableSet<Binding<*>>) {
		// The repository goes in as a members-injection dependency, not a constructor one, because
		// the service receives it through a field.
		injectMembersBindings.add(fileRepository!!)
	}

	override fun get(): FileUploadIntentService {
		val result = FileUploadIntentService()
		injectMembers(result)
		return result
	}

	override fun injectMembers(`object`: FileUploadIntentService) {
		`object`.fileRepository = fileRepository!!.get()
	}
}
