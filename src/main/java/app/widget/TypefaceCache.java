/*
 * Loads typefaces from assets and keeps each one in a static map, so a path is read only once
 * after it loads.
 */
package app.widget;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public abstract class TypefaceCache {
    /* Typefaces already loaded from assets, keyed by asset path */
    public static final HashMap fontCache = new HashMap();

    public static Typeface loadTypeface(Context context, String name) {

        Typeface typeface = (Typeface) fontCache.get(name);
    	if(typeface == null){
        	try {
        		typeface = Typeface.createFromAsset(context.getAssets(), name);
        	} catch (Exception e) {
        		// A failed load caches nothing, so the next call with that name tries again.
        		return null;
        	}
        	fontCache.put(name, typeface);
    	}
    	return typeface;
    }
}
