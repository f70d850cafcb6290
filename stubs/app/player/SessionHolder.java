// Stands in for the Mobile Ads SDK's holder of a video session.
package app.player;

public class SessionHolder {
    public Object session;
}
