/*
 * Stand-in for q.rorbin:badgeview's QBadgeView (not served): a text view laid over the top end
 * corner of its target, moved in by the gravity offset. A target holds one badge: binding a new one
 * replaces the old.
 */
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class QBadgeView extends TextView implements Badge {
    private float offsetX;
    private float offsetY;
    private boolean isDpValue;

    public QBadgeView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setTextSize(10);
        setPadding(8, 0, 8, 0);
    }

    /** 0 hides the badge. */
    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        setText(String.valueOf(badgeNumber));
        setVisibility(badgeNumber == 0 ? GONE : VISIBLE);
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.isDpValue = isDpValue;
        return this;
    }

    /** The target must be a ViewGroup that lays children out by gravity, as a menu item view does. */
    @Override
    public Badge bindTarget(View targetView) {
        ViewGroup target = (ViewGroup) targetView;
        for (int i = target.getChildCount() - 1; i >= 0; i--) {
            if (target.getChildAt(i) instanceof QBadgeView) {
                target.removeViewAt(i);
            }
        }
        float scale = isDpValue ? getResources().getDisplayMetrics().density : 1;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        params.setMargins(0, (int) (offsetY * scale), (int) (offsetX * scale), 0);
        target.addView(this, params);
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        setBackgroundColor(color);
        return this;
    }
}
