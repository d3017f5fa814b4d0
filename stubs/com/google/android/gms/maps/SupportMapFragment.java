// Stand-in for Play services' SupportMapFragment: a support Fragment whose view is a frame
// holding the SurfaceView a map draws on, and which hands out one stand-in GoogleMap.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.addView(new SurfaceView(inflater.getContext()));
        return root;
    }

    public final GoogleMap getMap() {
        return map;
    }
}
