/*
 * Empty open subclass of BaseDataModel with no members of its own.
 */
package com.renratia.android.data.models

open class AssociationModel2 : BaseDataModel()
