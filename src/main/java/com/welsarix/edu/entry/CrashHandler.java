/*
 * Catches exceptions that no thread handled, logs them, writes a crash report under the app's
 * files directory, and then passes the exception to the handler that was the default before init.
 * init must run first: it installs the handler and sets the context that saveCrashInfo needs.
 */
package com.welsarix.edu.entry;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.welsarix.edu.utils.version.VersionUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Uncaught exception handler: writes the crash (device, version, stack trace) to
 * files/crash/crash-&lt;time&gt;.log, then hands the exception to the previous default handler.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";

    /**
     * Created eagerly, so getInstance always returns the same object and a repeated init works on
     * that one instance.
     */
    private static CrashHandler sInstance = new CrashHandler();

    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private Context mContext;

    public static CrashHandler getInstance() {
        return sInstance;
    }

    public void init(Context context) {
        // The application context is kept because this handler stays installed for the life of the
        // process.
        mContext = context.getApplicationContext();
        // A second init must not chain the handler to itself.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(TAG, "uncaught exception in " + thread.getName(), ex);
        // The report is written before chaining, since the previous handler may end the process.
        saveCrashInfo(ex);
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    /**
     * @return the log file, or null when it could not be written
     */
    public File saveCrashInfo(Throwable ex) {
        // The name has one-second resolution: two reports in the same second share a name, and
        // FileWriter replaces the earlier file.
        String time = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date());
        File dir = new File(mContext.getFilesDir(), "crash");
        File file = new File(dir, "crash-" + time + ".log");
        try {
            // If the directory cannot be made, opening the FileWriter throws and the catch returns
            // null.
            dir.mkdirs();
            PrintWriter pw = new PrintWriter(new FileWriter(file));
            pw.println("time: " + time);
            pw.println("version: " + VersionUtils.getCurrentVersion());
            pw.println("device: " + Build.MANUFACTURER + " " + Build.MODEL + " sdk " + Build.VERSION.SDK_INT);
            ex.printStackTrace(pw);
            pw.close();
            return file;
        } catch (Exception e) {
            Log.e(TAG, "save crash info failed", e);
            return null;
        }
    }
}
