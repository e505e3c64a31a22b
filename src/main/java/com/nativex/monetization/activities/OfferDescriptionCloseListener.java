/*
 * Closes the offer description screen it was built for when the attached view is clicked, without
 * saving an offer click.
 */
package com.nativex.monetization.activities;

import android.view.View;

class OfferDescriptionCloseListener implements View.OnClickListener {


    final OfferDescriptionActivity activity;

    OfferDescriptionCloseListener(OfferDescriptionActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View arg0) {
        activity.finish();
    }

}
