// Stands in for the Mobile Ads SDK's video session.
package app.ads;

public interface Session {
}
