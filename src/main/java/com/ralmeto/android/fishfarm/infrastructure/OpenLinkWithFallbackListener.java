/*
 * Button listener that turns off full notifications, credits errorCount cowries and opens the URI
 * in GameSession.buildFlavor with a VIEW intent. If no activity can handle the intent, the same
 * amount is charged back and a link-error alert is shown and registered with the session; the
 * tapped dialog is then untracked in both cases.
 */
package com.ralmeto.android.fishfarm.infrastructure;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.ralmeto.android.fishfarm.Price;
import com.ralmeto.android.fishfarm.StringIds;
import com.ralmeto.android.fishfarm.model.CurrencyType;

final class OpenLinkWithFallbackListener implements DialogInterface.OnClickListener {

    OpenLinkWithFallbackListener() {
        super();
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        GameSession.getGame().setFullNotifications(false);
        // Nothing is granted when errorCount is zero or less; for example, errorCount 5 grants a
        // Price of 5 COWRY, and the catch block charges the same 5 back.
        if (GameSession.errorCount > 0)
            GameSession.grantCurrency(new Price(GameSession.errorCount, CurrencyType.COWRY));
        try {
            final Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(GameSession.buildFlavor));
            GameSession.getActivityContext().startActivity(intent);
        } catch (final ActivityNotFoundException exception) {
            // the reward is taken back when the link cannot be opened
            if (GameSession.errorCount > 0)
                GameSession.chargeCurrency(new Price(GameSession.errorCount, CurrencyType.COWRY));
            GameSession.trackDialog(
                    new AlertDialog.Builder(GameSession.getActivityContext())
                            .setMessage(StringIds.linkErrorMessage)
                            .setTitle(StringIds.linkErrorTitle)
                            .setPositiveButton(StringIds.ok,
                                    new OpenLinkOkListener(this))
                            .setOnCancelListener(
                                    new OpenLinkCancelListener(this))
                    .show());
        }
        // Reached after either branch; an exception other than ActivityNotFoundException
        // propagates and skips this step.
        GameSession.untrackDialog(dialog);
    }
}
