/*
 * Routes log messages to Timber and, for Info and higher levels, to the crash reporting log as
 * text. Warnings, errors and asserts that carry a throwable, and every assert, also report an
 * exception whose stack trace has this class's own frames trimmed away.
 */
package com.renratia.android.utils;

import com.renratia.android.utils.facades.CrashReportingFacade;

import java.util.Arrays;

import timber.log.Timber;

public class PWLogUtil {
    private static final String CRASHLYTICS_TAG = "com.renratia.android.crashlytics";

    public enum LogLevel {

        /**
         * The numbers equal the priority constants of android.util.Log, from ASSERT 7 down to
         * VERBOSE 2.
         */
        Assert(7), Error(6), Warning(5), Info(4), Debug(3), Verbose(2);

        private final int value;

        LogLevel(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public static void log(LogLevel logLevel, String message) {
       log(logLevel, null, message);
    }

    /**
     * A throwable is reported as an exception only at Warning, Error and Assert; at lower levels
     * it reaches Timber alone. An Assert without one gets a new Exception built from the message,
     * so its trace starts inside this class, and the trimming below removes those frames.
     */
    public static void log(LogLevel logLevel, Throwable t, String message) {
        String crashlyticsMessage = message;
        if (t != null) {
            if (logLevel == LogLevel.Warning || logLevel == LogLevel.Error || logLevel == LogLevel.Assert) {
                crashlyticsMessage = "Exception: " + t.getMessage() + " -- " + message;
                logToCrashlyticsWithCleanStackTrace(t);
            }
        } else if (logLevel == LogLevel.Assert) {
            // If an exception wasn't passed in with assert, send one to crashlytics
            t = new Exception(message);
            crashlyticsMessage = "Assert: " + t.getMessage();
            logToCrashlyticsWithCleanStackTrace(t);
        }

        // Debug and Verbose go only to Timber, never to the crash reporting log.
        switch (logLevel) {
            case Assert:
                Timber.wtf(t, message);
                CrashReportingFacade.INSTANCE.log(crashlyticsMessage);
                break;
            case Error:
                Timber.e(t, message);
                CrashReportingFacade.INSTANCE.log(crashlyticsMessage);
                break;
            case Warning:
                Timber.w(t, message);
                CrashReportingFacade.INSTANCE.log(crashlyticsMessage);
                break;
            case Info:
                Timber.i(t, message);
                CrashReportingFacade.INSTANCE.log(crashlyticsMessage);
                break;
            case Debug:
                Timber.d(t, message);
                break;
            case Verbose:
                Timber.v(t, message);
                break;
        }
    }

    private static void logToCrashlyticsWithCleanStackTrace(Throwable t) {
        // Only include stack traces that are outside of the logging library
        StackTraceElement[] actualTrace = t.getStackTrace();
        // Counts the leading frames whose class is exactly PWLogUtil, and the copy starts after
        // them. Example: five frames with the first two in this class keep the last three, so the
        // caller is on top.
        int firstElementToUse = 0;
        for (StackTraceElement element:actualTrace) {
            if (element.getClassName().equals(PWLogUtil.class.getName())) {
                firstElementToUse++;
                continue;
            }
            break;
        }

        int elements = t.getStackTrace().length - firstElementToUse;
        StackTraceElement[] cleanedStackTrace = new StackTraceElement[elements];
        System.arraycopy(t.getStackTrace(), firstElementToUse, cleanedStackTrace, 0, elements);
        t.setStackTrace(cleanedStackTrace);

        CrashReportingFacade.INSTANCE.logException(t);
    }

    public static String getStacktrace() {
        return Arrays.toString(Thread.currentThread().getStackTrace());
    }

}
