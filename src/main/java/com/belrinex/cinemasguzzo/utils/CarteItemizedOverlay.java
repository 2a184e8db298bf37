package com.belrinex.cinemasguzzo.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;
import com.belrinex.cinemasguzzo.findguzzo.CinemaDetail;
import com.belrinex.cinemasguzzo.findguzzo.FindGuzzoGroup;
import com.belrinex.cinemasguzzo.vo.Cinema;

import java.util.ArrayList;

/**
 * Map overlay with one balloon marker per cinema; tapping a balloon opens that cinema's detail
 * inside FindGuzzoGroup.
 */
public class CarteItemizedOverlay extends BalloonItemizedOverlay<OverlayItem> {

    private Context ctx;

    /**
     * Liste d'overlay item (un par point à afficher sur la carte
     */
    private ArrayList<OverlayItem> m_overlays = new ArrayList<OverlayItem>();

    /**
     * Each Cinema is added directly as an overlay item, so Cinema must be an OverlayItem.
     */
    public CarteItemizedOverlay(Drawable defaultMarker, Context context, MapView mapView, ArrayList<Cinema> liste) {
        super(boundCenter(defaultMarker), mapView);
        ctx = context;

        for (int i = 1; i < liste.size(); i++) {
            addOverlay(liste.get(i));
        }


    }

    public void addOverlay(OverlayItem overlay) {
        m_overlays.add(overlay);
        // populate() runs after every addition so the base overlay re-reads size() and
        // createItem().
        populate();
    }

    @Override
    protected OverlayItem createItem(int i) {
        return m_overlays.get(i);
    }

    @Override
    public int size() {
        return m_overlays.size();
    }

    @Override
    protected boolean onBalloonTap(int index, OverlayItem item) {

        // The cast holds because every item was added from a Cinema.
        Cinema cinema = (Cinema) item;

        Log.i("CINEMA DETAIL", "item clicked! [" + cinema.ID + "]");

        //ALLER VERS LA PAGE DE DETAIL.

        Intent itemIntent = new Intent(ctx, CinemaDetail.class);
        Bundle b = new Bundle();
        b.putSerializable("cinema", cinema);
        itemIntent.putExtra(Intent.EXTRA_INTENT, b);

        // The detail activity starts in the group's local activity manager under the fixed id
        // "CinemaDetail", recreated by CLEAR_TOP so that it shows this cinema. Its decor view then
        // replaces the group's current view.
        View view = FindGuzzoGroup.group.getLocalActivityManager().startActivity("CinemaDetail", itemIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();
        FindGuzzoGroup.group.replaceView(view);

        return true;
    }
}
