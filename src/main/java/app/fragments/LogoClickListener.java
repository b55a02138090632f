/*
 * Handles taps on the about screen's logo by doing nothing.
 */
package app.fragments;

import android.view.View;

public final class LogoClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }
}
