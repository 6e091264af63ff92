/*
 * Joins a string id, a display name and an Int icon into one type.
 */
package com.renratia.android.data.models.interfaces

interface IListItemContract : IHasStringId, IHasDisplayName, IHasIcon
