/*
 * Builds cache keys of the form companyId:staffId:item…, taking both ids from the session, and
 * splits them back into items; hasExpired checks a millisecond deadline against the current clock.
 */
package com.renratia.android.utils;

import android.text.TextUtils;

import com.renratia.android.session.Session;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class PWCacheUtil {
	private static final String SEPARATOR_TOKEN = ":";
	private static final int LIST_START_POSITION = 2;

	/* Cache Key items composed of list of Strings */
	public static String createCacheKey(List<String> items) {
		BigInteger staffId = Session.Companion.getCompanyUserId();
		BigInteger companyId = Session.Companion.getCompanyId();

		if ((staffId == null) || (companyId == null)) {
			// No key is built when either session id is missing, so the result can be null.
			return null;
		}

		final String prefix = companyId + SEPARATOR_TOKEN + staffId + SEPARATOR_TOKEN;

		return prefix + TextUtils.join(SEPARATOR_TOKEN, items);
	}

	/** Get subset of items after offset position (prefix) */
	public static List<String> getCacheKeyItems(final String cacheKey){
		final String[] cacheItems = TextUtils.split(cacheKey, SEPARATOR_TOKEN);
		final List<String> keyItems = new ArrayList<>(Arrays.asList(cacheItems));

		// Drops the two id segments, so "7:42:a:b" gives [a, b]; an item that itself contains ':'
		// comes back split into several items.
		return keyItems.subList(LIST_START_POSITION, keyItems.size());
	}

	public static boolean hasExpired(long expirationDateLocalTimeMillis) {
		final Long currentTimeLong = new Date().getTime();

		// Strictly later than the deadline; equal millis count as not expired.
		return currentTimeLong > expirationDateLocalTimeMillis;
	}
}
