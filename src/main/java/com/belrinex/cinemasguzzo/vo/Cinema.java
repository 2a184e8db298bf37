/*
 * A Google Maps OverlayItem for a cinema that also carries the cinema's details as strings, plus a
 * distance. The constructor copies the marker title into nom and the snippet into adresse, and
 * sets isCinema.
 */
package com.belrinex.cinemasguzzo.vo;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.OverlayItem;

import java.io.Serializable;

public class Cinema extends OverlayItem implements Serializable 
{
	
	private static final long serialVersionUID = -1348393963515534194L;
	public String ID;
	public String nom;
	public String adresse;
	
	public String nbSalles;
	public String tel;
	public String image;
	public String ville;
	public String zip;
	public String latitude;
	public String longitude;
	
	public float distance;
	
	public boolean isCinema;
	
	public Cinema(GeoPoint pt, String title, String snippet)
	{
		super(pt, title, snippet);
		nom = title;
		adresse = snippet;
		isCinema = true;
	}
}
