/*
 * Holds the showtimes of one film or one cinema, read from a JSON object with a French and an
 * English table. Each table becomes a list of MiniHoraire entries, each with an hours string and
 * the days it applies to. The type argument selects which identifying keys are read. siDisponible
 * reports whether either list has any entry.
 */
package com.belrinex.cinemasguzzo.vo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Horaire 
{
	public String ID;
	public String titreFilmVA;
	public String titreFilmVF;
	
	public String nomCinema;
	
	/**
	 * Both lists start empty, so they are never null, even when parsing stops early or the type
	 * matches nothing.
	 */
	public ArrayList<MiniHoraire> horaireFR = new ArrayList<MiniHoraire>();
	public ArrayList<MiniHoraire> horaireEN = new ArrayList<MiniHoraire>();
	
	/**
	 * Type 1 reads film_id and both titles, type 2 reads cinema_id and nomCinema. Any other type
	 * leaves the ID, titles and name null and both lists empty.
	 */
	public Horaire(JSONObject jo, int type)
	{
		// One try covers every read, so a missing key stops parsing there and keeps what was
		// already read. For example, a missing "tableau_horaire_en" leaves horaireFR filled and
		// horaireEN as its empty starting list.
		try
		{
			if(type == 1)
			{
				ID = jo.getString("film_id");
				titreFilmVA = jo.getString("titre_film_VA");
				titreFilmVF = jo.getString("titre_film_VF");
				JSONArray jfr = jo.getJSONArray("tableau_horaire_fr");
				horaireFR = new ArrayList<MiniHoraire>();
				for(int i = 0; i < jfr.length(); i++)
				{
					// An element that is not an object throws ClassCastException, which this catch
					// does not handle, so it leaves the constructor.
					JSONObject jj = (JSONObject) jfr.get(i);
					MiniHoraire mo = new MiniHoraire();
					mo.heures = jj.getString("heures");
					mo.listeJours = jj.getString("liste_jour");
					horaireFR.add(mo);
				}
				JSONArray jen = jo.getJSONArray("tableau_horaire_en");
				horaireEN = new ArrayList<MiniHoraire>();
				for(int i = 0; i < jen.length(); i++)
				{
					JSONObject jj = (JSONObject) jen.get(i);
					MiniHoraire mo = new MiniHoraire();
					mo.heures = jj.getString("heures");
					mo.listeJours = jj.getString("liste_jour");
					horaireEN.add(mo);
				}
			}
			else if(type == 2)
			{
				ID = jo.getString("cinema_id");
				nomCinema = jo.getString("nomCinema");
				
				JSONArray jfr = jo.getJSONArray("tableau_horaire_fr");
				horaireFR = new ArrayList<MiniHoraire>();
				for(int i = 0; i < jfr.length(); i++)
				{
					JSONObject jj = (JSONObject) jfr.get(i);
					MiniHoraire mo = new MiniHoraire();
					mo.heures = jj.getString("heures");
					mo.listeJours = jj.getString("liste_jour");
					horaireFR.add(mo);
				}
				JSONArray jen = jo.getJSONArray("tableau_horaire_en");
				horaireEN = new ArrayList<MiniHoraire>();
				for(int i = 0; i < jen.length(); i++)
				{
					JSONObject jj = (JSONObject) jen.get(i);
					MiniHoraire mo = new MiniHoraire();
					mo.heures = jj.getString("heures");
					mo.listeJours = jj.getString("liste_jour");
					horaireEN.add(mo);
				}
			}
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * This is true when either list has at least one entry: an empty French list and one English
	 * entry give true.
	 */
	public boolean siDisponible()
	{
		boolean resp = false;
		
		if(horaireFR.size() > 0 || horaireEN.size() > 0)
			resp = true;
		
		return resp;
	}
}
