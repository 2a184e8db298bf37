/*
 * Supplies one ViewPager page per movie. Each page is the decor view of a MovieDetail activity,
 * started in the local activity manager of the tab group selected by typeGroup. Only the position
 * set through set_current_position gets the "n of total" title, and every other page gets an empty
 * one. Pages are matched to their views by identity, and destroyItem removes them from the pager.
 */
package com.belrinex.cinemasguzzo.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.belrinex.cinemasguzzo.comingsoon.ComingSoonGroup;
import com.belrinex.cinemasguzzo.more.MoreGroup;
import com.belrinex.cinemasguzzo.nowplaying.NowPlayingGroup;
import com.belrinex.cinemasguzzo.top5.Top5Group;
import com.belrinex.cinemasguzzo.vo.Movie;

import java.util.List;
import java.util.Locale;

public class PageAdapter extends PagerAdapter{

  private Context context; 
  private List<Movie> items; 
  /**
   * This stays 0 until set_current_position is called, so the caller must update it when the page
   * changes for the title to follow.
   */
  private int current_position=0;
  public int typeGroup;

  public PageAdapter(Context cont, List<Movie> lst,int type){
    this.context=cont;
    this.items=lst;
    typeGroup = type;
  }

  @Override
  public int getCount() {
    return items.size();
  }

  public void set_current_position(int pos) { 
    this.current_position=pos;
  } 

  @Override
  public Object instantiateItem(ViewGroup collection, int position) {

    Intent itemIntent = new Intent(context, MovieDetail.class);
    Bundle b = new Bundle();
    // Sent through Serializable, which Movie also implements.
    b.putSerializable("movie", items.get(position));
    itemIntent.putExtra(Intent.EXTRA_INTENT, b);
    View view = null;
    switch(typeGroup)
    {
	    case 0:
	    	 view = Top5Group.group.getLocalActivityManager()
	    	    .startActivity("MovieDetail", itemIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();

	    	break;
	    case 1:
	    	 view = NowPlayingGroup.group.getLocalActivityManager()
	    	    .startActivity("MovieDetail", itemIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();

	    	break;
	    case 2:
	    	 view = ComingSoonGroup.group.getLocalActivityManager()
	    	    .startActivity("MovieDetail", itemIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();

	    	break;
	    case 3:
	    	 view = MoreGroup.group.getLocalActivityManager()
	    	    .startActivity("MovieDetail", itemIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();

	    	break;
    }
    // If typeGroup is outside 0 to 3, view stays null and addView throws.
    collection.addView(view);
    return view;
  }

  @Override
  public CharSequence getPageTitle(int position) {

    String language = Locale.getDefault().getLanguage();

    // Only the current page shows its "n of total" title
    if(position == current_position)
    {
      if(language.equalsIgnoreCase("fr"))
        return (position +1) +" sur "+ (items.size()); 

      return (position+1) +" of "+ (items.size());
    }

    return "";
  }

  @Override
  public boolean isViewFromObject(View arg0, Object arg1) {
    // instantiateItem returns the page view itself as the key, so a plain identity check matches
    // them.
    return arg0==arg1;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    // Removes the decor view that instantiateItem added to the pager.
    container.removeView((ViewGroup) object);
  } 
}
