package swipe;

import com.google.android.material.behavior.SwipeDismissBehavior;

public class SwipeDismissSetup {

    /**
     * Sets the behaviour's alpha swipe distances (clamped to 0 to 1) to 0.1 and 0.6, swiping start
     * to end.
     */
    public SwipeDismissSetup(SwipeDismissBehavior<?> behaviour) {
        behaviour.setStartAlphaSwipeDistance(0.1F);
        behaviour.setEndAlphaSwipeDistance(0.6F);
        behaviour.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END);
    }

}
