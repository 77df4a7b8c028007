/*
 * triggerRebirth builds the relaunch intent and hands it, with the caller's pid, to this activity;
 * onCreate kills that pid, starts the relaunch intent and exits; isPhoenixProcess tells code
 * whether it is running in the restart process.
 */
package com.mingle.twine.activities;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;

/**
 * Restarts the app: started in its own process (":phoenix" in the manifest), it opens the
 * launcher again in a new task and ends the old process and then its own.
 */
public class ProcessPhoenix extends Activity {
    private static final String KEY_RESTART_INTENT = "phoenix_restart_intent";
    private static final String KEY_MAIN_PROCESS_PID = "phoenix_main_process_pid";

    public static void triggerRebirth(Context context) {
        Intent restartIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // NEW_TASK with CLEAR_TASK makes the relaunched launcher activity start in a fresh task,
        // with the old task's activities cleared.
        restartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Intent intent = new Intent(context, ProcessPhoenix.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(KEY_RESTART_INTENT, restartIntent);
        // The caller's pid is recorded because onCreate runs in another process and must know
        // which one to kill.
        intent.putExtra(KEY_MAIN_PROCESS_PID, Process.myPid());
        context.startActivity(intent);
    }

    public static boolean isPhoenixProcess(Context context) {
        // Finds this process among the running ones by its pid and checks the name suffix; returns
        // false when the manager or the list is missing or no entry matches.
        int pid = Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName.endsWith(":phoenix");
                }
            }
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Process.killProcess(getIntent().getIntExtra(KEY_MAIN_PROCESS_PID, -1));
        startActivity((Intent) getIntent().getParcelableExtra(KEY_RESTART_INTENT));
        finish();
        Runtime.getRuntime().exit(0);
    }
}
