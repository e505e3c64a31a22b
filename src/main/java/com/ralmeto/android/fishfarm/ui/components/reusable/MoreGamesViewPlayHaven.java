package com.ralmeto.android.fishfarm.ui.components.reusable;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ralmeto.android.fishfarm.R;
import com.ralmeto.android.fishfarm.ads.AdProvider;
import com.ralmeto.android.fishfarm.ads.PlayHavenPromo;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;

/**
 * The "more games" view: a button that opens PlayHaven's full-screen placement, with the
 * placement's badge beside it.
 */
public final class MoreGamesViewPlayHaven extends LinearLayout implements View.OnClickListener {

	public MoreGamesViewPlayHaven(Context context) {
		super(context);
		Button button = new Button(context);
		button.setText(R.string.more_games);
		button.setOnClickListener(this);
		addView(button);
		// The badge is added only when the provider at construction time is a PlayHavenPromo that
		// returns a badge view.
		AdProvider provider = GameSession.getAchievements();
		if (provider instanceof PlayHavenPromo) {
			View badge = ((PlayHavenPromo) provider).createBadgeView();
			if (badge != null) {
				addView(badge);
			}
		}
	}

	@Override
	public final void onClick(View view) {
		// The provider is read again at click time. A provider that is not a PlayHavenPromo, or a
		// stopped session, leaves the click without effect.
		AdProvider provider = GameSession.getAchievements();
		if (!GameSession.isStopped() && provider instanceof PlayHavenPromo) {
			((PlayHavenPromo) provider).showFullScreen();
		}
	}
}
