/*
 * Looks up resource ids by name and type in the app's own package at run time.
 */
package app.common;

import android.content.Context;

public class ResourceUtil {

    public static int getDrawableId(Context c, String imgName) {
        return getResourceId(c,imgName,"drawable");
    }

    public static int getResourceId(Context c, String name,String type) {
        return c.getResources().getIdentifier(name,type, c.getPackageName());
    }

    public static String getString(Context c,String key) {
        // getIdentifier gives 0 for an unknown name, and getString(0) then throws
        // Resources.NotFoundException.
        return c.getString(getStringId(c, key));
    }

    public static int getStringId(Context c, String name) {
        return getResourceId(c,name,"string");
    }

}
