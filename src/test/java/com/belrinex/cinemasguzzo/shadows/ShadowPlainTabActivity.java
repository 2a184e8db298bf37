package com.belrinex.cinemasguzzo.shadows;

import android.app.TabActivity;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;

/** Lets the real TabActivity run in place of Robolectric's fake one. */
@Implements(TabActivity.class)
public class ShadowPlainTabActivity extends ShadowActivityGroup {
}
