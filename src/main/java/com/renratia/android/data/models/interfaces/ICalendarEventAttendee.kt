/*
 * Joins the person-name and profile-image contracts into one type with no members of its own.
 */
package com.renratia.android.data.models.interfaces

interface ICalendarEventAttendee : IHasPersonName, IHasProfileImage
