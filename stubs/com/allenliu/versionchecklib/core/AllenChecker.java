// Stand-in for the version checker's AllenChecker: keeps the params where the service reads them
// (VersionInfoConstant) and starts the service they name.
package com.allenliu.versionchecklib.core;

import android.content.Context;
import android.content.Intent;

public class AllenChecker {
    public static void startVersionCheck(Context context, VersionParams params) {
        VersionInfoConstant.sVersionParams = params;
        context.startService(new Intent(context, params.service));
    }
}
