package com.renratia.android.utils

import android.util.Log
import com.renratia.android.utils.facades.CrashReportingFacade
import java.util.Arrays

object LogUtil {
    enum class LogLevel(val value : Int) {
        Assert(   Log.ASSERT),
        Error(    Log.ERROR),
        Warning(  Log.WARN),
        Info(     Log.INFO),
        Debug(    Log.DEBUG),
        Verbose(  Log.VERBOSE)
    }

    @JvmStatic
    fun log(level: LogLevel, message: String?) {
        log(level, null, message)
    }

    @JvmStatic
    fun log(level: LogLevel, exception: Throwable?, message: String?) {
        // A null message is reported as "Unknown".
        var msg = message ?: "Unknown"

        if (null != exception) {
            when (level) {
                // The exception is reported and prefixed only at Warning and above. At Info, Debug
                // and Verbose it is dropped and only the message is logged.
                LogLevel.Warning, LogLevel.Error, LogLevel.Assert -> {
                    msg = "Exception: ${exception?.message} -- $msg"
                    logToCrashlyticsWithCleanStackTrace(exception)
                }
                else -> {}
            }
        }
        else if (level == LogLevel.Assert) {
            // no exception was given for an assert, so create one to report the assert's stack trace
            val assertException = Exception(msg)
            // The synthetic exception exists only so an assert without a throwable still gets a
            // reported stack trace.
            msg = "Assert: ${assertException.message}"
            logToCrashlyticsWithCleanStackTrace(assertException)
        }

        // Every level goes to the crash reporter's breadcrumb log. Nothing is written to Logcat
        // here.
        when (level) {
            LogLevel.Assert  -> CrashReportingFacade.log(msg)
            LogLevel.Error   -> CrashReportingFacade.log(msg)
            LogLevel.Warning -> CrashReportingFacade.log(msg)
            LogLevel.Info    -> CrashReportingFacade.log(msg)
            LogLevel.Debug   -> CrashReportingFacade.log(msg)
            LogLevel.Verbose -> CrashReportingFacade.log(msg)
            else             -> {}
        }
    }

    /**
     * Logs to crashlytics, making sure that the leading lines from this class are dropped
     * (this way, we don't just have logging stack traces)
     */
    private fun logToCrashlyticsWithCleanStackTrace(exception: Throwable) {
        // walk up the stacktrace until we're outside this class
        var startingIndex : Int = 0
        // Leading frames are skipped only while their class is exactly LogUtil. A caller-supplied
        // exception usually starts in the throwing code, so nothing is trimmed.
        for (element in exception.stackTrace) {
            if (element.className != LogUtil::class.java.name) {
                break
            }
            startingIndex++
        }
        // This is a count of frames, not an index. For example, a 10-frame trace with 2 LogUtil
        // frames gives start 2 and copies 8.
        val endingIndex : Int = (exception?.stackTrace?.count()?.minus(startingIndex) ?: 0)
        val newStackTrace : Array<StackTraceElement?> = arrayOfNulls<StackTraceElement>(endingIndex)

        // only copy the relevant part of the source stacktrace
        System.arraycopy(exception?.stackTrace, startingIndex, newStackTrace, 0, endingIndex)

        // trim out anything between us - our state now includes the caller, up to the exception firing
        exception?.stackTrace = newStackTrace

        // The passed exception's own stack trace was overwritten above, so the caller sees the
        // trimmed version.
        CrashReportingFacade.logException(exception)
    }

    /**
     * Retrieves the current stack trace for spot debugging
     * @return String containing the stack trace
     */
    @JvmStatic
    val stacktrace : String
        get() = Arrays.toString(Thread.currentThread().stackTrace)
}
