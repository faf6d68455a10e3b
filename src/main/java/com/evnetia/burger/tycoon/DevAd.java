/*
 * Decides whether to show a promotion for another app and, on a click, opens that app's store
 * page. isAdOn reads the dev_ctrl parameter from SDKAgent.getOnlineParam and parses its
 * {key=value} entries. It requires exe to be on and dev to list packages, and it stores the first
 * listed package that is not installed in the static devPackage. adClicked uses that stored
 * package, so it does nothing until isAdOn has found one. It uses the Play Store app when that app
 * is installed, and a web store link otherwise.
 */
package com.evnetia.burger.tycoon;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.evnetia.star.SDKAgent;

import java.util.HashMap;
import java.util.Map;

public class DevAd {

    private static String devPackage;

    public static boolean isAdOn(Context context) {
        devPackage = null;
        String cmd = SDKAgent.getOnlineParam("dev_ctrl");
        Map<String, String> map = new HashMap<String, String>();
        String temp = null;
        // Parse entries of the form {key=value}{key=value}...
        if (cmd != null && !"".equals(temp = cmd.trim())) {
            int start = -1, end = -1;
            while ((start = temp.indexOf('{')) >= 0) {
                // end is searched from start, so an unmatched { stops the parsing; for example,
                // "{exe=on}{dev=a.b,c.d}" gives exe=on and dev=a.b,c.d, and a repeated key
                // overwrites the earlier value.
                end = temp.indexOf('}', start);
                if (end > 0) {
                    String s = temp.substring(start + 1, end);

                    // Entries with no = or an empty key are skipped, and only the first = splits,
                    // so a value may contain =.
                    if (!TextUtils.isEmpty(s) && s.indexOf("=") > 0) {
                        int pos = s.indexOf("=");
                        map.put(s.substring(0, pos).trim(), s.substring(pos + 1).trim());
                    }
                    temp = temp.substring(end + 1);
                } else {
                    break;
                }
            }
        }

        if (map.size() > 0 && !TextUtils.isEmpty(map.get("exe")) && !TextUtils.isEmpty(map.get("dev"))) {
            String value = map.get("exe");
            // exe counts as on for "true" or "on" in any case, or for an integer above zero; "0"
            // or "off" returns false.
            if (!(value.equalsIgnoreCase("true") || value.equalsIgnoreCase("on")
                    || (isInteger(value) && Integer.parseInt(value) > 0))) {
                return false;
            }

            // Pick the first listed package that is not installed
            String[] pacNames = map.get("dev").split(",");
            for (String pac : pacNames) {
                try {
                    // getPackageInfo throws for an absent package, and that throw is what selects
                    // a candidate.
                    context.getPackageManager().getPackageInfo(pac, 0);
                } catch (Exception e) {
                    devPackage = pac;
                    break;
                }
            }
            return !TextUtils.isEmpty(devPackage);
        }

        return false;
    }

    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    public static void adClicked(Context context) {
        if (TextUtils.isEmpty(devPackage)) {
            return;
        }
        try {
            if (isGooglePlayEnable(context)) {
                Intent intent = new Intent("android.intent.action.VIEW",
                        Uri.parse("market://details?id=" + devPackage));
                // Pins the market URI to the Play Store's launch component so it opens there
                // directly; a missing launch intent is caught below.
                intent.setComponent(context
                        .getPackageManager()
                        .getLaunchIntentForPackage("com.android.vending")
                        .getComponent());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent("android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/details?id=" + devPackage));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean isInteger(String val) {
        try {
            Integer.parseInt(val);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static boolean isGooglePlayEnable(Context context) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo("com.android.vending", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (packageInfo == null) {
            return false;
        }
        return true;
    }

}
