/* Stand-in for an outside hook that MainActivity calls first; that code isn't here, and this does nothing. */
package com.supermods.aditya;

import android.content.Context;

public final class StubLoaded {
    public static void aditya(Context context) {
    }
}
