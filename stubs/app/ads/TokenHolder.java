// Stands in for the Mobile Ads SDK's token provider module.
package app.ads;

public interface TokenHolder {
    Token getToken();
}
