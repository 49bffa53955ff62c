/*
 * Opens the futures pages through ActCommon's intent, retargeted at this activity.
 */
package com.norratra.ui.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.norratra.ui.base.ActCommon;

/**
 * Host page of the futures pages: one FragBase below a titlebar, as ActCommon.
 */
public class ActCommonFutrue extends ActCommon {

    public static Intent createIntent(Context context, Class cls, String title, Bundle bundle) {
        // Keeps ActCommon's extras and changes only the target class.
        return ActCommon.createIntent(context, cls, title, bundle).setClass(context, ActCommonFutrue.class);
    }
}
