package swipe;

import com.google.android.material.behavior.SwipeDismissBehavior;

public class SwipeDismissSetup {

    /**
     * Sets the behaviour's fields from SwipeDismissBehavior.t over 0 to 1, with inputs 0.1 and
     * 0.6.
     */
    public SwipeDismissSetup(SwipeDismissBehavior<?> behaviour) {
        behaviour.e = SwipeDismissBehavior.t(0.0F, 0.1F, 1.0F);
        behaviour.f = SwipeDismissBehavior.t(0.0F, 0.6F, 1.0F);
        behaviour.c = 0;
    }

}
