package com.nativex.monetization.dialogs.custom;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.nativex.StandIn;
import com.nativex.monetization.activities.ScreenTest;
import com.nativex.monetization.business.OfferFull;
import com.nativex.monetization.nonreward.NonRewardManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The featured offer dialog a host shows with the featured offer the SDK downloaded.
 */
@RunWith(RobolectricTestRunner.class)
public class FeaturedOfferDialogTest extends ScreenTest {

    @Test
    public void showsTheOfferAndItsButtonAndCloses() throws Exception {
        NonRewardManager.showFeaturedOffer(app);
        // The featured offer downloads asynchronously; polled until it is set.
        StandIn.waitFor(() -> NonRewardManager.getFeaturedOffer() != null);
        OfferFull offer = NonRewardManager.getFeaturedOffer();

        // A dialog needs an activity to show in, so a bare one is built.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final FeaturedOfferDialog dialog = new FeaturedOfferDialog(host);
        dialog.setOffer(offer);
        dialog.setButtonText("Get it");
        // The listener marks the user as proceeded, so userDidProceed reflects the click.
        dialog.setOnButtonClickListener(v -> dialog.setUserProceeded(true));
        dialog.show();
        View content = dialog.getWindow().getDecorView();
        assertTrue(texts(content).contains(offer.getDisplayName()));
        assertTrue(texts(content).contains(offer.getShortConversionActionMessage()));

        // The buttons are collected once, before any click, and matched by text.
        List<Button> buttons = find(content, Button.class);
        for (Button button : buttons)
            if (button.getText().toString().equals("Get it"))
                button.performClick();
        assertTrue(dialog.userDidProceed());

        // the other button of the dialog is the close button of its title
        for (Button button : buttons)
            if (!button.getText().toString().equals("Get it"))
                button.performClick();
        assertFalse(dialog.isShowing());
    }
}
