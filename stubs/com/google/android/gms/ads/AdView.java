// Stand-in for the Google Mobile Ads banner (AdView): an empty FrameLayout that stays GONE, because
// no ad is ever served; loading, the listener, resume, pause and destroy do nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    /** No ad comes, so the banner stays hidden. */
    public void loadAd(AdRequest request) {
    }

    /** No ad comes, so the listener is never called. */
    public void setAdListener(AdListener listener) {
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }
}
