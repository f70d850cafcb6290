// Stands in for a Mobile Ads SDK session type; only its name is used.
package session;

public class SessionHolder {
}
