package com.welsalin.chezhan.tools;

import android.app.Activity;

import com.welsalin.chezhan.AppHarness;
import com.welsalin.chezhan.R;

/** The way from the Home tab to a tool, and the photo the tools read. */
abstract class ToolsHarness extends AppHarness {

    /** Logs in as dealer01, taps the tools icon on the Home tab, then the tool's icon. */
    protected static Activity openTool(int icon) {
        Activity main = login("dealer01", "pass123");
        click(main, R.id.iv_tools);
        Activity tools = follow();
        click(tools, icon);
        return follow();
    }

    /** Taps the camera icon and answers the picker with a small photo file of that name. */
    protected static void photo(Activity activity, String name) {
        click(activity, R.id.img_creama);
        deliver(activity, picture(name));
    }
}
