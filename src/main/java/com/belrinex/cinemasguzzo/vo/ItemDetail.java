/*
 * A label and value pair, one row of a movie's detail list.
 */
package com.belrinex.cinemasguzzo.vo;

public class ItemDetail {

	public String fieldName;
	public String valeur;
	
	public ItemDetail(String f, String v)
	{
		fieldName = f;
		valeur = v;
	}
}
