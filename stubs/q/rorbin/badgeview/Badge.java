/*
 * Stand-in for q.rorbin:badgeview's Badge (not served): a number shown over a target view.
 */
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {
    Badge setBadgeNumber(int badgeNumber);

    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    Badge bindTarget(View targetView);

    Badge setBadgeBackgroundColor(int color);
}
