package com.renratia.android.data.sources.database.managers

import android.content.ContentProviderOperation
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract

import com.renratia.android.R
import com.renratia.android.data.models.ContactModel2
import com.renratia.android.data.models.OrganizationModel
import com.renratia.android.data.models.TypedPropertyModel
import com.renratia.android.utils.LogUtil

class PhoneContactManagerImp(private val context: Context) : PhoneContactManager {

    /**
     * With lastUpdate null, returns every contact id. Otherwise it returns only contacts whose
     * last-updated timestamp, in milliseconds since the epoch, is strictly greater. Any failure is
     * logged and yields the ids gathered so far, possibly none.
     */
    override fun getPhoneContactsIds(lastUpdate: Long?): List<String> {

        val resultList = mutableListOf<String>()

        try {

            var selection: String? = null
            var selectionArgs: Array<String>? = null

            if (lastUpdate != null) {
                selection = ContactsContract.Contacts.CONTACT_LAST_UPDATED_TIMESTAMP + " > ?"
                selectionArgs = arrayOf(lastUpdate.toString())
            }

            val cursor = context.contentResolver.query(ContactsContract.Contacts.CONTENT_URI,
                    arrayOf(ContactsContract.Contacts._ID), selection, selectionArgs, null)

            if (cursor != null && cursor.count > 0) {
                while (cursor.moveToNext()) {
                    val idIndex = cursor.getColumnIndex(ContactsContract.Contacts._ID)
                    if (idIndex > -1) {
                        cursor.getString(idIndex)?.let { resultList.add(it) }
                    }
                }
            }

            cursor?.close()

        } catch (exception: Exception) {
            LogUtil.log(LogUtil.LogLevel.Warning, exception.message)
        }

        return resultList
    }

    /**
     * Keys are aggregate contact ids. The map is a LinkedHashMap, so iteration follows the query's
     * display-name order. A contact with several name rows keeps the values of the last row read.
     */
    override fun getPhoneContactNames(): HashMap<String, ContactModel2> {

        val cursor = getNamesCursor()

        // An empty or failed query skips parsing and yields an empty map.
        return if (cursor != null && cursor.count > 0) parseNamesCursor(cursor) else { cursor?.close(); linkedMapOf() }
    }

    private fun getNamesCursor(): Cursor? {

        var cursor: Cursor? = null

        try {

            cursor = context.contentResolver.query(
                    ContactsContract.Data.CONTENT_URI,
                    arrayOf(
                            ContactsContract.Data.CONTACT_ID,
                            ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME,
                            ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME,
                            ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME),
                    ContactsContract.Data.MIMETYPE + " = ?",
                    arrayOf(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE),
                    ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME + " ASC")

        } catch (exception: Exception) {
            LogUtil.log(LogUtil.LogLevel.Warning, exception.message)
        }

        return cursor
    }

    /**
     * Any exception partway through is logged, and the entries parsed before it are returned.
     */
    private fun parseNamesCursor(cursor: Cursor): HashMap<String, ContactModel2> {

        val resultMap = linkedMapOf<String, ContactModel2>()

        try {

            while (cursor.moveToNext()) {

                val idIndex = cursor.getColumnIndex(ContactsContract.Data.CONTACT_ID)
                val firstNameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME)
                val middleNameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME)
                val lastNameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME)

                val contactId = cursor.getString(idIndex)
                val firstName = cursor.getString(firstNameIndex)
                val middleName = cursor.getString(middleNameIndex)
                val lastName = cursor.getString(lastNameIndex)

