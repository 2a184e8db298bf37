/*
 * Binds a list of Movie objects to rows of R.layout.movies_row, showing each movie's title, poster
 * and rating, and makes the bottom area of each row open the movie pager. getView reuses a
 * recycled row through the ViewHolder kept in its tag, so the views are looked up only once per
 * inflated row. The click listener packs the whole list, the clicked position and typeGroup into a
 * Bundle. typeGroup then selects which of four tab groups (0 to 3) starts the pager. Any other
 * value builds the intent but starts nothing. Posters are loaded through ImageLoader from a URL
 * built from the movie's image name.
 */
package com.belrinex.cinemasguzzo.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.belrinex.cinemasguzzo.R;
import com.belrinex.cinemasguzzo.comingsoon.ComingSoonGroup;
import com.belrinex.cinemasguzzo.findguzzo.ViewPagerMovie;
import com.belrinex.cinemasguzzo.more.MoreGroup;
import com.belrinex.cinemasguzzo.nowplaying.NowPlayingGroup;
import com.belrinex.cinemasguzzo.top5.Top5Group;
import com.belrinex.cinemasguzzo.vo.Movie;

import java.util.ArrayList;

public class MoviesArrayAdapter extends ArrayAdapter<Movie>
{
  
  int resource;
  LayoutInflater vi;
  /**
   * Chooses the hosting group on click: 0 Top5Group, 1 NowPlayingGroup, 2 ComingSoonGroup, 3
   * MoreGroup. It is also sent to the pager as the "type" extra.
   */
  public int typeGroup;

  /**
   * The same list is handed to the superclass, so the rows and the click bundle both read this
   * list.
   */
  private ArrayList<Movie> items;
  private MyActivity activity;
  public ImageLoader imageLoader; 

  /**
   * The application context is given to the superclass and to ImageLoader. The activity itself is
   * kept because DisplayImage takes it.
   */
  public MoviesArrayAdapter(MyActivity activity,int rowViewResourceId, ArrayList<Movie> list, int type)
  {
    super(activity.getApplicationContext(), rowViewResourceId, list);
    this.typeGroup = type;
    this.activity = activity;
    imageLoader=new ImageLoader(this.activity.getApplicationContext());
    
    this.items = list;
  }

  public View getView(final int position, View convertView, ViewGroup parent)
  {
    View v = convertView;

    final Movie im = items.get(position);

    ViewHolder holder;
    
    // A row is inflated only when there is no view to recycle, and its holder is stored as the
    // view's tag for later reuse.
    if(v == null)
    {
      LayoutInflater vi = (LayoutInflater)getContext().getSystemService(
          Context.LAYOUT_INFLATER_SERVICE);
      v = vi.inflate(R.layout.movies_row, null);
      holder = new ViewHolder();
      holder.text1 = (TextView)v.findViewById(R.id.tvTitre);
      holder.image = (ImageView)v.findViewById(R.id.ivMovie);
      holder.rb = (RatingBar)v.findViewById(R.id.ratingBar1);
      holder.layout_bottom = (LinearLayout)v.findViewById(R.id.layout_bottom);
      
      
      // Lets the bottom area take focus and clicks on its own, apart from the row around it.
      holder.layout_bottom.setFocusable(true);
      holder.layout_bottom.setClickable(true);
      
      v.setTag(holder);
    }
    else
      holder = (ViewHolder)v.getTag();

    // This is rebound on every call because a recycled holder may still point at the movie shown
    // before.
    holder.mov = im;
    
    v.setBackgroundResource(R.drawable.listview_selectioncolor);
    
    // Opens the movie pager inside the activity group of the current tab
    holder.layout_bottom.setOnClickListener(new View.OnClickListener() {
	    
	    @Override
	    public void onClick(View v) {
	    	Intent itemIntent = new Intent(v.getContext(), ViewPagerMovie.class);
	    	Bundle b = new Bundle();
		    // This works because Movie is Parcelable. The receiver gets the full list plus
		    // "current" and "type", all inside the bundle stored under EXTRA_INTENT.
		    b.putParcelableArrayList("data", items);
		    b.putInt("current", position);
		    b.putInt("type", typeGroup);
		    itemIntent.putExtra(Intent.EXTRA_INTENT, b);
		    switch(typeGroup)
		    {
		    case 0:
			    View view = Top5Group.group.getLocalActivityManager()
			    .startActivity("ViewPagerMovie", itemIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();
	    		Top5Group.group.replaceView(view);
	    		break;
		    case 1:
			    view = NowPlayingGroup.group.getLocalActivityManager()
			    .startActivity("ViewPagerMovie", itemIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();
	    		NowPlayingGroup.group.replaceView(view);
	    		break;
		    case 2:
			    view = ComingSoonGroup.group.getLocalActivityManager()
			    .startActivity("ViewPagerMovie", itemIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();
	    		ComingSoonGroup.group.replaceView(view);
	    		break;
		    case 3:
			    view = MoreGroup.group.getLocalActivityManager()
			    .startActivity("ViewPagerMovie", itemIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();
	    		MoreGroup.group.replaceView(view);
	    		break;
		    }
	    }
	    
	});
    
    // A null entry in the list keeps the recycled row's old title, rating and image.
    if(im != null)
    {
    	
    	
    	String url = "http://www.movie-theatres.example/DATA/FILM/" + im.filmImage;
 
    	// Only image names longer than 4 characters are requested. A null or shorter name clears
    	// the image view, which a recycled row may still show another movie in.
    	if(im.filmImage != null && im.filmImage.length() > 4)
      {  
    		holder.image.setTag(url);
      		imageLoader.DisplayImage(url, activity, holder.image);
      }
      else
      {
    		holder.image.setTag(null);
    		holder.image.setImageDrawable(null);
      }
      if(holder.text1 != null)
      {
        holder.text1.setText(im.titre);
      }
      
      if(holder.rb != null)
      {
      	Log.d("RATING", String.valueOf(im.coteMoy));
    	  // Integer division halves the score: "9" gives 4 and "10" gives 5. A null or non-numeric
    	  // coteMoy makes Integer.valueOf throw.
    	  holder.rb.setRating(Integer.valueOf(im.coteMoy)/2);
      }
    }

    return v;
  }

  /**
   * Caches one row's looked-up views together with the movie currently bound to that row.
   */
  public static class ViewHolder
  {
	   
	  public LinearLayout layout_bottom;
    public Movie mov;
    public TextView text1;
    public ImageView image;
    public RatingBar rb;

    public Button bt1;
  }
}
