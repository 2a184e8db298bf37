/*
 * A movie record built from one JSON list entry (id, title, average score, image name).
 * updateDetails later fills in the detail fields, and generateListDetail turns them into labelled
 * rows. The class is Serializable for PageAdapter's bundle and Parcelable for the list sent to the
 * pager. The Parcel constructor and writeToParcel must read and write the same eleven fields in
 * the same order.
 */
package com.belrinex.cinemasguzzo.vo;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class Movie implements Serializable, Parcelable {

	private static final long serialVersionUID = -6859740079136430399L;
	public String filmId;
	public String titre;
	/**
	 * Kept as text; MoviesArrayAdapter parses it with Integer.valueOf and halves it for the rating
	 * bar.
	 */
	public String coteMoy;
	/**
	 * An image name that MoviesArrayAdapter appends to a base URL when it is longer than 4
	 * characters.
	 */
	public String filmImage;
	
	/**
	 * This and the detail fields below stay null until updateDetails finds their keys.
	 */
	public String desription;
	public String duree;
	public String realisateur;
	public String categorie;
	public String distribution;
	public String genre;
	public String dateSortie;

	public Movie(JSONObject jo)
	{
		// Keys are read in order, so a missing key leaves the later fields null. With no
		// "cote_moy", filmId and titre are set while coteMoy and filmImage stay null.
		try 
		{
			filmId = jo.getString("film_id");
			titre = jo.getString("titre");
			coteMoy = jo.getString("cote_moy");
			filmImage = jo.getString("film_image");

		} 

		catch (JSONException e) 
		{

			e.printStackTrace();
		}
	}
	
	public void updateDetails(JSONObject jo)
	{
		try
		{
			// Each has() check makes an absent key keep the field's current value, so a later call
			// only overwrites the keys it contains.
			if(jo.has("description"))
				desription = jo.getString("description");
			if(jo.has("duree"))
				duree = jo.getString("duree");
			if(jo.has("realisateur"))
				realisateur = jo.getString("realisateur");
			if(jo.has("distribution"))
				distribution = jo.getString("distribution");
			if(jo.has("categorie"))
				categorie = jo.getString("categorie");
			if(jo.has("genre"))
				genre = jo.getString("genre");
			if(jo.has("dateSortie"))
				dateSortie = jo.getString("dateSortie");
		}
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
	}
	
	public ArrayList<ItemDetail> generateListDetail()
	{
		ArrayList<ItemDetail> items = new ArrayList<ItemDetail>(); 
		
		// Only "fr" gets French labels. "en" and every other language get the English ones,
		// because the en branch and the else branch build the same label.
		String language = Locale.getDefault().getLanguage();
		Log.d("LOC : ", language);
		
		// Values of 4 characters or fewer are left out: a duree of "1h30" is skipped and "1h30m"
		// is shown.
		if(desription != null && desription.length() > 4)
		{
			// Description and Genre use the same label in both languages.
			ItemDetail itd = new ItemDetail("Description", desription);
			items.add(itd);
		}
		if(duree != null && duree.length() > 4)
		{	
			ItemDetail itd = null;
			if(language.equalsIgnoreCase("en"))
			{
				itd = new ItemDetail("Length", duree);
			}
			else if(language.equalsIgnoreCase("fr"))
			{
				itd = new ItemDetail("Durée", duree);
			}
			else
			{
				itd = new ItemDetail("Length", duree);
			}
			
			items.add(itd);
		}
		
		if(realisateur != null &&  realisateur.length() > 4)
		{
			ItemDetail itd = null;
			if(language.equalsIgnoreCase("en"))
			{
				itd = new ItemDetail("Director", realisateur);
			}
			else if(language.equalsIgnoreCase("fr"))
			{
				itd = new ItemDetail("Réalisateur", realisateur);
			}
			else
			{
				itd = new ItemDetail("Director", realisateur);
			}
			
			items.add(itd);
		}
		
		if(distribution != null && distribution.length() > 4)
		{
			ItemDetail itd = null;
			if(language.equalsIgnoreCase("en"))
			{
				itd = new ItemDetail("Casting", distribution);
			}
			else if(language.equalsIgnoreCase("fr"))
			{
				itd = new ItemDetail("Distribution", distribution);
			}
			else 
			{
				itd = new ItemDetail("Casting", distribution);
			}
			
			items.add(itd);
		}
		
		if(categorie != null && categorie.length() > 4)
		{
			ItemDetail itd = null;
			if(language.equalsIgnoreCase("en"))
			{
				itd = new ItemDetail("Category", categorie);
			}
			else if(language.equalsIgnoreCase("fr"))
			{
				itd = new ItemDetail("Catégorie", categorie);
			}
			else
			{
				itd = new ItemDetail("Category", categorie);
			}
			
			items.add(itd);
		}
		
		if(genre != null && genre.length() > 4)
		{
			ItemDetail itd = new ItemDetail("Genre", genre);
			items.add(itd);
		}
		
		if(dateSortie != null && dateSortie.length() > 4)
		{
			ItemDetail itd = null;
			
			if(language.equalsIgnoreCase("en"))
			{
				itd = new ItemDetail("Release date", dateSortie);
			}
			else if(language.equalsIgnoreCase("fr"))
			{
				itd = new ItemDetail("Date de sortie", dateSortie);
			}
			else
			{
				itd = new ItemDetail("Release date", dateSortie);
			}
			items.add(itd);
		}
		
		// Rows always come in this order: description, length, director, cast, category, genre,
		// release date.
		return items;
		
	}
	
	/**
	 * Reads the fields in the order writeToParcel writes them. Changing one method requires the
	 * same change in the other.
	 */
	public Movie(Parcel in) 
	{
		filmId = in.readString();
		titre = in.readString();
		coteMoy = in.readString();
		filmImage = in.readString();
		
		desription = in.readString();
		duree = in.readString();
		realisateur = in.readString();
		categorie = in.readString();
		distribution = in.readString();
		genre = in.readString();
		dateSortie = in.readString();
	}
	
	   @Override
	   public int describeContents() {
	      // 0 because the parcel holds only strings and no file descriptors.
	      return 0;
	   }

	   @Override
	   public void writeToParcel(Parcel dest, int flags) {
	   	dest.writeString(filmId);
		dest.writeString(titre);
		dest.writeString(coteMoy);
		dest.writeString(filmImage);
		
		dest.writeString(desription);
		dest.writeString(duree);
		dest.writeString(realisateur);
		dest.writeString(categorie);
		dest.writeString(distribution);
		dest.writeString(genre);
		dest.writeString(dateSortie);
	   }

	   /**
	    * Parcelable needs this to rebuild each movie when the parcelled list is read back.
	    */
	   public static final Parcelable.Creator<Movie> CREATOR = new Parcelable.Creator<Movie>() {
	      public Movie createFromParcel(Parcel in) {
	         return new Movie(in);
	      }

	      public Movie[] newArray(int size) {
	         return new Movie[size];
	      }
	  };
	  
}
