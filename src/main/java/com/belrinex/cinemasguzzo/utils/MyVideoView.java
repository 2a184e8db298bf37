/*
 * Full-screen trailer player. It reads the Movie from the intent bundle and builds the video URI
 * from its filmId. Playback starts at once in a VideoView with standard media controls.
 */
package com.belrinex.cinemasguzzo.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.belrinex.cinemasguzzo.vo.Movie;

/**
 * Plays a movie's trailer. The movie comes as "movie" in a Bundle under Intent.EXTRA_INTENT, as
 * Top5Activity.showVideo sends it; its video lies beside the posters, named after its id.
 */
public class MyVideoView extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Movie movie = (Movie) getIntent().getBundleExtra(Intent.EXTRA_INTENT).getSerializable("movie");
		VideoView video = new VideoView(this);
		video.setMediaController(new MediaController(this));
		// The file name is filmId followed by .mp4, so for filmId 102 the path ends in 102.mp4.
		video.setVideoURI(Uri.parse("http://www.film-site.example/DATA/FILM/" + movie.filmId + ".mp4"));
		setContentView(video);
		video.start();
	}
}
