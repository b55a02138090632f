/*
 * Dialog button handler that opens this app's store listing through a market: URI, using the
 * context supplied at construction. The button id is ignored, so every button that uses it does
 * the same thing.
 */
package app.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class MarketClickListener implements DialogInterface.OnClickListener {
    public final Context context;

    public MarketClickListener(final Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int id) {
        final Uri uri = Uri.parse("market://details?id=tk.crazydevelopers.whatsdirect");
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }
}
