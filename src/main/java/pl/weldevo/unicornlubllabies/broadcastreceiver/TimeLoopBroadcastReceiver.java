package pl.weldevo.unicornlubllabies.broadcastreceiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import pl.weldevo.unicornlubllabies.player.PlayerService;

public class TimeLoopBroadcastReceiver extends BroadcastReceiver {

    public TimeLoopBroadcastReceiver() {

    }

    public void cancelTimer(Context context) {
        Log.d("*****", "cancelTimer: ");

        //gets alarmManager from context
        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // The action and request code 19931993 must match setTimer, or the PendingIntent lookup
        // will not find the scheduled alarm.
        Intent alarmIntent = new Intent(context, TimeLoopBroadcastReceiver.class);
        alarmIntent.setAction("time_is_done");

        //gets pending intent
        PendingIntent pintent = PendingIntent.getBroadcast(context, 19931993, alarmIntent, PendingIntent.FLAG_NO_CREATE);
        // FLAG_NO_CREATE returns null when no matching intent exists, so cancelling with no timer
        // set does nothing.
        if (pintent != null) {
        alarm.cancel(pintent);}
    }

    public void setTimer(Context context, long duration) {
        Log.d("*****", "setTimer: ");
        //gets alarmManager from context
        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Intent alarmIntent = new Intent(context, TimeLoopBroadcastReceiver.class);
        alarmIntent.setAction("time_is_done");

        //gets pending intent
        PendingIntent pintent = PendingIntent.getBroadcast(context.getApplicationContext(), 19931993, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        //get current time
        long firstMillis = System.currentTimeMillis();

        //needs to add extra duration specified
        long triggerTime = firstMillis + duration;

        if (alarm != null) {

            //cancel alarm manager if exist and new one will be set
            alarm.cancel(pintent);

            // schedule for api >= 19
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // From API 19 set() may be batched and delayed, so setExact keeps the timer on
                // time. RTC_WAKEUP wakes the device.
                alarm.setExact(AlarmManager.RTC_WAKEUP, triggerTime, pintent);

            }else
            //schedule for api < 19
                alarm.set(AlarmManager.RTC_WAKEUP, triggerTime, pintent);
        }
    }

    //called when get intent action
    @Override
    public void onReceive(Context context, Intent intent) {

        // Only intents with the time_is_done action are acted on. Others are ignored.
        if (intent.getAction().equals("time_is_done")) {

            Log.d("*****", "onReceive: time is done ");
            Intent serviceIntent = new Intent(context, PlayerService.class);
            serviceIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

            //marks the intent so the service knows it came from the broadcast
            serviceIntent.putExtra("time_intent_boolean", true);
            // start service once the alarm triggered
            context.startService(serviceIntent);
        }

    }
}
