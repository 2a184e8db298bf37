/*
 * One showtime entry: the hours and the days they apply to.
 */
package com.belrinex.cinemasguzzo.vo;

public class MiniHoraire {

	public String heures;
	public String listeJours;

	public MiniHoraire()
	{
		
	}
}
