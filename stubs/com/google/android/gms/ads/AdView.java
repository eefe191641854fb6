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

    /** Load: no ad comes, so the banner stays hidden. */
    public void a(c request) {
    }

    /** Set the listener: no ad comes, so it is never called. */
    public void a(a_2 listener) {
    }

    /** Resume. */
    public void b() {
    }

    /** Pause. */
    public void c() {
    }

    /** Destroy. */
    public void e() {
    }
}
