/*
 * Extends the Google Maps support fragment so the map can sit inside layouts with transparent
 * backgrounds. After the base class builds its view, onCreateView makes the root transparent and
 * searches it depth-first for the first SurfaceView, or on API 16+ a TextureView. It makes that
 * surface transparent and attaches a MapTouchListener built with this fragment. For a SurfaceView
 * it also sets a pixel format, which is resolved once and cached in pixelFormat.
 * preventParentScrolling starts true and is readable through a static accessor as well as the
 * instance getter and setter.
 */
package com.MelnoNo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.google.android.gms.maps.SupportMapFragment;

import unnamed.MapTouchListener;

public class NiceSupportMapFragment extends SupportMapFragment {

    /**
     * The map's drawing surface found in onCreateView; it is null when no SurfaceView or
     * TextureView was found.
     */
    private View mapSurface;
    /**
     * -1 means not yet resolved, so resolvePixelFormat runs at most once per fragment instance,
     * even when the view is rebuilt.
     */
    private int pixelFormat = -1;
    /**
     * TextureView exists from API 16, so TextureView children are matched only when this is true.
     */
    private boolean textureSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    private boolean defaultFormatSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    private boolean preventParentScrolling = true;

    public static boolean isPreventParentScrolling(NiceSupportMapFragment fragment)
    {
        return fragment.preventParentScrolling;
    }

    // Busca recursivamente la vista (SurfaceView o TextureView) donde se dibuja el mapa
    private View findSurfaceView(ViewGroup group)
    {
        // Depth-first search: a nested group is searched before its sibling is tested, so the
        // first match in child order wins; null when nothing matches.
        int childCount = group.getChildCount();
        for (int i = 0; i < childCount; i++)
        {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup)
            {
                View surface = findSurfaceView((ViewGroup)child);
                if (surface != null)
                    return surface;
            }
            // Operator precedence reads this as SurfaceView || (textureSupported && TextureView),
            // so a SurfaceView matches on every API level.
            if ( (child instanceof SurfaceView) || (textureSupported) && (child instanceof TextureView))
                return child;
        }
        return null;
    }

    /**
     * Below API 17 the display's format is used only if it has alpha.
     */
    private int resolvePixelFormat()
    {
        if (defaultFormatSupported)
            return PixelFormat.RGBA_8888;
        // Needs an attached activity to reach the window service; it is only called from
        // onCreateView, where getActivity is set.
        Display defaultDisplay = ((WindowManager)getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int format = defaultDisplay.getPixelFormat();
        if (PixelFormat.formatHasAlpha(format))
            return format;
        return PixelFormat.RGB_565;
    }

    @Override
    @SuppressLint("NewApi")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState)
    {
        // Assumes the base map view is a ViewGroup; otherwise the cast throws.
        ViewGroup root = (ViewGroup)super.onCreateView(inflater, container, savedState);
        root.setBackgroundColor(Color.TRANSPARENT);
        mapSurface = findSurfaceView(root);
        if (mapSurface != null)
        {
            mapSurface.setBackgroundColor(Color.TRANSPARENT);
            // One listener instance serves whichever surface type was found.
            MapTouchListener touchListener = new MapTouchListener(this);
            // findSurfaceView returns a TextureView only when textureSupported is true, so the
            // else branch always receives a SurfaceView and the cast holds.
            if ((textureSupported) && ((this.mapSurface instanceof TextureView)))
            {
                TextureView textureView = (TextureView)this.mapSurface;
                textureView.setOnTouchListener(touchListener);
            }
            else
            {
                SurfaceView surfaceView = (SurfaceView)this.mapSurface;
                SurfaceHolder surfaceHolder = surfaceView.getHolder();
                if (this.pixelFormat == -1)
                    this.pixelFormat = resolvePixelFormat();
                // The format is applied to the holder before the touch listener is attached, on
                // every view creation, reusing the cached value.
                surfaceHolder.setFormat(this.pixelFormat);
                surfaceView.setOnTouchListener(touchListener);
            }
        }
        return root;
    }

    public boolean getPreventParentScrolling()
    {
        return this.preventParentScrolling;
    }

    public void setPreventParentScrolling(boolean preventParent)
    {
        this.preventParentScrolling = preventParent;
    }
}