                // Rows with no given, middle or family name are skipped. Contacts named only by
                // display name, company or number are therefore absent from the map.
                if (contactId != null && (firstName != null || middleName != null || lastName != null)) {

                    val model = ContactModel2()
                    model.firstName = firstName
                    model.middleName = middleName
                    model.lastName = lastName

                    resultMap[contactId] = model
                }
            }

            cursor.close()

        } catch (exception: Exception) {
            LogUtil.log(LogUtil.LogLevel.Warning, exception.message)
        }

        return resultMap
    }

    /**
     * Maps each contact id to all of its numbers, in query order. Contacts without numbers are
     * absent.
     */
    override fun getPhoneContactNumbers(): HashMap<String, ArrayList<TypedPropertyModel>> {

        val cursor = getNumbersCursor()

        return if (cursor != null && cursor.count > 0) parseNumberCursor(cursor) else { cursor?.close(); hashMapOf() }
    }

    private fun getNumbersCursor(): Cursor? {

        var cursor: Cursor? = null

        try {

            cursor = context.contentResolver.query(
                    ContactsContract.Data.CONTENT_URI,
                    arrayOf(
                            ContactsContract.Data.CONTACT_ID,
                            ContactsContract.CommonDataKinds.Phone.NUMBER,
                            ContactsContract.CommonDataKinds.Phone.TYPE),
                    ContactsContract.Data.MIMETYPE + " = ?",
                    arrayOf(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE),
                    null)

        } catch (exception: Exception) {
            LogUtil.log(LogUtil.LogLevel.Warning, exception.message)
        }

        return cursor
    }

    private fun parseNumberCursor(cursor: Cursor): HashMap<String, ArrayList<TypedPropertyModel>> {

        val resultMap = hashMapOf<String, ArrayList<TypedPropertyModel>>()

        try {

            while (cursor.moveToNext()) {

                val idIndex = cursor.getColumnIndex(ContactsContract.Data.CONTACT_ID)
                val numberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                val typeIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE)

                val contactId = cursor.getString(idIndex)
                val number = cursor.getString(numberIndex)
                val type = cursor.getInt(typeIndex)

                // Work mobile counts as WORK. Custom, fax, pager and every other type fall to
                // OTHER.
                val label = when (type) {
                    ContactsContract.CommonDataKinds.Phone.TYPE_HOME -> TypedPropertyModel.Category.HOME
                    ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE -> TypedPropertyModel.Category.MOBILE
                    ContactsContract.CommonDataKinds.Phone.TYPE_WORK,
                    ContactsContract.CommonDataKinds.Phone.TYPE_WORK_MOBILE -> TypedPropertyModel.Category.WORK
                    else -> TypedPropertyModel.Category.OTHER
                }

                if (contactId != null && number != null) {

                    if (resultMap.containsKey(contactId)) {
                        resultMap[contactId]?.add(TypedPropertyModel(category = label, value = number))
                    } else {
                        resultMap[contactId] = arrayListOf(TypedPropertyModel(category = label, value = number))
                    }
                }
            }

            cursor.close()

        } catch (exception: Exception) {
            LogUtil.log(LogUtil.LogLevel.Warning, exception.message)
        }

        return resultMap
    }

    override fun getPhoneContactEmails(): HashMap<String, ArrayList<TypedPropertyModel>> {

        val cursor = getEmailsCursor()

        return if (cursor != null && cursor.count > 0) parseEmailCursor(cursor) else { cursor?.close(); hashMapOf() }
    }

    private fun getEmailsCursor(): Cursor? {

        var cursor: Cursor? = null

        try {

            cursor = context.contentResolver.query(
                    ContactsContract.Data.CONTENT_URI,
                    arrayOf(
                            ContactsContract.Data.CONTACT_ID,
                            ContactsContract.CommonDataKinds.Email.DATA,
                            ContactsContract.CommonDataKinds.Email.TYPE),
                    ContactsContract.Data.MIMETYPE + " = ?",
                    arrayOf(ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE),
                    null)

        } catch (exception: Exception) {
            LogUtil.log(LogUtil.LogLevel.Warning, exception.message)
        }

        return cursor
    }

    private fun parseEmailCursor(cursor: Cursor): HashMap<String, ArrayList<TypedPropertyModel>> {

        val resultMap = hashMapOf<String, ArrayList<TypedPropertyModel>>()

        try {

            while (cursor.moveToNext()) {

                val idIndex = cursor.getColumnIndex(ContactsContract.Data.CONTACT_ID)
                val emailIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA)
                val typeIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.TYPE)

                val contactId = cursor.getString(idIndex)
                val email = cursor.getString(emailIndex)
                val type = cursor.getInt(typeIndex)

                // Home and mobile email types both map to PERSONAL.
                val label = when (type) {
                    ContactsContract.CommonDataKinds.Email.TYPE_HOME -> TypedPropertyModel.Category.PERSONAL
                    ContactsContract.CommonDataKinds.Email.TYPE_WORK -> TypedPropertyModel.Category.WORK
                    ContactsContract.CommonDataKinds.Email.TYPE_MOBILE -> TypedPropertyModel.Category.PERSONAL
                    else -> TypedPropertyModel.Category.OTHER
                }

                if (contactId != null && email != null) {

                    if (resultMap.containsKey(contactId)) {
                        resultMap[contactId]?.add(TypedPropertyModel(category = label, value = email))
                    } else {
                        resultMap[contactId] = arrayListOf(TypedPropertyModel(category = label, value = email))
                    }
                }
            }

            cursor.close()

        } catch (exception: Exception) {
            LogUtil.log(LogUtil.LogLevel.Warning, exception.message)
        }

        return resultMap
    }

    /**
     * Holds one entry per contact id; when there are several organisation rows, the last one read
     * wins. Rows are kept even when title and company are both null.
     */
    override fun getPhoneContactOrganisation(): HashMap<String, ContactModel2> {

        val cursor = getOrganisationCursor()

        return if (cursor != null && cursor.count > 0) parseOrganisationCursor(cursor) else { cursor?.close(); hashMapOf() }
    }

    private fun getOrganisationCursor(): Cursor? {

        var cursor: Cursor? = null

        try {

            cursor = context.contentResolver.query(
                    ContactsContract.Data.CONTENT_URI,
                    arrayOf(
                            ContactsContract.Data.CONTACT_ID,
                            ContactsContract.CommonDataKinds.Organization.TITLE,
                            ContactsContract.CommonDataKinds.Organization.COMPANY),
                    ContactsContract.Data.MIMETYPE + " = ?",
                    arrayOf(ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE),
                    null)

        } catch (exception: Exception) {
            LogUtil.log(LogUtil.LogLevel.Warning, exception.message)
        }

        return cursor
    }

    private fun parseOrganisationCursor(cursor: Cursor): HashMap<String, ContactModel2> {

        val resultMap = hashMapOf<String, ContactModel2>()

        try {

            while (cursor.moveToNext()) {

                val idIndex = cursor.getColumnIndex(ContactsContract.Data.CONTACT_ID)
                val titleIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Organization.TITLE)
                val companyIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Organization.COMPANY)

                val contactId = cursor.getString(idIndex)
                val title = cursor.getString(titleIndex)
                val company = cursor.getString(companyIndex)

                if (contactId != null) {

                    val model = ContactModel2()
                    model.title = title
                    // primaryOrganization is null when the row has no company, even if it has a
                    // title.
                    model.primaryOrganization = if (company != null) OrganizationModel(name = company) else null

                    resultMap[contactId] = model
                }
            }

            cursor.close()

        } catch (exception: Exception) {
            LogUtil.log(LogUtil.LogLevel.Warning, exception.message)
        }

        return resultMap
    }

    override fun getPhoneContactWebsites(): HashMap<String, ArrayList<TypedPropertyModel>> {

        val cursor = getWebsitesCursor()

        return if (cursor != null && cursor.count > 0) parseWebsitesCursor(cursor) else { cursor?.close(); hashMapOf() }
    }

    private fun getWebsitesCursor(): Cursor? {

        var cursor: Cursor? = null

        try {

            cursor = context.contentResolver.query(
                    ContactsContract.Data.CONTENT_URI,
                    arrayOf(
                            ContactsContract.Data.CONTACT_ID,
                            ContactsContract.CommonDataKinds.Website.URL,
                            ContactsContract.CommonDataKinds.Website.TYPE),
                    ContactsContract.Data.MIMETYPE + " = ?",
                    arrayOf(ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE),
                    null)

        } catch (exception: Exception) {
            LogUtil.log(LogUtil.LogLevel.Warning, exception.message)
        }

        return cursor
    }

    private fun parseWebsitesCursor(cursor: Cursor): HashMap<String, ArrayList<TypedPropertyModel>> {

        val resultMap = hashMapOf<String, ArrayList<TypedPropertyModel>>()

        try {

            while (cursor.moveToNext()) {

                val idIndex = cursor.getColumnIndex(ContactsContract.Data.CONTACT_ID)
                val linkIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Website.URL)
                val typeIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Website.TYPE)

                val contactId = cursor.getString(idIndex)
                val link = cursor.getString(linkIndex)
                val type = cursor.getInt(typeIndex)

                // Blog and home pages both count as PERSONAL.
                val label = when (type) {
                    ContactsContract.CommonDataKinds.Website.TYPE_HOME -> TypedPropertyModel.Category.PERSONAL
                    ContactsContract.CommonDataKinds.Website.TYPE_BLOG -> TypedPropertyModel.Category.PERSONAL
                    ContactsContract.CommonDataKinds.Website.TYPE_WORK -> TypedPropertyModel.Category.WORK
                    else -> TypedPropertyModel.Category.OTHER
                }

                if (contactId != null && link != null) {

                    if (resultMap.containsKey(contactId)) {
                        resultMap[contactId]?.add(TypedPropertyModel(category = label, value = link))
                    } else {
                        resultMap[contactId] = arrayListOf(TypedPropertyModel(category = label, value = link))
                    }
                }
            }

            cursor.close()

        } catch (exception: Exception) {
            LogUtil.log(LogUtil.LogLevel.Warning, exception.message)
        }

        return resultMap
    }

    /**
     * Returns aggregate contact ids of raw contacts from accounts of type "com.google". A contact
     * with several such raw contacts appears once per raw contact.
     */
    override fun getGoogleContacts(): List<String> {

        val resultList = mutableListOf<String>()

        try {

            val cursor = context.contentResolver.query(ContactsContract.RawContacts.CONTENT_URI,
                    arrayOf(ContactsContract.RawContacts.CONTACT_ID),
                    ContactsContract.RawContacts.ACCOUNT_TYPE + "=?",
                    arrayOf(GOOGLE_PROVIDER),
                    null)

            if (cursor != null && cursor.count > 0) {
                while (cursor.moveToNext()) {

                    val idIndex = cursor.getColumnIndex(ContactsContract.RawContacts.CONTACT_ID)
                    if (idIndex > -1) {
                        val contactId: String = cursor.getString(idIndex)
                        resultList.add(contactId)
                    }
                }
            }

            cursor?.close()

        } catch (exception: Exception) {
            LogUtil.log(LogUtil.LogLevel.Warning, exception.message)
        }

        return resultList
    }

    /**
     * Adds a raw contact under the app's account that holds the Copper id, then asks the provider
     * to keep it aggregated with contactRawId. contactRawId must be a raw contact id, not an
     * aggregate contact id. Any failure is only logged, at Info level.
     */
    override fun syncContact(contactRawId: String, copperContactId: String) {
        try {

            val batch = ArrayList<ContentProviderOperation>()
            batch.add(ContentProviderOperation
                .newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, context.getString(R.string.app_name))
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, context.getString(R.string.contact_sync_account_type))
                .withValue(ContactsContract.RawContacts.AGGREGATION_MODE, ContactsContract.RawContacts.AGGREGATION_MODE_DEFAULT)
                .build())

            // withValueBackReference(RAW_CONTACT_ID, 0) fills in the id of the raw contact
            // inserted by operation 0 of this batch, so that insert must stay first. This row of
            // the app's own mimetype stores copperContactId in the Phone.NUMBER column ("data1")
            // and the label in Phone.TYPE ("data2"). getSyncedContactId and unsyncContact read the
            // id back from that column.
            batch.add(ContentProviderOperation
                .newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, context.getString(R.string.contact_sync_mimetype))
                .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, copperContactId)
                .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, context.getString(R.string.contact_import_phone_contact_label))
                .build())

            // applyBatch runs the operations in order and returns one result per operation. A
            // failing operation throws into the catch below.
            val results = context.contentResolver.applyBatch(ContactsContract.AUTHORITY, batch)

            // The result of operation 0 carries the URI of the new raw contact, and its last path
            // segment is the raw contact id needed for the join. The join runs as a second batch
            // because that id is only known once the first batch has been applied.
            results[0]?.let { contactResult ->

                contactResult?.uri?.let { newRawContactUri ->

                    val syncedContactId = ContentUris.parseId(newRawContactUri)

                    // Join the new raw contact with the phone's raw contact
                    val aggregates = ArrayList<ContentProviderOperation>()
                    // Aggregation exceptions are set with an update, not an insert. KEEP_TOGETHER
                    // makes both raw contacts part of one aggregate contact.
                    aggregates.add(ContentProviderOperation
                        .newUpdate(ContactsContract.AggregationExceptions.CONTENT_URI)
                        .withValue(ContactsContract.AggregationExceptions.TYPE, ContactsContract.AggregationExceptions.TYPE_KEEP_TOGETHER)
                        .withValue(ContactsContract.AggregationExceptions.RAW_CONTACT_ID1, syncedContactId.toString())
                        .withValue(ContactsContract.AggregationExceptions.RAW_CONTACT_ID2, contactRawId)
                        .build())

                    context.contentResolver.applyBatch(ContactsContract.AUTHORITY, aggregates)
                }
            }

        } catch (exception: Exception) {
            LogUtil.log(LogUtil.LogLevel.Info, exception.message)
        }
    }

    /**
     * Finds the aggregate contact that holds the app's data row for copperContactId, then deletes
     * that data row together with the app's raw contact. Nothing is deleted when no data row
     * matches.
     */
    override fun unsyncContact(copperContactId: String) {
        try {

            var syncContactId: String? = null

            val rawContactsCursor = context.contentResolver.query(ContactsContract.Data.CONTENT_URI,
                arrayOf(ContactsContract.Data.CONTACT_ID),
                "${ContactsContract.CommonDataKinds.Phone.NUMBER} =? AND ${ContactsContract.Data.MIMETYPE} =?",
                arrayOf(copperContactId, context.getString(R.string.contact_sync_mimetype)),
                null)

            // Only the first matching row's contact id is used.
            if (rawContactsCursor != null && rawContactsCursor.moveToFirst()) {
                syncContactId = rawContactsCursor.getString(rawContactsCursor.getColumnIndex(ContactsContract.Data.CONTACT_ID))
            }

            rawContactsCursor?.close()

            if (syncContactId != null) {

                val operations = ArrayList<ContentProviderOperation>()

                operations.add(ContentProviderOperation
                    .newDelete(ContactsContract.Data.CONTENT_URI)
                    .withSelection("${ContactsContract.CommonDataKinds.Phone.NUMBER} =? AND ${ContactsContract.Data.MIMETYPE} =?",
                        arrayOf(copperContactId, context.getString(R.string.contact_sync_mimetype)))
                    .build())

                // Matching on account name and type as well as CONTACT_ID limits the delete to the
                // app's raw contact. The phone's own raw contact, joined into the same aggregate,
                // is kept.
                operations.add(ContentProviderOperation
                    .newDelete(ContactsContract.RawContacts.CONTENT_URI)
                    .withSelection("${ContactsContract.RawContacts.CONTACT_ID} =? AND ${ContactsContract.RawContacts.ACCOUNT_NAME} =? AND ${ContactsContract.RawContacts.ACCOUNT_TYPE} =?",
                        arrayOf(syncContactId, context.getString(R.string.app_name), context.getString(R.string.contact_sync_account_type)))
                    .build())

                context.contentResolver.applyBatch(ContactsContract.AUTHORITY, operations)
            }

        } catch (exception: Exception) {
            LogUtil.log(LogUtil.LogLevel.Warning, exception.message)
        }
    }

    /**
     * Reads DATA1 from the row at uri. For a row of the app's mimetype, this is the Copper id
     * written by syncContact. Returns null if the row is missing or the query fails.
     */
    override fun getSyncedContactId(uri: Uri): String? {

        var contactId: String? = null

        try {

            val cursor = context.contentResolver.query(uri, arrayOf(ContactsContract.Data.DATA1), null, null, null)

            if (cursor != null && cursor.moveToFirst()) {
                contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.DATA1))
            }

            cursor?.close()

        } catch (exception: Exception) {
            LogUtil.log(LogUtil.LogLevel.Warning, exception.message)
        }

        return contactId
    }

    /**
     * Returns aggregate contact ids that have a data row of the app's sync mimetype. A contact
     * with several such rows appears once per row.
     */
    override fun getSyncedPhoneContacts(): List<String> {

        val resultList = mutableListOf<String>()

        try {

            val cursor = context.contentResolver.query(ContactsContract.Data.CONTENT_URI,
                    arrayOf(ContactsContract.Data.CONTACT_ID),
                    ContactsContract.Data.MIMETYPE + " = ?",
                    arrayOf(context.getString(R.string.contact_sync_mimetype)),
                    null)

            if (cursor != null && cursor.count > 0) {
                while (cursor.moveToNext()) {
                    cursor.getString(cursor.getColumnIndex(ContactsContract.Data.CONTACT_ID))?.let { resultList.add(it) }
                }
            }

            cursor?.close()

        } catch (exception: Exception) {
            LogUtil.log(LogUtil.LogLevel.Warning, exception.message)
        }

        return resultList
    }

    companion object {
        private const val GOOGLE_PROVIDER = "com.google"

        /**
         * These name the generic data2 and data1 columns that the sync row writes through the
         * Phone.TYPE and Phone.NUMBER aliases.
         */
        private const val COLUMN_LABEL = "data2"
        private const val COLUMN_COPPER_ID = "data1"
    }
}
