/*
 * Holds app-wide feature flags, job ids, the contact suggestion limit and prefetch intervals, each
 * paired with a static getter.
 */
package com.renratia.android.utils;

public class PWConstantsUtil {

	/**
	 * Public and not final, so any code can flip these flags; the getters return whatever value is
	 * current.
	 */
	public static boolean IS_BETA_VERSION = false;
	public static boolean ENTITY_ENTRY_V2_ENABLED = false;
	/**
	 * Format with three positional arguments, two integers then a string, separated by colons
	 * inside the wrapping characters.
	 */
	public static final String MENTION_FORMATTED_TEXT = "@\u2E28%1$d:%2$d:%3$s\u2E29";

	// Max number of suggested contacts
	public static final int MAX_SUGGESTED_CONTACTS = 20;

	/**
	 * Six distinct ids, 1 through 6, one per named job.
	 */
	public static final int AUTO_LOG_CALL_JOB_ID = 1;
	public static final int AUTO_LOG_SMS_JOB_ID = 2;
	public static final int PREFETCH_APP_CONTEXT_JOB_ID = 3;
	public static final int PREFETCH_OPEN_TASKS_JOB_ID = 4;
	public static final int PREFETCH_DEFAULT_ENTITIES_JOB_ID = 5;
	public static final int PUSH_NOTIFICATION_REGISTRATION_JOB_ID = 6;

	public static boolean isBetaVersion() { return IS_BETA_VERSION; }
	public static boolean isEntityEntryV2Enabled() { return ENTITY_ENTRY_V2_ENABLED; }
	public static int getContactSuggestionLimit() { return MAX_SUGGESTED_CONTACTS; }
	// Once per day
	public static final long PREFETCH_APP_CONTEXT_INTERVAL = 1000 * 60 * 60 * 24;
	/**
	 * 1000*60*60*24 = 86,400,000 ms, multiplied in int before widening to long; the product fits
	 * in int.
	 */
	public static long getPrefetchAppContextInterval() { return PREFETCH_APP_CONTEXT_INTERVAL; }
	// Once per 20 minutes
	public static final long PREFETCH_DEFAULT_ENTITIES_INTERVAL = 1000 * 60 * 20;
	public static long getPrefetchDefaultEntitiesInterval() { return PREFETCH_DEFAULT_ENTITIES_INTERVAL; }
	// Once per 15 minutes
	public static final long PREFETCH_OPEN_TASKS_INTERVAL = 1000 * 60 * 15;
	public static long getPrefetchOpenTasksInterval() { return PREFETCH_OPEN_TASKS_INTERVAL; }

}
