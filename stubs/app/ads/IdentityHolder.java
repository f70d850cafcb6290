// Stands in for the Mobile Ads SDK's identity provider module.
package app.ads;

public interface IdentityHolder {
    Identity getIdentity();
}
